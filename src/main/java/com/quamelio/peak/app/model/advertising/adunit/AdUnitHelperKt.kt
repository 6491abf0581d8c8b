@file:JvmName("AdUnitHelperKt")

package com.quamelio.peak.app.model.advertising.adunit

import com.applovin.mediation.MaxAd
import com.garsavan.ads.GarsavanAd

/**
 * The format is passed as its label string because GarsavanAd holds adFormat as text.
 */
fun MaxAd.toGarsavanAd(): GarsavanAd {
    return GarsavanAd.Companion.createGarsavanAd(
        adUnitId = this.adUnitId,
        revenue = this.revenue,
        networkName = this.networkName,
        placementTag = this.placement,
        adFormat = this.format.label,
        creativeId = this.creativeId,
        requestLatencyMillis = this.requestLatencyMillis
    )
}
