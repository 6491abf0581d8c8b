/*
 * Backs an overlay that keeps workout stats locked until the user watches a rewarded video or
 * upgrades to Pro. The view model passes itself to SHRAdController as the video listener.
 * preloadRv fetches the video ahead of time and onWatchRv shows it. The controller then calls back
 * onAdFailedLoading or grantReward, and each posts a State event for the screen. A granted reward
 * stores today's id as the unlock. Upsell clicks and views of the lock are reported through
 * sendUpselFlowAnalyticsEvent.
 */
package com.quamelio.peak.app.ui.insights

import android.app.Application
import android.content.Context

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData

import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.analytics.generator.FlowId
import com.quamelio.peak.app.domain.billing.usecase.SendUpsellAnalyticsUseCase
import com.quamelio.peak.app.domain.workoutsummary.usecase.IsWorkoutSummaryAvailableUseCase
import com.quamelio.peak.app.domain.workoutsummary.usecase.StoreWorkoutSummaryUnlockedUseCase
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.advertising.IRequestVideoListener
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData
import com.quamelio.peak.app.model.advertising.rewardedvideo.trigger.RewardedVideoTrigger
import com.quamelio.peak.app.ui.BaseAndroidViewModel
import com.quamelio.peak.app.ui.advertising.dialog.SHRRewardVideoErrorDialog
import com.quamelio.peak.app.util.SingleLiveEvent
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.common.util.time.TimeUtils

import javax.inject.Inject

import net.lorlanor.peakalytics.enums.SHRBillingSource
import net.lorlanor.peakalytics.enums.SHRRewardUnlockSource

class LockStatsOverlayViewModel @Inject constructor(
    application: Application,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val adController: SHRAdController,
    private val billingController: SHRBillingController,
    private val isWorkoutSummaryAvailableUseCase: IsWorkoutSummaryAvailableUseCase,
    private val storeWorkoutSummaryUnlockedUseCase: StoreWorkoutSummaryUnlockedUseCase,
    private val sendUpsellAnalyticsUseCase: SendUpsellAnalyticsUseCase
) : BaseAndroidViewModel(application, coroutineDispatcherProvider), IRequestVideoListener {

    /**
     * The two outcomes posted by the ad callbacks: the rewarded video failed to load, or the
     * reward was granted and the stats are unlocked.
     */
    sealed class State {
        object OnRewardedVideoFailedLoading : State()

        object OnWorkoutStatsUnlocked : State()
    }

    /**
     * Written with postValue from the ad callbacks and exposed read-only as state.
     */
    private val _state = SingleLiveEvent<State>()
    val state: LiveData<State> = _state

    /**
     * Asked of the use case on every read rather than cached, so an unlock stored by grantReward
     * can change the result without recreating this view model.
     */
    val areStatsLocked: Boolean
        get() = !isWorkoutSummaryAvailableUseCase.execute()

    /**
     * Logs the watch-ad click first, then asks the controller to show the preloaded video with
     * this instance as listener. The request is built with the same values as in preloadRv.
     */
    fun onWatchRv(activity: AppCompatActivity, placement: FlowId.Placement, billingSource: SHRBillingSource) {
        sendUpselFlowAnalyticsEvent(SendUpsellAnalyticsUseCase.Action.CLICK, activity.javaClass.simpleName,
                billingSource, SendUpsellAnalyticsUseCase.ClickDetail.WATCH_AD)
        adController.showPreloadedRewardedAd(activity,
                this,
                RewardedVideoData.Builder("workout_summary")
                        .rewardUnlockSource(SHRRewardUnlockSource.SHRRewardUnlockSourceUndefined)
                        .trigger(RewardedVideoTrigger.WORKOUT_SUMMARY)
                        .screen(activity.javaClass.simpleName)
                        .placement(placement)
                        .build())
    }

    fun preloadRv(activity: AppCompatActivity, placement: FlowId.Placement) = adController.preloadRewardedAd(activity,
            this,
            RewardedVideoData.Builder("workout_summary")
                    .rewardUnlockSource(SHRRewardUnlockSource.SHRRewardUnlockSourceUndefined)
                    .trigger(RewardedVideoTrigger.WORKOUT_SUMMARY)
                    .screen(activity.javaClass.simpleName)
                    .placement(placement)
                    .build())

    /**
     * Posts the failure event, which the screen can answer with showRVFailedLoadingError.
     */
    override fun onAdFailedLoading() {
        _state.postValue(State.OnRewardedVideoFailedLoading)
    }

    /**
     * The arguments are not read: any reward granted through this listener stores
     * TimeUtils.getTodayId as the unlock and then posts OnWorkoutStatsUnlocked. The store runs
     * before the post.
     */
    override fun grantReward(activityId: String?, requestData: RewardedVideoData, viewPosition: IntArray?) {
        storeWorkoutSummaryUnlockedUseCase.execute(TimeUtils.getTodayId())
        _state.postValue(State.OnWorkoutStatsUnlocked)
    }

    fun showRVFailedLoadingError(fragmentManager: FragmentManager) {
        val dialog = SHRRewardVideoErrorDialog()
        // Shows a new error dialog through SHRAdController's static helper under a fixed tag.
        SHRAdController.showDialogAllowingStateLoss(fragmentManager,
                dialog,
                "reward_video_error_dialog")
    }

    /**
     * Logs a purchase click, then opens the upgrade flow with the given billing source and null
     * for the two remaining arguments.
     */
    fun onUpgradeToPro(context: Context, billingSource: SHRBillingSource, screenName: String) {
        sendUpselFlowAnalyticsEvent(SendUpsellAnalyticsUseCase.Action.CLICK, screenName,
                billingSource, SendUpsellAnalyticsUseCase.ClickDetail.PURCHASE)
        billingController.displayUpgradeToPro(context, billingSource, null, null)
    }

    /**
     * Evaluated once, when the view model is built. The free-trial caption is used when the
     * billing controller reports trial eligibility, otherwise the convert-to-Pro caption. A later
     * change in eligibility does not change the value.
     */
    @get:StringRes
    val upgradeToProCtaCaptionResId: Int = if (billingController.isEligibleForFreeTrial) {
            R.string.workout_summary_rv_or_upsell_module_upsell_cta
        } else {
            R.string.rv_or_upsell_dialog_convert_to_pro_cta
        }

    /**
     * Reports a view of the lock; clickDetail falls back to NONE.
     */
    fun onContentLockShown(screenName: String, billingSource: SHRBillingSource) {
        sendUpselFlowAnalyticsEvent(SendUpsellAnalyticsUseCase.Action.VIEW_SCREEN, screenName,
                billingSource)
    }

    /**
     * Every event from this class is sent with ScreenType.POPUP. Only click events pass a
     * clickDetail other than NONE.
     */
    private fun sendUpselFlowAnalyticsEvent(action: SendUpsellAnalyticsUseCase.Action, screenName: String,
                                            billingSource: SHRBillingSource,
                                            clickDetail: SendUpsellAnalyticsUseCase.ClickDetail =
                                                    SendUpsellAnalyticsUseCase.ClickDetail.NONE) {
        sendUpsellAnalyticsUseCase.execute(SendUpsellAnalyticsUseCase.Input(
                action, billingSource,
                SendUpsellAnalyticsUseCase.ScreenType.POPUP, screenName, clickDetail))
    }

}
