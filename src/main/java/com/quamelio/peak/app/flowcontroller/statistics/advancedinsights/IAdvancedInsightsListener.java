package com.quamelio.peak.app.flowcontroller.statistics.advancedinsights;

import com.quamelio.peak.app.model.statistic.advancedinsights.AdvancedInsights;

/**
* IAdvancedInsightsListener
*
* Interface to listen to different state changes in advanced insights context
*/
public interface IAdvancedInsightsListener {

    /**
     * Will be called whenever Insights are available
     *
     * @param _advancedInsights - Will hold latest pulled advanced insights information
     */
    public void onAdvancedInsightsAvailable(AdvancedInsights _advancedInsights);


    /**
     * Will be called once there is an ongoing query to insights data
     * Implementors can use to trigger state where user is waiting for state update
     */
    public void onAdvancedInsightsBeingRefreshed();

    /**
     * Will be called once an error happened on latest Insights retrieval
     *
     * @param _lastError - Description of the last error
     */
    public void onAdvancedInsightsNotAvailable(String _lastError);
}
