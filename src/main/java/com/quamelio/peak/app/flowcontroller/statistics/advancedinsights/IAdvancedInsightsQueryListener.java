package com.quamelio.peak.app.flowcontroller.statistics.advancedinsights;

/**
 * IAdvancedInsightsQueryListener
 *
 * Listens to the state changes of an advanced insights query.
 */
public interface IAdvancedInsightsQueryListener
{
    /**
     * Will be called once AdvancedInsights provider have started querying the backend
     */
    public void onQueryStarted();

    /**
     * Will be called once AdvancedInsight query has successfully finished.
     */
    public void onQuerySuccess();

    /**
     * Will be called once AdvancedInsights query has failed.
     */
    public void onQueryFailed();
}
