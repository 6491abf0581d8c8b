package com.quamelio.peak.app.flowcontroller.statistics.percentile;

import com.quamelio.peak.app.rpc.stats.response.CompareAgeGroupResponse;

/**
 * IOnPercentileListener
 * <p/>
 * Defines behaviour to be implemented when percentile data request is either successful or has failed.
 */
public interface IOnPercentileListener
{
    /**
     * Will be triggered if percentile data has been successfully fetched from backend.
     *
     * @param _compareAgeGroupResponse - Response object holding compare age group values.
     */
    public void onPercentileSuccess(CompareAgeGroupResponse _compareAgeGroupResponse);

    /**
     * Will be triggered if an error has occurred on the percentile API call
     */
    public void onPercentileFailed();
}
