/*
 * Builds the home screen's list of cards and turns taps and checks into one-off view effects.
 * load() admits one build at a time through the State gate, refreshes the static manifest and
 * then, in a callOnIO block, picks today's workout and assembles every card builder's result, in
 * display order, into viewComponents. Reloads come from connectivity changes, onResume, the
 * come-back-tomorrow countdown passing midnight and activity sync callbacks. Article, in-app
 * message and push promotions all write the shared companion skuKey, which basePlans reads to
 * build item ids for Phoenix and Firebase promotion events. onResume also decides when to request
 * the sign-up dialog.
 */
package com.quamelio.peak.app.ui.homescreen.viewmodel

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.quamelio.game.message.response.ActivityResponse
import com.quamelio.peak.app.R
import com.quamelio.peak.app.Util
import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger
import com.quamelio.peak.app.analytics.Promotion
import com.quamelio.peak.app.domain.goal.usecase.AreGoalsSetUpUseCase
import com.quamelio.peak.app.domain.goal.usecase.GetPbsGoalUseCase
import com.quamelio.peak.app.domain.goal.usecase.IsPBSGoalAchievedUseCase
import com.quamelio.peak.app.domain.startup.usecase.StartUpDependenciesUseCase
import com.quamelio.peak.app.domain.user.model.Day
import com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayWithin
import com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayWithinRange
import com.quamelio.peak.app.domain.workout.usecase.SyncWorkoutStatusCompletionRemotelyUseCase
import com.quamelio.peak.app.flowcontroller.DeepLinkingController
import com.quamelio.peak.app.flowcontroller.activity.IActivityListener
import com.quamelio.peak.app.flowcontroller.advertising.interstitial.controller.SHRInterstitialAdController
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController
import com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController
import com.quamelio.peak.app.model.abtesting.ComeBackTomorrowService
import com.quamelio.peak.app.model.abtesting.experiment.GameLaunchExperimentManager
import com.quamelio.peak.app.model.activity.service.IActivityService
import com.quamelio.peak.app.model.adFree.AdFreeExperienceService
import com.quamelio.peak.app.model.analytics.events.PhoenixEvent
import com.quamelio.peak.app.model.analytics.provider.PhoenixAnalyticsProvider
import com.quamelio.peak.app.model.article.Article
import com.quamelio.peak.app.model.article.provider.ArticleProvider
import com.quamelio.peak.app.model.featured.SHRGameOfTheDayService
import com.quamelio.peak.app.model.featured.SHRSeasonalGameService
import com.quamelio.peak.app.model.game.GameService
import com.quamelio.peak.app.model.language.LocaleHelper
import com.quamelio.peak.app.model.manifest.message.SHRManifestConfiguration
import com.quamelio.peak.app.model.manifest.service.lowerlayer.SHRManifestService
import com.quamelio.peak.app.model.notification.service.INotificationService
import com.quamelio.peak.app.model.preferences.AppPreferences
import com.quamelio.peak.app.model.preferences.SignUpReminderPreferences
import com.quamelio.peak.app.model.seasonal.getSeasonalGame
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.model.workout.WorkoutIdConstants
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService
import com.quamelio.peak.app.navigation.games.IGameNavigation
import com.quamelio.peak.app.ui.BaseAndroidViewModel
import com.quamelio.peak.app.ui.homescreen.WorkoutHelper
import com.quamelio.peak.app.ui.homescreen.model.FeaturedGameContentModel
import com.quamelio.peak.app.ui.homescreen.model.SeasonalGameContentModel
import com.quamelio.peak.app.ui.homescreen.model.TodayWorkoutContentModel
import com.quamelio.peak.app.ui.homescreen.viewcomponent.AdFreeCardViewComponent
import com.quamelio.peak.app.ui.homescreen.viewcomponent.AgeCardViewComponent
import com.quamelio.peak.app.ui.homescreen.viewcomponent.ArticleViewComponent
import com.quamelio.peak.app.ui.homescreen.viewcomponent.CrmViewComponent
import com.quamelio.peak.app.ui.homescreen.viewcomponent.FeaturedGameViewComponent
import com.quamelio.peak.app.ui.homescreen.viewcomponent.GameLaunchViewComponent
import com.quamelio.peak.app.ui.homescreen.viewcomponent.HomeHeaderViewComponent
import com.quamelio.peak.app.ui.homescreen.viewcomponent.NextDayWorkoutViewComponent
import com.quamelio.peak.app.ui.homescreen.viewcomponent.SeasonalGameViewComponent
import com.quamelio.peak.app.ui.homescreen.viewcomponent.SetGoalCardViewComponent
import com.quamelio.peak.app.ui.homescreen.viewcomponent.TodayWorkoutCompletedViewComponent
import com.quamelio.peak.app.ui.homescreen.viewcomponent.TodayWorkoutViewComponent
import com.quamelio.peak.app.ui.homescreen.viewcomponent.WorkoutListViewComponent
import com.quamelio.peak.app.ui.homescreen.vieweffect.HomeViewEffect
import com.quamelio.peak.app.ui.homescreen.workouts.viewloader.WorkoutListViewDataLoader
import com.quamelio.peak.app.ui.homescreen.workouts.viewloader.WorkoutType
import com.quamelio.peak.app.ui.redeem.RedeemPresenter
import com.quamelio.peak.app.ui.settings.profile.service.UnderageManagementService
import com.quamelio.peak.app.util.SingleLiveEvent
import com.quamelio.peak.app.util.colors.SHRGameColorHelper
import com.quamelio.peak.app.util.extensions.campaignGameLaunchBadge
import com.quamelio.peak.app.util.extensions.campaignGameLaunchIconName
import com.quamelio.peak.app.util.extensions.campaignGameLaunchSubtitle
import com.quamelio.peak.app.util.extensions.gameIconName
import com.quamelio.peak.app.util.extensions.toFormattedString
import com.quamelio.peak.common.android.util.analytics.DeviceInfo
import com.quamelio.peak.common.android.util.analytics.PhoenixAnalyticsUtils
import com.quamelio.peak.common.android.util.extensions.getDrawableResId
import com.quamelio.peak.common.android.util.extensions.getString
import com.quamelio.peak.common.android.util.extensions.isNotNullOrEmpty
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.data.billing.remote.google.GoogleBillingSkuDetailsFactory
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import com.quamelio.peak.domain.network.model.ConnectivityStatus
import com.quamelio.peak.domain.network.usecase.NetworkConnectivityFlowUseCase
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.google.gson.JsonArray
import hotchemi.android.rate.PreferenceHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lorlanor.peakalytics.enums.SHRBillingSource
import net.lorlanor.peakalytics.enums.SHRGamePlaySource

/**
 * Acts as the come-back-tomorrow countdown observer through onChanged and as the activity listener
 * passed to activityService.getUserActivity, so both kinds of update lead back into load().
 */
class HomeListViewModel @Inject internal constructor(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val context: Context,
    private val categoryFactory: SHRCategoryFactory,
    private val workoutSessionService: IWorkoutSessionService,
    private val statisticsController: SHRStatisticsController,
    private val activityService: IActivityService,
    private val workoutHelper: WorkoutHelper,
    private val notificationService: INotificationService,
    private val gameOfTheDayService: SHRGameOfTheDayService,
    private val userService: IUserService,
    private val gameService: GameService,
    private val workoutSessionController: SHRWorkoutSessionController,
    private val gameNavigation: IGameNavigation,
    private val comeBackTomorrowService: ComeBackTomorrowService,
    private val adFreeExperienceService: AdFreeExperienceService,
    private val underageManagementService: UnderageManagementService,
    private val billingController: SHRBillingController,
    private val gameLaunchExperimentManager: GameLaunchExperimentManager,
    private var analyticsService: IAnalyticsService,
    private val workoutListViewDataLoader: WorkoutListViewDataLoader,
    private val areGoalsSetUpUseCase: AreGoalsSetUpUseCase,
    private val isPBSGoalAchievedUseCase: IsPBSGoalAchievedUseCase,
    private val getPbsGoalUseCase: GetPbsGoalUseCase,
    private val isUserCreationDayWithin: IsUserCreationDayWithin,
    private val isUserCreationDayWithinRange: IsUserCreationDayWithinRange,
    private val redeemPresenter: RedeemPresenter,
    private val networkConnectivityFlowUseCase: NetworkConnectivityFlowUseCase,
    private val startUpDependenciesUseCase: StartUpDependenciesUseCase,
    private val interstitialAdController: SHRInterstitialAdController,
    private val syncWorkoutStatusCompletionRemotelyUseCase: SyncWorkoutStatusCompletionRemotelyUseCase,
    private val articleProvider: ArticleProvider,
    private val gameFactory: SHRGameFactory,
    private val seasonalGameService: SHRSeasonalGameService,
    private val shrGameColorHelper: SHRGameColorHelper,
    private val shrManifestService: SHRManifestService,
    private val deepLinkingController: DeepLinkingController,
    private val firebaseAnalyticsLogger: FirebaseAnalyticsLogger,
    private val googleBillingSkuDetailsFactory: GoogleBillingSkuDetailsFactory
) : BaseAndroidViewModel(context.applicationContext as Application, coroutineDispatcherProvider),
    Observer<ComeBackTomorrowService.DisplayTime>,
    IActivityListener {

    // Created at the start of load's IO block; until then it is null and every promotion event
    // falls back to 0 seconds since last login.
    private var phoenixAnalyticsUtilsObj: PhoenixAnalyticsUtils? = null
    // Shared scratch value, overwritten right before each promotion event is built rather than
    // kept between events.
    private var secondsSinceLastLogin = 0
    // Holds the whole card list; load replaces it in one post, and the remove helpers post a
    // filtered copy, so observers always receive a new list.
    private val _viewComponents = MutableLiveData<List<ListViewComponent<*, *>>>()
    val viewComponents: LiveData<List<ListViewComponent<*, *>>> = _viewComponents

    // Plan ids tried first when building today's workout for Anagenix users.
    private val preferredBlueberryWorkoutPlanIds: List<String> = WorkoutIdConstants.BLUEBERRY_WORKOUT_PLAN_IDS

    // Gate for load: IDLE admits a new build and LOADING drops it. LOADING is set synchronously on
    // the main thread, and IDLE is posted back at the end of the build block.
    internal var state = MutableLiveData(State.IDLE)
    // Carries navigation and dialog requests to the view; viewEffectsObserver also watches it to
    // send tap analytics.
    private val _viewEffects = SingleLiveEvent<HomeViewEffect>()
    val viewEffects: LiveData<HomeViewEffect> = _viewEffects
    private val _header = MutableLiveData<HomeHeaderViewComponent>()
    val header: LiveData<HomeHeaderViewComponent> = _header
    // Fed by onChanged with every countdown tick before midnight and handed as a LiveData to the
    // next-day workout card, so the card updates without a reload.
    private val displayTime = MutableLiveData<ComeBackTomorrowService.DisplayTime>()
    // Fed by viewAdFreeObserver and handed to the ad-free card state, so the card shows the live
    // countdown.
    private val displayTimeAdFree = MutableLiveData<AdFreeExperienceService.DisplayTime>()
    // Sends the effect's tap event only when the effect asks for it. It is registered with
    // observeForever in init and removed in onCleared.
    private val viewEffectsObserver = Observer<HomeViewEffect> {
        if (it.shouldSendAnalyticsEvent) {
            analyticsService.sendEvent(it.tapAnalyticsEvent)
        }
    }
    // Mirrors each ad-free countdown tick into displayTimeAdFree. When the time is over, it drops
    // the ad-free card from the list and stops observing.
    private val viewAdFreeObserver = Observer<AdFreeExperienceService.DisplayTime> {
        displayTimeAdFree.value = it
        if (it.isTimeOver()) {
            removeAdFreeCardViewComponent()
        }
    }
    // Given to the seasonal card; a true value removes that card from the current list.
    private val viewSeasonalObserver = Observer<Boolean> {
        if (it) {
            removeSeasonalCardViewComponent()
        }
    }

    // Tracks the pending delayed sign-up check so at most one retry is scheduled at a time.
    private var signUpDialogRetryJob: Job? = null

    // The observeForever registrations are not tied to a lifecycle, so onCleared must remove each
    // one to stop callbacks into a cleared view model.
    init {
        comeBackTomorrowService.displayTimeLiveData.observeForever(this)
        adFreeExperienceService.displayTimeLiveData.observeForever(viewAdFreeObserver)
        _viewEffects.observeForever(viewEffectsObserver)

        // Keep watching the network state for the lifetime of this view model
        callOnIO {
            // Each emitted status runs onConnectivityStatusChange in turn. If the upstream flow
            // fails, catch logs the error and the collection then ends without rethrowing.
            networkConnectivityFlowUseCase.observe()
                .catch { cause -> PeakLog.error("connect", cause, "Connectivity flow issue") }
                .collect { status -> onConnectivityStatusChange(status) }
        }
    }

    // Recomputed on each read, so the header reflects the current goal state: true only when goals
    // are set up and the PBS goal is not yet achieved.
    val showPBSProgress
        get() = isPBSGoalSet() && isPBSGoalNotAchieved()

    // These helpers query the use cases or the user service on each call rather than caching a
    // result.
    private fun isPBSGoalSet() = areGoalsSetUpUseCase.execute()
    private fun isPBSGoalNotAchieved() = !isPBSGoalAchievedUseCase.execute()
    private fun isAnagenixUser() = userService.getUser().isAnagenixUser


    // Every status change reruns the start-up dependencies with Input(false). Only CONNECTED also
    // requests load on the main thread, and load still ignores that request while a build is
    // running.
    internal suspend fun onConnectivityStatusChange(status: ConnectivityStatus) {
        PeakLog.info("connect", null, "Home: Connectivity Status Changed to $status")
        startUpDependenciesUseCase.execute(StartUpDependenciesUseCase.Input(false))
        if (status == ConnectivityStatus.CONNECTED) {
            callOnMain { load() }
        }
    }

    private fun shouldLoad(): Boolean {
        return state.value == State.IDLE
    }

    // Must be called on the main thread, because it sets state.value directly. Callers reach it
    // through callOnMain, withContext(main) or main-thread lifecycle and observer callbacks.
    fun load() {
        Log.v("HomeListViewModel", "Loading items for home screen..[shouldLoad: ${shouldLoad()}]")
        if (!shouldLoad()) {
            return
        }

        // Set before any work starts, so a second call arriving during the build is dropped by
        // shouldLoad.
        state.value = State.LOADING

        // Loads the cached manifest only when none is in memory, then copies it into the static
        // latestManifest that skuList and basePlans walk.
        if (shrManifestService.applicationManifest == null) {
            shrManifestService.loadCachedManifest()
        }
        latestManifest = shrManifestService.applicationManifest

        // Heavy reads and card building run here, off the main thread. That is why the list and
        // the final state are published with postValue.
        callOnIO {
            phoenixAnalyticsUtilsObj = PhoenixAnalyticsUtils(context)

            val todayWorkoutContentModel: TodayWorkoutContentModel?
            todayWorkoutContentModel = if (userService.getUser().isAnagenixUser) {
                // For Anagenix users the preferred plan ids are tried first, falling back to
                // today's daily workout. The model can still be null, and each card builder below
                // handles that case.
                workoutHelper.getPreferredBlueberryWorkoutContentModel(preferredBlueberryWorkoutPlanIds)
                    ?: workoutHelper.getTodaysDailyWorkoutContentModel()
            } else {
                workoutHelper.getTodaysDailyWorkoutContentModel()
            }

            // Read once and passed to the next-day card so it can show whether a daily reminder
            // already exists.
            val isDailyReminderSet = notificationService.getCurrentDailyReminder().isReminderSet

            // Runs before the articles are built, so the in-app message sets skuKey and sends its
            // shown event first in this pass.
            if (isAnagenixUser().not()) {
                loadInAppMessage()
            }

            // listOfNotNull drops every builder that returned null, and the order here is the
            // display order. The header and workout list are always present, and at most one of
            // the two today-workout cards is, since they test isCompleted in opposite ways.
            _viewComponents.postValue(
                listOfNotNull(
                    buildHeaderComponent(todayWorkoutContentModel, getCachedStreak()),
                    if (isAnagenixUser()) null else buildMainArticle(),
                    buildTodayWorkoutComponent(todayWorkoutContentModel),
                    buildTodayWorkoutCompletedComponent(todayWorkoutContentModel),
                    buildAdFreeCardViewComponent(),
                    if (isAnagenixUser()) null else buildSecondArticle(),
                    buildNextDayWorkoutViewComponent(todayWorkoutContentModel, isDailyReminderSet),
                    buildSetGoalCardComponent(),
                    buildGameLaunchViewComponent(),
                    if (isAnagenixUser()) null else buildSeasonalGame(),
                    if (isAnagenixUser()) null else buildGameOfTheDay(),
                    buildCrmViewComponent(),
                    buildAgeViewComponent(),
                    buildWorkoutListComponent()
                )
            )

            // Posting IDLE reopens the gate for the next load once the main thread applies it.
            state.postValue(State.IDLE)
        }

        // Runs in parallel with the card build and is not guarded by state. The redeem result is
        // wrapped in an effect that waits for the view's FragmentManager before it is processed.
        callOnIO {
            val result = redeemPresenter.redeemReferralCodeIfNeeded(context)
            _viewEffects.postValue(
                HomeViewEffect.ProcessRedeemResult { fragmentManager: FragmentManager ->
                    redeemPresenter.processResult(result, fragmentManager)
                }
            )
        }
    }

    // Supplies the device timestamp recorded on each promotion event.
    val deviceInfo = DeviceInfo(context)

    // Static members shared by every instance, so the manifest and skuKey set by one home build
    // are what later item-id lookups read.
    companion object {
        // Written by load; skuList and basePlans return empty lists while it is null.
        var latestManifest: SHRManifestConfiguration? = null
        // Must be assigned before skuList or basePlans is read; reading a lateinit property before
        // its first assignment throws UninitializedPropertyAccessException. The builders here
        // always assign it before reading basePlans.
        lateinit var skuKey: String

        // Walks payment providers, then modules, then SKU families whose reference equals skuKey,
        // and maps each SKU to its basePlanId when that is non-empty, otherwise to its id. For
        // example, a SKU with id "a" and basePlanId "" yields "a", while basePlanId "b" yields
        // "b".
        fun skuList(): List<String> {
            return latestManifest?.paymentProviders
                ?.flatMap { it.modules }
                ?.flatMap { it.skuFamilies }
                ?.filter { it.reference == skuKey }
                ?.flatMap { it.skus }.orEmpty()
                .map { sku -> sku.basePlanId?.takeIf { it.isNotEmpty() } ?: sku.id }
        }

        // Follows the same path as skuList but keeps id, basePlanId (an empty value becomes null)
        // and duration for each SKU. Entries equal under the entry type's equals are dropped by
        // distinct. It is recomputed on every read, so it always follows the current skuKey.
        val basePlans: List<GoogleBillingSkuDetailsFactory.BasePlanEntry>
            get() = latestManifest?.paymentProviders
                ?.flatMap { it.modules }
                ?.flatMap { it.skuFamilies }
                ?.filter { it.reference == skuKey }
                ?.flatMap { family ->
                    family.skus.map { sku ->
                        GoogleBillingSkuDetailsFactory.BasePlanEntry(
                            sku.id,
                            sku.basePlanId?.takeIf { it.isNotEmpty() },
                            sku.duration
                        )
                    }
                }
                ?.distinct()
                ?: emptyList()

        // Name of the preferences file that stores one boolean per campaign name, recording
        // whether its shown event was sent.
        private const val PREF_CAMPAIGN_NAME = "CampaignPreferences"

        // Returns false until markCampaignAsShown stores true for that name, which limits the
        // article shown event to once per campaign while these preferences survive.
        private fun hasUserSeenCampaign(context: Context, campaignName: String): Boolean {
            val prefs = context.getSharedPreferences(PREF_CAMPAIGN_NAME, Context.MODE_PRIVATE)
            return prefs.getBoolean(campaignName, false) // Default is false
        }

        // apply writes asynchronously, but the in-memory preferences change at once, so a later
        // hasUserSeenCampaign in the same process already sees true.
        private fun markCampaignAsShown(context: Context, campaignName: String) {
            val prefs = context.getSharedPreferences(PREF_CAMPAIGN_NAME, Context.MODE_PRIVATE)
            prefs.edit().putBoolean(campaignName, true).apply()
        }
    }

    private fun logSignUp(message: String) {
        PeakLog.debug("SignUpRequest", null, message)
    }

    // Runs these steps in order: interstitial opt-in prompt, a home reload, clearing the SKU and
    // sale preferences, clearing the cached product family, an activity request, push promotion
    // reporting, then the sign-up dialog check.
    fun onResume() {
        // Posts the opt-in effect on every resume until the controller reports that the user opted
        // in.
        if (!interstitialAdController.hasOptedInToSeeInterstitial()) {
            _viewEffects.postValue(HomeViewEffect.OpenInterstitialsOptIn(interstitialAdController))
        }
        load()

        // clear removes every key in that file, including default_offer_tag written by the article
        // builders.
        with(AppPreferences.getSkuAndSalePreferences(context).edit()) {
            clear()
            apply()
        }

        // Clears the cached product family on each resume; buildMainArticle and buildSecondArticle
        // cache it again through deepLinkingController.
        billingController.clearCachedProductFamily(context)
        PeakLog.debug(DeepLinkingController.TAG, null, "clearCachedProductFamily & OfferTag")

        // Passes this as the listener; the result comes back through onActivityReceived or
        // onActivityRequestFailed.
        activityService.getUserActivity(HomeListViewModel::class.java.simpleName, false, this)

        // Report a pending push notification promotion once, then clear it.
        if (PreferenceHelper.getPNPromotionActionArticleURI(context).isNotNullOrEmpty()) {
            // The SKU key is whatever follows the first "?" in the stored URI, or an empty string
            // when it has none. For example, "x?y=1" gives "y=1".
            skuKey = PreferenceHelper.getPNPromotionActionArticleURI(context).substringAfter("?", "")
            // Falls back to 0 when load's IO block has not yet created the analytics helper.
            secondsSinceLastLogin = phoenixAnalyticsUtilsObj?.getSecondsSinceLastLoginEvent() ?: 0
            // Uses basePlans, which now reads the skuKey just assigned, together with the stored
            // push offer tag.
            val itemIds = googleBillingSkuDetailsFactory.buildItemIds(
                basePlans,
                PreferenceHelper.getPNPromotionActionOfferTag(context)
            )
            // The Phoenix event sets its start and end date to the current device time. The
            // Firebase event below uses the stored push start and end dates instead.
            val event = PhoenixEvent(
                "promotion_action",
                deviceInfo.getCurrentDeviceTime(),
                PhoenixAnalyticsProvider.PromotionAction(
                    "shown",
                    itemIds,
                    "push_notification",
                    PreferenceHelper.getPNPromotionActionArticleURI(context),
                    campaignName = PreferenceHelper.getPNPromotionActionCampaignName(context),
                    startDate = DeviceInfo(context).getCurrentDeviceTime(),
                    endDate = DeviceInfo(context).getCurrentDeviceTime()
                ).toJson(),
                JsonArray(), userService.getUser()?.isWebUser ?: false, secondsSinceLastLogin
            )

            // The same promotion goes to Firebase labelled select_promotion, while the Phoenix
            // action above is "shown".
            firebaseAnalyticsLogger.log(
                Promotion(
                    "home_screen",
                    "push_notification",
                    itemIds,
                    PreferenceHelper.getPNPromotionActionArticleURI(context),
                    PreferenceHelper.getPNPromotionActionCampaignName(context),
                    PreferenceHelper.getPNPromotionActionCampaignName(context),
                    LocaleHelper.getLanguage(context).language,
                    "android",
                    PreferenceHelper.getPNPromotionActionStartDate(context),
                    PreferenceHelper.getPNPromotionActionEndDate(context),
                    "select_promotion"
                )
            )

            // The event properties are filled in before the event is sent.
            event.addToEventProperties()
            analyticsService.sendEvent(event)
            // Blanking every stored push value makes the isNotNullOrEmpty check fail on the next
            // resume, so each stored promotion is reported once.
            PreferenceHelper.setPNPromotionActionArticleURI(context, "")
            PreferenceHelper.setPNPromotionActionCampaignName(context, "")
            PreferenceHelper.setPNPromotionActionStartDate(context, "")
            PreferenceHelper.setPNPromotionActionEndDate(context, "")
            PreferenceHelper.setPNPromotionActionOfferTag(context, "")
        }

        // Runs last, after the user fetch has been requested; the view can call
        // requestSignUpDialogRetry to check again later.
        maybeShowSignUpRequiredDialog()
    }

    // Schedules one delayed re-check of the sign-up dialog, 1000 ms by default. It runs in
    // viewModelScope on the main dispatcher, so clearing the view model cancels it.
    fun requestSignUpDialogRetry(delayMillis: Long = 1000L) {
        // A request made while an earlier retry is still pending is dropped instead of stacking a
        // second delay.
        if (signUpDialogRetryJob?.isActive == true) {
            logSignUp("Sign-up dialog retry already scheduled; skipping new request.")
            return
        }

        // The job is kept so onSignUpRequiredDialogShown can cancel it once the dialog has
        // appeared.
        signUpDialogRetryJob = viewModelScope.launch(coroutineDispatcherProvider.main) {
            logSignUp("Retrying sign-up dialog in ${delayMillis}ms")
            delay(delayMillis)
            maybeShowSignUpRequiredDialog()
        }
    }

    // Must be called by the view once the dialog is actually visible. Only this records the
    // display time, so until then every resume or retry can post the dialog effect again.
    fun onSignUpRequiredDialogShown() {
        val now = TimeUtils.currentTimeMillis()
        // The stored time becomes lastShownAt, which starts the 30-day repeat window in
        // shouldShowSignUpRequiredDialog.
        SignUpReminderPreferences.recordDialogShown(context, now)
        SignUpReminderPreferences.clearPendingSignUpDialogForPurchase(context)
        // Cancels any pending retry so it cannot post a second dialog.
        signUpDialogRetryJob?.cancel()
        signUpDialogRetryJob = null
        logSignUp("Recorded dialog display: lastShownAt=$now isPremium=${userService.getUser().isPremium()}")
    }

    // Decides how a pending purchase flag combines with the timing rules. Pending with a
    // registered user: the flag is cleared and nothing shows. Pending with FTUE incomplete: the
    // flag is kept and nothing shows yet. Otherwise the dialog effect is posted when the flag is
    // pending or the timing rules allow it.
    private fun maybeShowSignUpRequiredDialog() {
        val user = userService.getUser()
        val hasPendingPurchaseFlag = SignUpReminderPreferences.isPendingSignUpDialogForPurchase(context)

        // Registration already covers what the dialog would ask for, so the stale flag is cleared
        // for good.
        if (hasPendingPurchaseFlag && user.hasRegistered()) {
            logSignUp("Clearing pending purchase flag - user registered before dialog could show.")
            SignUpReminderPreferences.clearPendingSignUpDialogForPurchase(context)
            return
        }

        // Returns without clearing the flag, so a later resume or retry shows the dialog once FTUE
        // is complete.
        if (hasPendingPurchaseFlag && !user.isFTUECompleted()) {
            logSignUp("Pending purchase flag detected but FTUE incomplete. Waiting before showing dialog.")
            return
        }

        // Timing is still evaluated when the flag is pending, so the log records both reasons.
        val timingEligible = shouldShowSignUpRequiredDialog()
        val shouldShow = hasPendingPurchaseFlag || timingEligible
        logSignUp("maybeShowSignUpRequiredDialog invoked. pendingPurchase=$hasPendingPurchaseFlag timingEligible=$timingEligible final=$shouldShow")

        if (hasPendingPurchaseFlag) {
            logSignUp("Dialog requested because pending purchase flag is set.")
        }

        // Only posts the effect; lastShownAt changes when the view reports the display through
        // onSignUpRequiredDialogShown.
        if (shouldShow) {
            _viewEffects.postValue(HomeViewEffect.ShowSignUpRequiredDialog())
        }
    }

    // Registered users and users without completed FTUE are never eligible. Before the first
    // display, eligibility begins 24 hours after account creation; after that, 30 days after the
    // last display. For example, an account created 23 hours ago gives false and one created 25
    // hours ago gives true; with lastShownAt 29 days back the result is false, and at 30 days it
    // is true.
    private fun shouldShowSignUpRequiredDialog(): Boolean {
        val user = userService.getUser()
        val now = TimeUtils.currentTimeMillis()

        // Registration is checked first, so a registered user never reaches the time calculations.
        if (user.hasRegistered()) {
            logSignUp("Skipping dialog: user already registered.")
            return false
        }
        if (!user.isFTUECompleted()) {
            logSignUp("Skipping dialog: FTUE not completed.")
            return false
        }

        // Reads the last display time stored by onSignUpRequiredDialogShown.
        val lastShownInfo = SignUpReminderPreferences.getLastShownInfo(context)
        val lastShown = lastShownInfo.lastShownAt

        // Zero means no display has been recorded yet, so account creation time is used as the
        // starting point instead.
        if (lastShown == 0L) {
            // Without a creation date the 24-hour rule cannot be checked, so the dialog is
            // withheld.
            val createdAt = user.created?.time
            if (createdAt == null) {
                logSignUp("Skipping dialog: missing creation date.")
                return false
            }
            // Both values are epoch milliseconds, so the difference compares directly with
            // TimeUnit.DAYS.toMillis.
            val elapsed = now - createdAt
            val eligible = elapsed >= TimeUnit.DAYS.toMillis(1)
            logSignUp("Dialog initial delay check. createdAt=$createdAt elapsed=$elapsed eligible=$eligible")
            return eligible
        }

        // The repeat interval is measured from the last recorded display, not from account
        // creation.
        val elapsed = now - lastShown
        val eligible = elapsed >= TimeUnit.DAYS.toMillis(30)
        logSignUp("Dialog repeat check. lastShownAt=$lastShown elapsed=$elapsed eligible=$eligible")
        return eligible
    }

    // Removes the forever observers registered in init and stops both countdowns so they stop
    // calling back into this instance. Removing an observer that is no longer registered, as
    // viewAdFreeObserver may already be, is a no-op for LiveData.
    override fun onCleared() {
        super.onCleared()
        comeBackTomorrowService.displayTimeLiveData.removeObserver(this)
        comeBackTomorrowService.stopCountDown()
        adFreeExperienceService.displayTimeLiveData.removeObserver(viewAdFreeObserver)
        adFreeExperienceService.stopCountDown()
        _viewEffects.removeObserver(viewEffectsObserver)
    }

    // A tick past midnight triggers a full reload so the cards follow the new day, which still
    // passes through the shouldLoad gate. Any other tick only updates displayTime for the next-day
    // card.
    override fun onChanged(value: ComeBackTomorrowService.DisplayTime) {
        if (value.isAfterMidnight) {
            load()
        } else {
            displayTime.value = value
        }
    }

    // Set by the view; loadInAppMessage uses it on the main thread to show the in-app message
    // dialog, and the dialog is skipped while it is null.
    var fragmentManager: FragmentManager? = null

    // A null workout model counts as not completed for the completion flag and both animation
    // checks. The set-goal tap posts the same goal-screen effect as the set-goal card.
    private suspend fun buildHeaderComponent(
        todayWorkoutContentModel: TodayWorkoutContentModel?,
        currentStreak: Int
    ): HomeHeaderViewComponent {
        // Read once so the PBS value and the trend computed from it agree.
        val currentScore = getCurrentScore()
        return HomeHeaderViewComponent(
            state = HomeHeaderViewComponent.State(
                pbs = currentScore,
                pbsTrend = workoutHelper.getPbsTrend(currentScore),
                streak = currentStreak,
                pbsGoal = getPbsGoalUseCase.execute(),
                isCompleted = todayWorkoutContentModel?.isCompleted ?: false,
                showTrendAnimation = workoutHelper.shouldShowTrendAnimation(todayWorkoutContentModel?.isCompleted ?: false),
                showStreakAnimation = workoutHelper.shouldShowStreakAnimation(todayWorkoutContentModel?.isCompleted ?: false),
                showPBSProgress = showPBSProgress,
                profileUrl = null
            ),
            navigateToSetGoalScreen = {
                _viewEffects.postValue(HomeViewEffect.OpenGoalScreen("SetGoalsCard"))
            }
        )
    }

    // Uses the cached activity only, with no network call; a missing cache gives a streak of 0.
    private suspend fun getCachedStreak(): Int {
        val cachedActivity = activityService.getCachedActivity()
        return if (cachedActivity == null) 0 else cachedActivity.currentStreak
    }

    // Reads the stored PBS for the category that categoryFactory returns for "BPI".
    private fun getCurrentScore(): Int {
        val category = categoryFactory.categoryForID("BPI")
        val currentPBS = statisticsController.getPBSForCategory(category)
        return currentPBS
    }

    // Returns null when there is no workout model or when today's workout is completed;
    // buildTodayWorkoutCompletedComponent covers the completed case. The new component takes over
    // reducedObjects from the TodayWorkoutViewComponent in the current list, so its reduced state
    // carries over across reloads.
    private suspend fun buildTodayWorkoutComponent(
        todayWorkoutContentModel: TodayWorkoutContentModel?
    ): TodayWorkoutViewComponent? {
        // Built before the null check but only attached to a component when the model is non-null.
        // The effect is set through value, so the tap must arrive on the main thread.
        val onClick = {
            val planId = todayWorkoutContentModel!!.workoutViewInfo.planId
            this@HomeListViewModel._viewEffects.value =
                HomeViewEffect.OpenWorkoutOverview(
                    "TodayWorkoutCard",
                    planId,
                    workoutSessionController
                )
        }
        // A null model or a completed workout means this card is left out.
        return if (todayWorkoutContentModel == null || todayWorkoutContentModel.isCompleted) {
            null
        } else {
            // Decides whether the card treats the user as not having started any workout session
            // yet.
            val hasUserStartedAtLeastOneWorkoutSession = workoutSessionService.hasUserStartedAtLeastOneWorkoutSession()
            TodayWorkoutViewComponent(
                state = TodayWorkoutViewComponent.State(
                    todayWorkoutContentModel = todayWorkoutContentModel,
                    hasUserNotStartedAtLeastOneWorkout = !hasUserStartedAtLeastOneWorkoutSession,
                    useWorkoutColors = isAnagenixUser()
                ),
                cta = onClick
            ).let {
                // Looks in the list currently published, from before this build, for the previous
                // instance of this card.
                val previous = _viewComponents.value?.find { component ->
                    component is TodayWorkoutViewComponent
                }
                // On the first load there is no previous card, so the new component keeps its own
                // state.
                if (previous != null) {
                    previous.reducedObjects?.let { reducedObjects -> it.reduce(reducedObjects) }
                }
                it
            }
        }
    }

    // Mirrors buildTodayWorkoutComponent with the opposite test: it returns a card only for a
    // non-null model whose workout is completed, and its tap opens the same workout overview.
    private fun buildTodayWorkoutCompletedComponent(
        todayWorkoutContentModel: TodayWorkoutContentModel?
    )
        : TodayWorkoutCompletedViewComponent? {

        val onClick = {
            val planId = todayWorkoutContentModel!!.workoutViewInfo.planId
            this@HomeListViewModel._viewEffects.value =
                HomeViewEffect.OpenWorkoutOverview(
                    "TodayWorkoutCard",
                    planId,
                    workoutSessionController
                )
        }
        // A null model or an unfinished workout means no completed card.
        return if (todayWorkoutContentModel == null || !todayWorkoutContentModel.isCompleted) {
            null
        } else {
            TodayWorkoutCompletedViewComponent(
                state = TodayWorkoutCompletedViewComponent.State(
                    todayWorkoutContentModel = todayWorkoutContentModel,
                    useWorkoutColors = isAnagenixUser()
                ),
                cta = onClick
            )
        }
    }

    // A user counts as free whenever the current user is not premium.
    private fun isUserFree() = !userService.getUser().isPremium()

    // Shown only to free users who completed today's workout while isUserCreationDayWithin accepts
    // Day.D7. Showing the card starts the come-back-tomorrow countdown, whose ticks reach the card
    // through onChanged and displayTime; when the card is not shown, the countdown is stopped.
    private fun buildNextDayWorkoutViewComponent(
        todayWorkoutContentModel: TodayWorkoutContentModel?, isDailyReminderSet: Boolean
    ): NextDayWorkoutViewComponent? {
        return if (isUserCreationDayWithin.execute(Day.D7) && todayWorkoutContentModel != null
            && todayWorkoutContentModel.isCompleted && isUserFree()
            && todayWorkoutContentModel != null
        ) {
            // Starting the countdown here ties its ticks and the midnight reload in onChanged to
            // this card being present.
            comeBackTomorrowService.initCountDown()

            // displayTime is passed as LiveData, so the card follows later ticks without a
            // rebuild.
            val state = NextDayWorkoutViewComponent.State(displayTime, isDailyReminderSet, todayWorkoutContentModel)
            val onReminderClicked = {
                _viewEffects.postValue(HomeViewEffect.OpenNotificationsScreen("NextDayWorkoutCard"))
            }
            // Records the billing source name before requesting the billing screen, so the
            // purchase is attributed to this card.
            val onUpgradeClicked = {
                BillingSourceNamePreferences.setSourceName(
                    context,
                    "todayTab_contentCard_dailyWorkoutCompleted"
                )
                _viewEffects.postValue(
                    HomeViewEffect.OpenBillingScreen(
                        "NextDayWorkoutCard",
                        billingController,
                        SHRBillingSource.SHRBillingSourceInActivity
                    )
                )
            }

            NextDayWorkoutViewComponent(state, onReminderClicked, onUpgradeClicked)

        } else {
            // Stopping here also stops the midnight reload driven by this countdown.
            comeBackTomorrowService.stopCountDown()
            null
        }
    }

    // Shown to free users while isUserCreationDayWithinRange accepts Day.D1..Day.D5. Its countdown
    // feeds viewAdFreeObserver, which removes the card once time is over; when the card is not
    // built, the countdown is stopped.
    private fun buildAdFreeCardViewComponent(): AdFreeCardViewComponent? {
        return if (isUserCreationDayWithinRange.execute(Day.D1..Day.D5) && isUserFree()) {
            // Starts the ad-free countdown that drives displayTimeAdFree and the card's removal.
            adFreeExperienceService.initCountDown()
            AdFreeCardViewComponent(
                context,
                AdFreeCardViewComponent.State(
                    displayTimeAdFree
                ),
                {
                    BillingSourceNamePreferences.setSourceName(context, "todayTab_contentCard_adFreeExperience")
                    _viewEffects.postValue(
                        HomeViewEffect.OpenBillingScreen(
                            "AdFreeExperienceCard",
                            billingController,
                            SHRBillingSource.SHRBillingSourceAdFreeCard
                        )
                    )
                }
            )
        } else {
            // Keeps the countdown off while the user is outside the range or premium.
            adFreeExperienceService.stopCountDown()
            null
        }
    }

    // Removes the ad-free card from a copy of the current list and posts that copy. When the list
    // is null, the posted value is null. The observer and countdown are then stopped so further
    // ticks cannot act on a card that is gone.
    private fun removeAdFreeCardViewComponent() {
        val adFreeViewComponent = _viewComponents.value?.find { it is AdFreeCardViewComponent }
        // Working on a copy leaves the currently published list unchanged until the new one is
        // posted.
        val list = _viewComponents.value?.toMutableList()?.apply { adFreeViewComponent?.let { remove(it) } }
        _viewComponents.postValue(list)
        adFreeExperienceService.displayTimeLiveData.removeObserver(viewAdFreeObserver)
        adFreeExperienceService.stopCountDown()
    }

    // Removes the seasonal card from a copy of the current list and posts that copy; a null list
    // posts null.
    private fun removeSeasonalCardViewComponent() {
        val seasonalViewComponent = _viewComponents.value?.find { it is SeasonalGameViewComponent }
        val list = _viewComponents.value?.toMutableList()?.apply { seasonalViewComponent?.let { remove(it) } }
        _viewComponents.postValue(list)
        adFreeExperienceService.displayTimeLiveData.removeObserver(viewAdFreeObserver)
        adFreeExperienceService.stopCountDown()
    }

    // Clears default_offer_tag, then sets it to the main article's offer tag. commit writes
    // synchronously, so buildSecondArticle, called later in the same build, reads the stored
    // value. Also caches the SKU family from the article URL, sets skuKey, and sends a
    // once-per-campaign shown event.
    private fun buildMainArticle(): ArticleViewComponent? {
        val preferences = AppPreferences.getSkuAndSalePreferences(context)
        // Reset default offer tag preference on every fresh home load
        with(preferences.edit()) {
            putString("default_offer_tag", null)
            commit()
        }

        // Without a main article the tag stays cleared, and buildSecondArticle will write its own
        // tag.
        val model = articleProvider.getMainArticle() ?: return null
        // The card can be null when today is outside the article dates, yet the tag, deep-link
        // cache and skuKey below are still updated from the model.
        val viewComponent = buildArticle(model, "primary_content_card")

        with(preferences.edit()) {
            putString("default_offer_tag", model.offerTag)
            commit()
        }
        PeakLog.debug("HomeListViewModel", null, "buildMainArticle set DEFAULT_OFFER_TAG; ${model.offerTag}")

        // The deep link is cached inside runCatching, so a malformed URL or a controller failure
        // is logged and the card is still returned.
        model.articleUrl?.let { mainArticleUrl ->
            PeakLog.debug(DeepLinkingController.TAG, null, "PRIMARY_CONTENT_CARD cacheSkuFamily - Uri: ${Uri.parse(mainArticleUrl)}")
            runCatching {
                deepLinkingController.cacheSkuFamily(context, Uri.parse(mainArticleUrl))
            }.onFailure { error ->
                PeakLog.error(DeepLinkingController.TAG, error, "SECONDARY_CONTENT_CARD Deep link caching failed")
            }
        }

        // While the in-app message dialog is showing, its skuKey is kept. buildSecondArticle
        // assigns skuKey the same way later in the build, so when both articles exist the second
        // article's key is the one left.
        if (!IAMArticleDialogFragment.isIAMCurrentlyShown) {
            skuKey = model.articleUrl?.toString()?.substringAfter("?", "") ?: ""
        } else {
            PeakLog.debug("HomeListViewModel", null, "Keeping IAM skuKey; not overriding from MainArticle")
        }

        // The shown event is sent at most once per campaign name and only while today falls within
        // the article dates; the campaign is marked as seen right after sending.
        if (!hasUserSeenCampaign(context, model.campaignName)) {
            if (isCurrentTimeInRange(model.startDate, model.endDate)) {
                secondsSinceLastLogin = phoenixAnalyticsUtilsObj?.getSecondsSinceLastLoginEvent() ?: 0
                // basePlans reads the skuKey assigned just above, so the item ids belong to this
                // article's SKU family.
                val itemIds = googleBillingSkuDetailsFactory.buildItemIds(basePlans, model.offerTag)
                // Start and end dates come from the article model, formatted by toFormattedString.
                val event = PhoenixEvent(
                    "promotion_action",
                    deviceInfo.getCurrentDeviceTime(),
                    PhoenixAnalyticsProvider.PromotionAction(
                        "shown",
                        itemIds,
                        "primary_content_card",
                        model.articleUrl.toString(),
                        campaignName = model.campaignName,
                        startDate = model.startDate.toFormattedString(),
                        endDate = model.endDate.toFormattedString()
                    ).toJson(),
                    JsonArray(),
                    userService.getUser()?.isWebUser ?: false,
                    secondsSinceLastLogin
                )

                // The Firebase record mirrors the Phoenix event and is labelled view_promotion.
                firebaseAnalyticsLogger.log(
                    Promotion(
                        "home_screen",
                        "primary_content_card",
                        itemIds,
                        model.articleUrl,
                        model.campaignName,
                        model.campaignName,
                        LocaleHelper.getLanguage(context).language,
                        "android",
                        model.startDate.toFormattedString(),
                        model.endDate.toFormattedString(),
                        "view_promotion"
                    )
                )

                event.addToEventProperties()
                analyticsService.sendEvent(event)
                markCampaignAsShown(context, model.campaignName)
                PeakLog.debug("HomeListViewModel", null, event.toString())
            }
        }

        return viewComponent
    }

    // Handles the second article like the main one, but it writes default_offer_tag only when
    // there is no main article or the main article left no tag, and it caches its deep link only
    // when no main article exists. It always sets skuKey unless the in-app message is showing, and
    // sends its own once-per-campaign shown event.
    private fun buildSecondArticle(): ArticleViewComponent? {
        val preferences = AppPreferences.getSkuAndSalePreferences(context)
        val model = articleProvider.getSecondArticle() ?: return null

        // If a MainArticle exists, it has already set DEFAULT_OFFER_TAG; do not override it.
        val hasMainArticle = articleProvider.getMainArticle() != null
        // A main article whose offer tag is null or empty leaves the preference empty, and in that
        // case the second article's tag is written.
        val isMainOfferTagSet = !preferences.getString("default_offer_tag", null).isNullOrEmpty()

        val viewComponent = buildArticle(model, "secondary_content_card")

        // Skips the write only when a main article exists and its tag was stored.
        if (!(hasMainArticle && isMainOfferTagSet)) {
            with(preferences.edit()) {
                putString("default_offer_tag", model.offerTag)
                commit()
            }
            PeakLog.debug("HomeListViewModel", null, "buildSecondArticle set DEFAULT_OFFER_TAG; ${model.offerTag}")
        }

        // This runs after buildMainArticle in load, so it replaces the main article's skuKey
        // unless the in-app message is showing.
        if (!IAMArticleDialogFragment.isIAMCurrentlyShown) {
            skuKey = model.articleUrl?.toString()?.substringAfter("?", "") ?: ""
        } else {
            PeakLog.debug("HomeListViewModel", null, "Keeping IAM skuKey; not overriding from SecondArticle")
        }

        // The main article's SKU family takes precedence; the second article's link is cached only
        // when there is no main article.
        if (articleProvider.getMainArticle() == null) {
            model.articleUrl?.let { secondArticleUrl ->
                PeakLog.debug(
                    DeepLinkingController.TAG,
                    null,
                    "SECONDARY_CONTENT_CARD cacheSkuFamily - Uri: ${Uri.parse(secondArticleUrl)}"
                )
                runCatching {
                    deepLinkingController.cacheSkuFamily(context, Uri.parse(secondArticleUrl))
                }.onFailure { error ->
                    PeakLog.error(DeepLinkingController.TAG, error, "SECONDARY_CONTENT_CARD Deep link caching failed")
                }
            }
        }

        // The once-per-campaign and date-range rules are the same as for the main article, with
        // secondary_content_card as the asset type.
        if (!hasUserSeenCampaign(context, model.campaignName)) {
            if (isCurrentTimeInRange(model.startDate, model.endDate)) {
                secondsSinceLastLogin = phoenixAnalyticsUtilsObj?.getSecondsSinceLastLoginEvent() ?: 0
                val itemIds = googleBillingSkuDetailsFactory.buildItemIds(basePlans, model.offerTag)
                val event = PhoenixEvent(
                    "promotion_action",
                    deviceInfo.getCurrentDeviceTime(),
                    PhoenixAnalyticsProvider.PromotionAction(
                        "shown",
                        itemIds,
                        "secondary_content_card",
                        model.articleUrl.toString(),
                        campaignName = model.campaignName,
                        startDate = model.startDate.toFormattedString(),
                        endDate = model.endDate.toFormattedString()
                    ).toJson(),
                    JsonArray(),
                    userService.getUser()?.isWebUser ?: false,
                    secondsSinceLastLogin
                )

                firebaseAnalyticsLogger.log(
                    Promotion(
                        "home_screen",
                        "secondary_content_card",
                        itemIds,
                        model.articleUrl,
                        model.campaignName,
                        model.campaignName,
                        LocaleHelper.getLanguage(context).language,
                        "android",
                        model.startDate.toFormattedString(),
                        model.endDate.toFormattedString(),
                        "view_promotion"
                    )
                )

                event.addToEventProperties()
                analyticsService.sendEvent(event)
                markCampaignAsShown(context, model.campaignName)
                PeakLog.debug("HomeListViewModel", null, event.toString())
            }
        }

        return viewComponent
    }

    // Shows the in-app message when today is within its dates, PreferenceHelper.canShowIAM allows
    // it under the configured gap and daily count, and a connection is available. The skuKey and
    // the shown event are handled whether or not the dialog ends up being displayed, and unlike
    // the articles this path does not check hasUserSeenCampaign.
    private fun loadInAppMessage() {
        val model = articleProvider.getIAMArticle()

        model?.let {
            // All three conditions must hold; when there is no model, nothing happens.
            if (isCurrentTimeInRange(model.startDate, model.endDate)
                && PreferenceHelper.canShowIAM(context, model.gapBetweenIAMsInMinutes, model.iamCountPerDay)
                && Util.checkInternetConnection(context)
            ) {
                PeakLog.debug("PeakIAM", null, "IAM Article = ${model.imageUrl}")
                PeakLog.debug("HomeListViewModel", null, "IAM Article: ${model.campaignName} is Valid!")
                // The dialog is created here on the background thread, but only shown later from
                // the main looper.
                val iamArticleDialogFragment = IAMArticleDialogFragment.newInstance(
                    model,
                    R.drawable.close_grey
                )

                // Showing is posted to the main thread. It is skipped without a fragment manager,
                // while a dialog is already showing, or after the state is saved, because showing
                // a dialog fragment after state is saved throws IllegalStateException; any
                // IllegalStateException that still occurs is logged.
                Handler(Looper.getMainLooper()).post {
                    fragmentManager?.let { fragmentManager ->
                        if (!IAMArticleDialogFragment.isIAMCurrentlyShown && !fragmentManager.isStateSaved) {
                            try {
                                iamArticleDialogFragment.show(fragmentManager, "PeakIAM")
                            } catch (e: IllegalStateException) {
                                PeakLog.error("HomeListViewModel", null, "Could not show IAM dialog safely: ${e.localizedMessage}")
                            }
                        }
                    }
                }
                // Set without waiting for the dialog, so the article builders that follow, seeing
                // the flag, can leave this key in place.
                skuKey = model.articleUrl?.toString()?.substringAfter("?", "") ?: ""

                // This shown event is sent on every load that passes the checks above, since no
                // campaign-seen flag is stored here.
                secondsSinceLastLogin = phoenixAnalyticsUtilsObj?.getSecondsSinceLastLoginEvent() ?: 0
                val itemIds = googleBillingSkuDetailsFactory.buildItemIds(basePlans, model.offerTag)
                val event = PhoenixEvent(
                    "promotion_action",
                    deviceInfo.getCurrentDeviceTime(),
                    PhoenixAnalyticsProvider.PromotionAction(
                        "shown",
                        itemIds,
                        "inapp_message",
                        model.articleUrl.toString(),
                        campaignName = model.campaignName,
                        startDate = model.startDate.toFormattedString(),
                        endDate = model.endDate.toFormattedString()
                    ).toJson(),
                    JsonArray(),
                    userService.getUser()?.isWebUser ?: false,
                    secondsSinceLastLogin
                )

                firebaseAnalyticsLogger.log(
                    Promotion(
                        "home_screen",
                        "inapp_message",
                        itemIds,
                        model.articleUrl,
                        model.campaignName,
                        model.campaignName,
                        LocaleHelper.getLanguage(context).language,
                        "android",
                        model.startDate.toFormattedString(),
                        model.endDate.toFormattedString(),
                        "view_promotion"
                    )
                )

                event.addToEventProperties()
                analyticsService.sendEvent(event)
                PeakLog.debug("HomeListViewModel", null, event.toString())
            }
        }
    }

    // The card exists only while today falls within the article's date range.
    private fun buildArticle(model: Article, campaignAssetType: String): ArticleViewComponent? {
        if (isCurrentTimeInRange(model.startDate, model.endDate)) {
            return articleViewComponent(model, campaignAssetType)
        } else {
            return null
        }
    }

    // Returns false when both dates are null, and treats a single null date as an open bound. The
    // end date is moved in place to 23:59:59.999 of its day, so the whole last day counts. For
    // example, a start at 10:00 on day 1 and an end at 00:00 on day 5 makes 18:00 on day 5 in
    // range.
    private fun isCurrentTimeInRange(startDate: Calendar?, endDate: Calendar?): Boolean {
        if (startDate == null && endDate == null) {
            return false
        } else {
            // Changes the caller's Calendar itself; repeated calls on the same model give the same
            // result.
            endDate?.apply {
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
                set(Calendar.MILLISECOND, 999)
            }
            // Uses the device's current time in the default time zone.
            val currentTimeMillis = Calendar.getInstance().timeInMillis

            // The formatted strings are only for the debug logs below and do not affect the
            // result.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
            val startDateFormatted = startDate?.time?.let { dateFormat.format(it) } ?: "null"
            val endDateFormatted = endDate?.time?.let { dateFormat.format(it) } ?: "null"
            val currentTimeFormatted = dateFormat.format(Date(currentTimeMillis))

            PeakLog.debug("Home isCurrentTimeInRange", null, "startDate: $startDateFormatted")
            PeakLog.debug("Home isCurrentTimeInRange", null, "endDate: $endDateFormatted")
            PeakLog.debug("Home isCurrentTimeInRange", null, "currentTime: $currentTimeFormatted")

            // A missing bound becomes Long.MIN_VALUE or Long.MAX_VALUE, so that side of the
            // comparison always passes. Both bounds are inclusive.
            return (startDate?.timeInMillis ?: Long.MIN_VALUE) <= currentTimeMillis
                    && (endDate?.timeInMillis ?: Long.MAX_VALUE) >= currentTimeMillis
        }
    }

    // The tap does nothing when the article has no URL. Otherwise it records the click event
    // before the open-link effect, which is set through value and so must run on the main thread.
    private fun articleViewComponent(model: Article, campaignAssetType: String) = ArticleViewComponent(
        state = ArticleViewComponent.State(model),
        openArticle = {
            model.articleUrl?.let {
                clickEvent(model, campaignAssetType)
                _viewEffects.value = HomeViewEffect.OpenLinkUrl("ArticleCard", model.articleUrl)
            }
        }
    )

    // For sale deep links, sets the billing source name from the asset type, so any purchase that
    // follows is attributed to that card. It then sends a clicked promotion event to Phoenix and a
    // select_promotion record to Firebase.
    fun clickEvent(model: Article, campaignAssetType: String) {
        // Asset types other than the three listed leave the billing source name unchanged, as do
        // links that isSaleDeeplink does not accept.
        if (isSaleDeeplink(model.articleUrl?.toString())) {
            when (campaignAssetType) {
                "inapp_message" -> BillingSourceNamePreferences.setSourceName(
                    context, "todayTab_inAppMessage_sale"
                )

                "secondary_content_card" -> BillingSourceNamePreferences.setSourceName(
                    context, "todayTab_contentCard_sale"
                )

                "primary_content_card" -> BillingSourceNamePreferences.setSourceName(
                    context, "todayTab_contentCard_sale"
                )
            }
        }

        // Item ids come from basePlans and therefore from the current skuKey, which may have been
        // set by a different article or message than the one tapped.
        secondsSinceLastLogin = phoenixAnalyticsUtilsObj?.getSecondsSinceLastLoginEvent() ?: 0
        val itemIds = googleBillingSkuDetailsFactory.buildItemIds(basePlans, model.offerTag)
        val event = PhoenixEvent(
            "promotion_action",
            deviceInfo.getCurrentDeviceTime(),
            PhoenixAnalyticsProvider.PromotionAction(
                "clicked",
                itemIds,
                campaignAssetType,
                model.articleUrl.toString(),
                campaignName = model.campaignName,
                startDate = model.startDate.toFormattedString(),
                endDate = model.endDate.toFormattedString()
            ).toJson(),
            JsonArray(),
            userService.getUser()?.isWebUser ?: false,
            secondsSinceLastLogin
        )

        firebaseAnalyticsLogger.log(
            Promotion(
                "home_screen",
                campaignAssetType,
                itemIds,
                model.articleUrl,
                model.campaignName,
                model.campaignName,
                LocaleHelper.getLanguage(context).language,
                "android",
                model.startDate.toFormattedString(),
                model.endDate.toFormattedString(),
                "select_promotion"
            )
        )

        event.addToEventProperties()
        PeakLog.debug("HomeListViewModel", null, event.toString())
        analyticsService.sendEvent(event)
    }

    // Builds the content model for the service's game of the day, then returns no card while
    // isUserCreationDayWithin accepts Day.D0. Tapping the card opens the game with the
    // game-of-the-day play source.
    private fun buildGameOfTheDay(): FeaturedGameViewComponent? {
        val game = gameOfTheDayService.getGameOfTheDay()
        val category = categoryFactory.categoryForID(game.categoryId)
        val gameContentModel = FeaturedGameContentModel(
            game,
            context.getString(R.string.featured),
            context.getString(R.string.game_of_the_day),
            context.getString(category.categoryNameID),
            game.name,
            context.getDrawableResId(game.gameIconName),
            SHRGamePlaySource.SHRGamePlaySourceGameOfTheDay
        )
        // The model is built before this check, so the game and category lookups run even when no
        // card is returned.
        return if (isUserCreationDayWithin.execute(Day.D0)) null
        else FeaturedGameViewComponent(
            state = FeaturedGameViewComponent.State(gameContentModel),
            navigateToGame = {
                _viewEffects.value = HomeViewEffect.OpenGame(
                    "FeaturedGameCard", gameContentModel.game, gameContentModel.gamePlaySource, gameNavigation
                )
            }
        )
    }

    // Returns a card only when the seasonal service allows one. The game, remaining time and
    // background come from the service's provider game id, and the card holds viewSeasonalObserver
    // so it can request its own removal.
    private fun buildSeasonalGame(): SeasonalGameViewComponent? {
        return if (seasonalGameService.canShowSeasonalGame()) {
            val gameId = seasonalGameService.provider.gameId
            val game = gameFactory.gameForIdentifier(gameId)!!
            val timeLeft = seasonalGameService.provider.getTimeLeft()
            val background = getSeasonalGame(gameId).homeBackgroundImage

            val gameContentModel = SeasonalGameContentModel(
                game,
                context.getString(R.string.seasonal_card_free_game),
                context.getString(R.string.campaign_tutx_carousel_description),
                game.name,
                timeLeft,
                background,
                SHRGamePlaySource.SHRGamePlaySourceSeasonalGame
            )

            SeasonalGameViewComponent(
                state = SeasonalGameViewComponent.State(gameContentModel),
                shrGameColorHelper = shrGameColorHelper,
                navigateToGame = {
                    _viewEffects.value = HomeViewEffect.OpenGame(
                        "SeasonalGameCard", gameContentModel.game, gameContentModel.gamePlaySource, gameNavigation
                    )
                },
                viewSeasonalObserver = viewSeasonalObserver
            )
        } else {
            null
        }
    }

    // The age card appears only for users the service reports as underage. Its actions open
    // profile editing or a link by tag.
    private fun buildAgeViewComponent() =
        if (underageManagementService.isUnderAge()) {
            AgeCardViewComponent(
                state = AgeCardViewComponent.State,
                navigateToEditProfile = {
                    _viewEffects.postValue(HomeViewEffect.OpenProfileEditScreen("AgeCard"))
                },
                linksHandlerCTA = {
                    _viewEffects.postValue(HomeViewEffect.OpenLinkByTag("AgeCard", it))
                })
        } else {
            null
        }

    // Always built: the most-popular workouts from the data loader, with taps opening either the
    // full list or one workout session.
    private fun buildWorkoutListComponent() =
        WorkoutListViewComponent(
            state = WorkoutListViewComponent.State(
                workoutListViewDataLoader.loadAllWorkouts(
                    workoutHelper, WorkoutType.MOST_POPULAR
                )
            ),
            navigateToWorkoutListScreen = {
                _viewEffects.postValue(HomeViewEffect.OpenWorkoutListScreen("WorkoutListCard"))
            },
            navigateToWorkoutPlan = {
                _viewEffects.postValue(
                    HomeViewEffect.OpenWorkoutSessionWithId(
                        "WorkoutSessionCard",
                        it,
                        workoutSessionController
                    )
                )
            }
        )

    // Uses the first new game for which the launch experiment is enabled and returns null when
    // there is none. The card takes its badge, subtitle and icon from the game's campaign
    // resources.
    private fun buildGameLaunchViewComponent(): GameLaunchViewComponent? {
        // find stops at the first match, so only one launch card is shown even when several games
        // qualify.
        val newGame = gameService.allNewGames().find { game ->
            gameLaunchExperimentManager.isNewGameLaunchExperimentEnabled(game)
        }

        // Looks up the game's category for the category name shown on the card.
        return newGame?.let { game ->
            val category = categoryFactory.categoryForID(game.categoryId)
            val gameContentModel = FeaturedGameContentModel(
                game,
                context.getString(game.campaignGameLaunchBadge),
                context.getString(game.campaignGameLaunchSubtitle),
                context.getString(category.categoryNameID),
                game.name,
                context.getDrawableResId(game.campaignGameLaunchIconName),
                SHRGamePlaySource.SHRGamePlaySourceLaunchCampaignTile
            )

            GameLaunchViewComponent(
                state = GameLaunchViewComponent.State(gameContentModel),
                navigateToGame = {
                    _viewEffects.value =
                        HomeViewEffect.OpenGame(
                            "GameLaunchCard", gameContentModel.game, gameContentModel.gamePlaySource, gameNavigation
                        )
                }
            )
        }
    }

    // Shown only to free users. Its state carries the current product family and the total game
    // count, and its tap records the billing source name before requesting the billing screen.
    private fun buildCrmViewComponent() =
        if (isUserFree()) {
            CrmViewComponent(
                context,
                state = CrmViewComponent.State(
                    billingController.getCurrentProductFamily(context),
                    numberOfGames = gameService.allGames().size
                ),
                cta = {
                    BillingSourceNamePreferences.setSourceName(context, "todayTab_contentCard_upgradeToPro")
                    _viewEffects.postValue(
                        HomeViewEffect.OpenBillingScreen(
                            "CRMCard",
                            billingController,
                            SHRBillingSource.SHRBillingSourceInActivity
                        )
                    )
                })
        } else {
            null
        }

    // Shown while isUserCreationDayWithin accepts Day.D7 and the user has no goals set up; the tap
    // opens the goal screen.
    private fun buildSetGoalCardComponent(): SetGoalCardViewComponent? {
        return if (isUserCreationDayWithin.execute(Day.D7) && !isPBSGoalSet()) {
            SetGoalCardViewComponent(
                onCardClicked = {
                    _viewEffects.postValue(HomeViewEffect.OpenGoalScreen("SetGoalsCard"))
                }
            )
        } else {
            null
        }
    }

    // IDLE admits a new load and LOADING means a build is in progress.
    enum class State {
        IDLE, LOADING
    }

    // Syncs workout completion from the activity response in callOnIO, then reloads on the main
    // thread only when the sync reports success.
    override fun onActivityReceived(response: ActivityResponse?) {
        callOnIO {
            val syncSuccessful = syncWorkoutStatusCompletionRemotelyUseCase.execute(response)
            // load sets state.value, so it is called on the main dispatcher.
            withContext(coroutineDispatcherProvider.main) {
                if (syncSuccessful) {
                    load()
                }
            }
        }
    }

    // A failed activity request still reloads, so the cards are rebuilt from cached and local
    // data.
    override fun onActivityRequestFailed(response: ActivityResponse?) {
        load()
    }
}
