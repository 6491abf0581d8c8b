/*
 * Keeps at most one GarsavanAdView: createAdView destroys any earlier view before building one
 * from the locator's context, and loadAd reaches only a view created beforehand, otherwise it just
 * stores the id.
 */
package com.garsavan.ads.adapter.applovin.banner

import com.garsavan.ads.service_locator.SdkServiceLocator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class AdViewAdapter {
    private var garsavanAdView: GarsavanAdView? = null
    private var adUnitId: String? = null

    fun getEvents(): SharedFlow<BannerEvent> {
        // Without a view, this returns a new flow that nothing emits to, so collectors get no
        // events.
        return garsavanAdView?.events ?: MutableSharedFlow<BannerEvent>().asSharedFlow()
    }

    fun getCurrentAdView(): GarsavanAdView? = garsavanAdView

    fun createAdView(): GarsavanAdView {
        destroy()
        val context = SdkServiceLocator.context
        val adView = GarsavanAdView(context)
        garsavanAdView = adView
        return adView
    }

    fun loadAd(adUnitId: String) {
        this.adUnitId = adUnitId
        garsavanAdView?.load(adUnitId)
    }

    fun destroy() {
        garsavanAdView?.destroy()
        garsavanAdView = null
        adUnitId = null
    }
}
