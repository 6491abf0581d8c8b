package com.garsavan.ads.adapter.applovin.banner

import com.applovin.mediation.MaxError
import com.garsavan.ads.GarsavanAd

sealed class BannerEvent {
    data class Loaded(val ad: GarsavanAd): BannerEvent()
    /**
     * Only LoadFailed carries an adUnitId instead of a GarsavanAd; both failure events add the
     * MaxError.
     */
    data class LoadFailed(val adUnitId: String, val error: MaxError): BannerEvent()
    data class Displayed(val ad: GarsavanAd): BannerEvent()
    data class DisplayFailed(val ad: GarsavanAd, val error: MaxError): BannerEvent()
    data class Clicked(val ad: GarsavanAd): BannerEvent()
    data class Hidden(val ad: GarsavanAd): BannerEvent()
    data class Revenue(val ad: GarsavanAd) : BannerEvent()
}
