/*
 * Runs the home workout selection screen on top of the base selection activity. It adds a
 * favourite-plan list and a carousel group, and inserts extra featured carousel items (CRM
 * campaign, banner, promo, game of the day) around today's workout. onCreate registers referrals
 * and calls refreshContent, which attaches the in-app message and runs onboarding only when no
 * message is showing. Once no onboarding step is left, the featuring observer and the rate-us
 * dialog start. A game tap goes through a lock check that starts the game, requests a rewarded
 * video or opens the upgrade flow. handler, scheduleHandler and pendingRewardData carry state
 * between lifecycle callbacks, touch handling and ad results.
 */
package com.quamelio.peak.app.ui.workoutselection

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import analytics.sdk.model.enums.BillingSource
import analytics.sdk.model.enums.GamePlaySource
import analytics.sdk.model.enums.InAppMessageLocation
import analytics.sdk.model.enums.ModuleSource
import analytics.sdk.model.enums.ResourceDownloadSource
import analytics.sdk.model.enums.RewardUnlockClickButton
import analytics.sdk.model.enums.RewardUnlockSource
import analytics.sdk.model.events.RewardUnlockClickEvent

import com.quamelio.peak.app.R
import com.quamelio.peak.app.events.ui.BackPressedEvent
import com.quamelio.peak.app.events.ui.ContinueEvent
import com.quamelio.peak.app.flowcontroller.advertising.interstitial.controller.SHRInterstitialAdController
import com.quamelio.peak.app.flowcontroller.inappmessage.InAppMessageController
import com.quamelio.peak.app.flowcontroller.inappmessage.SHRInAppMessageViewContract
import com.quamelio.peak.app.model.abtesting.experiments.AssessmentOnboardingTest
import com.quamelio.peak.app.model.abtesting.experiments.FeatureFlags
import com.quamelio.peak.app.model.abtesting.experiments.FeaturedBannerTest
import com.quamelio.peak.app.model.abtesting.experiments.FeaturedPromoTest
import com.quamelio.peak.app.model.advertising.IRequestVideoListener
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData
import com.quamelio.peak.app.model.advertising.rewardedvideo.trigger.RewardedVideoTrigger
import com.quamelio.peak.app.model.billing.crm.CRMCampaignProvider
import com.quamelio.peak.app.model.download.request.DownloadData
import com.quamelio.peak.app.model.download.request.DownloadDisplayMode
import com.quamelio.peak.app.model.download.request.DownloadPresenterListener
import com.quamelio.peak.app.model.featured.SHRGameOfTheDayService
import com.quamelio.peak.app.model.locale.LocaleService
import com.quamelio.peak.app.model.onboarding.OnboardingStep
import com.quamelio.peak.app.model.partner.controller.featured.PartnerController
import com.quamelio.peak.app.model.referral.ReferralService
import com.quamelio.peak.app.model.user.details.UserDetailsHolder
import com.quamelio.peak.app.model.workout.session.WorkoutSession
import com.quamelio.peak.app.ui.advertising.rewardedvideo.RewardedVideoErrorDialog
import com.quamelio.peak.app.ui.advertising.rewardedvideo.RewardedVideoHandlerListener
import com.quamelio.peak.app.ui.components.dialog.RewardsCardCallback
import com.quamelio.peak.app.ui.components.dialog.SHRAlertDialog
import com.quamelio.peak.app.ui.components.list.item.ListItem
import com.quamelio.peak.app.ui.gameoftheday.SHRGameOfTheDayViewListener
import com.quamelio.peak.app.ui.onboarding.OnboardingSpotlight
import com.quamelio.peak.app.ui.workout.FeaturedWorkoutSeeAllListener
import com.quamelio.peak.app.ui.workout.forced.ForcedWorkoutSeeAllListener
import com.quamelio.peak.app.ui.workoutselection.featured.SHRFeaturedBannerItem
import com.quamelio.peak.app.ui.workoutselection.featured.SHRFeaturedCRMCampaignItem
import com.quamelio.peak.app.ui.workoutselection.featured.SHRFeaturedGameOfTheDayItem
import com.quamelio.peak.app.ui.workoutselection.featured.SHRFeaturedPromoItem
import com.quamelio.peak.app.ui.workoutselection.featured.SHRFeaturedWorkoutItem
import com.quamelio.peak.app.ui.workoutselection.schedule.ScheduledWorkoutSeeAllListener
import com.quamelio.peak.app.ui.workoutselection.viewinfo.WorkoutViewInfo
import com.quamelio.peak.app.util.colors.SHRGameColorHelper
import com.quamelio.peak.app.util.version.SHRAppVersionHelper
import com.quamelio.peak.common.games.model.advgame.SHRAdvGame
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import com.quamelio.peak.common.games.model.game.SHRBaseGame
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.ui.components.view.utils.ViewUtils
import com.crashlytics.android.Crashlytics

import f.a.a.a

import java.util.Locale

import javax.inject.Inject

import kotlin.math.roundToInt

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * The activity is its own listener for many interfaces, so callbacks from ads, downloads, dialogs,
 * referrals and the featuring RecyclerView all arrive here and are routed to the private helpers
 * below.
 */
class SHRHomeWorkoutSelectionActivity : SHRBaseWorkoutSelectionActivity(), FeaturedWorkoutSeeAllListener, ForcedWorkoutSeeAllListener, ScheduledWorkoutSeeAllListener, SHRInAppMessageViewContract, SHRAlertDialog.DialogListener, SHRGameOfTheDayViewListener, DownloadPresenterListener, IRequestVideoListener, RewardedVideoHandlerListener, RewardsCardCallback.RewardsCardListener, RecyclerView.OnItemTouchListener {

    /**
     * Injected fields are lateinit, so none may be read before injection has run; observers added
     * to userDetailsHolder are removed in onDestroy.
     */
    @Inject lateinit var userDetailsHolder: UserDetailsHolder
    @Inject lateinit var localeService: LocaleService
    @Inject lateinit var versionHelper: com.quamelio.peak.app.util.version.SHRAppVersionHelper
    @Inject lateinit var categoryFactory: SHRCategoryFactory
    @Inject lateinit var gameOfTheDayService: SHRGameOfTheDayService
    @Inject lateinit var adController: SHRAdController
    @Inject lateinit var interstitialAdController: SHRInterstitialAdController
    @Inject lateinit var referralService: ReferralService
    @Inject lateinit var gameColorHelper: SHRGameColorHelper
    @Inject lateinit var crmCampaignProvider: CRMCampaignProvider

    /**
     * The controller is created on the first showInAppMessage and then reused. Until then it is
     * null, so the null-safe calls in onPause, onBackPressed and refreshContent do nothing.
     */
    private var inAppMessageController: InAppMessageController? = null

    /**
     * Within this class this is only ever set to null, by onInterceptTouchEvent. While it is null,
     * onResume posts no refresh and onPause has nothing to clear.
     */
    internal var handler: Handler? = null
    /**
     * scheduleRefresh creates this lazily and then reuses it, so each new campaign refresh can
     * cancel the one posted before it.
     */
    private var scheduleHandler: Handler? = null
    /**
     * Keeps a reward result from showRewardGranted until the next onResume hands it on and clears
     * it, so each result is passed on at most once.
     */
    private var pendingRewardData: RewardedVideoData? = null

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        // After the base setup, the featuring carousel gets the horizontal manager from
        // createFeaturingLayoutManager.
        val layoutManager = createFeaturingLayoutManager()
        findViewById<RecyclerView>(R.id.home_featuring_recyclerView).layoutManager = layoutManager
    }

    /**
     * With a favourite plan, its id comes first, followed by the three special plans. With no
     * favourite, or a null id, the base list is used. Example: favourite "p1" gives [p1, ftue,
     * random, recommended].
     */
    override fun getWorkoutPlanIds(): Array<String> {
        if (workoutPlanService.hasFavoriteWorkoutPlan()) {
            val workoutPlanId = workoutPlanService.getFavoriteWorkoutPlanId()
            workoutPlanId?.let {
                return arrayOf(workoutPlanId,
                        "com.quamelio.peak.workout.special.ftue",
                        "com.quamelio.peak.workout.special.random",
                        "com.quamelio.peak.workout.special.recommended")
            }
        }
        return super.getWorkoutPlanIds()
    }

    override fun setupWorkoutGroups() {
        // The carousel group is added after the base groups, and the groups are enabled only after
        // that.
        super.setupWorkoutGroups()
        addWorkoutGroup("com.quamelio.peak.workout.group.carousel")
        setWorkoutGroupsEnabled(true)
    }

    override fun onPause() {
        super.onPause()
        // Cancels every pending callback on handler, including the refresh posted in onResume,
        // while the screen is hidden.
        handler?.removeCallbacksAndMessages(null)
        inAppMessageController?.detachView(this)
    }

    override fun applyReward(activityId: String, requestData: RewardedVideoData, targetPosition: IntArray?) {
        // Delegates to onRewardUnlocked with the button recorded in the request data.
        onRewardUnlocked(activityId, requestData.clickedButton, targetPosition)
    }

    override fun showRewardGranted(rewardData: RewardedVideoData?) {
        // Only stores the data; the ad controller receives it in the next onResume, once the
        // activity is in the foreground again.
        pendingRewardData = rewardData
    }

    override fun onResume() {
        super.onResume()
        // The stored reward result goes to the ad controller and is then dropped. A refresh
        // runnable is posted 4000 ms later, but only when handler is set.
        adController.showRewardedVideoResultIfNeeded(this, pendingRewardData)
        pendingRewardData = null
        interstitialAdController.showIfNeeded(this)
        handler?.postDelayed(createRefreshRunnable(), 4000)
    }

    override fun onDialogDismissed(dialogTag: String) {}

    override fun onDialogCancelled(dialogTag: String) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onStart() {
        super.onStart()
        // Checked on every start, not just at creation, so user details are sent as soon as the
        // version helper asks for them.
        sendUserDetailsIfUpdated()
    }

    override fun shareReferral() = referralService.showReferralInvite(this)

    override fun onBackPressed() {
        // While the in-app message is visible, back dismisses it and posts BackPressedEvent
        // instead of leaving; otherwise the activity finishes.
        if (inAppMessageController?.isShowing() == true) {
            EventBus.getDefault().post(BackPressedEvent())
            inAppMessageController?.dismiss()
        } else {
            finish()
        }
    }

    override fun onAdLoaded() {}

    override fun onAdClosed() {}

    override fun onAdFailedLoading() {
        // A failed rewarded video load shows the same error dialog as an unlock that has no
        // identifier.
        showRewardVideoError()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadReferralService()
        // refreshContent runs here once on creation; later refreshes come through
        // onRefreshRequested.
        refreshContent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the observers tied to this activity that observeUserDetails added.
        userDetailsHolder.removeObservers(this)
    }

    override fun onRetry() {}

    override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {}

    override fun getOnboardingStepNames(): Array<String> {
        val onboardingStepNames = mutableListOf<String>("workout_selection_games_list", "workout_selection_workouts_list")
        // When the test is active, the assessment step is inserted at index 0 so it comes first.
        // Example: active and pro gives [guet_login_onboarding_step_assessment_pro,
        // workout_selection_games_list, workout_selection_workouts_list]; inactive gives only the
        // last two.
        if (AssessmentOnboardingTest.isActive(abTestingService)) {
            if (userService.user.isPro) {
                onboardingStepNames.add(0, "guet_login_onboarding_step_assessment_pro")
            } else {
                onboardingStepNames.add(0, "guet_login_onboarding_step_assessment")
            }
        }
        return onboardingStepNames.toTypedArray()
    }

    private fun loadReferralService() = referralService.register(this, this)

    private fun scheduleRefresh() {
        // scheduleHandler?.removeCallbacksAndMessages yields null only when the handler is null,
        // so the run block creates it just once. Otherwise any earlier pending refresh is
        // cancelled, leaving at most one pending.
        scheduleHandler?.removeCallbacksAndMessages(null) ?: run {
            scheduleHandler = Handler()
        }
        val gameReminderWorkOutTime = billingController.getCampaignEndTime(this)
        // Example: a campaign end 60000 ms after now gives a 60000 ms delay. An end at or before
        // now posts nothing, so an expired campaign triggers no refresh.
        val delay = gameReminderWorkOutTime - TimeUtils.currentTimeMillis()
        if (delay > 0L) {
            scheduleHandler?.postDelayed(this::onRefreshRequested, delay)
        }
    }

    override fun onStepLoaded(step: OnboardingStep) {
        super.onStepLoaded(step)
        // Once a step has loaded and no further step remains, the featuring observer starts.
        // Unlike checkOnboarding, this path does not show the rate-us dialog.
        if (onboardingController.nextStep(this, getOnboardingStepNames()) == null) {
            setupFeaturingObserver()
        }
    }

    /**
     * This is also the callback that scheduleRefresh posts for the campaign end time.
     */
    override fun onRefreshRequested() {
        refreshContent()
    }

    override fun onWorkoutPlanSelected(workoutPlanId: String) {
        val intent = workoutSessionController.createWorkoutSessionIntent(this, workoutPlanId)
        // FLAG_ACTIVITY_CLEAR_TOP reuses an instance of the target already in the task and drops
        // the activities above it, instead of stacking a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun checkOnboarding() {
        //if there is a step to show, the featuring observer and the rate us dialog are skipped
        val onboardingStep = onboardingController.nextStep(this, getOnboardingStepNames())
        if (onboardingStep != null) {
            onOnboardingStep(onboardingStep)
        } else {
            setupFeaturingObserver()
            showRateUsDialog()
        }
    }


    override fun onOnboardingStep(onboardingStep: OnboardingStep) {
        // Step names are compared case-insensitively. Only the games and workouts list steps are
        // handled here; any other step goes to the base class.
        when {
            onboardingStep.name.equals("workout_selection_games_list", true) -> showGamesListStep(onboardingStep)
            onboardingStep.name.equals("workout_selection_workouts_list", true) -> showWorkoutsListStep(onboardingStep)
            else -> super.onOnboardingStep(onboardingStep)
        }
    }

    private fun showGamesListStep(step: OnboardingStep) {
        // If the games list action view is not in the layout, the step is silently not shown.
        findViewById<View>(R.id.action_games_list)?.let { view ->
            showGamesListOnboarding(step, view)
        }
    }

    private fun showWorkoutsListStep(step: OnboardingStep) {
        val workoutsList = findViewById<LinearLayout>(R.id.home_workouts_lists_linearlayout)
        // The step is handed to a global layout listener instead of being shown at once, so its
        // handling runs on a layout pass of the list.
        workoutsList.viewTreeObserver.addOnGlobalLayoutListener(WorkoutsListLayoutListener(this, step))
    }

    private fun setupFeaturingObserver() {
        val featuringRecyclerView = findViewById<RecyclerView>(R.id.home_featuring_recyclerView)
        // Removing before adding keeps the activity registered only once as item touch listener,
        // since this runs from both checkOnboarding and onStepLoaded.
        featuringRecyclerView.removeOnItemTouchListener(this)
        featuringRecyclerView.addOnItemTouchListener(this)
        // A new FeaturingOnScreenListener is created and registered on each call.
        val onscreenObserver = FeaturingOnScreenListener(this)
        featuringRecyclerView.viewTreeObserver.run {
            addOnGlobalLayoutListener(onscreenObserver)
        }
    }

    override fun showInAppMessage() {
        if (inAppMessageController == null) {
            inAppMessageController = InAppMessageController(analyticsService, InAppMessageLocation.SHRInAppMessageHome, this)
        }
        // attachView runs on every call, even when the controller already existed.
        inAppMessageController?.attachView(this)
    }

    /**
     * Briefly attaches the message to learn whether it is showing. Onboarding runs only when no
     * message is displayed, and the view is detached again at the end in both cases.
     */
    private fun refreshContent() {
        showInAppMessage()
        inAppMessageController?.let {
            if (!it.isShowing()) {
                checkOnboarding()
            }
        }
        inAppMessageController?.detachView(this)
    }

    /**
     * Each call makes a new runnable bound to this activity, and onResume posts one each time.
     */
    internal fun createRefreshRunnable(): Runnable = FeaturingRefreshRunnable(this)

    override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
        // The first touch-down on the carousel unregisters this listener, cancels the pending
        // refresh and nulls handler, so later onResume calls post no refresh. Returning false
        // leaves the gesture to the RecyclerView.
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            findViewById<RecyclerView>(R.id.home_featuring_recyclerView).removeOnItemTouchListener(this)
            handler?.let {
                it.removeCallbacksAndMessages(null)
                handler = null
            }
        }
        return false
    }

    /**
     * The CRM campaign goes in first, at the provider's index. Banner, promo and game of the day
     * each go in at the current index of today's workout item. Without a campaign, views [W0,
     * W1(today), W2] become [W0, Banner, Promo, GotD, W1, W2]. When nothing matches, each goes in
     * at 0, giving [GotD, Promo, Banner, W0, ...].
     */
    override fun createFeaturedWorkoutItems(featuredWorkoutsViewInfo: MutableList<out WorkoutViewInfo>, partnerController: PartnerController): MutableList<ListItem<*>> {
        val views = super.createFeaturedWorkoutItems(featuredWorkoutsViewInfo, partnerController)
        val findCampaignIndex: () -> Int = CampaignPositionProvider(this)
        if (crmCampaignProvider.scheduleCampaign(this)) {
            val campaignPosition = findCampaignIndex()
            views.add(campaignPosition, SHRFeaturedCRMCampaignItem(this, crmCampaignProvider, billingController))
            // A refresh for the campaign end is scheduled only when a campaign item was added.
            scheduleRefresh()
        }
        val workoutSession = findTodaysWorkoutSession()
        // This is a lambda rather than a value, so each insert below sees the list as changed by
        // the previous insert.
        val findWorkoutPosition = { this.findWorkoutPosition(workoutSession, views) }
        if (FeaturedBannerTest.isActive(this, abTestingService, localeService)) {
            val workoutPosition = findWorkoutPosition()
            views.add(workoutPosition, SHRFeaturedBannerItem(this, analyticsService))
        }
        if (FeaturedPromoTest.isActive(this, abTestingService, localeService, userService)) {
            val workoutPosition = findWorkoutPosition()
            views.add(workoutPosition, SHRFeaturedPromoItem(this, analyticsService))
        }

        if (gameOfTheDayService.hasGameOfTheDay()) {
            val workoutPosition = findWorkoutPosition()
            val game = gameOfTheDayService.getGameOfTheDay()
            views.add(workoutPosition, SHRFeaturedGameOfTheDayItem(game, this, gameColorHelper, categoryFactory, analyticsService))
        }
        return views
    }

    // The random session of today wins over the recommended one
    private fun findTodaysWorkoutSession(): WorkoutSession? {
        val today = TimeUtils.getTodayId()
        var randomSession: WorkoutSession? = null
        var recommendedSession: WorkoutSession? = null
        // A null list leaves both sessions null. Plan ids are matched with contains, and a later
        // session of the same kind replaces an earlier one.
        val workoutSessions = workoutSessionService.getSessionsForDay(today)
        workoutSessions?.let {
            for (session in workoutSessions) {
                if (session.planId.contains("com.quamelio.peak.workout.special.random")) {
                    randomSession = session
                } else if (session.planId.contains("com.quamelio.peak.workout.special.recommended")) {
                    recommendedSession = session
                }
            }
        }
        return randomSession ?: recommendedSession
    }

    /**
     * Returns the index of the first SHRFeaturedWorkoutItem whose plan id equals the session's. It
     * returns 0 when none matches, which puts inserted items at the front.
     */
    private fun findWorkoutPosition(session: WorkoutSession?, featuredWorkoutsViewInfo: List<ListItem<*>>): Int {
        for ((position, info) in featuredWorkoutsViewInfo.withIndex()) {
            if (info is SHRFeaturedWorkoutItem) {
                if (info.workout.planId == session?.planId) {
                    return position
                }
            }
        }
        return 0
    }

    /**
     * The manager is horizontal and not reversed. smoothScrollToPosition is overridden so
     * programmatic smooth scrolls use FeaturingSmoothScroller aimed at the requested position.
     */
    private fun createFeaturingLayoutManager(): LinearLayoutManager = object : LinearLayoutManager(this, LinearLayout.HORIZONTAL, false) {
        override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
            val scroller: RecyclerView.SmoothScroller = FeaturingSmoothScroller(recyclerView, recyclerView.context)
            scroller.targetPosition = position
            startSmoothScroll(scroller)
        }
    }

    private fun showGamesListOnboarding(step: OnboardingStep, view: View) {
        val padding = resources.getDimensionPixelSize(R.dimen.workout_onboarding_games_list_padding)
        // The spotlight is a circle around the view, padded by the
        // workout_onboarding_games_list_padding dimension in pixels.
        val spotlight = OnboardingSpotlight(step, view, OnboardingSpotlight.Shape.CIRCLE, padding)
        onboardingController.showSpotlight(this, spotlight, this)
    }

    /**
     * For a locked game, a positive reward counter or an enabled feature flag starts it directly.
     * Otherwise an eligible user gets a rewarded video request, and anyone else gets ContinueEvent
     * and then the upgrade screen. Unlocked games go through playGame.
     */
    override fun onGameClicked(game: SHRGame, target: View) {
        val isLockedForUser = game.isLocked(this)
        Log.d("GamesListFragment", "Regular game was clicked ! Game : ${game.identifier} / game is locked ? ${game.isLocked(this)}")

        if (isLockedForUser) {
            if (adController.retrieveRewardCounter(game) > 0 || FeatureFlags.isEnabled(abTestingService)) {
                startGameOfTheDay(game, target)
            } else {
                if (adController.isEligibleForRewardingVideos()) {
                    requestRewardedGame(target, game, GamePlaySource.SHRGamePlaySourceGameOfTheDay, BillingSource.SHRBillingSourceWorkoutSelection)
                } else {
                    EventBus.getDefault().post(ContinueEvent())
                    val billingSource = BillingSource.SHRBillingSourceWorkoutSelection
                    // Locale.ENGLISH keeps lower-casing independent of the device locale; under a
                    // Turkish locale, for example, "I" would otherwise not become "i".
                    billingController.openUpgrade(this, billingSource, game.identifier.toLowerCase(Locale.ENGLISH), null)
                }
            }
        } else {
            playGame(game as SHRBaseGame, target)
        }

    }

    override fun onAdvGameClicked(game: SHRAdvGame, target: View) {
        // Advanced games have no reward path: unlocked ones play, and locked ones post
        // ContinueEvent and open the advanced-game upgrade.
        if (!game.isLocked(this)) {
            playGame(game as SHRBaseGame, target)
        } else {
            EventBus.getDefault().post(ContinueEvent())
            billingController.openAdvGameUpgrade(this, BillingSource.SHRBillingSourceWorkoutSelection, game, false)
        }
    }

    override fun requestVideo(data: RewardedVideoData) {
        adController.requestVideo(this, this, data)
    }

    override fun onUpgradeToPro(billingSource: BillingSource?, productId: String?, clickedButton: RewardUnlockClickButton?) {
        adController.onUpgradeToProClicked(this, billingSource, productId, clickedButton)
    }

    override fun onRewardUnlocked(identifier: String?, clickedButton: RewardUnlockClickButton, targetPosition: IntArray?) {
        // A null identifier shows the reward video error. Otherwise the unlock is logged with its
        // button, and the game plays with no target view.
        identifier?.let {
            analyticsService.logEvent(RewardUnlockClickEvent(it, clickedButton))
            val game = gameService.gameForIdentifier(it)
            playGame(game as SHRBaseGame, null)
        } ?: run {
            showRewardVideoError()
        }
    }

    override fun onRewardDialogDismissed(data: RewardedVideoData) {
        adController.onDialogDismissed(data)
    }

    private fun playGame(game: SHRBaseGame, view: View?) {
        // Wraps the game in DownloadData with the games-list source and the tapped view as target,
        // then passes it to the download controller.
        val downloadData = DownloadData.Builder().run {
            source(ResourceDownloadSource.SHRResourceDownloadSourceGamesList)
            target(view)
            build()
        }
        downloadController.downloadGame(this, downloadData, game)
    }

    private fun requestRewardedGame(targetRewardView: View, game: SHRGame, gamePlaySource: GamePlaySource, billingSource: BillingSource) {

        // Holds the view's origin as [x, y] and is passed on as targetViewPosition in the request.
        val targetPosition = IntArray(2)
        targetRewardView.let {
            val targetCoords = ViewUtils.retrieveOriginPoint(it)
            targetPosition[0] = targetCoords.x
            targetPosition[1] = targetCoords.y
        }

        val colourPrefix = gameColorHelper.getCategoryColorPrefix(game.categoryId)

        // The request is keyed by the lower-cased identifier and fixed to the game-of-the-day
        // trigger and unlock source, with no clicked button. The reward value is read from the ad
        // controller when the request is built.
        val requestData = RewardedVideoData.Builder(game.identifier.toLowerCase(Locale.ENGLISH))
                .trigger(RewardedVideoTrigger.GAME_OF_THE_DAY)
                .gameName(game.name)
                .playSource(gamePlaySource.name)
                .billingSource(billingSource)
                .colourPrefix(colourPrefix)
                .rewardValue(adController.retrieveReward())
                .targetViewPosition(targetPosition)
                .clickedButton(RewardUnlockClickButton.SHRRewardUnlockClickButtonNone)
                .rewardUnlockSource(RewardUnlockSource.SHRRewardUnlockSourceGameOfTheDay).build()

        adController.onPlayGameSourceClick(this, game.isProOnly, requestData, this)
    }

    private fun showRateUsDialog() {
        // The block runs only when the user service allows it. If a.b throws
        // IllegalStateException, the exception is swallowed and markRateUsDisplayed is skipped, so
        // the check can pass again later.
        if (userService.shouldDisplayRateUs()) {
            Log.d("SHRHomeWorkoutSelection", "Should display rate us dialog")
            with(a.a(this)) {
                a(0)
                b(1)
                c(0)
                d()
            }
            try {
                a.b(this)
                userService.markRateUsDisplayed()
            } catch (e: IllegalStateException) {
            }
        }
    }

    private fun startGameOfTheDay(game: SHRGame, view: View?) {
        // Starts from the centre of the given view, or of the window's root view when view is
        // null. Example: location (100, 400) and size 301 x 80 give 150.5, rounded to 151, and 40,
        // so the point is (251, 440).
        val targetView = view ?: window.decorView.rootView
        val location = IntArray(2)
        targetView.getLocationInWindow(location)

        val x = location[0] + (targetView.width / 2.toFloat()).roundToInt()
        val y = location[1] + (targetView.height / 2.toFloat()).roundToInt()
        val location2 = Point(x, y)
        val gamePlaySource = GamePlaySource.SHRGamePlaySourceGameOfTheDay
        gameController.startGame(this, location2, game, false, gamePlaySource)
        // There is no enter animation, and the current screen fades out.
        overridePendingTransition(0, R.anim.activity_transition_fade_out)
    }

    override fun onDownloadRequested(downloadData: DownloadData) {
        // A request without an identifier is ignored. For a known game, a session with the
        // game-of-the-day source decides whether replays are locked. Locked games start when
        // rewards remain, request a rewarded video when the user is eligible, and otherwise still
        // start. Unlocked games start, advanced games open their dashboard, and unknown
        // identifiers do nothing.
        val identifier = downloadData.identifier ?: return
        val game = gameService.gameForIdentifier(identifier)

        if (game != null) {
            // Only dialog-mode downloads get the featuring RecyclerView as their root view.
            if (downloadData.displayMode == DownloadDisplayMode.DOWNLOAD_DIALOG) {
                downloadData.setRootView(findViewById<RecyclerView>(R.id.home_featuring_recyclerView))
            }
            val gameSession = gameSessionFactory.createSession(game)
            gameSession.source = GamePlaySource.SHRGamePlaySourceGameOfTheDay
            val isLocked = gameController.isReplaysLocked(this, gameSession)
            if (isLocked) {
                val rewardCount = adController.retrieveRewardCounter(game)
                if (rewardCount > 0) {
                    startGameOfTheDay(game, downloadData.target)
                } else {
                    if (adController.isEligibleForRewardingVideos()) {
                        requestRewardedGame(downloadData.target, game, GamePlaySource.SHRGamePlaySourceGameOfTheDay, BillingSource.SHRBillingSourceWorkoutSelection)
                    } else {
                        startGameOfTheDay(game, downloadData.target)
                    }
                }
            } else {
                startGameOfTheDay(game, downloadData.target)
            }
        } else {
            val advGame = advGameService.advGameForIdentifier(identifier)
            if (advGame != null) {
                advGameController.startGameDashboard(this, advGame, false, ModuleSource.SHRModuleSourceGamesList)
            }
        }
    }

    override fun onDownloadStarted(downloadData: DownloadData) {}

    override fun onDownloadFailed(downloadData: DownloadData) {}

    override fun onPackageDownloadStarted(downloadData: DownloadData, packageId: String) {}

    override fun onPackageDownloadProgress(downloadData: DownloadData, packageId: String, progress: Float) {}

    override fun onReferralRedeemed(referralType: Int, fromCode: String?) {
        // Proceeds for a null code, an empty code or one that parses to an integer no larger than
        // 10. "7" and "" update user details and show the dialog, while "42" or "abc" do nothing,
        // since a non-number makes toIntOrNull null.
        fromCode?.let { code ->
            if (code.isEmpty() || code.toIntOrNull()?.let { it <= 10 } == true) {
                Crashlytics.log(Log.DEBUG, "SHRHomeWorkoutSelection", "Just redeemed referral code - will update user details")
                sendUserDetails()
                showReferralDialog(referralType)
            }
        } ?: run {
            Crashlytics.log(Log.DEBUG, "SHRHomeWorkoutSelection", "Just redeemed referral code - will update user details")
            sendUserDetails()
            showReferralDialog(referralType)
        }
    }

    private fun showReferralDialog(referralType: Int) {
        val fragmentManager = supportFragmentManager
        val firstName = userService.user.firstName
        // The referral dialog gets the user's first name fully upper-cased.
        val userName = firstName.toUpperCase()
        referralService.showReferralDialog(fragmentManager, referralType, userName, null)
    }

    override fun showAlreadyProReferral() {
        val title = getString(R.string.referral_already_pro_title)
        val firstName: String = userService.user.firstName
        // Only the first character is upper-cased and the rest lower-cased, so "xYZ" becomes
        // "Xyz"; an empty name stays empty.
        val capitalizedName = firstName.take(1).toUpperCase() + firstName.drop(1).toLowerCase()
        val message = String.format(getString(R.string.referral_already_pro_message), capitalizedName)
        showErrorDialog(title, message)
    }

    override fun onReferralError(errorMessage: String, errorCode: Int) {
        // Error code 668 replaces both texts with fixed billing error strings. Any other code
        // shows the given errorMessage as title over a generic referral message.
        if (errorCode == 668) {
            showErrorDialogById(R.string.billing_error_title, R.string.billing_error_message_80002)
        } else {
            val title = errorMessage
            val message = getString(R.string.referral_error_message)
            showErrorDialog(title, message)
        }
    }

    private fun showErrorDialogById(titleId: Int, msgId: Int) {
        val title = getString(titleId)
        val message = getString(msgId)
        showErrorDialog(title, message)
    }

    /**
     * Every error, including the already-pro notice, uses this warning dialog with one OK button
     * and the tag referralErrorDialog.
     */
    private fun showErrorDialog(title: String, message: String) {
        val dialogFragment = SHRAlertDialog.newInstance(SHRAlertDialog.Builder().also {
            it.iconResId = R.drawable.ic_warning_alert
            it.iconColorResId = R.color.peak_blue_default
            it.title = title
            it.message = message
            it.buttonTextResId = R.string.download_error_ok
        })
        dialogFragment.show(supportFragmentManager, "referralErrorDialog")
    }

    private fun sendUserDetailsIfUpdated() {
        // The observer is registered before sending, so the result of this send reaches it.
        if (versionHelper.shouldSendUserDetails(this)) {
            observeUserDetails()
            sendUserDetails()
        }
    }

    private fun observeUserDetails() {
        userDetailsHolder.userDetails.observe(this, UserDetailsObserver(this))
    }

    private fun sendUserDetails() {
        Crashlytics.log(Log.DEBUG, "SHRHomeWorkoutSelection", "Should send user details following app update")

        // userDetails is read on the calling thread before the coroutine starts; launch runs in
        // the coroutine scope that this activity provides.
        val userDetails = userService.userDetails
        launch {
            userDetailsHolder.sendUserDetails(this@SHRHomeWorkoutSelectionActivity, userDetails)
        }
    }

    override fun dismissWelcomeDialog() {
        // Nothing is done unless the call with the welcome_pro_dialog tag returns a fragment.
        val welcomeFragment = supportFragmentManager.a("welcome_pro_dialog")
        if (welcomeFragment != null) {
            supportFragmentManager.a().run {
                c(welcomeFragment)
                a()
            }
        }
    }

    /**
     * Shared by onAdFailedLoading and by onRewardUnlocked when the identifier is null.
     */
    private fun showRewardVideoError() = RewardedVideoErrorDialog().show(supportFragmentManager, "reward_video_error_dialog")

    companion object
}
