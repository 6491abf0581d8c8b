/*
 * Shows the post-game summary for the game session carried in the launching intent: a list of
 * summary modules plus continue and replay buttons. onResume rebuilds the toolbar, buttons and
 * module list only when reloadContent is set, then on every resume it checks for replay onboarding
 * and prepares a rewarded-video request. Button clicks pass through onClick into a chain of checks
 * (seasonal game, Day 0 upsell experiment, workout plan present or not). That chain ends in a
 * replay, the next workout activity, a rewarded-video or upsell dialog, or navigation to home, the
 * workout overview or the games list. Ad and dialog callbacks feed back into the same navigation
 * helpers. The workout session is not stored: getWorkoutSession looks it up again by workoutPlanId
 * on every call.
 */
package com.quamelio.peak.app.ui.gamesummary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.ads.usecase.RVQuestionType
import com.quamelio.peak.app.domain.ads.usecase.ShouldAskAdsChoiceUseCase
import com.quamelio.peak.app.domain.analytics.generator.AnalyticsFlowIdGenerator
import com.quamelio.peak.app.domain.analytics.generator.FlowId
import com.quamelio.peak.app.domain.games.usecase.FeatureConfigService
import com.quamelio.peak.app.domain.user.model.Day
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountFreeUseCase
import com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayGreaterOrEqual
import com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayWithin
import com.quamelio.peak.app.domain.user.usecase.IsUserNewWorkoutUseCase
import com.quamelio.peak.app.domain.workout.usecase.FinishDailyWorkoutUseCase
import com.quamelio.peak.app.domain.workout.usecase.IsDailyWorkoutLimitAppliesUseCase
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.flowcontroller.devconsole.DevMode
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController
import com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController
import com.quamelio.peak.app.model.abtesting.experiment.Day0WorkoutUpsellExperiment
import com.quamelio.peak.app.model.ads.FeatureStatus
import com.quamelio.peak.app.model.advertising.IRequestVideoListener
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.advertising.interstitial.trigger.InterstitialAdTrigger
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData
import com.quamelio.peak.app.model.advertising.rewardedvideo.trigger.RewardedVideoTrigger
import com.quamelio.peak.app.model.billing.locker.RewardedVideoLocker
import com.quamelio.peak.app.model.billing.locker.RewardedVideoOpenLocker
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService
import com.quamelio.peak.app.model.gamesummary.SHRGameSummaryEngine
import com.quamelio.peak.app.model.onboarding.SHROnboardingStep
import com.quamelio.peak.app.model.onboarding.SHROnboardingStepListener
import com.quamelio.peak.app.model.workout.activity.SHRWorkoutActivity
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionOperationService
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSession
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionStatus
import com.quamelio.peak.app.navigation.event.SHROnAutomaticScreenTransitionEvent
import com.quamelio.peak.app.ui.advertising.dialog.ContinueWorkoutDialog
import com.quamelio.peak.app.ui.advertising.dialog.Day0WorkoutUpsellDialog
import com.quamelio.peak.app.ui.advertising.dialog.IRewardDialogListener
import com.quamelio.peak.app.ui.advertising.dialog.RewardedVideoOrUpsellDialog
import com.quamelio.peak.app.ui.advertising.dialog.SHRRewardVideoErrorDialog
import com.quamelio.peak.app.ui.games.GamesListSource
import com.quamelio.peak.app.ui.gamesummary.module.adapter.SHRGameSummaryModuleAdapter
import com.quamelio.peak.app.ui.gamesummary.module.animator.SHRGameSummaryModuleParallaxScrollListener
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.app.ui.general.dialog.ErrorDialog
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.onboarding.SHROnboardingStepTarget
import com.quamelio.peak.app.util.colors.SHRGameColorHelper
import com.quamelio.peak.app.util.view.tintDrawablesBackground
import com.quamelio.peak.common.android.util.extensions.toParcel
import com.quamelio.peak.common.android.util.extensions.unwrapParcel
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences
import com.quamelio.peak.common.games.model.category.SHRCategory
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import com.quamelio.peak.common.games.model.game.SHRBaseGame
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine
import com.quamelio.peak.common.games.model.game.session.SHRGameSession
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.games.utils.view.ColourUtils
import com.quamelio.peak.common.games.view.game.IGameController
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils
import com.quamelio.peak.ui.components.util.view.ViewUtils
import com.quamelio.peak.ui.components.util.view.spToPx

import java.util.Locale

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import net.lorlanor.peakalytics.enums.SHRBillingSource
import net.lorlanor.peakalytics.enums.SHRGamePlaySource
import net.lorlanor.peakalytics.enums.SHRRewardUnlockClickButton
import net.lorlanor.peakalytics.enums.SHRRewardUnlockSource
import net.lorlanor.peakalytics.event.SHREventRewardUnlockClick

import org.greenrobot.eventbus.EventBus

/**
 * Implements the click, rewarded-video, dialog and onboarding listener interfaces itself, so the
 * dialogs and the ad controller it opens call back into this activity. It is open, and setupView,
 * loadModules and onReplayButtonClicked are open, so subclasses can change those steps.
 */
open class GameSummaryActivity : SHRBaseActivity(),
    View.OnClickListener,
    View.OnLongClickListener,
    IRequestVideoListener,
    IRewardDialogListener,
    ErrorDialog.ErrorDialogListener,
    SHROnboardingStepListener,
    ContinueWorkoutDialog.Listener,
    RewardedVideoOrUpsellDialog.Listener,
    RewardedVideoOrUpsellDialog.DismissListener,
    PopUpDialog.Listener {

    /**
     * Read from the intent the first time it is accessed and then cached for the life of the
     * instance. requireNotNull throws IllegalArgumentException when the extra is absent, and the
     * cast throws when the unwrapped parcel is not an SHRGameSession. onNewIntent does not reset
     * this value, so a later intent does not replace the session object; onResume only refreshes
     * its game.
     */
    val gameSession: SHRGameSession by lazy {
        requireNotNull(intent.getParcelableExtra<Parcelable>(EXTRA_GAME_SESSION))
            .unwrapParcel() as SHRGameSession
    }

    companion object {
        const val TAG = "GameSummaryActivity"
        const val EXTRA_GAME_SESSION = "ExtraGameSession"
        /**
         * Used by isEligibleToUnlockAllGames, which requires the workout's completed count to
         * equal this value exactly. With 3 completed activities the check passes; with 2 or 4 it
         * fails.
         */
        private const val REWARD_VIDEO_GAMES_LIMIT = 3
        /**
         * Request code passed with the upgrade screen that onRewardDialogDismissed opens after a
         * limited daily workout has been finished.
         */
        private const val REQUEST_COMPLETE_WORKOUT_UPSELL = 102

        /**
         * Compared case-insensitively in setupContent, so "tutx" also matches; that game gets no
         * parallax scroll listener.
         */
        const val TUTX_GAME_ID = "TUTX"

        /**
         * Builds the launch intent; the session is wrapped with toParcel here and unwrapped by the
         * gameSession property with unwrapParcel, so both sides must use the same extra key.
         */
        @JvmStatic
        fun getIntent(context: Context, gameSession: SHRGameSession): Intent {
            val intent = Intent(context, GameSummaryActivity::class.java)
            intent.putExtra(EXTRA_GAME_SESSION, gameSession.toParcel())
            return intent
        }
    }

    /**
     * Injected dependencies. They are lateinit, so reading any of them before injection has run
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var analyticsFlowIdGenerator: AnalyticsFlowIdGenerator
    @Inject lateinit var categoryFactory: SHRCategoryFactory
    @Inject lateinit var gameFactory: SHRGameFactory
    @Inject lateinit var gameAvailabilityRuleEngine: SHRGameAvailabilityRuleEngine
    @Inject lateinit var workoutSessionController: SHRWorkoutSessionController
    @Inject lateinit var workoutSessionOperationService: IWorkoutSessionOperationService
    @Inject lateinit var gameService: IGameService
    @Inject lateinit var gameController: IGameController
    @Inject lateinit var featureConfigService: FeatureConfigService
    @Inject lateinit var gameColorHelper: SHRGameColorHelper
    @Inject lateinit var gameSummaryEngine: SHRGameSummaryEngine
    @Inject lateinit var workoutSessionService: IWorkoutSessionService
    @Inject internal lateinit var isUserNewWorkoutUseCase: IsUserNewWorkoutUseCase
    @Inject lateinit var isUserAccountFreeUseCase: IsUserAccountFreeUseCase
    @Inject lateinit var adController: SHRAdController
    @Inject lateinit var shouldAskAdsChoiceUseCase: ShouldAskAdsChoiceUseCase
    @Inject lateinit var statisticsController: SHRStatisticsController
    @Inject lateinit var ftueController: SHRFTUEController
    @Inject lateinit var isDailyWorkoutLimitAppliesUseCase: IsDailyWorkoutLimitAppliesUseCase
    @Inject lateinit var billingController: SHRBillingController
    @Inject lateinit var isUserCreationDayWithin: IsUserCreationDayWithin
    @Inject lateinit var isUserCreationDayGreaterOrEqual: IsUserCreationDayGreaterOrEqual
    @Inject lateinit var finishDailyWorkoutUseCase: FinishDailyWorkoutUseCase
    @Inject lateinit var scoreCardService: ISHRGameScoreCardService

    /**
     * Experiment flags for the Day 0 upsell, each evaluated once per activity instance on first
     * read. The D0 validity checks read them only after the ads-choice and account-age checks
     * pass, because those checks return early.
     */
    private val shouldShowUpsellAfterGameOne by lazy { Day0WorkoutUpsellExperiment.shouldShowUpsellAfterGameOne(testingDispatcher) }
    private val shouldShowUpsellAfterGameTwo by lazy { Day0WorkoutUpsellExperiment.shouldShowUpsellAfterGameTwo(testingDispatcher) }

    /**
     * Replaced with a new adapter by every setupContent call. loadModules reaches it through safe
     * calls because it stays null until setupContent has run.
     */
    protected var modulesAdapter: SHRGameSummaryModuleAdapter? = null

    protected lateinit var toolbar: Toolbar
    lateinit var modulesRecyclerView: RecyclerView
    lateinit var replayButton: Button
    lateinit var continueButton: Button
    private lateinit var rewardedVideoDisclaimerTV: TextView

    /**
     * Starts true so the first onResume builds the screen. onPause clears it and onNewIntent sets
     * it again, so coming back from a dialog or another activity does not rebuild the modules;
     * only a new intent does.
     */
    private var reloadContent = true
    /**
     * Assigned by preloadRewardedVideoAd on every onResume and read by dispatchOnReplayClick. The
     * buttons can only be clicked after a resume, so it is set by then.
     */
    private lateinit var data: RewardedVideoData
    /**
     * Kept so setupContent can remove the previous listener before it adds a new one; without
     * that, each reload would stack one more parallax listener on the list.
     */
    private var parallaxScrollListener: SHRGameSummaryModuleParallaxScrollListener? = null

    /**
     * Only binds views and sets up inset handling; the content is filled in onResume, which runs
     * after this and also runs again on later resumes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_summary)

        toolbar = findViewById(R.id.game_summary_action_bar)
        modulesRecyclerView = findViewById(R.id.game_summary_content_recyclerview)
        replayButton = findViewById(R.id.game_summary_replay_button)
        continueButton = findViewById(R.id.game_summary_continue_button)
        rewardedVideoDisclaimerTV = findViewById(R.id.game_summary_video_disclaimer_textview)

        setupWindowInsets(toolbar, rewardedVideoDisclaimerTV)
        setUpPaddingForRecyclerView()
    }

    /**
     * Keeps the last module from sitting under the button panel and the navigation bar. Bottom
     * padding is the layout's own padding, plus the panel height, plus the navigation-bar inset.
     * For example, 16 + 200 + 48 gives 264 px.
     */
    private fun setUpPaddingForRecyclerView() {
        val recyclerView = findViewById<View>(R.id.game_summary_content_recyclerview)
        val backgroundViewButtons = findViewById<View>(R.id.game_summary_cta_background)
        // Read once, outside the listener, so repeated inset dispatches always start from the
        // layout value instead of adding to padding that was already changed.
        val paddingBottom = recyclerView.paddingBottom

        ViewCompat.setOnApplyWindowInsetsListener(recyclerView) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Posted because the panel's height is 0 until it has been laid out; the post runs
            // after the current layout pass.
            backgroundViewButtons.post {
                val bottomPadding = paddingBottom + backgroundViewButtons.height + insets.bottom
                v.updatePadding(bottom = bottomPadding)
            }
            // Returns the insets unconsumed, so other views still receive them.
            windowInsets
        }
    }

    /**
     * Order matters when reloading: the game is fetched again from the factory by identifier so
     * its current state is used, setupView styles the screen and buttons, setupContent creates the
     * adapter, and loadModules fills it. The onboarding check and the rewarded-video setup run on
     * every resume.
     */
    override fun onResume() {
        super.onResume()
        if (reloadContent) {
            gameSession.game = gameFactory.gameForIdentifier(gameSession.game.identifier)
            setupView(gameSession.game.categoryId)
            setupContent()
            loadModules()
        }
        displayRVOnBoardingIfNeeded()
        preloadRewardedVideoAd()
    }

    /**
     * With a workout session, back behaves normally. Without one, the BACK flow id is disposed and
     * the continue path runs; with no session that path opens the games list and finishes this
     * screen.
     */
    override fun onBackPressed() {
        if (getWorkoutSession() != null) {
            super.onBackPressed()
        } else {
            analyticsFlowIdGenerator.disposeFlowId(FlowId.Placement.BACK)
            handleClickOnContinue()
        }
    }

    /**
     * Returns at once for a user who is both on a new workout and on a free account. Otherwise the
     * replay onboarding is offered only when rewarded videos are possible, replays are locked for
     * this session, and no reward is banked for this game (counter 0 or less).
     */
    private fun displayRVOnBoardingIfNeeded() {
        if (isUserNewWorkoutUseCase.execute() && isUserAccountFreeUseCase.execute()) return

        if (adController.isEligibleForRewardingVideos()
                && gameController.isReplaysLocked(gameSession)
                && adController.retrieveRewardCounter(gameSession.game) < 1
        ) {
            // The controller picks which of the ids in onboardingSteps to show, if any. That
            // property is initialised when the object is built, so it is ready before onResume.
            ftueController.getOnboardingStepToDisplay(this, onboardingSteps)?.run { displayOnboardingStep(this) }
        }
    }

    private fun displayOnboardingStep(onboardingStep: SHROnboardingStep) {
        // Only the rewarding_videos_replay step is handled here; any other step returned by the
        // controller is not shown. The highlight goes on the separate replay button when there is
        // a workout plan. Otherwise it goes on the continue button, which then acts as the replay
        // button.
        if (onboardingStep.id.equals("rewarding_videos_replay", ignoreCase = true)) {
            val target = SHROnboardingStepTarget(
                onboardingStep,
                replayButton.takeIf { gameSession.workoutPlanId != null } ?: continueButton,
                SHROnboardingStepTarget.TargetShape.ROUNDED_RECT,
                resources.getDimensionPixelSize(R.dimen.rewarded_videos_onboarding_shape_padding))

            ftueController.displayOnboardingStep(this, target, this)
        }
    }

    /**
     * Clears the reload flag before the base class pauses, and closes any dialog the ad controller
     * has open.
     */
    override fun onPause() {
        reloadContent = false
        super.onPause()
        adController.dismissDialog()
    }

    /**
     * Sets the flag so the next onResume rebuilds the screen; gameSession itself stays the cached
     * one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        reloadContent = true
    }

    /**
     * This screen never shows a pending rate-us prompt.
     */
    override fun shouldShowPendingRateUsTrigger(): Boolean = false

    /**
     * Applies the category gradient to the module list and the category-coloured toolbar, then
     * sets up the buttons. It runs again from onRewardedVideoOrUpsellDialogDismiss so the buttons
     * can show a changed replay status.
     */
    protected open fun setupView(gameCategoryId: String) {
        ColourUtils.setThreeStopsGradientAsBackground(this, categoryColorPrefix, modulesRecyclerView)

        ActionBarUtils.setRegularTextActionBar(
            this,
            toolbar,
            ResUtils.getStringResource(this, R.string.game_summary_screen_title),
            categoryColor
        )
        ActionBarUtils.setStandardElevation(this, toolbar)

        setupActions()
    }

    /**
     * Decides what each button says and shows. Games marked always replayable count as UNLOCKED
     * whatever the feature config says. Otherwise the config status picks the icon: a lock, a
     * video, or a plain replay.
     */
    protected fun setupActions() {
        val ctaTextColor = ctaTextColor
        continueButton.setTextColor(ctaTextColor)

        val replayStatus = if (gameSession.game.isAlwaysReplayable) FeatureStatus.UNLOCKED else featureConfigService.getReplayStatus()
        val iconResourceForReplayStatus = when (replayStatus) {
            FeatureStatus.LOCKED -> R.drawable.button_icon_lock_with_background
            FeatureStatus.ADWATCH -> R.drawable.button_icon_replay_video_with_background
            FeatureStatus.UNLOCKED -> R.drawable.button_icon_replay_with_background
        }
        // Without a workout plan, the continue button is the replay action and carries the
        // replay-status icon. With a plan, it moves on to the next activity.
        if (gameSession.workoutPlanId == null) { // replay game
            continueButton.text = getString(R.string.gamesummary_replay_cta)
            continueButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, iconResourceForReplayStatus, 0)
        } else { // next activity
            continueButton.text = getString(R.string.gamesummary_continue_cta)
            continueButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.button_icon_next_with_background, 0)
        }
        continueButton.setOnClickListener(this)
        // Long-press, which skips the game with a random score, is wired only in dev mode.
        if (DevMode.isEnabled(this)) {
            continueButton.setOnLongClickListener(this)
        }

        when {
            // The separate replay button appears only with a workout plan and when replaying is
            // possible, either because replays are not locked or because a rewarded video can
            // unlock them. In every other case it is hidden, and the continue button gets larger
            // text and a wider start padding to fill the panel.
            gameSession.workoutPlanId != null
                    && (!gameController.isReplaysLocked(gameSession) || adController.isEligibleForRewardingVideos()) -> {
                // there's a workout plan and replaying is available
                // so we show the replay button
                continueButton.textSize = 14f
                continueButton.setPaddingRelative(3.spToPx(this), 0, 3.spToPx(this), 0)

                replayButton.setCompoundDrawablesRelativeWithIntrinsicBounds(iconResourceForReplayStatus, 0, 0, 0)
                replayButton.isVisible = true
                replayButton.setTextColor(ctaTextColor)
                replayButton.setOnClickListener(this)
                if (DevMode.isEnabled(this)) {
                    replayButton.setOnLongClickListener(this)
                }
            }

            else -> {
                replayButton.isVisible = false
                continueButton.textSize = 18f
                continueButton.setPaddingRelative(45.spToPx(this), 0, 3.spToPx(this), 0)
            }
        }

        // Panel and icon tints come from the game's darker and highlight colours, which are
        // recomputed on each access of the getters below.
        findViewById<View>(R.id.game_summary_cta_background).background.setTint(ctaBackgroundColor)
        continueButton.tintDrawablesBackground(ctaIconColor)
        replayButton.tintDrawablesBackground(ctaIconColor)

        // isInvisible keeps the disclaimer's space in the layout. Its visibility is also what
        // preloadRewardedVideoAd checks before it preloads an ad, so the two must stay in step.
        rewardedVideoDisclaimerTV.isInvisible = (replayStatus != FeatureStatus.ADWATCH)
    }

    /**
     * Creates a new adapter each time, so modules from an earlier load are dropped. The old scroll
     * listener is removed before any new one is attached.
     */
    protected fun setupContent() {
        modulesAdapter = SHRGameSummaryModuleAdapter(lifecycleScope, userService, categoryColorPrefix)
        modulesRecyclerView.layoutManager = LinearLayoutManager(this)
        modulesRecyclerView.adapter = modulesAdapter
        parallaxScrollListener?.let { modulesRecyclerView.removeOnScrollListener(it) }
        parallaxScrollListener = null
        // Do not apply ParallaxScrollListener on TUTX
        if (!gameSession.game.identifier.equals(TUTX_GAME_ID, ignoreCase = true)) {
            parallaxScrollListener = SHRGameSummaryModuleParallaxScrollListener().also {
                modulesRecyclerView.addOnScrollListener(it)
            }
        }
    }

    /**
     * Posted to the list's message queue so the modules are built after pending layout work. The
     * DTO is built from the session first and then turned into modules, and notifyDataSetChanged
     * redraws the whole list.
     */
    protected open fun loadModules() {
        modulesRecyclerView.post {
            val dto = gameSummaryEngine.buildGameSummaryDTO(gameSession)
            modulesAdapter?.setModules(
                gameSummaryEngine.getAllAvailableModules(this, dto, gameSession)
            )
            modulesAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Shows no interstitial here; the trigger only picks the path. REPLAY_GAME goes to the replay
     * logic, with the view that was tapped chosen by plan id. Any other trigger goes to the
     * continue logic.
     */
    private fun showAdOrContinue(trigger: InterstitialAdTrigger) {
        if (InterstitialAdTrigger.REPLAY_GAME == trigger) {
            // A blank or empty plan id selects continueButton here, while other checks in this
            // class test only for null.
            val clickedReplayView = if (gameSession.workoutPlanId != null && !gameSession.workoutPlanId.isNullOrBlank()) {
                replayButton
            } else {
                continueButton
            }
            onReplayButtonClicked(clickedReplayView)
        } else {
            handleClickOnContinue()
        }
    }

    /**
     * With a workout session, if there is a next activity and the daily limit applies, the
     * daily-limit flow takes over. Otherwise the normal continue path runs. Without a session, the
     * games list opens. finish() is called at the end of the paths that do not return early.
     */
    private fun handleClickOnContinue() {
        getWorkoutSession()?.also { workoutSession ->
            getNextActivity(getWorkoutSession())?.run {
                if (isDailyWorkoutLimitAppliesUseCase.execute(workoutSession)) {
                    displayDailyWorkoutLimitFlow(this)
                    // Returning skips the finish() below, so this screen stays open under any
                    // dialog the limit flow shows.
                    return
                }
            }
            handleContinueWorkoutClick()
        } ?: dispatchToGamesList()
        finish()
    }

    /**
     * Returns null for a null session as well as when the session has no next available activity
     * under the availability rules.
     */
    private fun getNextActivity(workoutSession: SHRWorkoutSession?): SHRWorkoutActivity? {
        return workoutSession?.getNextActivity(gameAvailabilityRuleEngine)
    }

    /**
     * A next activity behind a rewarded-video locker goes to the rewarded-video decision. For any
     * other locker, a session whose unlocked activities are all done but which is not yet marked
     * completed is either offered the continue dialog or finished at once. Other sessions simply
     * continue.
     */
    private fun displayDailyWorkoutLimitFlow(nextActivity: SHRWorkoutActivity) {
        when (nextActivity.locker) {

            is RewardedVideoOpenLocker, is RewardedVideoLocker -> {
                decideActionForRewardedVideoNextActivity(nextActivity)
            }

            else -> {
                // Throws if the session can no longer be found, since this flow is only reached
                // after one was found.
                requireNotNull(getWorkoutSession()).run {
                    if (shouldCompleteWorkoutSession(this)) {
                        val lockedWorkouts = getWorkoutSession()?.nbOfLockedActivities ?: 0
                        val unlockableWorkouts = getWorkoutSession()?.nbOfUnlockableActivities ?: 0
                        if (shouldShowContinueWorkoutDialogNoAds()) {
                            showContinueWorkoutDialog(lockedWorkouts, unlockableWorkouts)
                        } else {
                            // Marks the daily workout finished and closes the screen without
                            // starting any other screen.
                            finishWorkout(requireNotNull(getWorkoutSession()))
                        }
                    } else {
                        handleContinueWorkoutClick()
                    }
                }
            }
        }
    }

    /**
     * A positive reward counter for the next activity means a reward is already available, so the
     * user continues straight away. With none, the continue dialog is shown when rewarded videos
     * are possible and the ads question applies; otherwise the user continues.
     */
    private fun decideActionForRewardedVideoNextActivity(nextActivity: SHRWorkoutActivity) {

        val rewardCounter: Int = adController.retrieveRewardCounter(nextActivity.activity)

        if (rewardCounter > 0) {
            handleContinueWorkoutClick()
        } else {
            val lockedWorkouts = getWorkoutSession()?.nbOfLockedActivities ?: 0
            val unlockableWorkouts = getWorkoutSession()?.nbOfUnlockableActivities ?: 0
            if (shouldShowContinueWorkoutDialog()) {
                showContinueWorkoutDialog(lockedWorkouts, unlockableWorkouts)
            } else {
                handleContinueWorkoutClick()
            }
        }
    }

    /**
     * True when the session is not completed and the completed count equals the unlocked count.
     * For example, 3 of 3 unlocked done gives true; 2 of 3 gives false; an already completed
     * session gives false.
     */
    private fun shouldCompleteWorkoutSession(workoutSession: SHRWorkoutSession): Boolean {
        return !workoutSession.isCompleted && workoutSession.nbOfCompletedActivities == workoutSession.nbOfUnlockedActivities
    }

    private fun shouldShowContinueWorkoutDialog(): Boolean {
        return adController.isEligibleForRewardingVideos() && shouldAskAdsChoiceUseCase.execute(RVQuestionType.WORKOUT)
    }

    /**
     * Same as shouldShowContinueWorkoutDialog plus a check that the user is on a new workout; the
     * daily-limit path for non-video lockers uses this stricter form.
     */
    private fun shouldShowContinueWorkoutDialogNoAds(): Boolean {
        return adController.isEligibleForRewardingVideos() &&
                shouldAskAdsChoiceUseCase.execute(RVQuestionType.WORKOUT) && isUserNewWorkoutUseCase.execute()
    }

    /**
     * The second argument receives the unlockable count from both callers. The payload names this
     * game and plan and asks the WORKOUT question type.
     */
    private fun showContinueWorkoutDialog(nbofLocked: Int, nbofUnlocked: Int) {
        val payload = RewardedVideoOrUpsellDialog.RewardedVideoOrUpsellDialogPayload(
            billingSource = SHRBillingSource.SHRBillingSourceUpsellOrRVContinueWorkout,
            gameIdentifier = gameSession.game.identifier,
            workoutId = gameSession.workoutPlanId,
            rvQuestionType = RVQuestionType.WORKOUT)
        val dialog = ContinueWorkoutDialog.createContinueWorkoutDialog(payload, nbofLocked, nbofUnlocked)
        dialog.show(supportFragmentManager)
    }

    /**
     * Request for a video that unlocks the next workout activity. Incomplete count is total minus
     * completed; for example, 5 total with 3 done gives 2. Without a session, the fallbacks 4 and
     * 2 are used. dailyWorkoutLimitFlow(true) makes grantReward start that activity instead of
     * going through applyReward.
     */
    private fun getUnlockMoreGamesRequest(nextActivity: SHRWorkoutActivity): RewardedVideoData {
        val incompleteWorkouts = getWorkoutSession()?.run { nbOfActivities - nbOfCompletedActivities } ?: 4
        val unlockableWorkouts = getWorkoutSession()?.nbOfUnlockableActivities ?: 2
        return RewardedVideoData.Builder(nextActivity.activity.identifier)
            .trigger(RewardedVideoTrigger.UNLOCK_WORKOUT_GAME)
            .billingSource(SHRBillingSource.SHRBillingSourcePreGame)
            .colourPrefix("peak_blue")
            .showReward(false)
            .rewardUnlockSource(SHRRewardUnlockSource.SHRRewardUnlockSourceGameSummary)
            .gameName(nextActivity.activity.name)
            .rewardValue(1)
            .dailyWorkoutLimitFlow(true)
            .nbOfIncompleteActivities(incompleteWorkouts)
            .nbOfUnlockableActivities(unlockableWorkouts)
            .placement(FlowId.Placement.CONTINUE_WORKOUT)
            .screen(javaClass.simpleName)
            .build()
    }

    /**
     * A session with completed status goes to post-workout. With a next activity, its start intent
     * is opened with clear-top, and the continue button's on-screen origin is passed under
     * revealOriginKey. With no next activity, the workout overview opens. With no session, home
     * opens with single-top and clear-top.
     */
    private fun handleContinueWorkoutClick() {
        getWorkoutSession()?.also { workoutSession ->

            // we check whether the workout session is completed
            if (workoutSession.status == SHRWorkoutSessionStatus.SHRWorkoutStatusCompleted) {
                dispatchPostWorkout()
                return
            }

            getNextActivity(workoutSession)?.run {
                workoutSessionController.getStartNextActivityIntent(this@GameSummaryActivity, workoutSession)?.also {
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    val originPoint = ViewUtils.retrieveOriginPoint(continueButton)
                    it.putExtra("revealOriginKey", originPoint)
                    startActivity(it)

                    overridePendingTransition(0, com.quamelio.peak.ui.components.R.anim.activity_transition_fade_out)
                    finish()
                }
                // Returns whether or not the controller produced an intent; when it produced none,
                // nothing is started and this screen stays open.
                return
            }
            val intent = workoutSessionController.getWorkoutOverviewIntent(this, workoutSession)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        } ?: run {
            val intent = TopNavigationRouter.getHomeIntent(this@GameSummaryActivity)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }
    }

    /**
     * A dev-sourced session restarts with a new dev session that keeps the first difficulty and
     * rank. A DevPostGame source starts nothing. Any other source starts a new Replay session on
     * the same workout plan. finish() runs in all three cases.
     */
    protected fun handleReplayGameAction() {
        val game = gameSession.game

        if (gameSession.source == SHRGamePlaySource.SHRGamePlaySourceDev) {

            gameService.createGameSession(game).apply {
                source = SHRGamePlaySource.SHRGamePlaySourceDev
                initialDifficulty = gameSession.initialDifficulty
                initialRank = gameSession.initialRank
            }.also {
                gameController.startGame(this, null, supportFragmentManager, it, true)
            }
        } else if (gameSession.source != SHRGamePlaySource.SHRGamePlaySourceDevPostGame) {
            gameService.createGameSession(game).apply {
                workoutPlanId = gameSession.workoutPlanId
                source = SHRGamePlaySource.SHRGamePlaySourceReplay
            }.also {
                gameController.startGame(this, null, supportFragmentManager, it, true)
                supportFinishAfterTransition()
            }
        }

        finish()
    }

    /**
     * Uses the overview intent built from the plan id here, unlike handleContinueWorkoutClick,
     * which builds it from the session. Single-top and clear-top reuse an existing screen on the
     * back stack.
     */
    private fun dispatchPostWorkout() {
        // with a workout plan, we dispatch the user to Workout Overview, else Home Screen
        val postWorkOutIntent = gameSession.workoutPlanId?.run {
            workoutSessionController.getWorkoutOverviewIntent(this@GameSummaryActivity, this)
        } ?: TopNavigationRouter.getHomeIntent(this@GameSummaryActivity)
        postWorkOutIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(postWorkOutIntent)
        finish()
    }

    /**
     * Does not finish this activity itself; callers finish it.
     */
    private fun dispatchToGamesList() {
        startActivity(TopNavigationRouter.getGamesListIntent(this, GamesListSource.GAME_SUMMARY, null, testingDispatcher)
            .apply { addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP) })
    }

    /**
     * Returns null when there is no plan id or when no session exists today for that plan. Each
     * call repeats the lookup.
     */
    private fun getWorkoutSession(): SHRWorkoutSession? {
        return gameSession.workoutPlanId?.let { workoutSessionService.findTodayWorkoutSession(it) }
    }

    /**
     * True only when rewarded videos are possible, the workout's games are not already all
     * unlocked, and exactly REWARD_VIDEO_GAMES_LIMIT activities are completed. A missing session
     * gives false, because null is never equal to 3.
     */
    private fun isEligibleToUnlockAllGames(): Boolean {
        val workoutSession = getWorkoutSession()
        val isWorkoutCompleted = workoutSession?.nbOfCompletedActivities == REWARD_VIDEO_GAMES_LIMIT
        val hasAllWorkoutGamesUnlocked = workoutSession?.let { adController.hasAllWorkoutGamesUnlocked(it) } ?: false
        return !hasAllWorkoutGamesUnlocked
                && adController.isEligibleForRewardingVideos()
                && isWorkoutCompleted
    }

    /**
     * Checks run in order and stop at the first failure: the REPLAY ads question, account created
     * on D0, the game-one experiment flag, and then exactly one completed activity. A missing
     * session fails the last check.
     */
    private fun isD0ShowUpsellAfterGameOneValid(): Boolean {
        if (!shouldAskAdsChoiceUseCase.execute(RVQuestionType.REPLAY)) {
            return false
        }
        if (!isUserCreationDayWithin.execute(Day.D0)) {
            return false
        }
        if (!shouldShowUpsellAfterGameOne) {
            return false
        }
        return getWorkoutSession()?.nbOfCompletedActivities == 1
    }

    /**
     * Same order as the game-one check, but with the WORKOUT question, the game-two flag and
     * exactly two completed activities.
     */
    private fun isD0ShowUpsellAfterGameTwoValid(): Boolean {
        if (!shouldAskAdsChoiceUseCase.execute(RVQuestionType.WORKOUT)) {
            return false
        }
        if (!isUserCreationDayWithin.execute(Day.D0)) {
            return false
        }
        if (!shouldShowUpsellAfterGameTwo) {
            return false
        }
        return getWorkoutSession()?.nbOfCompletedActivities == 2
    }

    /**
     * Game 1 gets the category colour and the REPLAY question; game 2 gets colour 0 and the
     * WORKOUT question. Both dialogs run the normal continue path through the callback passed
     * here.
     */
    private fun showD0UpsellExperimentDialog(billingSource: SHRBillingSource, gameNumber: Int) {
        val category: SHRCategory? = if (gameNumber == 1) {
            categoryFactory.categoryForID(gameSession.game.categoryId)
        } else {
            null
        }
        val questionType = if (gameNumber == 1) RVQuestionType.REPLAY else RVQuestionType.WORKOUT
        val payload = RewardedVideoOrUpsellDialog.RewardedVideoOrUpsellDialogPayload(
            billingSource = billingSource,
            gameIdentifier = gameSession.game.identifier,
            workoutId = gameSession.workoutPlanId,
            rvQuestionType = questionType)
        val dialog = Day0WorkoutUpsellDialog.createD0WorkoutUpsellDialog(gameNumber, category?.color ?: 0, payload) {
            handleClickOnContinue()
        }
        dialog.show(supportFragmentManager)
    }

    /**
     * For the continue button, the first matching case wins. A seasonal game on a free account
     * goes to the seasonal replay flow. Then come the D0 game-one and game-two upsells. After
     * that, no plan means replay and a plan means continue the workout. The D0 checks come before
     * the plan check, so they can intercept either path.
     */
    override fun onClick(v: View) {
        when (v.id) {
            continueButton.id -> {
                if (gameSession.game.isSeasonal && isUserAccountFreeUseCase.execute()) { // seasonal replay
                    seasonalGameReplayFlow()
                } else {
                    when {
                        isD0ShowUpsellAfterGameOneValid() -> {
                            showD0UpsellExperimentDialog(SHRBillingSource.SHRBillingSourceD0WorkoutGame1, 1)
                        }
                        isD0ShowUpsellAfterGameTwoValid() -> {
                            showD0UpsellExperimentDialog(SHRBillingSource.SHRBillingSourceD0Workout, 2)
                        }
                        gameSession.workoutPlanId == null -> {
                            showAdOrContinue(InterstitialAdTrigger.REPLAY_GAME)
                        }
                        else -> {
                            showAdOrContinue(InterstitialAdTrigger.CONTINUE_WORKOUT)
                        }
                    }
                }
            }
        }

        when {
            // The replay button always goes through the replay logic.
            v.id == replayButton.id -> showAdOrContinue(InterstitialAdTrigger.REPLAY_GAME)
        }
    }

    /**
     * && binds tighter than ||, so this is the continue button without a plan, or the replay
     * button. Either way it skips the game with a random score. These listeners are only set in
     * dev mode.
     */
    override fun onLongClick(v: View): Boolean {
        if (v.id == continueButton.id && gameSession.workoutPlanId == null || v.id == replayButton.id) {
            gameController.skipGameRandomScore(this, gameSession, false)
            return true
        }
        return false
    }

    /**
     * Seasonal games on free accounts: unlocked replays start at once, ADWATCH goes straight to
     * the rewarded video without asking, and LOCKED opens the video-or-upsell choice in the game's
     * category colour.
     */
    private fun seasonalGameReplayFlow() {
        when (
            if (gameSession.game.isAlwaysReplayable) FeatureStatus.UNLOCKED
            else featureConfigService.getReplayStatus()
        ) {
            FeatureStatus.UNLOCKED -> {
                handleReplayGameAction()
            }
            FeatureStatus.ADWATCH -> {
                onWatchAnRVCTA(RewardedVideoOrUpsellDialog.RewardedVideoOrUpsellDialogType.REPLAY_GAME)
            }
            FeatureStatus.LOCKED -> {
                val customColor = gameColorHelper.getCategoryColor(this, gameSession.game)
                val payload = RewardedVideoOrUpsellDialog.RewardedVideoOrUpsellDialogPayload(
                    billingSource = SHRBillingSource.SHRBillingSourceUpsellOrRVReplay,
                    gameIdentifier = gameSession.game.identifier,
                    workoutId = null,
                    rvQuestionType = RVQuestionType.REPLAY)
                val dialog = RewardedVideoOrUpsellDialog.createReplayGameDialog(customColor, payload)
                dialog.show(supportFragmentManager)
            }
        }
    }

    /**
     * LOCKED posts an automatic-transition event, stores the billing source name, and opens the
     * upgrade flow. ADWATCH shows the video-or-upsell choice when the REPLAY question applies, and
     * otherwise starts the video directly. UNLOCKED replays.
     */
    protected open fun onReplayButtonClicked(v: View) {
        when (
            if (gameSession.game.isAlwaysReplayable) FeatureStatus.UNLOCKED
            else featureConfigService.getReplayStatus()
        ) {
            FeatureStatus.LOCKED -> {
                EventBus.getDefault().post(SHROnAutomaticScreenTransitionEvent())
                BillingSourceNamePreferences.setSourceName(this, "levelEnd_screen_replayGame")
                billingController.displayUpgradeToPro(
                    this,
                    SHRBillingSource.SHRBillingSourceReplayLockPostGame,
                    gameSession.game.identifier,
                    null
                )
            }

            FeatureStatus.ADWATCH -> {
                if (shouldAskAdsChoiceUseCase.execute(RVQuestionType.REPLAY)) {
                    val category = categoryFactory.categoryForID(gameSession.game.categoryId)
                    val payload = RewardedVideoOrUpsellDialog.RewardedVideoOrUpsellDialogPayload(
                        billingSource = SHRBillingSource.SHRBillingSourceUpsellOrRVReplay,
                        gameIdentifier = gameSession.game.identifier,
                        workoutId = null,
                        rvQuestionType = RVQuestionType.REPLAY)
                    val dialog = RewardedVideoOrUpsellDialog.createReplayGameDialog(category.color, payload)
                    dialog.show(supportFragmentManager)
                } else {
                    onWatchAnRVCTA(RewardedVideoOrUpsellDialog.RewardedVideoOrUpsellDialogType.REPLAY_GAME)
                }
            }

            FeatureStatus.UNLOCKED -> {
                handleReplayGameAction()
            }
        }
    }

    /**
     * Rebuilds the replay video request on every resume. The replay button's screen position is
     * the target, and a Game of the Day source is kept while every other source becomes
     * RewardsReplay. Lowercasing with Locale.ENGLISH keeps the identifier the same on every device
     * locale.
     */
    private fun preloadRewardedVideoAd() {
        val originOnScreen = ViewUtils.retrieveOriginPoint(replayButton)

        val xy = intArrayOf(originOnScreen.x, originOnScreen.y)
        val game = gameSession.game
        val source = SHRBillingSource.SHRBillingSourceReplayLockVideoReward
        val gameSource = if (SHRGamePlaySource.SHRGamePlaySourceGameOfTheDay == gameSession.source)
            gameSession.source
        else
            SHRGamePlaySource.SHRGamePlaySourceRewardsReplay
        data = RewardedVideoData.Builder(game.identifier.lowercase(Locale.ENGLISH))
            .gameName(game.name)
            .playSource(gameSource.name)
            .trigger(RewardedVideoTrigger.REPLAY_GAME)
            .billingSource(source)
            .colourPrefix(categoryColorPrefix)
            .rewardValue(adController.retrieveReward())
            .targetViewPosition(xy)
            .rewardUnlockSource(SHRRewardUnlockSource.SHRRewardUnlockSourceGameSummary)
            .screen(javaClass.simpleName)
            .placement(FlowId.Placement.REPLAY_GAME)
            .build()
        // The disclaimer is visible only when setupActions found ADWATCH, so the ad is preloaded
        // only when a video can unlock the replay.
        if (rewardedVideoDisclaimerTV.isVisible) {
            adController.preloadRewardedAd(this, this, data)
        }
    }

    /**
     * Uses the request built by preloadRewardedVideoAd.
     */
    private fun dispatchOnReplayClick() {
        adController.onPlayGameSourceClick(this, false, data, this)
    }

    /**
     * Requests a rewarded video for the given data
     */
    override fun requestVideo(data: RewardedVideoData) {
        adController.requestVideo(this, this, data)
    }

    /**
     * Ignores the billing source and game source passed in, and always reports the replay-lock
     * video source with this game's identifier.
     */
    override fun onUpgradeToPro(
        billingSource: SHRBillingSource?,
        gameSource: String?,
        clickedButton: SHRRewardUnlockClickButton?
    ) {
        adController.onUpgradeToProClicked(
            this,
            SHRBillingSource.SHRBillingSourceReplayLockVideoReward,
            gameSession.game.identifier,
            clickedButton
        )
    }

    override fun onAdFailedLoading() {
        showAnErrorDialog()
    }

    private fun showAnErrorDialog() {
        val dialogFragment = SHRRewardVideoErrorDialog()
        SHRAdController.showDialogAllowingStateLoss(
            supportFragmentManager,
            dialogFragment,
            "reward_video_error_dialog"
        )
    }

    /**
     * A reward for this game, matched case-insensitively, logs the click, starts a new session of
     * the same game (Game of the Day source kept, otherwise WorkoutGame) and finishes. A reward
     * for any other id unlocks all workout games and continues, but only when
     * isEligibleToUnlockAllGames holds; otherwise nothing happens.
     */
    override fun applyReward(activityId: String?, requestData: RewardedVideoData, viewPosition: IntArray?) {
        if (activityId != null && activityId.equals(gameSession.game.identifier, ignoreCase = true)) {
            analyticsService.sendEvent(SHREventRewardUnlockClick(activityId, requestData.clickedButton))

            val gameSource = if (SHRGamePlaySource.SHRGamePlaySourceGameOfTheDay == gameSession.source) gameSession.source
            else SHRGamePlaySource.SHRGamePlaySourceWorkoutGame

            gameService.createGameSession(gameSession.game).apply {
                source = gameSource
                workoutPlanId = gameSession.workoutPlanId
            }.also {
                gameController.startGame(this@GameSummaryActivity, null, supportFragmentManager, it, true)
            }

            finish()
        } else {
            if (isEligibleToUnlockAllGames()) {
                adController.flagAllWorkoutGamesUnlocked(getWorkoutSession())
                handleClickOnContinue()
            }
        }
    }

    /**
     * Daily-limit rewards start the rewarded activity from today's session and finish, with
     * nothing done if the id, session or activity is missing. All other rewards go through
     * applyReward.
     */
    override fun grantReward(activityId: String?, requestData: RewardedVideoData, viewPosition: IntArray?) {
        if (requestData.isDailyWorkoutLimitFlow) {
            activityId?.let { rewardedActivityId ->
                getWorkoutSession()?.getActivity(rewardedActivityId)?.run {
                    gameService.createGameSession(activity).apply {
                        source = SHRGamePlaySource.SHRGamePlaySourceWorkoutGame
                        workoutPlanId = gameSession.workoutPlanId
                    }.also {
                        gameController.startGame(this@GameSummaryActivity, null, supportFragmentManager, it, false)
                    }
                    finish()
                }
            }
        } else {
            applyReward(activityId, requestData, viewPosition)
        }
    }

    /**
     * Always informs the ad controller first. Dismissals whose play source is one of the replay or
     * Game of the Day values do nothing more. For the rest, no session opens the games list.
     * Enabled ads continue the workout. Otherwise the workout is finished and the Pro upgrade
     * screen opens for a result.
     */
    override fun onRewardDialogDismissed(data: RewardedVideoData, areAdsEnabled: Boolean) {
        adController.onDialogDismissed(data)
        val workoutSession = getWorkoutSession()
        if (data.playSource != "SHRGamePlaySourceRewardedVideoReplay" &&
            data.playSource != "SHRGamePlaySourceRewardsReplay" &&
            data.playSource != SHRGamePlaySource.SHRGamePlaySourceGameOfTheDay.name &&
            data.playSource != "SHRGamePlaySourceReplay") {
            if (workoutSession == null) {
                dispatchToGamesList()
                return
            }
            if (areAdsEnabled) {
                handleContinueWorkoutClick()
            } else {
                finishWorkout(workoutSession)
                // After the plan ends, we add the upsell for Pro
                startActivityForResult(
                    billingController.getUpgradeToProIntent(
                        this,
                        SHRBillingSource.SHRBillingSourceLimitedDailyWorkoutCompleted,
                        null,
                        workoutSession.planId
                    ),
                    REQUEST_COMPLETE_WORKOUT_UPSELL
                )
            }
        }
    }

    /**
     * Records the finished daily workout before closing this screen.
     */
    private fun finishWorkout(workoutSession: SHRWorkoutSession) {
        finishDailyWorkoutUseCase.execute(workoutSession)
        finish()
    }

    /**
     * These colour getters call the helper on every read, so they always use the current
     * gameSession.game.
     */
    private val categoryColorPrefix: String
        get() = gameColorHelper.getCategoryColorPrefix(this, gameSession.game)

    private val categoryColor: Int
        get() = gameColorHelper.getCategoryColor(this, gameSession.game)

    private val ctaTextColor: Int
        get() = gameColorHelper.getDarkColor(this, gameSession.game)

    private val ctaBackgroundColor: Int
        get() = gameColorHelper.getDarkerColor(this, gameSession.game)

    private val ctaIconColor: Int
        get() = gameColorHelper.getHighlightColor(this, gameSession.game)

    /**
     * Lets the ad controller clean up before the base class destroys the activity.
     */
    override fun onDestroy() {
        adController.onCleared()
        super.onDestroy()
    }

    /**
     * REPLAY_GAME starts the replay video with the request prepared on resume. CONTINUE_WORKOUT
     * asks for a video that unlocks the next activity, and does nothing when there is none. Any
     * other type is only logged.
     */
    override fun onWatchAnRVCTA(dialogType: RewardedVideoOrUpsellDialog.RewardedVideoOrUpsellDialogType) {
        when (dialogType) {
            RewardedVideoOrUpsellDialog.RewardedVideoOrUpsellDialogType.REPLAY_GAME -> dispatchOnReplayClick()
            RewardedVideoOrUpsellDialog.RewardedVideoOrUpsellDialogType.CONTINUE_WORKOUT -> getNextActivity(getWorkoutSession())?.also {
                requestVideo(getUnlockMoreGamesRequest(it))
            }
            else -> PeakLog.error(TAG, message = "Unexpected dialogType: $dialogType")
        }
    }

    /**
     * Without a session nothing happens and the screen stays open.
     */
    override fun onCompleteWorkoutCTA() {
        getWorkoutSession()?.also { finishWorkout(it) }
    }

    /**
     * Re-runs setupView, which recomputes the replay status and the button styling, after the
     * dialog closes.
     */
    override fun onRewardedVideoOrUpsellDialogDismiss() {
        setupView(gameSession.game.categoryId)
    }

    /**
     * Error dialog buttons need no action here.
     */
    override fun onErrorDialogClickPositiveButton() {}

    override fun onErrorDialogClickNeutralButton() {}

    override fun onStepDismissed(step: SHROnboardingStep) {}

    /**
     * Both known tags map to Unit, so no tag triggers any action.
     */
    override fun onPopUpDialogClickMainButton(dialogTag: String, data: Intent) {
        when (dialogTag) {
            "somethingWentWrong" -> Unit
            "connectionOrNetworkError" -> Unit
        }
    }

    override fun onPopUpDialogClickAlternativeButton(dialogTag: String, data: Intent) {
        when (dialogTag) {
            "somethingWentWrong" -> Unit
            "connectionOrNetworkError" -> Unit
        }
    }

    /**
     * Ids offered to the onboarding controller; displayOnboardingStep acts on this single id only.
     */
    private val onboardingSteps =
        arrayOf<String>(
            "rewarding_videos_replay")

}
