/*
 * Runs rewarded-video ads that unlock games for free users. It checks eligibility and ad consent,
 * then loads and shows a rewarded ad through either the Garsavan SDK or AppLovin MAX, chosen by a
 * preference flag on each request, and credits per-game reward counters kept in adService. A
 * request goes requestVideo → showPreloadedRewardedAd. If an ad is ready it is shown at once.
 * Otherwise a loading dialog, a skip timer and a preload start, and the load callback re-enters
 * the show path while isWaitingToShowAd is set. The flags, the timer job and the dialog reference
 * are shared by both paths and all callbacks, so the order in which they are set and cleared
 * decides between showing an ad, starting a preload and granting the reward on timeout.
 */
package com.quamelio.peak.app.model.advertising.controller

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.quamelio.peak.app.R
import com.quamelio.peak.app.analytics.AdViewEvent
import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger
import com.quamelio.peak.app.domain.ads.usecase.RVQuestionType
import com.quamelio.peak.app.domain.ads.usecase.SendAdsAnalyticsUseCase
import com.quamelio.peak.app.domain.ads.usecase.SendAdsConsentAnalyticsUseCase
import com.quamelio.peak.app.domain.ads.usecase.StoreAdsChoiceDayIdUseCase
import com.quamelio.peak.app.domain.games.usecase.FeatureConfigService
import com.quamelio.peak.app.domain.user.model.Day
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountFreeUseCase
import com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayGreaterOrEqual
import com.quamelio.peak.app.domain.user.usecase.IsUserNewWorkoutUseCase
import com.quamelio.peak.app.domain.workout.usecase.SharedPreferenceWorkoutConfig
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.ads.AdsConfigProvider
import com.quamelio.peak.app.model.advertising.IRequestVideoListener
import com.quamelio.peak.app.model.advertising.adunit.AdUnitHelper
import com.quamelio.peak.app.model.advertising.adunit.AdUnitType
import com.quamelio.peak.app.model.advertising.adunit.toGarsavanAd
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData
import com.quamelio.peak.app.model.advertising.rewardedvideo.trigger.RewardedVideoTrigger
import com.quamelio.peak.app.model.advertising.service.IAdService
import com.quamelio.peak.app.model.advertising.service.SHRAdConsentService
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSession
import com.quamelio.peak.app.navigation.event.SHROnAutomaticScreenTransitionEvent
import com.quamelio.peak.app.rpc.SHRSessionManager
import com.quamelio.peak.app.ui.advertising.dialog.SHRLoadingDialog
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import com.quamelio.peak.common.android.util.location.LocationUtils
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.time.TimeUtils
import com.google.android.gms.ads.LoadAdError
import com.garsavan.ads.GarsavanAd
import com.garsavan.ads.GarsavanAds
import com.garsavan.ads.GarsavanAdsExternalTracker
import com.garsavan.ads.GarsavanAdsLoadCallback
import com.garsavan.ads.GarsavanAdsShowCallback
import com.garsavan.ads.util.GarsavanLogger
import hotchemi.android.rate.PreferenceHelper
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.lorlanor.peakalytics.enums.SHRBillingSource
import net.lorlanor.peakalytics.enums.SHRRewardUnlockClickButton
import net.lorlanor.peakalytics.enums.SHRRewardUnlockVideoStatus
import org.greenrobot.eventbus.EventBus
import toothpick.Lazy

/**
 * Because this is a singleton, every screen that asks for a video shares the ad state below. A MAX
 * listener captures the activity, request listener and data of the call that installed it, so MAX
 * callbacks report to whichever request set the listener last. The PopUpDialog.Listener methods at
 * the end only log.
 */
@Singleton
class SHRAdController @Inject internal constructor(
    private val context: Context,
    private val adService: IAdService,
    private val userService: IUserService,
    private val gameService: IGameService,
    private val billingController: SHRBillingController,
    private val isUserAccountFreeUseCase: IsUserAccountFreeUseCase,
    private val isUserCreationDayGreaterOrEqual: IsUserCreationDayGreaterOrEqual,
    private val sendAdsAnalyticsUseCase: SendAdsAnalyticsUseCase,
    private val isUserNewWorkoutUseCase: IsUserNewWorkoutUseCase,
    private val storeAdsChoiceDayIdUseCase: StoreAdsChoiceDayIdUseCase,
    private val adsConsentService: SHRAdConsentService,
    private val adsConfigProvider: AdsConfigProvider,
    private val sharedPreferenceWorkoutConfig: SharedPreferenceWorkoutConfig,
    private val featureConfigService: FeatureConfigService,
    ) : PopUpDialog.Listener {

    /**
     * Created by the first MAX preload and null until then; show and preload calls both install
     * their listeners on it.
     */
    private var rewardedVideoAd: MaxRewardedAd? = null
    /**
     * Set when an ad starts showing, in the show-path MAX listener and in Garsavan show success;
     * totalAdTime reads it, so it must be set before any reward or hide callback calls
     * totalAdTime.
     */
    private lateinit var adStartTime: Date
    /**
     * Set in the reward callbacks, and also in Garsavan onAdHidden; the other operand of
     * totalAdTime.
     */
    private lateinit var adStopTime: Date
    /**
     * Whole seconds from the last totalAdTime call. It keeps that value between ads, so a STARTED
     * event logs the duration computed for the previous ad, or 0 before any ad.
     */
    private var totalTime: Long = 0
    /**
     * Field-injected, so it is only usable after member injection; every AdViewEvent in the
     * callbacks goes through it.
     */
    @Inject
    lateinit var firebaseAnalyticsLogger: FirebaseAnalyticsLogger
    /**
     * Written on Garsavan load success and show success, cleared on load failure and on hide;
     * readiness checks in this class use GarsavanAds.isRewardedReady() instead.
     */
    private var garsavanRewardedAd: GarsavanAd? = null

    /**
     * Read from preferences on every call, so flipping the flag switches the path for the next
     * request; a MAX load already in flight keeps its listener.
     */
    private fun useGarsavanAds(): Boolean =
        PreferenceHelper.isGarsavanAdsEnabled(context)
    
    /**
     * The holdout group is exactly the set of users with Garsavan ads disabled.
     */
    private fun isHoldout(): Boolean = !useGarsavanAds()
    
    /**
     * Resolved through get() only when a show is attempted. A false connectivity result stops the
     * show; if get() yields null, the comparison with false fails and the request goes on.
     */
    @Inject
    lateinit var sessionManager: Lazy<SHRSessionManager>

    /**
     * Set to the request's trigger only when an ad actually starts, in the show-path MAX listener
     * and in Garsavan show success, so it names the last shown ad, not the last requested one.
     */
    var trigger: RewardedVideoTrigger = RewardedVideoTrigger.UNDEFINED
    /**
     * Set at preload time to return that request's screen. Revenue events read it later, so they
     * carry the screen of the last preload even when another request shows the ad.
     */
    private var callbackPlace: (() -> String)? = null

    /**
     * Written by the reward callbacks and read by the hide callbacks. Hidden with true means
     * completed and the listener is granted; hidden with false means cancelled. It is reset only
     * in the completed branch.
     */
    private var rewardGranted: Boolean = false

    /**
     * This flag is shared by the MAX and Garsavan paths, so a load on one path blocks a preload on
     * the other.
     */
    private var isAdPreloading: Boolean = false // Helper attribute to check if the ad is already preloading or not.
    /**
     * True from display or show success until hide or display failure; preloadRewardedAd does
     * nothing while it is true.
     */
    private var isAdShowing: Boolean = false
    /**
     * The skip timer and the load-failure callbacks clear this, so a load that finishes later does
     * not open an ad the user already moved past.
     */
    private var isWaitingToShowAd: Boolean = false // Helper attribute to keep track if the user has tried to show the ad but ad is not preloaded yet, we need to preload it before displaying
    /**
     * This flag is cleared on Garsavan load success or failure and on Garsavan hide.
     */
    private var isGarsavanRewardLoading = false

    // Used as the delay in milliseconds when the ads config gives no value
    private var waitTimeToSkipAdsInSeconds = 6000L
    
    /**
     * Holds only the most recent loading dialog; each showProgressView replaces the reference, and
     * dismissDialog acts on that one.
     */
    private var progressDialog: SHRLoadingDialog? = null

    /**
     * Checks only whether the account is free; account age and workout type are ignored.
     */
    fun isEligibleForRewardingVideos() : Boolean {
        return isUserAccountFreeUseCase.execute()
    }

    /**
     * Free account, account at least the configured number of days old (from
     * featureConfigService), and the new-workout flag; evaluated left to right, stopping at the
     * first false.
     */
    fun isEligibleForRewardingVideosOutsideWorkoutsNew(): Boolean {
        return isUserAccountFreeUseCase.execute() &&
                isUserCreationDayGreaterOrEqual.execute(featureConfigService.getFreeGamesUnlockDayForNonPro()) &&
                isUserNewWorkoutUseCase.execute()
    }

    /**
     * Has the same conditions as isFreeUserAndOutsideAdFreeExperienceTimePeriod below.
     */
    fun isEligibleForRewardingVideosOutsideWorkouts(): Boolean {
        return isUserAccountFreeUseCase.execute() &&
                isUserCreationDayGreaterOrEqual.execute(featureConfigService.getFreeGamesUnlockDayForNonPro())
    }

    /**
     * Within this class it appears only in the preload log messages and does not gate any load.
     */
    fun isFreeUserAndOutsideAdFreeExperienceTimePeriod(): Boolean =
        isUserAccountFreeUseCase.execute() &&
                isUserCreationDayGreaterOrEqual.execute(featureConfigService.getFreeGamesUnlockDayForNonPro())

    /**
     * True only when exactly one restart remains and the new-workout flag is set; with 0 or 2
     * remaining it is false.
     */
    fun shouldShowOneTimeRestartLeft() =
        sharedPreferenceWorkoutConfig.getRemainingRestarts() == 1 && isUserNewWorkoutUseCase.execute()

    /**
     * For free users with zero or fewer restarts left, unless unlimited restarts are enabled.
     * Example: remaining -1, free account, unlimited off → true; the same with unlimited on →
     * false.
     */
    fun shouldShowNoRestartLeft() =
        sharedPreferenceWorkoutConfig.getRemainingRestarts() <= 0 &&
                isUserAccountFreeUseCase.execute() && !featureConfigService.getUnlimitedRestartsEnabled()

    /*
    * Returns the restart feature status name in lower case.
    * */
    fun getRestartType() : String {
        // Only the status from the restart config feeds the result, and its enum name is
        // lowercased.
        val (remainingRestarts, status) = featureConfigService.getRestartConfig()
        return status.name.lowercase()
    }

    fun storeAdsChoiceDayIdUseCase(rvQuestionType: RVQuestionType) {
        // Always stores today's day id from TimeUtils together with the question type, so repeated
        // calls on one day pass the same day id.
        storeAdsChoiceDayIdUseCase.execute(TimeUtils.getTodayId(), rvQuestionType)
    }

    /**
     * Posts an automatic-screen-transition event first, then picks one of two routes. It sends the
     * user to the upgrade screen when the game is pro-only, the user service shows such games
     * separately, and the play source is not the launch-campaign tile source. Every other case,
     * including that tile source, goes to requestVideo.
     */
    fun onPlayGameSourceClick(
        activity: AppCompatActivity,
        isProOnlyGame: Boolean,
        data: RewardedVideoData,
        requestVideoListener: IRequestVideoListener
    ) {
        EventBus.getDefault().post(SHROnAutomaticScreenTransitionEvent())
        if (isProOnlyGame && userService.shouldDisplayProOnlyGamesSeparately() && data.playSource != "SHRGamePlaySourceLaunchCampaignTile") {
            // Writes the same source name that onUpgradeToProClicked writes, before the upgrade
            // screen opens.
            BillingSourceNamePreferences.setSourceName(activity, "adConsent_screen_upgradeToPro")
            billingController.displayUpgradeToPro(activity, data.billingSource, data.gameSource, data.workoutPlanId)
            return
        }
        requestVideo(activity, requestVideoListener, data)
    }

    /**
     * Unlike onPlayGameSourceClick, no workout plan id is passed to the billing controller.
     */
    fun onUpgradeToProClicked(context: Context, billingSource: SHRBillingSource?, gameSource: String?, clickedButton: SHRRewardUnlockClickButton?) {
        BillingSourceNamePreferences.setSourceName(context, "adConsent_screen_upgradeToPro")
        billingController.displayUpgradeToPro(context, billingSource, gameSource, null)
    }

    /**
     * The show path starts only when the consent callback reports acceptance; on refusal neither
     * the ad nor the request listener is called.
     */
    fun requestVideo(activity: AppCompatActivity, requestVideoListener: IRequestVideoListener, data: RewardedVideoData) {
        val consentInput = SendAdsConsentAnalyticsUseCase.Input(data.screen, data.placement)
        adsConsentService.tryConfirmConsent(consentInput, activity) { isUserConsentAccepted ->
            if (isUserConsentAccepted) {
                showPreloadedRewardedAd(activity, requestVideoListener, data)
            }
        }
    }

    /**
     * Guards against showing a fragment on an activity that cannot host it. A finishing or
     * destroyed activity is logged, and a fragment manager with saved state skips the dialog,
     * because DialogFragment.show after state save throws. Any other exception is caught and
     * logged with the same message.
     */
    fun displayNoInternetError(activity: AppCompatActivity) {
        try {
            if (!activity.isFinishing && !activity.isDestroyed) {
                val popUpDialog = PopUpDialogHelper.createNetworkErrorPopUp(
                    R.string.login_error_nonetwork_title,
                    R.string.login_error_nonetwork,
                    R.string.download_error_ok
                )
                if (!activity.supportFragmentManager.isStateSaved) {
                    popUpDialog.show(activity.supportFragmentManager, "connectionOrNetworkError")
                }
            } else {
                PeakLog.error(TAG, "The activity is not in a valid state, so we don't show the no internet dialog")
            }
        } catch (e: Exception) {
            PeakLog.error(TAG, "The activity is not in a valid state, so we don't show the no internet dialog")
        }
    }

    /**
     * Integer division truncates to whole seconds. Example: start 10,000 ms, stop 15,900 ms →
     * 5,900 / 1000 = 5.
     */
    private fun totalAdTime() {
        val adStartMilliSeconds = adStartTime.time
        val adStopMilliSeconds = adStopTime.time
        totalTime = (adStopMilliSeconds - adStartMilliSeconds) / 1000
        PeakLog.debug(TAG, "Total Ad time is $totalTime")
    }

    /**
     * For Garsavan it hands over and returns. For MAX it checks connectivity and clears the wait
     * flag, then installs a revenue listener and lifecycle listener bound to this call's activity,
     * request listener and data, and either shows a ready ad or starts waiting. When a new load
     * starts, preloadRewardedAd installs its own listener. That listener's onAdLoaded re-enters
     * this method, which installs this listener again before showAd, so the display, reward and
     * hide events of a shown ad come here.
     */
    fun showPreloadedRewardedAd(
        activity: AppCompatActivity,
        requestVideoListener: IRequestVideoListener,
        data: RewardedVideoData
    ) {
            PeakLog.debug(TAG, "Show preloaded RewardedAd")
            // Garsavan requests never touch the MAX instance or its listeners.
            if (useGarsavanAds()) {
                showGarsavanRewardedAd(activity, requestVideoListener, data)
                return
            }
            // Checked before any flag changes, so a failed check leaves the wait flag, timer and
            // dialog as they were.
            if (sessionManager.get()?.checkInternetConnection() == false) {
                displayNoInternetError(activity)
                PeakLog.error(TAG, "No Internet! Go through to the next steps!")
                return
            }
            // Cleared so that only the not-ready branches below set it again; otherwise a later
            // load callback would re-enter and show a second time.
            isWaitingToShowAd = false

            if (rewardedVideoAd != null) {
                // Set again on every MAX show call; the placement comes from callbackPlace as set
                // by the last preload, or is empty when none has set it.
                rewardedVideoAd?.setRevenueListener { ad ->
                    PeakLog.debug(TAG, "onPaidEventListener adValue = $ad")

                    val extraParams = mutableMapOf<String, String>()
                    extraParams["country"] = LocationUtils.getCountryCode(context)
                    // Falls back to an empty string if the instance has become null by the time
                    // revenue arrives.
                    extraParams["ad_unit"] = rewardedVideoAd?.adUnitId ?: ""
                    extraParams["ad_type"] = AdUnitType.REWARDED_VIDEO.toString()
                    extraParams["placement"] = callbackPlace?.invoke() ?: ""
                        extraParams["ecpm_payload"] = "encrypt"

                    rewardedVideoAd?.let {
                        // In the holdout group ads come from MAX, and their events are forwarded
                        // to Garsavan's external tracker for comparison.
                        if (isHoldout()) {
                            GarsavanLogger.info(TAG, "onAdRevenuePaid ${ad.adUnitId}")
                            GarsavanAdsExternalTracker.notifyAdRevenue(ad.toGarsavanAd())
                        }
                        AdUnitHelper.onPaidEvent(ad, extraParams)
                    }
                }
            }

            // Register the ad lifecycle callbacks
            rewardedVideoAd?.setListener(object : MaxRewardedAdListener{
                // Reached when a load that was started while this listener was installed
                // completes. If a request is waiting, the timer is cancelled first so it cannot
                // also grant a reward on timeout, then the method re-enters and shows the
                // now-ready ad.
                override fun onAdLoaded(adLoaded: MaxAd) {
                    // Rewarded ad is ready to be shown.
                    if (isHoldout()) {
                        GarsavanLogger.info(TAG, "onAdLoaded ${adLoaded.adUnitId}")
                        GarsavanAdsExternalTracker.notifyAdLoadSuccess(adLoaded.toGarsavanAd())
                    }
                    PeakLog.debug("${TAG}Ad", " showPreloadedAd - Ad preloaded! ${adLoaded.networkName}")
                    isAdPreloading = false
                    PeakLog.debug(TAG + "Ad", "rewardedVideoAd onAdLoaded Listener!\nisAdPreloading = $isAdPreloading")
                    if (isWaitingToShowAd) {
                        timerJobToSkipAds?.cancel()
                        dismissDialog()
                        showPreloadedRewardedAd(activity, requestVideoListener, data)
                        isWaitingToShowAd = false
                    }
                }

                // The start time set here is what onUserRewarded subtracts from; totalTime in this
                // event is still the previous value.
                override fun onAdDisplayed(displayedAd: MaxAd) {
                    isAdShowing = true
                    trigger = data.trigger
                    adStartTime = Calendar.getInstance().time
                    PeakLog.debug("${TAG}Ad", "showPreloadedAd - Ad is Displayed! ${displayedAd.networkName}")
                    firebaseAnalyticsLogger.log(AdViewEvent(context, "AppLovin", displayedAd.format.label, data.placement, displayedAd.networkName, displayedAd.adUnitId, displayedAd.revenue, totalTime, "USD"))
                    sendAdsAnalyticsUseCase.execute(SendAdsAnalyticsUseCase.Input(SendAdsAnalyticsUseCase.Action.STARTED, data.screen, data.placement, AdUnitType.REWARDED_VIDEO, data.gameSource))
                    dismissDialog()
                }

                // The hide event decides the outcome. If the reward arrived earlier,
                // onVideoCompleted grants through the request listener. Otherwise a cancel is
                // logged and onVideoDismissed is called. The game's own counter was already
                // credited in onUserRewarded.
                override fun onAdHidden(hiddingAd: MaxAd) {
                    PeakLog.debug("${TAG}Ad", "showPreloadedAd - Ad is Hidden! ${hiddingAd.networkName}")
                    isAdShowing = false
                    if (rewardGranted) {
                        onVideoCompleted(data, requestVideoListener)
                        rewardGranted = false

                    } else {
                        firebaseAnalyticsLogger.log(AdViewEvent(context, "AppLovin", hiddingAd.format.label, data.placement, hiddingAd.networkName, hiddingAd.adUnitId, hiddingAd.revenue, totalTime, "USD"))
                        sendAdsAnalyticsUseCase.execute(SendAdsAnalyticsUseCase.Input(SendAdsAnalyticsUseCase.Action.CANCELLED, data.screen, data.placement, AdUnitType.REWARDED_VIDEO, data.gameSource))
                        onVideoDismissed(data, SHRRewardUnlockVideoStatus.SHRRewardUnlockVideoStatusCancelled)
                    }
                }

                override fun onAdClicked(clickedAd: MaxAd) {
                    PeakLog.debug("${TAG}Ad", "showPreloadedAd - Ad has been clicked! ${clickedAd.networkName}")
                }

                // Cancelling the timer keeps a failed load from also granting on timeout. The wait
                // flag decides whether the user sees the network error: a background preload fails
                // silently, while a waiting request gets the dialog.
                override fun onAdLoadFailed(adUnitId: String, failureReason: MaxError) {
                    // Rewarded ad failed to load
                    isAdShowing = false

                    if (isHoldout()) {
                        GarsavanLogger.info(TAG, "onAdLoadFailed $adUnitId error: ${failureReason.message}")
                        GarsavanAdsExternalTracker.notifyAdLoadFailed(adUnitId, failureReason.message)
                    }

                    PeakLog.error("$TAG +\"Ad\"", "adLoadFailed - ${failureReason.message}")
                    timerJobToSkipAds?.cancel()
                    dismissDialog()
                    isAdPreloading = false
                    PeakLog.debug(TAG + "Ad", "rewardedVideoAd onAdLoadFailed Listener!\nisAdPreloading = $isAdPreloading")
                    if (isWaitingToShowAd) {
                        displayNoInternetError(activity)
                    }
                    isWaitingToShowAd = false
                }

                // The request listener learns of the failure through onAdFailedLoading; no reward
                // is granted, and the wait flag is left unchanged.
                override fun onAdDisplayFailed(adDisplayFailed: MaxAd, failureReason: MaxError) {
                    isAdShowing = false
                    PeakLog.error("${TAG}Ad", RuntimeException("Rewarded ad failed to show."), (failureReason.message ?: "") + "showPreloadedAd - ${adDisplayFailed.networkName}")
                    dismissDialog()
                    onFailedToShow(failureReason, data)
                    requestVideoListener.onAdFailedLoading()
                }

                // Fires before onAdHidden for a completed view. It records the stop time, computes
                // totalTime, flags the reward for the hide callback, and credits the game counter
                // directly when gameSource is not blank; the listener's own grant waits for hide.
                override fun onUserRewarded(rewardAd: MaxAd, reward: MaxReward) {
                    adStopTime = Calendar.getInstance().time
                    totalAdTime()
                    PeakLog.debug("${TAG}Ad", "showPreloadedAd - onUserRewarded = $reward. ${rewardAd.networkName}")
                    rewardGranted = true
                    firebaseAnalyticsLogger.log(AdViewEvent(context, "AppLovin", rewardAd.format.label, data.placement, rewardAd.networkName, rewardAd.adUnitId, rewardAd.revenue, totalTime, "USD"))
                    sendAdsAnalyticsUseCase.execute(SendAdsAnalyticsUseCase.Input(SendAdsAnalyticsUseCase.Action.COMPLETED, data.screen, data.placement, AdUnitType.REWARDED_VIDEO, data.gameSource))
                        if (data.gameSource.isNotBlank()) {
                            grantReward(data.gameSource)
                        }
                }
            })

            // Three cases. Ready → show now. Instance present but not ready → wait and preload. No
            // instance yet → the same waiting path, logged as an error. In both waiting cases the
            // timer lets the user move on after the configured delay even if no ad arrives.
            if (rewardedVideoAd?.isReady == true) {
                PeakLog.debug(TAG, "Showing preloaded RewardedAd")
                rewardedVideoAd?.showAd(activity)
            } else if (rewardedVideoAd != null) {
                PeakLog.debug(TAG, "Rewarded ad not ready yet.")
                isWaitingToShowAd = true
                showProgressView(activity, data.colourPrefix)
                startCounterToSkipAds(requestVideoListener, data)
                preloadRewardedAd(activity, requestVideoListener, data)
            } else {
                PeakLog.error(TAG, "Attempted to show a non-loaded ad.")
                isWaitingToShowAd = true
                showProgressView(activity, data.colourPrefix)
                startCounterToSkipAds(requestVideoListener, data)
                preloadRewardedAd(activity, requestVideoListener, data)
            }
    }
    
    /**
     * Mirrors the MAX show path for Garsavan. With no ready ad it shows the dialog, starts the
     * timer, starts a load unless one is already running, and returns; load success calls back
     * into this method. With a ready ad it shows using a callback object built per call, so the
     * reward, hide and revenue callbacks always refer to this request's data and listener.
     */
    private fun showGarsavanRewardedAd(
        activity: AppCompatActivity,
        requestVideoListener: IRequestVideoListener,
        data: RewardedVideoData
    ) {
        if (sessionManager.get()?.checkInternetConnection() == false) {
            displayNoInternetError(activity)
            PeakLog.error(TAG, "No Internet! Go through to the next steps!")
            return
        }
        if (!GarsavanAds.isRewardedReady()) {
            isWaitingToShowAd = true
            showProgressView(activity, data.colourPrefix)
            startCounterToSkipAds(requestVideoListener, data)
            // Only the Garsavan flag is checked here; preloadGarsavanRewardedAd also refuses while
            // isAdPreloading is set, including by a MAX load.
            if (!isGarsavanRewardLoading) {
                preloadGarsavanRewardedAd(activity, requestVideoListener, data)
            }
            return
        }

        isWaitingToShowAd = false

        // A local function, so the same show call can run directly on the main thread or be posted
        // to it below.
        fun show() = GarsavanAds.showRewarded(
            activity,
            object : GarsavanAdsShowCallback {
                override fun onAdShowSuccess(ad: GarsavanAd) {
                    isAdShowing = true
                    garsavanRewardedAd = ad
                    trigger = data.trigger
                    adStartTime = Calendar.getInstance().time
                    PeakLog.debug("${TAG}Ad", "showPreloadedAd - Garsavan ad is displayed!")
                    firebaseAnalyticsLogger.log(
                        AdViewEvent(
                            context,
                            "Garsavan",
                            ad.adFormat,
                            data.placement,
                            ad.networkName,
                            ad.adUnitId,
                            ad.revenue,
                            totalTime,
                            "USD"
                        )
                    )
                    sendAdsAnalyticsUseCase.execute(
                        SendAdsAnalyticsUseCase.Input(
                            SendAdsAnalyticsUseCase.Action.STARTED,
                            data.screen,
                            data.placement,
                            AdUnitType.REWARDED_VIDEO,
                            data.gameSource
                        )
                    )
                    dismissDialog()
                }

                // Clears the wait flag and tells the request listener through onAdFailedLoading;
                // no reward is granted.
                override fun onAdShowFailed(ad: GarsavanAd, error: String) {
                    isAdShowing = false
                    PeakLog.error("${TAG}Ad", "Garsavan rewarded show failed: $error")
                    dismissDialog()
                    isWaitingToShowAd = false
                    requestVideoListener.onAdFailedLoading()
                }

                // Unlike MAX, the stop time and totalTime are recomputed on every hide. A
                // cancelled ad therefore logs its watched duration, and on the completed branch
                // the values from onAdRewarded are overwritten with the hide time.
                override fun onAdHidden(ad: GarsavanAd) {
                    isAdShowing = false
                    PeakLog.debug("${TAG}Ad", "showPreloadedAd - Garsavan ad is hidden!")
                    adStopTime = Calendar.getInstance().time
                    totalAdTime()
                    if (rewardGranted) {
                        onVideoCompleted(data, requestVideoListener)
                        rewardGranted = false
                    } else {
                        firebaseAnalyticsLogger.log(
                            AdViewEvent(
                                context,
                                "Garsavan",
                                ad.adFormat,
                                data.placement,
                                ad.networkName,
                                ad.adUnitId,
                                ad.revenue,
                                totalTime,
                                "USD"
                            )
                        )
                        sendAdsAnalyticsUseCase.execute(
                            SendAdsAnalyticsUseCase.Input(
                                SendAdsAnalyticsUseCase.Action.CANCELLED,
                                data.screen,
                                data.placement,
                                AdUnitType.REWARDED_VIDEO,
                                data.gameSource
                            )
                        )
                        onVideoDismissed(
                            data,
                            SHRRewardUnlockVideoStatus.SHRRewardUnlockVideoStatusCancelled
                        )
                    }
                    // Clearing the loading flag lets the next request start a new Garsavan load.
                    garsavanRewardedAd = null
                    isGarsavanRewardLoading = false
                }

                override fun onAdClicked(ad: GarsavanAd) {
                    PeakLog.debug("${TAG}Ad", "showPreloadedAd - Garsavan ad clicked!")
                }

                // Flags the reward for onAdHidden and credits the game counter right away when
                // gameSource is not blank; the request listener is granted later, on hide, through
                // onVideoCompleted.
                override fun onAdRewarded(ad: GarsavanAd) {
                    adStopTime = Calendar.getInstance().time
                    totalAdTime()
                    rewardGranted = true
                    firebaseAnalyticsLogger.log(
                        AdViewEvent(
                            context,
                            "Garsavan",
                            ad.adFormat,
                            data.placement,
                            ad.networkName,
                            ad.adUnitId,
                            ad.revenue,
                            totalTime,
                            "USD"
                        )
                    )
                    sendAdsAnalyticsUseCase.execute(
                        SendAdsAnalyticsUseCase.Input(
                            SendAdsAnalyticsUseCase.Action.COMPLETED,
                            data.screen,
                            data.placement,
                            AdUnitType.REWARDED_VIDEO,
                            data.gameSource
                        )
                    )
                    if (data.gameSource.isNotBlank()) {
                        grantReward(data.gameSource)
                    }
                }

                // Uses the Garsavan ad's own unit id; the placement comes from callbackPlace as
                // set by the last preload.
                override fun onAdRevenuePaid(ad: GarsavanAd) {
                    val extraParams = mutableMapOf<String, String>()
                    extraParams["country"] = LocationUtils.getCountryCode(context)
                    extraParams["ad_unit"] = ad.adUnitId
                    extraParams["ad_type"] = AdUnitType.REWARDED_VIDEO.toString()
                    extraParams["placement"] = callbackPlace?.invoke() ?: ""
                    extraParams["ecpm_payload"] = "encrypt"
                    AdUnitHelper.onPaidEvent(ad, extraParams)
                }
            }
        )

        // GarsavanAds.showRewarded always runs on the main thread. When this method is reached on
        // another thread, for example from a load callback, the show is posted to the activity's
        // UI thread.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            show()
        } else {
            activity.runOnUiThread { show() }
        }
    }

    /**
     * Starts a Garsavan load only when no load of either kind is in flight and no ad is ready.
     * Both flags are set before the call, so requests during the load are ignored. On success it
     * re-enters showGarsavanRewardedAd only if a request is waiting. On failure it cancels the
     * timer, shows the network error to a waiting user, and then calls onAdFailedLoading.
     */
    private fun preloadGarsavanRewardedAd(
        activity: AppCompatActivity,
        requestVideoListener: IRequestVideoListener,
        data: RewardedVideoData
    ) {
        PeakLog.debug(TAG, "preloadRewardedAd (Garsavan)")
        // Runs on every call, whether or not a load starts.
        sharedPreferenceWorkoutConfig.execute()
        // Used only in the log message of the else branch.
        val isPro = userService.getUser()?.isPremium ?: false

        if (!isAdPreloading && !isGarsavanRewardLoading && !GarsavanAds.isRewardedReady()) {
            isAdPreloading = true
            isGarsavanRewardLoading = true
            // Fixes the placement for revenue events of the ad loaded now.
            callbackPlace = { data.screen }

            GarsavanAds.loadRewarded(object : GarsavanAdsLoadCallback {
                override fun onAdLoadSuccess(ad: GarsavanAd) {
                    PeakLog.debug("${TAG}Ad", "preloadRewardedAd - Garsavan ad preloaded!")
                    garsavanRewardedAd = ad
                    isAdPreloading = false
                    isGarsavanRewardLoading = false
                    if (isWaitingToShowAd) {
                        timerJobToSkipAds?.cancel()
                        dismissDialog()
                        showGarsavanRewardedAd(activity, requestVideoListener, data)
                        isWaitingToShowAd = false
                    }
                }

                // Unlike the MAX load failure, onAdFailedLoading is called even when no request is
                // waiting, for example after a background preload.
                override fun onAdLoadFailed(error: String) {
                    PeakLog.error("${TAG}Ad", "Garsavan rewarded ad load failed - $error")
                    timerJobToSkipAds?.cancel()
                    dismissDialog()
                    isAdPreloading = false
                    isGarsavanRewardLoading = false
                    garsavanRewardedAd = null
                    if (isWaitingToShowAd) {
                        displayNoInternetError(activity)
                        isWaitingToShowAd = false
                    }
                    requestVideoListener.onAdFailedLoading()
                }
            })
        } else {
            PeakLog.debug(
                TAG,
                "Garsavan preloading cancelled!\nAd loading is already in progress - $isAdPreloading \nGarsavan loading in progress - $isGarsavanRewardLoading \nor Ad is already preloaded - ${GarsavanAds.isRewardedReady()} \nor isPro = $isPro \n!isFreeUserAndOutsideAdFreeExperienceTimePeriod = ${!isFreeUserAndOutsideAdFreeExperienceTimePeriod()}"
            )
        }
    }

    /**
     * Public preload entry that the show paths also use. It does nothing while an ad is showing or
     * any load is in flight, and hands over to the Garsavan preload when that path is on. For MAX
     * it starts a load when there is no instance or the instance is not ready, installing a
     * listener bound to this call's activity, request listener and data.
     */
    fun preloadRewardedAd(
        activity: AppCompatActivity,
        requestVideoListener: IRequestVideoListener,
        data: RewardedVideoData
    ) {
        PeakLog.debug(TAG, "preloadRewardedAd start")

        if (!isAdShowing && !isAdPreloading) {
            if (useGarsavanAds()) {
                preloadGarsavanRewardedAd(activity, requestVideoListener, data)
                return
            }
            sharedPreferenceWorkoutConfig.execute()

            val isPro = userService.getUser()?.isPremium ?: false

            if (!isAdPreloading && (rewardedVideoAd == null || rewardedVideoAd?.isReady == false)) {
                PeakLog.debug(TAG, "Preloading Rewarded Ad!")
                // Set before loadAd so that requests arriving during the load skip this block;
                // only the load callbacks, onVideoCompleted and the skip timer clear it.
                isAdPreloading = true
                PeakLog.debug(TAG, "Inside preloadRewardedAd func()! \nisAdPreloading = $isAdPreloading")
                callbackPlace = fun(): String { return data.screen }

                // The listener set right after on this instance replaces any listener the show
                // path installed, until the show path installs its own again.
                rewardedVideoAd = MaxRewardedAd.getInstance("YOUR_MAX_REWARDED_AD_UNIT_ID", activity)

                rewardedVideoAd?.setListener(object : MaxRewardedAdListener{
                    // If a request is waiting, it cancels the timer, dismisses the dialog and
                    // re-enters showPreloadedRewardedAd, which installs the show listener before
                    // calling showAd.
                    override fun onAdLoaded(adLoaded: MaxAd) {
                        // Rewarded ad is ready to be shown.
                        if (isHoldout()) {
                            GarsavanLogger.info(TAG, "onAdLoaded ${adLoaded.adUnitId}")
                            GarsavanAdsExternalTracker.notifyAdLoadSuccess(adLoaded.toGarsavanAd())
                        }
                        PeakLog.debug("${TAG}Ad", "preloadRewardedAd - Ad preloaded! ${adLoaded.networkName}")
                        isAdPreloading = false
                        PeakLog.debug(TAG + "Ad", "rewardedVideoAd onAdLoaded Listener!\nisAdPreloading = $isAdPreloading")
                        if (isWaitingToShowAd) {
                            timerJobToSkipAds?.cancel()
                            dismissDialog()
                            showPreloadedRewardedAd(activity, requestVideoListener, data)
                            isWaitingToShowAd = false
                        }
                    }

                    // Unlike the show-path listener, this one sets neither trigger nor
                    // adStartTime.
                    override fun onAdDisplayed(displayedAd: MaxAd) {
                        PeakLog.debug("${TAG}Ad", "preloadRewardedAd - Ad is Displayed! ${displayedAd.networkName}")
                        isAdShowing = true
                        firebaseAnalyticsLogger.log(AdViewEvent(context, "AppLovin", displayedAd.format.label, data.placement, displayedAd.networkName, displayedAd.adUnitId, displayedAd.revenue, totalTime, "USD"))
                        sendAdsAnalyticsUseCase.execute(SendAdsAnalyticsUseCase.Input(SendAdsAnalyticsUseCase.Action.STARTED, data.screen, data.placement, AdUnitType.REWARDED_VIDEO, data.gameSource))
                        dismissDialog()
                    }

                    // Same completed or cancelled split as the show-path hide handler, keyed on
                    // rewardGranted.
                    override fun onAdHidden(hiddingAd: MaxAd) {
                        PeakLog.debug("${TAG}Ad", "showPreloadedAd - Ad is Hidden! ${hiddingAd.networkName}")
                        isAdShowing = false
                        if (rewardGranted) {
                            onVideoCompleted(data, requestVideoListener)
                            rewardGranted = false
                        } else {
                            firebaseAnalyticsLogger.log(AdViewEvent(context, "AppLovin", hiddingAd.format.label, data.placement, hiddingAd.networkName, hiddingAd.adUnitId, hiddingAd.revenue, totalTime, "USD"))
                            sendAdsAnalyticsUseCase.execute(SendAdsAnalyticsUseCase.Input(SendAdsAnalyticsUseCase.Action.CANCELLED, data.screen, data.placement, AdUnitType.REWARDED_VIDEO, data.gameSource))
                            onVideoDismissed(data, SHRRewardUnlockVideoStatus.SHRRewardUnlockVideoStatusCancelled)
                        }
                    }

                    override fun onAdClicked(clickedAd: MaxAd) {
                        PeakLog.debug("${TAG}Ad", "preloadRewardedAd -  Ad has been clicked! ${clickedAd.networkName}")
                    }

                    // Same handling as the show path: the timer is cancelled, the preloading flag
                    // cleared, and only a waiting request gets the network error dialog.
                    override fun onAdLoadFailed(adUnitId: String, failureReason: MaxError) {
                        // Rewarded ad failed to load
                        isAdShowing = false

                        if (isHoldout()) {
                            GarsavanLogger.info(TAG, "onAdLoadFailed $adUnitId error: ${failureReason.message}")
                            GarsavanAdsExternalTracker.notifyAdLoadFailed(adUnitId, failureReason.message)
                        }

                        PeakLog.error("$TAG+\"Ad\" ", "preloadRewardedAd - adLoadFailed - ${failureReason.message}")
                        timerJobToSkipAds?.cancel()
                        dismissDialog()
                        isAdPreloading = false
                        PeakLog.debug(TAG + "Ad", "rewardedVideoAd onAdLoadFailed Listener!\nisAdPreloading = $isAdPreloading")
                        if (isWaitingToShowAd) {
                            displayNoInternetError(activity)
                        }
                        isWaitingToShowAd = false
                    }

                    // Reports to the request listener through onAdFailedLoading, as the show-path
                    // handler does.
                    override fun onAdDisplayFailed(adDisplayFailed: MaxAd, failureReason: MaxError) {
                        isAdShowing = false
                        PeakLog.error("${TAG}Ad", RuntimeException("preloadRewardedAd -  Rewarded ad failed to show. ${adDisplayFailed.networkName}"), failureReason.message ?: "")
                        dismissDialog()
                        onFailedToShow(failureReason, data)
                        requestVideoListener.onAdFailedLoading()
                    }

                    // Unlike the show path, the stop time and totalTime are not updated here.
                    override fun onUserRewarded(rewardAd: MaxAd, reward: MaxReward) {
                        PeakLog.debug("${TAG}Ad", "preloadRewardedAd - onUserRewarded = $reward, ${rewardAd.networkName}")
                        rewardGranted = true
                        firebaseAnalyticsLogger.log(AdViewEvent(context, "AppLovin", rewardAd.format.label, data.placement, rewardAd.networkName, rewardAd.adUnitId, rewardAd.revenue, totalTime, "USD"))
                        sendAdsAnalyticsUseCase.execute(SendAdsAnalyticsUseCase.Input(SendAdsAnalyticsUseCase.Action.COMPLETED, data.screen, data.placement, AdUnitType.REWARDED_VIDEO, data.gameSource))
                        if (data.gameSource.isNotBlank()) {
                            grantReward(data.gameSource)
                        }
                    }
                })

                PeakLog.debug(TAG, "rewardedVideoAd?.loadAd() is being executed")
                // In the holdout group the attempt is reported to Garsavan's external tracker just
                // before loadAd, pairing with the success and failure notifications in the
                // listener.
                rewardedVideoAd?.let {
                    if (isHoldout()) {
                        GarsavanAdsExternalTracker.notifyAdLoadAttempt(it.adUnitId)
                    }
                    it.loadAd()
                }
            } else {
                // Reached when the existing instance is already ready; readiness is checked again
                // before any further load.
                rewardedVideoAd?.let {
                    if (!it.isReady) {
                        if (isHoldout()) {
                            GarsavanAdsExternalTracker.notifyAdLoadAttempt(it.adUnitId)
                        }
                        it.loadAd()
                    }
                }
                PeakLog.debug(TAG, "Preloading Cancelled!\nAd loading is already in progress - ${isAdPreloading} \nor Ad is already preloaded - ${rewardedVideoAd?.isReady} \nor isPro = $isPro \n!isFreeUserAndOutsideAdFreeExperienceTimePeriod = ${!isFreeUserAndOutsideAdFreeExperienceTimePeriod()}")
            }
        } else {
            PeakLog.debug(TAG, "Skipping preload — ad is showing or preloading")
        }
    }

    /**
     * Load success and failure callbacks cancel this job so a late timeout cannot grant a reward
     * after the ad path has resolved.
     */
    private var timerJobToSkipAds : Job? = null
    /**
     * Launches on the main dispatcher and waits for the configured delay in milliseconds. If
     * nothing cancels it first, it clears the preloading and wait flags, dismisses the dialog and
     * grants the reward to the request listener without any ad. Cancellation during delay throws
     * CancellationException, which is caught so the coroutine ends quietly.
     */
    private fun startCounterToSkipAds(requestVideoListener: IRequestVideoListener, data: RewardedVideoData) {
        timerJobToSkipAds =
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    // Example: a config value of 4000 waits 4 seconds; a null config waits 6000
                    // ms.
                    val waitTimeToSkipAds: Long = adsConfigProvider.adsWaitTimeToSkipAds ?: waitTimeToSkipAdsInSeconds
                    PeakLog.debug("${TAG}", "waitTimeToSkipAds = $waitTimeToSkipAds")
                    delay(waitTimeToSkipAds)
                }catch (e: CancellationException) {
                    PeakLog.debug(TAG, "Timer was cancelled!")
                    return@launch
                }
                try {
                    // Clearing isAdPreloading lets a new load start even if the current one is
                    // still running; clearing the wait flag stops a later load callback from
                    // showing the ad.
                    isAdPreloading = false
                    isWaitingToShowAd = false
                    dismissDialog()
                    PeakLog.debug(TAG, "Wait time exceeded! Don't show Ad & Move on!")
                    val gameSource = data.gameSource
                    val viewPositions = data.targetViewPosition
                    requestVideoListener.grantReward(gameSource, data, viewPositions)
                    PeakLog.debug(TAG, "startCounterToSkipAds - grantReward")
                }catch (e: CancellationException) {
                    PeakLog.debug(TAG, "Timer was cancelled!")
                }
            }
    }

    /**
     * Reward Based Methods
     */
    fun retrieveReward(): Int {
        // Read from adService on each call; grantReward adds this amount to a game's counter.
        return adService.reward
    }

    /**
     * For each locked activity whose stored counter is zero or below, stores the standard reward
     * amount; unlocked activities and those with a positive counter are left alone, and a null
     * session does nothing.
     */
    fun flagAllWorkoutGamesUnlocked(generatedSession: SHRWorkoutSession?) {
        generatedSession?.activities?.let {
            it.forEach {
                if (it.isLocked && adService.getStoredRewardCounter(it.activity.identifier) <= 0) {
                    adService.storeRewardCounter(
                        it.activity.identifier,
                        adService.reward
                    )
                }
            }
        }
    }

    /**
     * True when every activity is unlocked or has a counter of at least 1. A null session or
     * activity list counts as all unlocked, and an empty list also gives true because all on an
     * empty list is true.
     */
    fun hasAllWorkoutGamesUnlocked(generatedSession: SHRWorkoutSession?) : Boolean {
        return generatedSession?.activities?.all {
            !it.isLocked || adService.getStoredRewardCounter(it.activity.identifier) >= 1
        } ?: true
    }

    /**
     * The user cannot cancel the dialog, so it stays until dismissDialog runs from a load,
     * display, failure or timer path. It is added with state loss allowed so showing it after
     * state save does not throw.
     */
    private fun showProgressView(context: AppCompatActivity, gameColorString: String?) {
        val bundle = Bundle().also {
            it.putString("game_colour_prefix", gameColorString)
            it.putInt(
                "loadingMessage",
                R.string.feature_lock_reward_loading_description
            )
        }

        progressDialog = SHRLoadingDialog().also {
            it.arguments = bundle
            it.isCancelable = false

            showDialogAllowingStateLoss(context.supportFragmentManager, it, "reward_video_loading_dialog")
        }
    }

    /**
     * Grants through the request listener even though loading failed, and also credits the game
     * counter when gameSource is not blank.
     */
    fun onFailedToLoad(error: LoadAdError, requestData: RewardedVideoData, requestVideoListener: IRequestVideoListener) {
        val gameSource = requestData.gameSource
        val viewPositions = requestData.targetViewPosition
        PeakLog.debug(TAG, "onFailedToLoad - grantReward")
        requestVideoListener.grantReward(gameSource, requestData, viewPositions)

            // Also reward the game itself when there is one.
            if (requestData.gameSource.isNotBlank()) {
                grantReward(requestData.gameSource)
            }
    }

    /**
     * Clears the preloading flag before granting so a new preload can start; the game counter was
     * already credited in the reward callback.
     */
    fun onVideoCompleted(adRequestData: RewardedVideoData, requestVideoListener: IRequestVideoListener) {
        val gameSource = adRequestData.gameSource
        val viewPositions = adRequestData.targetViewPosition
        PeakLog.debug(TAG, "onVideoCompleted - grantReward - requestVideoListener = $requestVideoListener")
        isAdPreloading = false
        requestVideoListener.grantReward(gameSource, adRequestData, viewPositions)
    }

    fun onDialogDismissed(data: RewardedVideoData) {

    }

    fun onFailedToShow(error: MaxError, requestData: RewardedVideoData) {

    }

    fun onVideoDismissed(adRequestData: RewardedVideoData, status: SHRRewardUnlockVideoStatus) {
    }

    /**
     * Returns true when a dialog reference exists and is not detached, after asking it to dismiss
     * with state loss allowed; the reference is not cleared, so a later call can act on the same
     * dialog again.
     */
    fun dismissDialog() : Boolean {
        if (progressDialog != null && progressDialog?.isDetached == false) {
            progressDialog?.dismissAllowingStateLoss()
            return true
        }

        return false
    }

    /**
     * Matches games by identifier, ignoring case, and adds the reward amount to the stored
     * counter, treating a negative counter as 0. A grant is skipped when now minus the stored
     * reward time is 1000 ms or less. Example: reward 1, counter -1, last time 5 s ago → stores 1;
     * counter 2 → stores 3.
     */
    fun grantReward(activityId: String) {
        for (element in gameService.allExistingGames()) {
            if (element.identifier.equals(activityId, true)) {
                val currentTime = TimeUtils.currentTimeMillis()
                if (currentTime - retrieveRewardTime(element) > 1000) {
                    val counter = retrieveRewardCounter(element)
                    val newCount = retrieveReward() + (if (counter < 0) 0 else counter)
                    updateRewardCounter(element, newCount)
                }
            }
        }
    }

    /**
     * Both overloads write under today's day id unless one is given; this one forwards by the
     * game's identifier.
     */
    fun updateRewardCounter(game: SHRGame, rewardCounter: Int, dayId: Int = TimeUtils.getTodayId()) {
        updateRewardCounter(game.identifier, rewardCounter, dayId)
    }

    fun updateRewardCounter(rewardId: String, rewardCounter: Int, dayId: Int = TimeUtils.getTodayId()) {
        adService.storeRewardCounter(rewardId, rewardCounter, dayId)
    }

    fun retrieveRewardCounter(game: SHRGame): Int {
        return retrieveRewardCounter(game.identifier)
    }

    fun retrieveRewardCounter(rewardId: String): Int {
        return adService.getStoredRewardCounter(rewardId)
    }

    /**
     * Null stored values become 0 in the returned map.
     */
    fun retrieveAllRewardCountersForToday(): Map<String, Int> {
        return adService.allStoredRewardCounters.mapValues { it.value ?: 0 }
    }

    /**
     * Opens a private preferences file named by PREFS_NAME; handleLogout is the only caller in
     * this class.
     */
    private fun getSharedPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    private fun retrieveRewardTime(game: SHRGame): Long {
        return adService.getStoredRewardTime(game.identifier)
    }

    /**
     * commit writes synchronously, so the file is empty by the time this returns.
     */
    fun handleLogout() {
        val editor = getSharedPrefs(context).edit()
        editor.clear()
        editor.commit()
    }

    /**
     * Enum-backed fields are stored as their int values (trigger, billing source, button, unlock
     * source), so a reader must map them back through the same enums.
     */
    private fun buildBundleArguments(data: RewardedVideoData) : Bundle {
        val bundle = Bundle()
        bundle.putString("playSource", data.playSource)
        bundle.putString("gameSource", data.gameSource)
        bundle.putString("gameName", data.gameName)
        bundle.putInt("trigger", data.trigger.value)
        bundle.putInt("billingSource", data.billingSource.value)
        bundle.putString("game_colour_prefix", data.colourPrefix)
        bundle.putInt("rewardValue", data.rewardValue)
        bundle.putIntArray("targetViewPosition", data.targetViewPosition)
        bundle.putBoolean("showReward", data.showReward)
        bundle.putInt("button_id", data.clickedButton.value)
        bundle.putInt("unlockSource", data.rewardUnlockSource.value)
        bundle.putString("workoutPlanId", data.workoutPlanId)
        bundle.putBoolean("isLimitDailyWorkoutFlow", data.isDailyWorkoutLimitFlow)
        bundle.putInt("nbOfIncompleteActivities", data.nbOfIncompleteActivities)
        bundle.putInt("nbOfUnlockableActivities", data.nbOfUnlockableActivities)

        return bundle
    }

    /**
     * Forwards only to adService; this controller's flags, timer and MAX instance keep their
     * state.
     */
    fun onCleared() {
        adService.onCleared()
    }

    companion object {
        private const val TAG = "SHRAdController"
        private const val PREFS_NAME = "rv_prefs"

        val UNLOCK_MIN_DAY_LIMIT = Day.D6

        /**
         * Adds the dialog through a transaction committed with state loss allowed, so it can be
         * shown after onSaveInstanceState without throwing, though the add may be lost if the
         * activity state is restored.
         */
        @JvmStatic
        fun showDialogAllowingStateLoss(fragmentManager: FragmentManager, dialogFragment: DialogFragment, tag: String) {
            val transaction = fragmentManager.beginTransaction()
            transaction.add(dialogFragment, tag)
            transaction.commitAllowingStateLoss()
        }
    }

    // interface PopUpDialog.Listener implementation
    override fun onPopUpDialogClickMainButton(dialogTag: String?, data: Intent?) {
        PeakLog.debug(TAG, "onPopUpDialogClickMainButton")
    }

    override fun onPopUpDialogClickAlternativeButton(dialogTag: String?, data: Intent?) {
        PeakLog.debug(TAG, "onPopUpDialogClickAlternativeButton")
    }
}
