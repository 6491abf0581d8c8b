package com.garsavan.ads

/**
 * Every method is abstract, unlike the defaults in GarsavanAdsBannerCallback, so implementers must
 * supply all six. A show failure still receives the ad along with the error text.
 */
interface GarsavanAdsShowCallback {
    /**
     * Notify the ad has been shown.
     * @param garsavanAd - the ad
     */
    fun onAdShowSuccess(garsavanAd: GarsavanAd)

    /**
     * Notify the ad failed to show.
     * @param garsavanAd - the ad
     * @param error - the error that describes the show failure.
     */
    fun onAdShowFailed(garsavanAd: GarsavanAd, error: String)

    /**
     * Notify the ad has been hidden.
     * @param garsavanAd - the ad
     */
    fun onAdHidden(garsavanAd: GarsavanAd)

    /**
     * Notify the ad has been clicked.
     * @param garsavanAd - the ad
     */
    fun onAdClicked(garsavanAd: GarsavanAd)

    /**
     * Notify the user has been rewarded.
     * @param garsavanAd - the ad
     */
    fun onAdRewarded(garsavanAd: GarsavanAd)

    /**
     * Notify the ad has created revenue.
     * @param garsavanAd - the ad
     */
    fun onAdRevenuePaid(garsavanAd: GarsavanAd)
}
