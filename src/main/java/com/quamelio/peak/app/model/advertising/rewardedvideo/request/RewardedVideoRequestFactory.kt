package com.quamelio.peak.app.model.advertising.rewardedvideo.request

import android.content.Context
import android.os.Bundle
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.ads.mediation.tapjoy.TapjoyAdapter
import com.google.android.gms.ads.AdRequest
import com.tapjoy.Tapjoy
import com.vungle.mediation.VungleConsent
import com.vungle.warren.Vungle

/**
 * Marks consent as given for Vungle, AppLovin and Tapjoy on every request. The Tapjoy extras turn
 * debug off.
 */
fun buildRewardedVideoAdRequest(context: Context): AdRequest {
    VungleConsent.updateConsentStatus(Vungle.Consent.OPTED_IN, "1.0.0")
    AppLovinPrivacySettings.setHasUserConsent(true, context)
    Tapjoy.setUserConsent("1")
    val bundle = Bundle()
    bundle.putBoolean("enable_debug", false)
    return AdRequest.Builder()
        .addNetworkExtrasBundle(TapjoyAdapter::class.java, bundle)
        .build()
}
