/*
 * Gives Unity static entry points, via @JvmStatic, for starting the Garsavan SDK, loading and
 * showing interstitial and rewarded ads, managing banners, setting logging and building ad
 * records. Each call hands its arguments to the Garsavan SDK or to one lazily created UnityBanners
 * instance. Any method that needs an Activity reads UnityPlayer's current one at call time.
 * Methods marked @Synchronized share the object's monitor, so they never run at the same time as
 * each other.
 */
package com.garsavan.unity_bridge

import android.app.Activity
import com.garsavan.GarsavanInitCallback
import com.garsavan.GarsavanInitConfig
import com.garsavan.GarsavanSdk
import com.garsavan.ads.GarsavanAd
import com.garsavan.ads.GarsavanAds
import com.garsavan.ads.GarsavanAdsBannerCallback
import com.garsavan.ads.GarsavanAdsLoadCallback
import com.garsavan.ads.GarsavanAdsShowCallback
import com.garsavan.ads.util.GarsavanLogger
import com.garsavan.unity_bridge.internal.UnityBanners
import com.unity3d.player.UnityPlayer

/**
 * Static entry points exposed to Unity for the Garsavan SDK and ads.
 */
object UnityBridge {

    // Internal accessors
    private val bannerManager by lazy {
        // Built on the first banner call and bound to the Activity current at that moment; a later
        // Activity change does not rebind it.
        UnityBanners(activity)
    }

    /**
     * Re-read on every access, so calls outside the banner manager always use whatever Activity
     * Unity currently reports.
     */
    private val activity: Activity
        get() = UnityPlayer.currentActivity

    @Synchronized
    @JvmStatic
    fun initialize(
        apiKey: String,
        appId: String,
        userId: String,
        callback: GarsavanInitCallback
    ) {
        val config = GarsavanInitConfig(
            apiKey = apiKey,
            appId = appId,
            userId = userId
        )

        // Gets the application context rather than the Activity, so the SDK does not hold on to
        // the Activity itself.
        GarsavanSdk.initialize(
            config = config,
            context = activity.applicationContext,
            callback = callback
        )
    }

    // --- Banner API ---

    @Synchronized
    @JvmStatic
    fun createBanner(
        adUnitId: String,
        yPosition: Int,
        callback: GarsavanAdsBannerCallback
    ) = bannerManager.createBanner(adUnitId, yPosition, callback)

    /**
     * The first call to any banner method, including this one, constructs UnityBanners and
     * attaches its overlay.
     */
    @Synchronized
    @JvmStatic
    fun showBanner(
        adUnitId: String
    ) = bannerManager.show(adUnitId)

    @Synchronized
    @JvmStatic
    fun hideBanner(
        adUnitId: String
    ) = bannerManager.hide(adUnitId)


    @Synchronized
    @JvmStatic
    fun destroyBanner(
        adUnitId: String
    ) = bannerManager.destroy(adUnitId)

    // --- Interstitial and rewarded API ---

    @JvmStatic
    fun showInterstitial(callback: GarsavanAdsShowCallback) {
        // Showing needs the live Activity, while loading only needs a callback.
        GarsavanAds.showInterstitial(activity, callback)
    }

    @JvmStatic
    @Synchronized
    fun loadInterstitial(callback: GarsavanAdsLoadCallback) {
        GarsavanAds.loadInterstitial(callback)
    }

    @JvmStatic
    @Synchronized
    fun loadRewarded(callback: GarsavanAdsLoadCallback) {
        GarsavanAds.loadRewarded(callback)
    }

    @JvmStatic
    fun isInterstitialReady(): Boolean {
        return GarsavanAds.isInterstitialReady()
    }

    @JvmStatic
    fun isRewardedReady(): Boolean {
        return GarsavanAds.isRewardedReady()
    }

    @JvmStatic
    fun showRewarded(callback: GarsavanAdsShowCallback) {
        GarsavanAds.showRewarded(activity, callback)
    }

    // --- Config ---
    @JvmStatic
    fun setLogEnabled(enabled: Boolean) {
        GarsavanLogger.setEnableLogs(enabled)
    }

    /**
     * Arguments pass through by position, so their order here must match the parameter order of
     * GarsavanAd.createGarsavanAd.
     */
    @JvmStatic
    fun createGarsavanAd(
        adUnitId: String,
        revenue: Double,
        networkName: String?,
        placementTag: String?,
        adFormat: String,
        creativeId: String?,
        requestLatencyMillis: Long
    ): GarsavanAd {
        return GarsavanAd.createGarsavanAd(
            adUnitId,
            revenue,
            networkName,
            placementTag,
            adFormat,
            creativeId,
            requestLatencyMillis
        )
    }
}
