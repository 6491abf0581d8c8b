package com.quamelio.peak.app.flowcontroller.statistics.advancedinsights;

import com.quamelio.game.message.response.InsightsResponse;

import java.util.List;

/**
 * IAdvancedInsightsAPIListener
 * <p/>
 * API specific listener that will broadcast AdvancedInsights related updates
 */
public interface IAdvancedInsightsAPIListener
{
    /**
     * Will be called whenever Insights request to the backend has succeeded
     *
     * @param _range    - Range that has been retrieved.
     * @param _insights - List of insights retrieved (can be empty)
     */
    public void onAdvancedInsightsSuccess(String _range, List<InsightsResponse.InsightResponse> _insights);

    /**
     * Will be called whenever request to backend has failed
     *
     * @param _errorCode - Error code for the API call
     */
    public void onAdvancedInsightsFailure(int _errorCode);
}
