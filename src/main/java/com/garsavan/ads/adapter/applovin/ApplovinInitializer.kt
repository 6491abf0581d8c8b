/*
 * Sends the given ad unit ids to the AppLovin SDK settings as a comma-separated
 * disable_b2b_ad_unit_ids extra parameter, then logs them.
 */
package com.garsavan.ads.adapter.applovin

import com.applovin.sdk.AppLovinSdk
import com.garsavan.ads.backend.model.AdUnit
import com.garsavan.ads.util.GarsavanLogger

internal class ApplovinInitializer(private val applovinSdk: AppLovinSdk) {

    operator fun invoke(adUnits: List<AdUnit>) {
        // With no ad units, nothing is set or logged.
        if (adUnits.isEmpty()) return
        // Ids "a" and "b" become "a,b".
        val excludedIds = adUnits.joinToString(",") { it.adUnitId }
        applovinSdk.settings.setExtraParameter("disable_b2b_ad_unit_ids", excludedIds)
        GarsavanLogger.info(TAG, "Disabled Applovin B2B for ad units $excludedIds")
    }

    private companion object {
        const val TAG = "ApplovinInitializer"
    }
}
