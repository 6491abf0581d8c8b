/*
 * Sends an ad's request, placement, unit, source and creative fields to the events repository as a
 * click. A null network name is sent as an empty string, and test mode is always false.
 */
package com.garsavan.ads

internal suspend fun trackAdClicked(garsavanAd: GarsavanAdInternal) {
    GarsavanAds.eventsRepository.trackAdClicked(
        requestId = garsavanAd.requestId,
        placementTag = garsavanAd.placementTag,
        adUnitId = garsavanAd.adUnitId,
        adSource = garsavanAd.adFormat,
        adNetwork = garsavanAd.networkName ?: "",
        creativeId = garsavanAd.creativeId,
        testMode = false
    )
}
