/*
 * Records a paid impression in two steps: it counts the show with the ad rules, then sends the
 * ad's revenue and identifiers to the events repository.
 */
package com.garsavan.ads

import com.garsavan.ads.adapter.ShowEvent
import com.garsavan.ads.service_locator.SdkServiceLocator

internal suspend fun trackAdRevenue(event: ShowEvent, adFormatType: GarsavanAdFormatType) {
    // The unchecked cast throws for any event that is not Revenue, so callers must pass only
    // Revenue events.
    val eventRevenue = event as ShowEvent.Revenue
    val eventAd = eventRevenue.garsavanAd

    // If this call throws, the revenue event below is not sent.
    SdkServiceLocator.adRules.logAdShown(adFormatType)

    GarsavanAds.eventsRepository.trackAdRevenue(
        requestId = eventAd.requestId,
        placementTag = eventAd.placementTag,
        adUnitId = eventAd.adUnitId,
        adSource = eventAd.adFormat,
        adNetwork = eventAd.networkName ?: "",
        revenue = eventAd.revenue,
        creativeId = eventAd.creativeId,
        testMode = false,
        adFormat = adFormatType.name
    )
}
