package com.quamelio.peak.app.model.advertising.rewardedvideo.request

import android.content.Context
import android.os.Bundle
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.ads.mediation.tapjoy.TapjoyAdapter
import com.google.android.gms.ads.AdRequest
import com.quamelio.peak.app.util.advertising.AdmobConsentHelper
import com.tapjoy.Tapjoy
import com.vungle.mediation.VungleConsent
import com.vungle.warren.Vungle

/**
 * Passes the user's stored consent choice (AdmobConsentHelper) to Vungle, AppLovin and Tapjoy on
 * every request; where GDPR doesn't apply, consent stays given. The Tapjoy extras turn debug off.
 */
fun buildRewardedVideoAdRequest(context: Context): AdRequest {
    val consent = !AdmobConsentHelper.isGDPR(context) || AdmobConsentHelper.canShowPersonalizedAds(context)
    VungleConsent.updateConsentStatus(if (consent) Vungle.Consent.OPTED_IN else Vungle.Consent.OPTED_OUT, "1.0.0")
    AppLovinPrivacySettings.setHasUserConsent(consent, context)
    Tapjoy.setUserConsent(if (consent) "1" else "0")
    val bundle = Bundle()
    bundle.putBoolean("enable_debug", false)
    return AdRequest.Builder()
        .addNetworkExtrasBundle(TapjoyAdapter::class.java, bundle)
        .build()
}
