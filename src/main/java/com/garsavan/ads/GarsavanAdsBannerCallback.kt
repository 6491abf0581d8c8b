package com.garsavan.ads

/**
 * Both extra callbacks default to no-ops, so implementers override only what they need.
 */
interface GarsavanAdsBannerCallback : GarsavanAdsLoadCallback {
    /**
     * Notify the ad has been clicked.
     * @param ad - the ad
     */
    fun onAdClicked(ad: GarsavanAd) {}

    /**
     * Notify the ad has created revenue.
     * @param ad - the ad
     */
    fun onAdRevenuePaid(ad: GarsavanAd) {}
}
