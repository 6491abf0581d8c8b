/*
 * Handles one rewarded ad's full-screen lifecycle and its reward callback for SHRAdController. The
 * rewardGranted flag is the only state kept between calls. onUserEarnedReward sets it, and
 * onAdDismissedFullScreenContent reads it to pick completion or cancellation, so the reward must
 * be reported before the dismissal to count as watched. Showing sends a game-source event and a
 * started ad-action event, then closes the dialog. A failure to show logs the error, closes the
 * dialog and informs both the controller and the request listener.
 */
package com.quamelio.peak.app.model.advertising.rewardedvideo.callback

import com.quamelio.peak.app.domain.ads.usecase.SendAdsAnalyticsUseCase
import com.quamelio.peak.app.model.advertising.IRequestVideoListener
import com.quamelio.peak.app.model.advertising.adunit.AdUnitType
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData
import com.quamelio.peak.app.model.analytics.service.SHRAnalyticsService
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import a50.AdActionEvent
import a50.GameSourceEvent
import mu.PriceFormatter
import ui.AnalyticsService
import z40.RewardUnlockVideoStatus

class RewardedVideoCallback(
    private val adController: SHRAdController,
    private val analyticsService: AnalyticsService,
    private val rewardedVideoData: RewardedVideoData,
    private val requestVideoListener: IRequestVideoListener,
    private val sendAdsAnalyticsUseCase: SendAdsAnalyticsUseCase
) : FullScreenContentCallback(), OnUserEarnedRewardListener {

    /**
     * Starts false and is never reset in this class, so once a reward is earned, any later
     * dismissal is treated as completed.
     */
    private var rewardGranted = false

    override fun onAdDismissedFullScreenContent() {
        if (rewardGranted) {
            adController.onVideoCompleted(rewardedVideoData, requestVideoListener)
        } else {
            // On the cancel path, a CANCELLED analytics event is sent before the controller gets
            // the cancelled status, and onVideoCompleted is not called.
            sendAdsAnalyticsUseCase.execute(
                SendAdsAnalyticsUseCase.AdsEvent(
                    SendAdsAnalyticsUseCase.Status.CANCELLED,
                    rewardedVideoData.screen,
                    rewardedVideoData.placement,
                    AdUnitType.REWARDED_VIDEO
                )
            )
            adController.onVideoDismissed(rewardedVideoData, RewardUnlockVideoStatus.SHRRewardUnlockVideoStatusCancelled)
        }
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        PriceFormatter.logException(
            TAG,
            RuntimeException("Rewarded ad failed to show."),
            error.toString()
        )

        // The dialog is dismissed before the controller and the listener learn of the failure.
        adController.dismissDialog()
        adController.onFailedToShow(error, rewardedVideoData)
        // The listener hears of this as a loading failure, even though the ad failed while being
        // shown.
        requestVideoListener.onAdFailedLoading()
    }

    /**
     * analyticsService must be an SHRAnalyticsService, or the cast throws. The event records the
     * game source with a count of 1.
     */
    override fun onAdShowedFullScreenContent() {
        (analyticsService as SHRAnalyticsService).track(
            GameSourceEvent(
                rewardedVideoData.gameSource,
                1
            )
        )

        val status = SendAdsAnalyticsUseCase.Status.STARTED
        val screen = rewardedVideoData.screen
        val placement = rewardedVideoData.placement
        val type = AdUnitType.REWARDED_VIDEO
        // status is fixed at STARTED and type at REWARDED_VIDEO. Both when blocks therefore
        // resolve to "SHREventAdActionAdStarted" and "SHREventAdActionTypeRewarded".
        val action = when (status) {
            SendAdsAnalyticsUseCase.Status.STARTED -> "SHREventAdActionAdStarted"
            SendAdsAnalyticsUseCase.Status.CANCELLED -> "SHREventAdActionAdCancelled"
            SendAdsAnalyticsUseCase.Status.COMPLETED -> "SHREventAdActionAdCompleted"
        }
        // The ad unit id comes from the use case's repository, keyed by this request's placement.
        val adUnitId = sendAdsAnalyticsUseCase.adUnitRepository.getAdUnit(placement).id
        val adType = when (type) {
            AdUnitType.REWARDED_VIDEO -> "SHREventAdActionTypeRewarded"
            AdUnitType.INTERSTITIAL -> "SHREventAdActionTypeInterstitial"
        }
        (sendAdsAnalyticsUseCase.analyticsService as SHRAnalyticsService).track(
            AdActionEvent(action, adUnitId, adType, screen, placement.id)
        )
        // The dialog closes only after both started events have been sent.
        adController.dismissDialog()
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // The flag is set before the analytics call, so the later dismissal reports completion
        // even if the tracking throws.
        rewardGranted = true

        sendAdsAnalyticsUseCase.execute(
            SendAdsAnalyticsUseCase.AdsEvent(
                SendAdsAnalyticsUseCase.Status.COMPLETED,
                rewardedVideoData.screen,
                rewardedVideoData.placement,
                AdUnitType.REWARDED_VIDEO
            )
        )

        // A null or blank gameSource skips the reward grant, but the COMPLETED event above has
        // already been sent.
        if (rewardedVideoData.gameSource.isNullOrBlank().not()) {
            adController.grantReward(rewardedVideoData.gameSource)
        }
    }

    companion object {
        private const val TAG = "RewardedVideoCallback"
    }
}
