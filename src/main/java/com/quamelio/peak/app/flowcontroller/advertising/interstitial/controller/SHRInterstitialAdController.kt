/*
 * Decides whether a free user may see an interstitial, asks for ad consent, then loads and shows
 * the ad through either the Garsavan SDK or an AppLovin MAX interstitial. The path is chosen from
 * a stored preference on every call. Callers preload with preloadInterstitialAd and later call
 * showInterstitialAdIfNeeded. Load, show, close and failure callbacks report to the request's
 * listener and set or clear the shared flags isAdPreloading, isAdShowing and isWaitingToShowAd.
 * Closing an ad starts the next load; display and close events go to Firebase and the ads
 * analytics use case, and paid events go to AdUnitHelper.
 */
package com.quamelio.peak.app.flowcontroller.advertising.interstitial.controller

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.quamelio.peak.app.analytics.AdViewEvent
import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger
import com.quamelio.peak.app.domain.ads.usecase.SendAdsAnalyticsUseCase
import com.quamelio.peak.app.domain.ads.usecase.SendAdsConsentAnalyticsUseCase
import com.quamelio.peak.app.domain.analytics.generator.FlowId
import com.quamelio.peak.app.domain.user.model.Day
import com.quamelio.peak.app.flowcontroller.rateus.RateUsBadMomentTracker
import com.quamelio.peak.app.model.advertising.adunit.AdUnitHelper
import com.quamelio.peak.app.model.advertising.adunit.AdUnitType
import com.quamelio.peak.app.model.advertising.adunit.toGarsavanAd
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.advertising.interstitial.request.InterstitialAdRequest
import com.quamelio.peak.app.model.advertising.service.SHRAdConsentService
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.navigation.event.SHROnAutomaticScreenTransitionEvent
import com.quamelio.peak.app.rpc.SHRSessionManager
import com.quamelio.peak.app.ui.advertising.dialog.SHRLoadingDialog
import com.quamelio.peak.common.android.util.location.LocationUtils
import com.quamelio.peak.common.util.log.PeakLog
import com.garsavan.ads.GarsavanAd
import com.garsavan.ads.GarsavanAds
import com.garsavan.ads.GarsavanAdsExternalTracker
import com.garsavan.ads.GarsavanAdsLoadCallback
import com.garsavan.ads.GarsavanAdsShowCallback
import com.garsavan.ads.util.GarsavanLogger

import hotchemi.android.rate.PreferenceHelper

import java.util.Calendar
import java.util.Date
import java.util.HashMap

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Job

import org.greenrobot.eventbus.EventBus

import toothpick.Lazy

/**
 * App-wide singleton, so the loading, showing and waiting flags below are shared by every screen
 * that requests an interstitial. Each call picks the Garsavan path or the AppLovin MAX path from the
 * preference read in useGarsavanAds().
 */
@Singleton
class SHRInterstitialAdController @Inject constructor(
    private val context: Context,
    private val userService: IUserService,
    private val sendAdsAnalyticsUseCase: SendAdsAnalyticsUseCase,
    private val adsConsentService: SHRAdConsentService,
    private val firebaseAnalyticsLogger: FirebaseAnalyticsLogger,
    private val rateUsBadMomentTracker: RateUsBadMomentTracker
) {
    /**
     * Eligibility threshold read by canSeeInterstitial: a non-premium user qualifies once
     * nbDaysSinceCreation is at least this value.
     */
    val unlockMinDayLimit: Int = Day.D6.day
    /**
     * Set when an ad is displayed; adStopTime is set when it is hidden. Both are lateinit, so
     * calling totalAdTime before both have been assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adStartTime: Date
    private lateinit var adStopTime: Date
    /**
     * Returns the screen of the request most recently preloaded or shown. The revenue handlers
     * read it for the "placement" parameter and fall back to "" while it is null.
     */
    private var callbackPlace: (() -> String)? = null

    @Inject
    lateinit var adController : SHRAdController

    /**
     * When true, a finished load (Garsavan or the preload MAX listener) cancels the skip timer,
     * dismisses the loading dialog and shows the ad at once. Each path resets it to false after
     * the show attempt.
     */
    private var isWaitingToShowAd = false
    /**
     * The single MAX instance. A non-null value makes preloadInterstitialAd bail out. It is set
     * back to null on preload load or display failure and after a paid event on the show path, so
     * the next preload builds a fresh instance.
     */
    private var interstitialAd: MaxInterstitialAd? = null
    /**
     * Shared by both ad paths. It is set before a load starts and cleared when that load succeeds
     * or fails, so a second preload call during a load returns early.
     */
    private var isAdPreloading = false
    private var progressDialog: SHRLoadingDialog? = null
    /**
     * True from display until the ad is hidden or fails. While it is true, preloadInterstitialAd
     * returns immediately so no load competes with a visible ad.
     */
    private var isAdShowing = false
    /**
     * Duration in whole seconds written by totalAdTime. Display events log the value left from the
     * last closed ad, or 0 before any ad closed; hidden events log the newly computed value.
     */
    private var totalTime: Long = 0

    /**
     * Resolved lazily on first get() in showInterstitialAdIfNeeded, where it is used only for the
     * connectivity check.
     */
    @Inject
    lateinit var sessionManager: Lazy<SHRSessionManager>

    /**
     * Cancelled when a load completes while a show is pending, and on any Garsavan load failure,
     * so its timeout cannot fire after the outcome is known.
     */
    private var timerJobToSkipAds: Job? = null

    companion object {
        /**
         * Holds only the opt-in flag; handleLogout clears the whole file.
         */
        private const val PREFERENCES_FILE = "interstitial_ads"
        private const val PREFS_OPT_IN_KEY = "opted_in"
        private const val TAG = "InterstitialAd"
        // The opt-in screen, named rather than imported so that this flow controller stays below
        // the ui layer.
        private const val INTERSTITIAL_OPT_IN = "com.quamelio.peak.app.ui.advertising.interstitial.InterstitialAdOptInActivity"
    }

    /**
     * Cleared together with isAdPreloading. The Garsavan show path checks only this flag before
     * starting a new load.
     */
    private var isGarsavanInterstitialLoading = false
    /**
     * Set on Garsavan load and show success and cleared on load failure and close. Readiness
     * checks ask GarsavanAds.isInterstitialReady() instead of this field.
     */
    private var garsavanInterstitialAd: GarsavanAd? = null
    /**
     * Read fresh on every call, so changing the stored preference switches the ad path on the next
     * preload or show without recreating this singleton.
     */
    private fun useGarsavanAds(): Boolean {
        return PreferenceHelper.isGarsavanAdsEnabled(context)
    }

    /**
     * Holdout means Garsavan is not serving the ads. In that case the MAX callbacks are forwarded to
     * GarsavanAdsExternalTracker so both groups get load and revenue data.
     */
    private fun isHoldout(): Boolean {
        return !useGarsavanAds()
    }

    /**
     * Short toast built from the injected context rather than an Activity.
     */
    private fun toastTextShow(msg :String){
        val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        toast.show()
    }
    /**
     * Opt-in flow before showing an interstitial refresh when needed
     *
     * @param context The context used to start the opt-in screen
     * @return `true` if the opt-in flow is shown, `false` otherwise
     */
    fun showInterstitialOptInFlowIfNeeded(
        context: Context
    ): Boolean {
        // The opt-in screen is started only when the user has not opted in and passes
        // canSeeInterstitial. In that case the caller gets true and should not continue to the ad
        // itself.
        return if (shouldShowInterstitialOptInFlow()) {
            // Posted before startActivity, so subscribers see the event before the opt-in screen
            // opens.
            EventBus.getDefault().post(SHROnAutomaticScreenTransitionEvent())
            PeakLog.debug(TAG, message = "Interstitial refresh opt-in flow will be shown")
            // The activity is named by string. If no such class is registered in the manifest,
            // startActivity throws ActivityNotFoundException.
            context.startActivity(Intent().setClassName(context, INTERSTITIAL_OPT_IN))
            true
        } else {
            PeakLog.debug(TAG, message = "Interstitial opt-in flow should not be shown")
            false
        }
    }

    private fun shouldShowInterstitialOptInFlow(): Boolean {
        // Example: a free user whose day count has reached unlockMinDayLimit, with no stored
        // opt-in flag, gives true. The same user after saveOptedInToSeeInterstitial(true) gives
        // false.
        return !hasOptedInToSeeInterstitial() && canSeeInterstitial()
    }

    /**
     * Whether the user opted-in to see the interstitial refresh
     */
    fun hasOptedInToSeeInterstitial(): Boolean {
        // Returns false when the key is absent, including right after handleLogout cleared the
        // file.
        return getPreferences().getBoolean(PREFS_OPT_IN_KEY, false)
    }

    /**
     * Saves whether the user opted-in to see an interstitial refresh
     */
    fun saveOptedInToSeeInterstitial(optedIn: Boolean) {
        // commit = true writes synchronously, so the flag is on disk when this returns, unlike the
        // asynchronous apply() in handleLogout.
        getPreferences().edit(commit = true) {
            putBoolean(PREFS_OPT_IN_KEY, optedIn)
        }
    }

    internal fun totalAdTime() {
        // Whole seconds, truncated by Long division. Example: start 10:00:00.000 and stop
        // 10:00:29.900 give 29900 ms, and 29900 / 1000 = 29.
        totalTime = (adStopTime.getTime() - adStartTime.getTime()) / 1000
        PeakLog.debug(TAG, message = "Total Ad time is " + totalTime);

    }

    internal fun preloadGarsavanInterstitialAd(
        hostingActivity: AppCompatActivity,
        adRequest: InterstitialAdRequest
    ) {
        // Check if user is not premium and outside ad free experience time
        val user = userService.getUser()
        // Appears only in the log text below; premium and ad-free checks that block the load come
        // from adController.
        val isPro = user?.isPremium ?: false

        // No load starts while one is in flight or a Garsavan ad is already ready. The ad-free check
        // only applies once adController has been injected; before that, it does not block the
        // preload.
        if (isAdPreloading || isGarsavanInterstitialLoading || GarsavanAds.isInterstitialReady() || (::adController.isInitialized && !adController.isFreeUserAndOutsideAdFreeExperienceTimePeriod())) {
            // Logged instead of loading. Nothing is reported to the request's listener in this
            // branch.
            PeakLog.debug(
                TAG, message = "Garsavan interstitial preloading cancelled!\n" +
                        "Ad loading is already in progress - $isAdPreloading \n" +
                        "Garsavan loading in progress - $isGarsavanInterstitialLoading \n" +
                        "or Ad is already preloaded - ${GarsavanAds.isInterstitialReady()} \n" +
                        "or isPro = $isPro \n" +
                        "or (::adController.isInitialized && !adController.isFreeUserAndOutsideAdFreeExperienceTimePeriod())) = ${(::adController.isInitialized && !adController.isFreeUserAndOutsideAdFreeExperienceTimePeriod())}"
            )
            return
        }

        // Both flags are raised before the SDK call so that a re-entrant preload or show during
        // the load sees a load in flight.
        isAdPreloading = true
        isGarsavanInterstitialLoading = true
        // The placement for revenue reporting follows the request that started this load.
        callbackPlace = {adRequest.screen}

        GarsavanAds.loadInterstitial(object : GarsavanAdsLoadCallback {
            override fun onAdLoadSuccess(garsavanAd: GarsavanAd) {
                PeakLog.debug(TAG, message = "Garsavan interstitial preloaded")

                garsavanInterstitialAd = garsavanAd
                isAdPreloading = false
                isGarsavanInterstitialLoading = false

                // A pending show is completed from here. showGarsavanInterstitialAdIfNeeded
                // re-runs eligibility and consent before displaying.
                if (isWaitingToShowAd) {
                    timerJobToSkipAds?.cancel()
                    dismissDialog()
                    showGarsavanInterstitialAdIfNeeded(hostingActivity, adRequest)
                    isWaitingToShowAd = false
                }
            }

            override fun onAdLoadFailed(error: String) {
                PeakLog.error(TAG, message = "Garsavan interstitial load failed - $error")

                // Failure cancels the timer and dismisses the dialog whether or not a show was
                // pending, then tells this request's listener the ad did not load.
                garsavanInterstitialAd = null
                isAdPreloading = false
                isGarsavanInterstitialLoading = false

                timerJobToSkipAds?.cancel()
                dismissDialog()
                adRequest.listener.onInterstitialAdNotLoaded(adRequest)

            }
        })
    }

    private fun showGarsavanInterstitialAdIfNeeded(
        hostingActivity: AppCompatActivity,
        adRequest: InterstitialAdRequest
    ) {
        // Consent analytics are keyed by the request's screen and the placement derived from its
        // trigger.
        val input = SendAdsConsentAnalyticsUseCase.Input(
            adRequest.screen,
            FlowId.Placement.toPlacement(adRequest.trigger)
        )

        if (canSeeInterstitial()) {
            // The ad is shown only inside this callback, after consent resolves. A refusal takes
            // the else branch below.
            adsConsentService.tryConfirmConsent(input, hostingActivity) { didUserConfirm ->
                if (didUserConfirm) {
                    PeakLog.debug(
                        TAG,
                        message = "Criteria met - user opted-in - will try to show Garsavan interstitial"
                    )

                    isWaitingToShowAd = false
                    callbackPlace = {adRequest.screen}

                    // When nothing is ready, the request is reported as not loaded and a load is
                    // started unless one is running. isWaitingToShowAd was just cleared, so that
                    // load's success handler will not show an ad for this request.
                    if (!GarsavanAds.isInterstitialReady()) {
                        PeakLog.debug(TAG, message = "Garsavan interstitial not ready yet.")
                        adRequest.listener.onInterstitialAdNotLoaded(adRequest)
                        if (!isGarsavanInterstitialLoading) {
                            preloadGarsavanInterstitialAd(
                                hostingActivity,
                                adRequest
                            )
                        }
                        return@tryConfirmConsent
                    }
                    // Ensures the SDK show call runs on the UI thread, whichever thread the
                    // consent callback used.
                    hostingActivity.runOnUiThread(Runnable {
                        GarsavanAds.showInterstitial(
                            hostingActivity,
                            object : GarsavanAdsShowCallback {
                                override fun onAdShowSuccess(garsavanAd: GarsavanAd) {
                                    // Marks the ad visible, records its start time and logs a view
                                    // event carrying the previous ad's duration, then reports
                                    // STARTED.
                                    isAdShowing = true
                                    garsavanInterstitialAd = garsavanAd
                                    adStartTime = Calendar.getInstance().time
                                    firebaseAnalyticsLogger.log(
                                        AdViewEvent(
                                            context,
                                            "Garsavan",
                                            garsavanAd.adFormat,
                                            FlowId.Placement.POST_GAME,
                                            garsavanAd.networkName,
                                            garsavanAd.adUnitId,
                                            garsavanAd.revenue,
                                            totalTime,
                                            "USD"
                                        )
                                    )
                                    sendAdActionAnalytics(
                                        adRequest,
                                        SendAdsAnalyticsUseCase.Action.STARTED
                                    )

                                }

                                // No reload is started here; the next preload or show call has to
                                // request one.
                                override fun onAdShowFailed(garsavanAd: GarsavanAd, error: String) {
                                    isAdShowing = false
                                    PeakLog.error(
                                        TAG,
                                        message = "Garsavan interstitial show failed: $error"
                                    )
                                    adRequest.listener.onInterstitialAdNotLoaded(adRequest)

                                }

                                override fun onAdRevenuePaid(garsavanAd: GarsavanAd) {
                                    // Paid-event parameters handed to AdUnitHelper. The placement
                                    // comes from callbackPlace, or "" when it is unset.
                                    val adParameters: MutableMap<String, String> = HashMap()
                                    adParameters["country"] = LocationUtils.getCountryCode(context)
                                    adParameters["ad_unit"] =
                                        garsavanAd.adUnitId
                                    adParameters["ad_type"] =
                                        AdUnitType.INTERSTITIAL.toString()
                                    adParameters["placement"] = callbackPlace?.invoke() ?: ""
                                    adParameters["ecpm_payload"] = "encrypt"
                                    AdUnitHelper.onPaidEvent(garsavanAd, adParameters)
                                }

                                // Order on close: stamp the stop time, compute the duration, log
                                // the view, report CANCELLED unless clicked, notify the listener,
                                // then drop the ad and load the next one.
                                override fun onAdHidden(garsavanAd: GarsavanAd) {
                                    isAdShowing = false
                                    adStopTime = Calendar.getInstance().time
                                    totalAdTime()
                                    firebaseAnalyticsLogger.log(
                                        AdViewEvent(
                                            context,
                                            "Garsavan",
                                            garsavanAd.adFormat,
                                            FlowId.Placement.POST_GAME,
                                            garsavanAd.networkName,
                                            garsavanAd.adUnitId,
                                            garsavanAd.revenue,
                                            totalTime,
                                            "USD"
                                        )
                                    )

                                    // didUserEngage belongs to this callback object, so each show
                                    // starts with it false and only a click on this ad suppresses
                                    // CANCELLED.
                                    if (!didUserEngage) {
                                        sendAdActionAnalytics(
                                            adRequest,
                                            SendAdsAnalyticsUseCase.Action.CANCELLED
                                        )
                                    }

                                    adRequest.listener.onInterstitialAdClosed(adRequest)
                                    garsavanInterstitialAd = null
                                    // Only the Garsavan flag is cleared here. isAdPreloading is
                                    // left as it is, and preloadGarsavanInterstitialAd checks it
                                    // too.
                                    isGarsavanInterstitialLoading = false
                                    // The next load reuses this hostingActivity and adRequest, so
                                    // a failure of that load is reported to this request's
                                    // listener as onInterstitialAdNotLoaded.
                                    preloadGarsavanInterstitialAd(
                                        hostingActivity,
                                        adRequest
                                    )

                                }

                                // A click counts as COMPLETED and prevents the CANCELLED event
                                // when the ad closes.
                                override fun onAdClicked(garsavanAd: GarsavanAd) {
                                    didUserEngage = true
                                    sendAdActionAnalytics(
                                        adRequest,
                                        SendAdsAnalyticsUseCase.Action.COMPLETED
                                    )

                                }

                                // Interstitials grant no reward, so this callback has nothing to
                                // do.
                                override fun onAdRewarded(garsavanAd: GarsavanAd) {
                                }

                                // Declared after the overrides but initialised when the object is
                                // created, before any callback can run.
                                var didUserEngage = false
                            })
                    })

                } else {
                    PeakLog.error(TAG, message = "Interstitial ads consent no thanks clicked")
                    // Only the post-game placement reports the declined ad to the listener
                    if(input.placement == FlowId.Placement.POST_GAME) {
                        adRequest.listener.onInterstitialAdNotLoaded(adRequest)
                    }
                }
            }
        } else {
            PeakLog.warning(TAG, message = "Criteria not met - will not show interstitial")
            // Ineligible users get onNoInterstitialAdShown, which differs from
            // onInterstitialAdNotLoaded used for load and show failures.
            adRequest.listener.onNoInterstitialAdShown(adRequest)

        }
    }

    fun preloadInterstitialAd(hostingActivity: AppCompatActivity, adRequest: InterstitialAdRequest) {
        PeakLog.debug(TAG, message = "Preload interstitial Ad!")

        // Checked before the path is chosen, so it blocks Garsavan and MAX loads alike.
        if (isAdShowing || isAdPreloading) {
            PeakLog.debug(TAG, message = "Skipping preload \u2014 ad is showing or preloading")
            return
        }

        // The Garsavan path returns here and never creates a MaxInterstitialAd.
        if (useGarsavanAds()) {
            // The Garsavan path returns here without creating a MaxInterstitialAd.
            preloadGarsavanInterstitialAd(hostingActivity, adRequest)
            return
        }

        val user = userService.getUser()
        // Appears only in the log text below.
        val isPro = user?.isPremium ?: false

        // interstitialAd != null means an instance already exists, whether still loading or
        // loaded, so no second one is created.
        if (isAdPreloading || interstitialAd != null || (::adController.isInitialized && !adController.isFreeUserAndOutsideAdFreeExperienceTimePeriod())) {
            PeakLog.debug(
                TAG, message = "Preloading Cancelled!\n" +
                        "Ad loading is already in progress - $isAdPreloading \n" +
                        "or Ad is already preloaded - ${interstitialAd != null} \n" +
                        "or isPro = $isPro \n" +
                        "or (::adController.isInitialized && !adController.isFreeUserAndOutsideAdFreeExperienceTimePeriod())) = ${(::adController.isInitialized && !adController.isFreeUserAndOutsideAdFreeExperienceTimePeriod())}"
            )
            return
        }

        // Raised before the instance is built so an overlapping call returns at the guard above.
        isAdPreloading = true
        PeakLog.debug(TAG, message = "Preloading InterstitialAd")

        // The instance is bound to the injected context; the hosting activity is needed only at
        // showAd time.
        interstitialAd = MaxInterstitialAd("YOUR_MAX_INTERSTITIAL_AD_UNIT_ID", context)

        // Revenue is forwarded to Garsavan only in holdout. showInterstitialAdIfNeeded() replaces
        // this listener with one that also reports the paid event.
        interstitialAd?.setRevenueListener { ad ->
            if (isHoldout()) {
                // Holdout only: the MAX paid event is forwarded so that both groups get revenue
                // data.
                GarsavanLogger.info(TAG, "onAdRevenuePaid ${ad.adUnitId}")
                GarsavanAdsExternalTracker.notifyAdRevenue(ad.toGarsavanAd())
            }
        }

        interstitialAd?.setListener(buildAdListener(adRequest))

        // This preload listener completes a pending show on load, reloads the same instance after
        // close, and clears the instance on load or display failure.
        interstitialAd?.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                if (isHoldout()) {
                    GarsavanLogger.info(TAG, "onAdLoaded ${ad.adUnitId}")
                    GarsavanAdsExternalTracker.notifyAdLoadSuccess(ad.toGarsavanAd())
                }

                isAdPreloading = false
                PeakLog.debug(TAG, message = "InterstitialAd preloaded")

                // Same hand-off as the Garsavan path: a pending show runs as soon as the load
                // lands.
                if (isWaitingToShowAd) {
                    timerJobToSkipAds?.cancel()
                    dismissDialog()
                    showInterstitialAdIfNeeded(hostingActivity, adRequest)
                    isWaitingToShowAd = false
                }

            }

            // Records the impression for the bad-moment tracker and starts timing the ad.
            override fun onAdDisplayed(ad: MaxAd) {
                isAdShowing = true
                rateUsBadMomentTracker.recordAdImpression()
                adStartTime = Calendar.getInstance().time
                firebaseAnalyticsLogger.log(
                    AdViewEvent(
                        context,
                        "applovin_max",
                        ad.format.label,
                        FlowId.Placement.POST_GAME,
                        ad.networkName,
                        ad.adUnitId,
                        ad.revenue,
                        totalTime,
                        "USD"
                    )
                )
                PeakLog.debug(TAG, message = "Interstitial Ad Displayed")
            }

            // The listener is told the ad closed before the view event is logged.
            override fun onAdHidden(ad: MaxAd) {
                isAdShowing = false
                adStopTime = Calendar.getInstance().time
                totalAdTime()
                adRequest.listener.onInterstitialAdClosed(adRequest)
                firebaseAnalyticsLogger.log(
                    AdViewEvent(
                        context,
                        "applovin_max",
                        ad.format.label,
                        FlowId.Placement.POST_GAME,
                        ad.networkName,
                        ad.adUnitId,
                        ad.revenue,
                        totalTime,
                        "USD"
                    )
                )
                // Reloads the same MAX instance rather than creating a new one. In holdout the
                // attempt is reported first.
                interstitialAd?.let {
                    if (isHoldout()) GarsavanAdsExternalTracker.notifyAdLoadAttempt(it.adUnitId)
                    it.loadAd()
                }
            }

            override fun onAdClicked(ad: MaxAd) {
                PeakLog.debug(TAG, message = "Interstitial Ad Clicked")
            }

            // The instance is dropped so the next preloadInterstitialAd passes its guard and
            // builds a new one.
            override fun onAdLoadFailed(adUnitId: String, errorMsg: MaxError) {
                isAdShowing = false
                if (isHoldout()) {
                    GarsavanLogger.info(TAG, "onAdLoadFailed $adUnitId error: ${errorMsg.message}")
                    GarsavanAdsExternalTracker.notifyAdLoadFailed(adUnitId, errorMsg.message)
                }
                PeakLog.error(TAG, message = errorMsg.message)
                interstitialAd = null
                isAdPreloading = false
                PeakLog.error(TAG, message = "Preloading InterstitialAd failed!")
                adRequest.listener.onInterstitialAdNotLoaded(adRequest)

            }

            // Display failure resets the same state as a load failure and reports the request as
            // not loaded.
            override fun onAdDisplayFailed(ad: MaxAd, errorMsg: MaxError) {
                isAdShowing = false
                PeakLog.error(TAG, message = errorMsg.message)
                interstitialAd = null
                isAdPreloading = false
                PeakLog.error(TAG, message = "Preloading InterstitialAd failed!")
                adRequest.listener.onInterstitialAdNotLoaded(adRequest)

            }
        })

        // In holdout the tracker receives the attempt before the load, then success or failure
        // from the listener.
        interstitialAd?.let {
            if (isHoldout()) GarsavanAdsExternalTracker.notifyAdLoadAttempt(it.adUnitId)
            it.loadAd()
        }
    }

    fun showInterstitialAdIfNeeded(hostingActivity: AppCompatActivity, adRequest: InterstitialAdRequest) {
        // If the session resolves to null, the safe call yields null, and null == false is false,
        // so a null session skips the connectivity check.
        val session = sessionManager.get() as SHRSessionManager?
        if(session?.checkInternetConnection() == false) {
            adRequest.listener.onNoInterstitialAdShown(adRequest)
            PeakLog.error(TAG, message = "No Internet! Go through to the next steps!")
            return
        }

        // The Garsavan path does its own eligibility and consent checks.
        if (useGarsavanAds()) {
            showGarsavanInterstitialAdIfNeeded(hostingActivity, adRequest)
            return
        }
        val input = SendAdsConsentAnalyticsUseCase.Input(
            adRequest.screen,
            FlowId.Placement.toPlacement(adRequest.trigger)
        )

        // Eligibility is checked before consent is requested. Ineligible users never see the
        // consent step.
        if (canSeeInterstitial()) {
            adsConsentService.tryConfirmConsent(input, hostingActivity) { didUserConfirm ->
                if (didUserConfirm) {
                    PeakLog.debug(
                        TAG,
                        message = "Criteria met - user opted-in - will try to show interstitial"
                    )

                    // The show-time listener replaces the preload listener. Its onAdLoaded only
                    // clears isAdPreloading and does not show pending ads.
                    isWaitingToShowAd = false
                    callbackPlace = { adRequest.screen }

                    // The show-time listener is attached so display, close and click events report
                    // against this request.
                    interstitialAd?.setListener(buildAdListener(adRequest))

                    interstitialAd?.let { ad ->
                        ad.setRevenueListener { adValue ->
                            val adParameters: MutableMap<String, String> = HashMap()
                            adParameters["country"] = LocationUtils.getCountryCode(context)
                            // Reads the field rather than the revenue callback's ad, giving "" if
                            // the field has already been cleared.
                            adParameters["ad_unit"] = interstitialAd?.adUnitId ?: ""
                            adParameters["ad_type"] = AdUnitType.INTERSTITIAL.toString()
                            adParameters["placement"] = callbackPlace?.invoke() ?: ""
                            adParameters["ecpm_payload"] = "encrypt"

                            // Runs only while interstitialAd is non-null and then clears it. A
                            // second paid event for the same instance therefore does nothing, and
                            // a later onAdHidden finds no instance to reload.
                            interstitialAd?.let {
                                if (isHoldout()) {
                                    GarsavanLogger.info(TAG, "onAdRevenuePaid ${adValue.adUnitId}")
                                    GarsavanAdsExternalTracker.notifyAdRevenue(adValue.toGarsavanAd())
                                }
                                AdUnitHelper.onPaidEvent(adValue, adParameters)
                                interstitialAd = null
                            }
                        }

                        // callbackPlace was assigned just above, so this check passes on every
                        // call that reaches it.
                        if (callbackPlace != null) {
                            // A created but not yet loaded instance ends with
                            // onNoInterstitialAdShown and nothing is shown.
                            if (ad.isReady) {
                                ad.showAd(hostingActivity)
                            } else {
                                PeakLog.debug(TAG, message = "Rewarded ad not ready yet.")
                                adRequest.listener.onNoInterstitialAdShown(adRequest)
                            }
                        } else {
                            PeakLog.error(
                                TAG,
                                RuntimeException("Interstitial ad is null"),
                                message = "Attempted to show a non-loaded ad."
                            )
                            adRequest.listener.onInterstitialAdNotLoaded(adRequest)
                        }
                    } ?: run {
                        // A null instance means no preload ran, its load or display failed, or a
                        // paid event already consumed it.
                        PeakLog.error(
                            TAG,
                            RuntimeException("Interstitial ads not yet loaded."),
                            message = "Attempted to show a non-loaded ad."
                        )
                        adRequest.listener.onNoInterstitialAdShown(adRequest)
                    }
                } else {
                    PeakLog.error(TAG, message = "Interstitial ads consent no thanks clicked")
                    // Only the post-game placement reports the declined ad to the listener
                    if(input.placement == FlowId.Placement.POST_GAME) {
                        adRequest.listener.onInterstitialAdNotLoaded(adRequest)
                    }
                }
            }
        } else {
            PeakLog.warning(TAG, message = "Criteria not met - will not show interstitial")
            adRequest.listener.onNoInterstitialAdShown(adRequest)
        }
    }

    /**
     * dismissAllowingStateLoss lets the dialog close even after the host saved its state. The
     * field is cleared in every case, so a second call does nothing.
     */
    fun dismissDialog() {
        if (progressDialog != null && !progressDialog!!.isDetached) {
            progressDialog?.dismissAllowingStateLoss()
        }
        progressDialog = null
    }

    /**
     * Every analytics event is tagged as an interstitial with the request's screen and the
     * placement from its trigger.
     */
    private fun sendAdActionAnalytics(adRequest: InterstitialAdRequest, action: SendAdsAnalyticsUseCase.Action) {
        sendAdsAnalyticsUseCase.execute(
            SendAdsAnalyticsUseCase.Input(
                action,
                adRequest.screen,
                FlowId.Placement.toPlacement(adRequest.trigger),
                AdUnitType.INTERSTITIAL,
                ""
            )
        )
    }

    /**
     * With no user, the result is false. Example: a free user whose nbDaysSinceCreation equals
     * unlockMinDayLimit passes; one day fewer, or a premium account, fails.
     */
    private fun canSeeInterstitial(): Boolean {
        val user = userService.getUser() ?: return false

        return !user.isPremium && user.nbDaysSinceCreation >= unlockMinDayLimit
    }

    /**
     * Each call builds a new listener, so didUserEngage starts false for every show that attaches
     * one.
     */
    private fun buildAdListener(adRequest: InterstitialAdRequest) = object : MaxAdListener {
        var didUserEngage: Boolean = false

        // Unlike the preload listener, a load here only clears isAdPreloading and never triggers a
        // show.
        override fun onAdLoaded(ad: MaxAd) {
            if (isHoldout()) {
                GarsavanLogger.info(TAG, "onAdLoaded ${ad.adUnitId}")
                GarsavanAdsExternalTracker.notifyAdLoadSuccess(ad.toGarsavanAd())
            }
            isAdPreloading = false
        }

        // Marks the ad visible, records the impression for the bad-moment tracker, starts timing
        // and reports STARTED.
        override fun onAdDisplayed(ad: MaxAd) {
            isAdShowing = true
            // Record the ad impression for the Rate Us bad-moment tracker
            rateUsBadMomentTracker.recordAdImpression()
            adStartTime = Calendar.getInstance().time
            firebaseAnalyticsLogger.log(
                AdViewEvent(
                    context,
                    "applovin_max",
                    ad.format.label,
                    FlowId.Placement.POST_GAME,
                    ad.networkName,
                    ad.adUnitId,
                    ad.revenue,
                    totalTime,
                    "USD"
                )
            )
            sendAdActionAnalytics(adRequest, SendAdsAnalyticsUseCase.Action.STARTED)
        }

        // The view event carries the duration computed for this ad; the listener is notified after
        // analytics.
        override fun onAdHidden(ad: MaxAd) {
            isAdShowing = false
            adStopTime = Calendar.getInstance().time
            totalAdTime()
            firebaseAnalyticsLogger.log(
                AdViewEvent(
                    context,
                    "applovin_max",
                    ad.format.label,
                    FlowId.Placement.POST_GAME,
                    ad.networkName,
                    ad.adUnitId,
                    ad.revenue,
                    totalTime,
                    "USD"
                )
            )
            PeakLog.debug("Ad closed by the user.")
            if (!didUserEngage) {
                sendAdActionAnalytics(adRequest, SendAdsAnalyticsUseCase.Action.CANCELLED)
            }

            adRequest.listener.onInterstitialAdClosed(adRequest)

            // A reload happens only if the field still holds an instance; if the paid handler has
            // already cleared it, nothing is loaded here.
            interstitialAd?.let {
                if (isHoldout()) GarsavanAdsExternalTracker.notifyAdLoadAttempt(it.adUnitId)
                it.loadAd()
            }
        }

        // A click counts as COMPLETED and prevents the CANCELLED event when the ad closes.
        override fun onAdClicked(ad: MaxAd) {
            didUserEngage = true
            sendAdActionAnalytics(adRequest, SendAdsAnalyticsUseCase.Action.COMPLETED)
        }

        // Load failure here reports to the listener but keeps interstitialAd, unlike the preload
        // listener.
        override fun onAdLoadFailed(adUnitId: String, errorMsg: MaxError) {
            isAdShowing = false
            if (isHoldout()) {
                GarsavanLogger.info(TAG, "onAdLoadFailed $adUnitId error: ${errorMsg.message}")
                GarsavanAdsExternalTracker.notifyAdLoadFailed(adUnitId, errorMsg.message)
            }
            // The exception is logged alongside the message so the log records a stack trace.
            PeakLog.error(TAG, RuntimeException("Ad failed to show in showInterstitialAdIfNeeded"), message = errorMsg.toString())
            adRequest.listener.onInterstitialAdNotLoaded(adRequest)
        }

        // Display failure keeps the instance and only clears the showing flag before notifying the
        // listener.
        override fun onAdDisplayFailed(ad: MaxAd, errorMsg: MaxError) {
            isAdShowing = false
            PeakLog.error(TAG, RuntimeException("Ad failed to show in showInterstitialAdIfNeeded"), message = errorMsg.toString())
            adRequest.listener.onInterstitialAdNotLoaded(adRequest)
        }
    }

    /**
     * Handles logout events by clearing the interstitial preferences
     */
    fun handleLogout() {
        // apply() writes asynchronously. Clearing the file drops the opt-in flag, so
        // hasOptedInToSeeInterstitial returns false afterwards.
        getPreferences().edit().clear().apply()
    }

    /**
     * Looked up on every call; MODE_PRIVATE keeps the file readable only by this app.
     */
    private fun getPreferences(): SharedPreferences {
        return context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)
    }
}
