/*
 * Wraps a MaxAd as a GarsavanAdInternal by copying its unit id, revenue, network, placement,
 * format label, creative id and request latency into an anonymous object, together with the
 * supplied request id.
 */
package com.garsavan.ads.adapter.applovin

import com.applovin.mediation.MaxAd
import com.garsavan.ads.GarsavanAdInternal

/**
 * Converter to cast [MaxAd] to [GarsavanAdInternal]
 * */
internal fun MaxAd.toGarsavanAd(requestId: String): GarsavanAdInternal {
    return object : GarsavanAdInternal {
        /**
         * Each value is read once when the wrapper is built, so later changes to the MaxAd do not
         * show up in it.
         */
        override val adUnitId = this@toGarsavanAd.adUnitId
        override val revenue = this@toGarsavanAd.revenue
        override val networkName = this@toGarsavanAd.networkName
        override val placementTag = this@toGarsavanAd.placement
        override val adFormat = this@toGarsavanAd.format.label
        /**
         * requestId is the only var, so it can be reassigned after conversion.
         */
        override var requestId = requestId
        override val creativeId = this@toGarsavanAd.creativeId
        override val latency = this@toGarsavanAd.requestLatencyMillis
    }
}
