/*
 * Copies the details of a paid ad impression, from either an AppLovin MaxAd or a GarsavanAd, into
 * a map the caller supplies, then reports the revenue in USD to the user-acquisition logger. Both
 * overloads write the same six keys, so code reading the map sees one shape whichever SDK served
 * the ad.
 */
package com.quamelio.peak.app.model.advertising.adunit

import com.applovin.mediation.MaxAd
import com.quamelio.peak.common.android.util.analytics.PeakEventLoggerForUA
import com.garsavan.ads.GarsavanAd

object AdUnitHelper {
    fun onPaidEvent(
        ad: MaxAd,
        customParams: MutableMap<String, String>
    ) {
        val revenue = ad.revenue
        val adUnitId = ad.adUnitId
        val format = ad.format
        val network = ad.networkName
        // Nullable fields become empty strings because the map holds only non-null String values.
        val placement = ad.placement.orEmpty()
        val creativeId = ad.creativeId.orEmpty()
        val dsp = ad.dspName.orEmpty()

        // put replaces any value already under a key, so the map keeps this ad's values.
        customParams.put("adUnitId", adUnitId)
        customParams.put("adFormat", format.label)
        customParams.put("networkName", network)
        customParams.put("placement", placement)
        customParams.put("creativeId", creativeId)
        customParams.put("dspName", dsp)

        PeakEventLoggerForUA.logAdRevenue(revenue, "USD")
    }

    fun onPaidEvent(
        ad: GarsavanAd,
        customParams: MutableMap<String, String>
    ) {
        val revenue = ad.revenue
        val adUnitId = ad.adUnitId
        val format = ad.adFormat
        val network = ad.networkName.orEmpty()
        val placement = ad.placementTag.orEmpty()
        val creativeId = ad.creativeId.orEmpty()
        val dsp = ad.networkName.orEmpty()

        customParams.put("adUnitId", adUnitId)
        customParams.put("adFormat", format)
        customParams.put("networkName", network)
        customParams.put("placement", placement)
        customParams.put("creativeId", creativeId)
        customParams.put("dspName", dsp)

        PeakEventLoggerForUA.logAdRevenue(revenue, "USD")
    }
}
