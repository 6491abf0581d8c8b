/*
 * Drives the ad SDK end to end under Robolectric against a MockWebServer that serves its
 * configuration. The server sits in the companion object, so every test shares it, and the SDK is
 * initialised through UnityBridge before the first test only. Tests start loads and shows, then
 * poll with await, which pumps the main looper until a condition on the recorded callbacks holds;
 * Load and Show only record what their callbacks receive. Since SDK state carries over between
 * tests, a rewarded show counts against the hourly limit for any later test.
 */
package com.garsavan.ads

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.garsavan.ads.adapter.applovin.banner.GarsavanAdView
import com.garsavan.GarsavanInitCallback
import com.garsavan.ads.service_locator.SdkServiceLocator
import com.garsavan.unity_bridge.UnityBridge
import com.unity3d.player.UnityPlayer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The SDK against a config backend on 127.0.0.1 and the AppLovin stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GarsavanAdsTest {

    companion object {
        // Rewarded ads have one unit and at most one show an hour; interstitials have no unit.
        private val server = MockWebServer().apply {
        // Answers each request from its path and body alone, so one server serves every test.
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = request.body.readUtf8()
                // A plain text match on the serialized body; when it fails, adUnits is an empty
                // list instead of the reward-1 entry.
                val units = if ("\"adFormat\":\"REWARD\"" in body) """{"adUnitId":"reward-1","timeoutSecs":5}""" else ""
                val json = when (request.path) {
                    "/config/v1/adunits" -> """{"adunitsApplovin":{"adUnits":[$units],"inHoldout":false}}"""
                    "/config/v1/ads-configuration" -> """{"adsConfiguration":{"adFormats":{"interstitial":{},""" +
                        """"rewarded":{"limits":[{"amount":1,"limit":1,"unit":"HOUR"}]}}}}"""
                    else -> "{}"
                }
                return MockResponse().setHeader("Content-Type", "application/json").setBody(json)
            }
        }
        start()
        }
    }

    /** The SDK is initialised once, by the first test, as the app or Unity does at its start. */
    @Before
    fun initialize() {
        // A non-null state means an earlier test has initialised; returning keeps the SDK state,
        // the rewarded show count included, across tests.
        if (GarsavanAds.initializationState.value != null) return
        System.setProperty(GarsavanAds.ENDPOINT_PROPERTY, server.url("/").toString().trimEnd('/'))
        // Stays null until a callback answers; a failure stores false, so the wait ends and the
        // assert below reports it.
        var enabled: Boolean? = null
        // Through the Unity bridge, as Unity's player activity does at its start.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UnityBridge.initialize("key-1234-5678", "app", "user-1",
            object : GarsavanInitCallback {
                override fun onInitialized(adsEnabled: Boolean) { enabled = adsEnabled }
                override fun onFailed(error: String) { enabled = false }
            })
        await("initialisation") { enabled != null }
        assertEquals(true, enabled)
    }

    /**
     * Checks the condition first, then idles the main looper so posted callbacks run and sleeps
     * 10ms; after 10 seconds check throws IllegalStateException naming what was awaited.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private class Load : GarsavanAdsLoadCallback {
        var ad: GarsavanAd? = null
        var error: String? = null
        override fun onAdLoadSuccess(garsavanAd: GarsavanAd) { ad = garsavanAd }
        override fun onAdLoadFailed(error: String) { this.error = error }
        fun done() = ad != null || error != null
    }

    private class Show : GarsavanAdsShowCallback {
        val seen = mutableListOf<String>()
        /**
         * Starts at -1.0, so 0.0 after the show proves onAdRevenuePaid ran.
         */
        var revenue = -1.0
        override fun onAdShowSuccess(garsavanAd: GarsavanAd) { seen += "shown" }
        override fun onAdShowFailed(garsavanAd: GarsavanAd, error: String) { seen += "failed" }
        override fun onAdHidden(garsavanAd: GarsavanAd) { seen += "hidden" }
        override fun onAdClicked(garsavanAd: GarsavanAd) { seen += "clicked" }
        override fun onAdRewarded(garsavanAd: GarsavanAd) { seen += "rewarded" }
        override fun onAdRevenuePaid(garsavanAd: GarsavanAd) { revenue = garsavanAd.revenue }
    }

    @Test
    fun aRewardedAdLoadsShowsAndRewardsThenTheRulesHoldTheNextOne() {
        val load = Load().also { UnityBridge.loadRewarded(it) }
        await("the rewarded load") { load.done() }
        assertEquals("reward-1", load.ad?.adUnitId)
        assertTrue(UnityBridge.isRewardedReady())

        val show = Show().also { UnityBridge.showRewarded(it) }
        await("the ad on screen") { "shown" in show.seen }
        // Dismissing the dialog on screen closes the ad; the test then expects hidden.
        ShadowDialog.getLatestDialog().dismiss()
        await("the ad closed") { "hidden" in show.seen }
        // Exact order: the reward comes between show and hide, with no click or failure recorded.
        assertEquals(listOf("shown", "rewarded", "hidden"), show.seen)
        assertEquals(0.0, show.revenue, 0.0)   // the stand-in's ads are unpaid

        // One rewarded show an hour: the next load is refused by the ad rules.
        await("the rules to count the show") { !SdkServiceLocator.adRules.canShowAd(GarsavanAdFormatType.REWARD) }
        // Loads through GarsavanAds directly; a refusal comes back through onAdLoadFailed, which
        // sets error.
        val next = Load().also { GarsavanAds.loadRewarded(it) }
        await("the refused load") { next.done() }
        // The error doubles as the assert message; !! throws if this load succeeded.
        assertTrue(next.error!!, next.error!!.startsWith("Ad rules do not allow"))

        // The request for a format other than REWARD gets no ad units, so this load fails with an
        // error naming AdUnitIds.
        val inter = Load().also { GarsavanAds.loadInterstitial(it) }
        await("the interstitial load") { inter.done() }
        assertTrue(inter.error!!, inter.error!!.contains("AdUnitIds"))
        assertEquals(false, GarsavanAds.isInterstitialReady())
    }

    @Test
    fun unityBridgeShowsAndHidesABanner() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UnityPlayer.currentActivity = activity
        var loaded: String? = null
        // Either callback sets loaded, to the unit id or to the error text, so the wait ends both
        // ways and the assert tells them apart.
        UnityBridge.createBanner("banner-1", -1, object : GarsavanAdsBannerCallback {
            override fun onAdLoadSuccess(garsavanAd: GarsavanAd) { loaded = garsavanAd.adUnitId }
            override fun onAdLoadFailed(error: String) { loaded = error }
        })
        await("the banner") { loaded != null }
        assertEquals("banner-1", loaded)
        // !! fails the test when no GarsavanAdView is attached under the decor view.
        val banner = findBanner(activity.window.decorView)!!
        assertEquals(View.VISIBLE, banner.visibility)
        // No await here: hiding and showing must change visibility before the call returns.
        UnityBridge.hideBanner("banner-1")
        assertEquals(View.GONE, banner.visibility)
        UnityBridge.showBanner("banner-1")
        assertEquals(View.VISIBLE, banner.visibility)
    }

    /**
     * Depth-first: a matching view returns itself, otherwise children are searched in index order
     * and the first hit wins; null when none match.
     */
    private fun findBanner(view: View): View? = view as? GarsavanAdView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findBanner(group.getChildAt(it)) } }
}
