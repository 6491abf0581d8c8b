package com.garsavan.ads

/**
 * Both methods are abstract, so every implementer must handle both success and failure.
 */
interface GarsavanAdsLoadCallback {
    /**
     * Notify the ad has been loaded successfully.
     * @param garsavanAd - the ad
     */
    fun onAdLoadSuccess(garsavanAd: GarsavanAd)

    /**
     * Notify the ad failed to load.
     * @param error - the error that describes the load failure.
     */
    fun onAdLoadFailed(error: String)

}
