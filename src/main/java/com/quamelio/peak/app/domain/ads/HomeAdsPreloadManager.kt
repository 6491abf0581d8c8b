/*
 * Preloads one rewarded ad and one post-game interstitial for the home screen, at most once per
 * app-wide singleton until something fails. A single atomic flag gates the work. The ad SDK being
 * uninitialized, or either listener reporting a failed load, clears the flag so a later preload
 * call tries again. The listeners ignore reward grants and interstitial close or no-show events.
 */
package com.quamelio.peak.app.domain.ads

import androidx.appcompat.app.AppCompatActivity

import com.quamelio.peak.app.domain.analytics.generator.FlowId
import com.quamelio.peak.app.flowcontroller.advertising.interstitial.controller.SHRInterstitialAdController
import com.quamelio.peak.app.flowcontroller.advertising.interstitial.listener.InterstitialAdListener
import com.quamelio.peak.app.model.advertising.IRequestVideoListener
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.advertising.interstitial.request.InterstitialAdRequest
import com.quamelio.peak.app.model.advertising.interstitial.trigger.InterstitialAdTrigger
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData
import com.quamelio.peak.common.util.log.PeakLog

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HomeAdsPreloadManager @Inject constructor(
        private val adController: SHRAdController,
        private val interstitialAdController: SHRInterstitialAdController
) {
    /**
     * True once a preload has started and no failure has been reported since; shared by preload
     * and both listeners.
     */
    private val preloadTriggered = AtomicBoolean(false)

    fun preload(activity: AppCompatActivity) {
        // compareAndSet lets only one caller flip false to true, so concurrent or repeated calls
        // return here until a failure resets the flag.
        if (!preloadTriggered.compareAndSet(false, true)) {
            return
        }

        val rewardedRequestData = RewardedVideoData.Builder("")
                .screen(SCREEN_NAME)
                .placement(FlowId.Placement.HOME)
                .build()

        try {
            adController.preloadRewardedAd(activity, rewardedListener, rewardedRequestData)
            // Both requests share one flag, so a failure of either one makes the next preload call
            // request both again, including the one that already loaded.
            interstitialAdController.preloadInterstitialAd(activity, InterstitialAdRequest(InterstitialAdTrigger.POST_GAME, "", null, activity, interstitialListener, SCREEN_NAME))
        } catch (e: UninitializedPropertyAccessException) {
            PeakLog.error("HomeAdsPreload", e, "Ad SDK not ready, skipping preload")
            // Cleared so a later call retries once the SDK is initialized, even if the rewarded
            // request above already went out.
            preloadTriggered.set(false)
        }
    }

    /**
     * Initialized during construction, although declared below preload, so it is set before any
     * preload call can pass it.
     */
    private val rewardedListener = object : IRequestVideoListener {
        override fun onAdFailedLoading() {
            preloadTriggered.set(false)
        }

        // No reward is granted here; only a failed load matters to the preload flag.
        override fun grantReward(activityId: String?, requestData: RewardedVideoData, viewPosition: IntArray?) {}
    }

    private val interstitialListener = object : InterstitialAdListener {
        override fun onInterstitialAdClosed(request: InterstitialAdRequest) {}
        // Only this interstitial outcome counts as a failed load and re-arms preloading.
        override fun onInterstitialAdNotLoaded(request: InterstitialAdRequest) {
            preloadTriggered.set(false)
        }
        override fun onNoInterstitialAdShown(request: InterstitialAdRequest) {}
    }

    companion object {
        private const val SCREEN_NAME = "home_preload"
    }
}
