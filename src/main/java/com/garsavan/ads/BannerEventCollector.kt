package com.garsavan.ads

import android.os.Handler
import com.garsavan.ads.adapter.applovin.banner.BannerEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each banner event to GarsavanAds with the handler, callback and request id fixed at
 * construction.
 */
internal class BannerEventCollector(
    private val handler: Handler,
    private val callback: GarsavanAdsBannerCallback,
    private val requestId: String
) : FlowCollector<BannerEvent> {
    override suspend fun emit(value: BannerEvent) {
        GarsavanAds.handleBannerEvent(value, handler, callback, requestId)
    }
}
