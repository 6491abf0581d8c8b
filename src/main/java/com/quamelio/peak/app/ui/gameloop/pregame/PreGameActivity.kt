/*
 * The pre-game screen for one game. It binds the layout, pads the app bar, footer and list around
 * the system bars, and runs a circular reveal when the screen opens and a closing reveal when it
 * hands off to the game. When Play is pressed, dispatchNextStep walks an ordered chain of checks:
 * pro or dev status, replay rules, remote feature flags, game-of-the-day, seasonal and workout
 * lockers. Each branch ends in one of four places: playGameOrTutorial, requestRewardedVideoAd,
 * showPlayDialogOrRV or showUpsell. `data` is built in onResume by preloadRewardedVideoAd and
 * later read by requestRewardedVideoAd. A granted reward comes back through grantReward and
 * applyReward, which start the tutorial or the game.
 */
package com.quamelio.peak.app.ui.gameloop.pregame

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.app.R
import com.quamelio.peak.app.databinding.ActivityPregameBinding
import com.quamelio.peak.app.domain.ads.usecase.RVQuestionType
import com.quamelio.peak.app.domain.analytics.generator.FlowId
import com.quamelio.peak.app.domain.games.model.GamePlayStatus
import com.quamelio.peak.app.domain.games.usecase.GetDailyGamesUseCase
import com.quamelio.peak.app.domain.workout.usecase.GetAllAvailableWorkoutGames
import com.quamelio.peak.app.flowcontroller.OnUserDetails
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.abtesting.GuestLoginUtils
import com.quamelio.peak.app.model.ads.FeatureStatus
import com.quamelio.peak.app.model.advertising.IRequestVideoListener
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData
import com.quamelio.peak.app.model.advertising.rewardedvideo.trigger.RewardedVideoTrigger
import com.quamelio.peak.app.model.billing.locker.AdvTrainingLocker
import com.quamelio.peak.app.model.billing.locker.Locker
import com.quamelio.peak.app.model.billing.locker.OpenLocker
import com.quamelio.peak.app.model.billing.locker.ProOnlyLocker
import com.quamelio.peak.app.model.billing.locker.RewardedVideoLocker
import com.quamelio.peak.app.model.billing.locker.RewardedVideoOpenLocker
import com.quamelio.peak.app.model.exception.identity.SHRIdentityException
import com.quamelio.peak.app.model.featured.SHRGameOfTheDayService
import com.quamelio.peak.app.model.notification.service.INotificationService
import com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider
import com.quamelio.peak.app.model.workout.activity.SHRWorkoutActivity
import com.quamelio.peak.app.navigation.event.SHROnAutomaticScreenTransitionEvent
import com.quamelio.peak.app.navigation.event.SHROnBackNavigationEvent
import com.quamelio.peak.app.partner.healios.Healios
import com.quamelio.peak.app.ui.advertising.dialog.IRewardDialogListener
import com.quamelio.peak.app.ui.advertising.dialog.RewardedVideoOrUpsellDialog
import com.quamelio.peak.app.ui.advertising.dialog.SHRRewardVideoErrorDialog
import com.quamelio.peak.app.ui.devconsole.DevDifficultyActivity
import com.quamelio.peak.app.ui.gameloop.pregame.module.adapter.SHRPregameModuleAdapter
import com.quamelio.peak.app.ui.gameloop.tutx.TUTXAvailabilityReminderDialog
import com.quamelio.peak.app.ui.general.dialog.ErrorDialog
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils
import com.quamelio.peak.common.android.util.extensions.showAllowingStateLoss
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences
import com.quamelio.peak.common.games.model.game.SHRBaseGame
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.locker.ILocker
import com.quamelio.peak.common.games.model.game.session.SHRGameSession
import com.quamelio.peak.common.games.model.game.status.SHRGameStatusType
import com.quamelio.peak.ui.components.typeface.Typefaces
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils
import com.quamelio.peak.ui.components.util.view.ViewUtils
import com.quamelio.peak.ui.components.viewcomponents.list.decoration.MarginsItemDecoration
import javax.inject.Inject
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.roundToInt
import net.lorlanor.peakalytics.enums.SHRBillingSource
import net.lorlanor.peakalytics.enums.SHRGamePlaySource
import net.lorlanor.peakalytics.enums.SHRGuestLoginRegistrationSource
import net.lorlanor.peakalytics.enums.SHRReminderSource
import net.lorlanor.peakalytics.enums.SHRRewardUnlockClickButton
import net.lorlanor.peakalytics.enums.SHRRewardUnlockSource
import net.lorlanor.peakalytics.event.SHREventReminderView
import net.lorlanor.peakalytics.event.SHREventRewardUnlockClick
import net.lorlanor.peakalytics.event.SHREventWorkoutProGameReplay
import net.lorlanor.peakalytics.event.SHREventWorkoutProGameStart
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/**
 * Besides the pre-game base behaviour, it handles callbacks for ad loading and rewards, reward
 * dialogs, user-detail lookups, the error dialog, the tutorial reminder dialog and the
 * video-or-upsell dialog. Fields such as game, gameSession, adController, gameController and
 * featureConfigService are not declared here and come from the inherited state.
 */
open class PreGameActivity : BasePregameActivity(), IRequestVideoListener, IRewardDialogListener, OnUserDetails,
    ErrorDialog.ErrorDialogListener, TUTXAvailabilityReminderDialog.Listener, RewardedVideoOrUpsellDialog.Listener,
    RewardedVideoOrUpsellDialog.DismissListener {

    @Inject
    lateinit var billingController: SHRBillingController

    @Inject
    lateinit var gameOfTheDayService: SHRGameOfTheDayService

    @Inject
    lateinit var getAllAvailableWorkoutGames: GetAllAvailableWorkoutGames

    @Inject
    lateinit var notificationService: INotificationService

    @Inject
    lateinit var seasonalGameVariableProvider: SeasonalGameVariableProvider

    @Inject
    lateinit var getDailyGames: GetDailyGamesUseCase

    private lateinit var binding: ActivityPregameBinding
    /**
     * Set only by preloadRewardedVideoAd. requestRewardedVideoAd passes it on, so a video request
     * depends on an earlier preload having assigned it.
     */
    private lateinit var data: RewardedVideoData

    /**
     * True only when the game's status string equals SHRGameStatusType.GAMMA.value. isGameNew
     * exposes it.
     */
    private val _isGameNew: Boolean
        get() = game.status == SHRGameStatusType.GAMMA.value

    /**
     * The binding is created here, and every later step that touches views reads it.
     */
    override fun setupDataBindingObject(game: SHRGame) {
        binding = bindView(game)
    }

    /**
     * The window is made edge-to-edge with transparent bars before super.onCreate. System-bar
     * space is then added back by hand in setupWindowInsets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(this.window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        super.onCreate(savedInstanceState)

        // A score card with zero attempts means the game was never played, so the tutorial is
        // offered first unless isDreamsSession reports a dreams session.
        scoreCard = gameService.getScoreCard((game as SHRBaseGame))
        if (scoreCard.attempt == 0 && !Healios.isDreamsSession(this)) {
            shouldShowTutorialIfAvailable = true
        }

        // Runs after super.onCreate because the listener reads binding, which must already exist
        // by then.
        setupWindowInsets()
    }

    /**
     * Pads the app bar by the top system-bar inset and the footer by the bottom inset. The list's
     * bottom padding becomes the bottom inset plus the footer height, so the last item can scroll
     * clear of the footer. For example, an inset of 48 px and a footer of 200 px give the list 248
     * px of bottom padding.
     */
    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.pregameCoordinatorlayout) { _, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.pregameAppbarLayout.apply {
                setPadding(
                    paddingLeft,
                    statusBarInsets.top,
                    paddingRight,
                    paddingBottom
                )
            }
            binding.pregameFooterLinearlayout.apply {
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    statusBarInsets.bottom
                )
                // The footer height can only be read once the footer is laid out and no new layout
                // is pending. Otherwise the next layout change supplies the height.
                val shouldAddPaddingDirectly = isLaidOut && !isLayoutRequested

                if (shouldAddPaddingDirectly) {
                    // Since height is up to date, we can add padding directly
                    binding.pregameFooterLinearlayout.setPadding(
                        binding.pregameFooterLinearlayout.paddingLeft,
                        binding.pregameFooterLinearlayout.paddingTop,
                        binding.pregameFooterLinearlayout.paddingRight,
                        statusBarInsets.bottom
                    )
                    val padding = statusBarInsets.bottom + height

                    binding.pregameContentRecyclerView.apply {
                        setPadding(
                            paddingLeft,
                            paddingTop,
                            paddingRight,
                            padding
                        )
                    }
                } else {
                    // Wait for the footer's next layout to know its height
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        // Removes itself first, so each inset dispatch adds at most one run of
                        // this listener.
                        override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
                                                    oldTop: Int, oldRight: Int, oldBottom: Int) {
                            view?.removeOnLayoutChangeListener(this)
                            binding.pregameFooterLinearlayout.setPadding(
                                binding.pregameFooterLinearlayout.paddingLeft,
                                binding.pregameFooterLinearlayout.paddingTop,
                                binding.pregameFooterLinearlayout.paddingRight,
                                statusBarInsets.bottom
                            )
                            val padding = statusBarInsets.bottom + view!!.height

                            binding.pregameContentRecyclerView.apply {
                                setPadding(
                                    paddingLeft,
                                    paddingTop,
                                    paddingRight,
                                    padding
                                )
                            }
                        }
                    })
                }
            }

            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    /**
     * A relaunch that reuses this activity reloads the game object by identifier, so the session
     * holds a fresh game instance. The new intent's extras are not read here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setupGameSession()
    }

    private fun setupGameSession() {
        gameSession.game =
                gameFactory.gameForIdentifier(gameSession.game.identifier)
    }

    /**
     * Header info is set up before setContentView. Assigning viewModel = this lets layout
     * expressions call methods on this activity.
     */
    private fun bindView(game: SHRGame): ActivityPregameBinding {
        setupHeaderInfo(game)
        var viewBinding: ActivityPregameBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_pregame)
        viewBinding.viewModel = this
        return viewBinding
    }

    /**
     * Also runs again when the video-or-upsell dialog is dismissed, which restores the toolbar.
     * The toolbar title label starts invisible through a zero-length alpha animation.
     */
    override fun setupView(game: SHRGame) {
        super.setupView(game)
        ActionBarUtils.setRegularTextActionBar(
                this,
                binding.includePregameActivityActionbar.activityToolbar,
                game.name,
                getTransparentColor(),
                true
        )
        binding.pregameContentRecyclerView.background = backgroundGradient
        // Only the collapsed-title typeface is set here.
        binding.pregameCollapsingtoolbar.setCollapsedTitleTypeface(Typefaces.get(this, "font_gotham_medium"))

        // This activity receives the app bar's scroll offset changes.
        binding.pregameAppbarLayout.addOnOffsetChangedListener(this)

        startAlphaAnimation(binding.includePregameActivityActionbar.toolbarLabelTextview, 0, View.INVISIBLE)
    }

    /**
     * A fresh adapter is built on each call. The decoration-count check keeps repeated calls from
     * stacking margin decorations.
     */
    override fun setupContent(game: SHRGame) {
        moduleAdapter = SHRPregameModuleAdapter(this, seasonalGameVariableProvider)
        binding.pregameContentRecyclerView.layoutManager = LinearLayoutManager(this)
        if (binding.pregameContentRecyclerView.itemDecorationCount == 0) {
            binding.pregameContentRecyclerView.addItemDecoration(
                    MarginsItemDecoration(R.dimen.recyclerview_item_margin)
            )
        }
        binding.pregameContentRecyclerView.adapter = moduleAdapter
    }

    /**
     * Does nothing when no origin was passed. Otherwise it waits for the first global layout so
     * the coordinator's size is known. The radius is the distance from the origin to the farthest
     * corner. For example, on a 1080 x 1920 layout with origin (200, 300), the radius is
     * hypot(880, 1620) ≈ 1843.6, so the growing circle covers the whole screen.
     */
    override fun showCircularReveal(revealOrigin: Point?) {
        revealOrigin?.run {
            val coordinatorLayout = findViewById<View>(R.id.pregame_coordinatorlayout)
            coordinatorLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed on the first callback so the reveal runs only once.
                    binding.pregameCoordinatorlayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val radius = hypot(
                            max(revealOrigin.x, coordinatorLayout.width - revealOrigin.x).toDouble(),
                            max(revealOrigin.y, coordinatorLayout.height - revealOrigin.y).toDouble()
                    ).toFloat()
                    val anim = ViewAnimationUtils.createCircularReveal(
                            coordinatorLayout, revealOrigin.x, revealOrigin.y, 0f, radius
                    )
                    anim.interpolator = AccelerateDecelerateInterpolator()
                    anim.duration = 300
                    anim.start()
                }
            })
        }
    }

    /**
     * Any ad dialog still open is closed when the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        adController.dismissDialog()
    }

    /**
     * Bindings are invalidated before super.onResume so layout expressions re-read activity state.
     * The rewarded-ad preload, which also builds `data`, is skipped only while the ad trigger is
     * WORKOUT_SWITCH_GAME.
     */
    override fun onResume() {
        binding.invalidateAll()
        super.onResume()

        if (adController.trigger != RewardedVideoTrigger.WORKOUT_SWITCH_GAME) {
            preloadRewardedVideoAd()
        }
    }

    /**
     * Sessions started from the dev console go back to the difficulty screen. CLEAR_TOP with
     * SINGLE_TOP brings the existing instance of that screen forward and removes the activities
     * above it, instead of stacking a new copy.
     */
    override fun onBackPressed() {
        if (gameSession.source == SHRGamePlaySource.SHRGamePlaySourceDev) {
            EventBus.getDefault().post(SHROnBackNavigationEvent())
            val intent = DevDifficultyActivity.getIntent(this, gameSession.game)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * In a workout flow the billing source name is stored before the upgrade screen opens.
     */
    override fun onUpgradeToProClick() {
        if (isWorkoutFlow()) {
            BillingSourceNamePreferences.setSourceName(this, "proWorkouts_screen_startWorkout")
        }
        billingController.displayUpgradeToPro(this, SHRBillingSource.SHRBillingSourcePreGame, gameSession.game.identifier, null)
    }

    /**
     * The checks run top to bottom and the first match wins. A pro user in a workout flow
     * therefore plays at once and never reaches unlockGameForWorkoutFlow, and a game that is
     * always replayable skips every ad and upsell rule. Daily completion counts when either the
     * session's workout activity or the session itself is marked done.
     */
    override fun dispatchNextStep() {
        val isWorkoutActivityDailyCompleted = getWorkoutActivity(gameSession)?.isCompleted == true || gameSession.isDailyCompleted
        when {
            isWatchedAdsForTutorial() -> startPlayingGame()
            isUserProOrDev() -> playGameOrTutorial()
            isGameAlwaysReplayable() -> playGameOrTutorial()
            // A play that a rewarded video banked (one per play) starts the game without another video.
            adController.retrieveRewardCounter(game) > 0 -> playGameOrTutorial()
            // Replay rules apply before the seasonal, game-of-the-day and workout checks.
            isWorkoutActivityDailyCompleted -> unlockGameForReplay()
            isSeasonalGame() -> playSeasonalGame()
            isGameOfTheDayFlow() -> unlockGameForGameOfDayFlow()
            isAllGameFlow() -> {
                BillingSourceNamePreferences.setSourceName(this, "allGamesTab_screen_unlockAllGames")
                allGamesUnlockedforNonPro()
            }
            isWorkoutFlow() -> unlockGameForWorkoutFlow()
            else -> showUpsell()
        }
    }

    /**
     * Replay access follows the remote replay flag: locked opens the upsell, ADWATCH needs a
     * rewarded video, unlocked plays directly with no tutorial check.
     */
    private fun unlockGameForReplay() {
        when (featureConfigService.getReplayStatus()) {
            FeatureStatus.LOCKED -> {
                BillingSourceNamePreferences.setSourceName(this, "allGamesTab_screen_unlockAllGames")
                showUpsell()
            }
            FeatureStatus.ADWATCH -> requestRewardedVideoAd()
            FeatureStatus.UNLOCKED -> startPlayingGame()
        }
    }

    /**
     * The branch order is premium first, then today's game of the day, then users whose account is
     * old enough for free games, and last the workout-locker rules. The locker is looked up by
     * matching this game's identifier among all workout games, and it is null when no workout game
     * matches.
     */
    private fun allGamesUnlockedforNonPro() {
        val freeGamesUnlockDayForNonPro = featureConfigService.getFreeGamesUnlockDayForNonPro()
        val isUserCreationDayGreaterThanDay = isUserCreationDayGreaterOrEqual
                .execute(freeGamesUnlockDayForNonPro)
        val workoutActivity = getAllAvailableWorkoutGames
                .getWorkoutGames().firstOrNull { it.activity.identifier == game.identifier }
        val locker: ILocker? = workoutActivity?.locker
        val isPremiumUser = isUserAccountPremiumUseCase.invoke()

        when {
            // Pro user
            isPremiumUser -> {
                playGameOrTutorial()
            }
            // Game of the day
            gameOfTheDayService.canShowGameOfTheDay()
                && gameOfTheDayService.getGameOfTheDay().identifier == gameSession.game.identifier -> {
                // A finished daily game of the day follows the replay flag, where both
                // REPLAY_WITH_VIDEO and VIDEO need a video. A first play follows the
                // game-of-the-day flag instead. Any other value plays.
                val isDailyCompleted = gameController.isDailyCompleted(gameSession.game)
                if (isDailyCompleted) {
                    when (featureConfigService.getReplayGameReplayStatus()) {
                        GamePlayStatus.LOCKED -> showUpsell()
                        GamePlayStatus.REPLAY_WITH_VIDEO -> requestRewardedVideoAd()
                        GamePlayStatus.VIDEO -> requestRewardedVideoAd()
                        else -> playGameOrTutorial()
                    }
                } else {
                    when (featureConfigService.getGameOfTheDayGamePlayStatus()) {
                        GamePlayStatus.LOCKED -> showUpsell()
                        GamePlayStatus.VIDEO -> requestRewardedVideoAd()
                        else -> playGameOrTutorial()
                    }
                }
            }
            // Daily based unlock
            isUserCreationDayGreaterThanDay -> {
                if (locker != null) {
                    // The types are checked in order, so a locker matching an earlier case never
                    // reaches the general Locker case. Anything unmatched falls back to the
                    // upsell.
                    when (locker) {
                        // Pro Only Games
                        is ProOnlyLocker -> showUpsell()
                        // Ad watch games
                        is RewardedVideoLocker -> requestRewardedVideoAd()
                        is RewardedVideoOpenLocker -> requestRewardedVideoAd()
                        // Free Games
                        is OpenLocker -> playGameOrTutorial()
                        // Just in case
                        is Locker -> showUpsell()
                        else -> showUpsell()
                    }
                } else {
                    // With no workout locker for this game, the remote unlock type for non-pro
                    // users decides.
                    when (featureConfigService.getFreeGamesUnlockTypeForNonPro()) {
                        FeatureStatus.LOCKED -> showUpsell()
                        FeatureStatus.ADWATCH -> requestRewardedVideoAd()
                        FeatureStatus.UNLOCKED -> playGameOrTutorial()
                    }
                }
            }
            else -> {
                unlockGameForWorkoutFlowInAllGames()
            }
        }
    }

    /**
     * Reached when the user is not premium per the use case and the account is too new for the
     * daily unlock. Here premium is read again from userService.user. A game with no workout
     * locker always leads to the upsell.
     */
    private fun unlockGameForWorkoutFlowInAllGames() {
        val workoutActivity =
                getAllAvailableWorkoutGames.getWorkoutGames().firstOrNull { it.activity.identifier == game.identifier }
        val locker: ILocker? = workoutActivity?.locker
        val isPremiumUser: Boolean = userService.user.isPremium
        when {
            locker != null -> {
                when (locker) {
                    is ProOnlyLocker -> {
                        if (isPremiumUser) {
                            playGameOrTutorial()
                        } else {
                            showUpsell()
                        }
                    }
                    is RewardedVideoLocker -> requestRewardedVideoAd()
                    is RewardedVideoOpenLocker -> requestRewardedVideoAd()
                    is OpenLocker -> playGameOrTutorial()
                    is Locker -> {
                        if (isPremiumUser) {
                            playGameOrTutorial()
                        } else {
                            showUpsell()
                        }
                    }
                    else -> showUpsell()
                }
            }
            else -> showUpsell()
        }
    }

    /**
     * Set in applyReward when a granted reward leads into the tutorial. The next dispatchNextStep
     * then starts the game directly, without asking for another video.
     */
    private fun isWatchedAdsForTutorial() = mIsWatchedAdsForTutorial

    private fun isSeasonalGame() = game.isSeasonal()

    /**
     * A seasonal game already done today follows the replay flag, and a first play follows the
     * seasonal flag. Unlike the game-of-the-day path, only REPLAY_WITH_VIDEO needs a video here.
     */
    private fun playSeasonalGame() {
        val isDailyCompleted = gameController.isDailyCompleted(gameSession.game)
        if (isDailyCompleted) {
            when (featureConfigService.getReplayGameReplayStatus()) {
                GamePlayStatus.LOCKED -> showUpsell()
                GamePlayStatus.REPLAY_WITH_VIDEO -> requestRewardedVideoAd()
                else -> playGameOrTutorial()
            }
        } else {
            when (featureConfigService.getSeasonalGameStatus()) {
                FeatureStatus.LOCKED -> showUpsell()
                FeatureStatus.ADWATCH -> requestRewardedVideoAd()
                FeatureStatus.UNLOCKED -> playGameOrTutorial()
            }
        }
    }

    /**
     * Uses the replay-lock billing source when replays are locked for this session, otherwise the
     * plain pre-game source. The automatic-transition event is posted before billing opens.
     */
    private fun showUpsell() {
        val source = if (gameController.isReplaysLocked(gameSession)) {
            SHRBillingSource.SHRBillingSourceReplayLockPreGame
        } else {
            SHRBillingSource.SHRBillingSourcePreGame
        }
        EventBus.getDefault().post(SHROnAutomaticScreenTransitionEvent())
        if (isWorkoutFlow()) {
            BillingSourceNamePreferences.setSourceName(this, "proWorkouts_screen_startWorkout")
        }
        billingController.displayUpgradeToPro(this, source, gameSession.game.identifier, null)
    }

    /**
     * Dev-console sessions get the same free access as premium users.
     */
    private fun isUserProOrDev() =
            userService.user.isPremium || gameSession.source == SHRGamePlaySource.SHRGamePlaySourceDev

    private fun isGameAlwaysReplayable() = gameSession.game.isAlwaysReplayable

    /**
     * Order matters. A completed workout activity follows the replay flag first. Rewarded-video
     * lockers ask about a video, open lockers play, and locked games upsell. A missing activity,
     * or a locker type not listed, goes straight to a video. The noAdWatch flag comes from whether
     * the user counts as new to workouts.
     */
    private fun unlockGameForWorkoutFlow() {
        val workoutActivity = getWorkoutActivity(gameSession)
        when {
            workoutActivity != null && workoutActivity.isCompleted -> {
                when (featureConfigService.getReplayStatus()) {
                    FeatureStatus.LOCKED -> showPlayDialogOrRV(RVQuestionType.REPLAY, SHRBillingSource.SHRBillingSourceUpsellOrRVPlayGame, isUserNewWorkoutUseCase.execute())
                    FeatureStatus.ADWATCH -> requestRewardedVideoAd()
                    FeatureStatus.UNLOCKED -> playGameOrTutorial()
                }
            }
            workoutActivity != null && workoutActivity.isUnlockableWithRV() -> showPlayDialogOrRV(RVQuestionType.WORKOUT, SHRBillingSource.SHRBillingSourceUpsellOrRVPlayGame, isUserNewWorkoutUseCase.execute())
            workoutActivity != null && workoutActivity.isOpenLocker -> playGameOrTutorial()
            workoutActivity != null && workoutActivity.isGameLocked() -> showUpsell()
            else -> requestRewardedVideoAd()
        }
    }

    /**
     * The LOCKED case is tested first, so a locked game-of-the-day flag opens billing even when
     * the replay flag allows video. The dialog here always passes noAdWatch = false, so it stays
     * cancelable.
     */
    private fun unlockGameForGameOfDayFlow() {
        val isDailyCompleted = gameController.isDailyCompleted(gameSession.game)
        when {
            featureConfigService.getGameOfTheDayStatus() == FeatureStatus.LOCKED
                || (isDailyCompleted && featureConfigService.getReplayGameReplayStatus() == GamePlayStatus.LOCKED) -> {
                BillingSourceNamePreferences.setSourceName(this, "gameOfTheDay_screen_play")
                billingController.displayUpgradeToPro(this, SHRBillingSource.SHRBillingSourceUpsellOrRVGameOfTheDay, gameSession.game.identifier, null)
            }
            featureConfigService.getGameOfTheDayStatus() == FeatureStatus.ADWATCH
                || (isDailyCompleted && featureConfigService.getReplayGameReplayStatus() == GamePlayStatus.REPLAY_WITH_VIDEO) -> {
                BillingSourceNamePreferences.setSourceName(this, "gameOfTheDay_screen_play")
                showPlayDialogOrRV(RVQuestionType.GOTD, SHRBillingSource.SHRBillingSourceUpsellOrRVGameOfTheDay, false)
            }
            else -> {
                playGameOrTutorial()
            }
        }
    }

    /**
     * Any non-null workout plan id marks the session as part of a workout.
     */
    private fun isWorkoutFlow() = gameSession.workoutPlanId != null

    /**
     * ProOnlyLocker, AdvTrainingLocker and Locker count as locked. Every other locker type does
     * not.
     */
    private fun SHRWorkoutActivity.isGameLocked(): Boolean {
        return this.locker.let {
            when (it) {
                is ProOnlyLocker, is AdvTrainingLocker, is Locker -> true
                else -> false
            }
        }
    }

    /**
     * True only for the two rewarded-video locker types.
     */
    private fun SHRWorkoutActivity.isUnlockableWithRV(): Boolean {
        return this.locker.let {
            when (it) {
                is RewardedVideoOpenLocker, is RewardedVideoLocker -> true
                else -> false
            }
        }
    }

    /**
     * Bundles the dialog arguments with the current game identifier and workout plan id, which may
     * be null.
     */
    private fun buildRvDialogPayload(
        questionType: RVQuestionType,
        billingSource: SHRBillingSource,
        noAdWatch: Boolean,
        isCancelable: Boolean
    ) = RewardedVideoOrUpsellDialog.RewardedVideoOrUpsellDialogPayload(
            billingSource = billingSource,
            gameIdentifier = gameSession.game.identifier,
            workoutId = gameSession.workoutPlanId,
            rvQuestionType = questionType,
            noAdWatch = noAdWatch,
            isCancelable = isCancelable
    )

    /**
     * When the ads-choice use case says not to ask for this question type and force is false, the
     * video request is sent with no dialog. Replay dialogs are always cancelable. Other dialogs
     * are cancelable only when noAdWatch is false, so noAdWatch = true produces a dialog the user
     * cannot dismiss by cancelling.
     */
    private fun showPlayDialogOrRV(
        questionType: RVQuestionType,
        billingSource: SHRBillingSource,
        noAdWatch: Boolean,
        force: Boolean = false
    ) {
        // launch rv flow if not configured for dialog
        if (!shouldAskAdsChoiceUseCase.execute(questionType) && !force) {
            requestRewardedVideoAd()
            return
        }
        val dialog = if (questionType == RVQuestionType.REPLAY) {
            RewardedVideoOrUpsellDialog.createReplayGameDialog(
                    gameCategoryColor = categoryColor,
                    payload = buildRvDialogPayload(questionType, billingSource, noAdWatch, isCancelable = true)
            )
        } else {
            RewardedVideoOrUpsellDialog.createPlayGameDialog(
                    gameCategoryColor = categoryColor,
                    payload = buildRvDialogPayload(
                            questionType = questionType,
                            billingSource = billingSource,
                            noAdWatch = noAdWatch,
                            isCancelable = !noAdWatch
                    )
            )
        }
        dialog.show(supportFragmentManager)
    }

    /**
     * The tutorial takes priority only when the first-attempt flag is set and the game has a
     * tutorial.
     */
    private fun playGameOrTutorial() {
        when {
            shouldShowTutorialIfAvailable && game.isTutorialAvailable -> playTutorial()
            else -> startPlayingGame()
        }
    }

    /**
     * For pro-only games shown as a separate group, a start event is sent when today's daily play
     * is not yet done and a replay event otherwise. The closing reveal shrinks from the screen
     * centre. On a 1080 x 1920 display the origin is (540, 960), and with a coordinator of the
     * same size the starting radius is hypot(540, 960) ≈ 1101.5.
     */
    override fun startPlayingGame() {
        val shouldSendWorkoutProAnalytics = game.isProOnly && userService.shouldDisplayProOnlyGamesSeparately()
        val isFirstTimeFlow = gameController.isDailyCompleted(game).not()

        if (shouldSendWorkoutProAnalytics && isFirstTimeFlow) {
            analyticsService.sendEvent(SHREventWorkoutProGameStart(gameSession.game.identifier.uppercase(Locale.ENGLISH)))
        } else if (shouldSendWorkoutProAnalytics) {
            analyticsService.sendEvent(SHREventWorkoutProGameReplay(gameSession.game.identifier.uppercase(Locale.ENGLISH)))
        }

        val display = windowManager.defaultDisplay
        val revealOrigin = Point()
        display.getSize(revealOrigin)
        revealOrigin.x = ((revealOrigin.x / 2f).roundToInt())
        revealOrigin.y = ((revealOrigin.y / 2f).roundToInt())
        val coordinatorLayout = findViewById<View>(R.id.pregame_coordinatorlayout)
        val revealFrameLayout = findViewById<View>(R.id.pregame_revealframelayout)
        val radius = hypot(
                max(revealOrigin.x, coordinatorLayout.width - revealOrigin.x).toDouble(),
                max(revealOrigin.y, coordinatorLayout.height - revealOrigin.y).toDouble()
        ).toFloat()
        // The frame behind the coordinator and the status bar turn white, so the shrinking circle
        // uncovers white.
        revealFrameLayout.setBackgroundColor(Color.WHITE)
        // An animator can only be made for an attached view. A detached layout skips the animation
        // and enters the game at once.
        if (coordinatorLayout.isAttachedToWindow) {
            val anim = ViewAnimationUtils.createCircularReveal(
                coordinatorLayout, revealOrigin.x, revealOrigin.y, radius, 0f
            )
            anim.interpolator = AccelerateDecelerateInterpolator()
            anim.duration = 300
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Skips hiding the layout and entering the game when the activity is already
                    // finishing, for example if it closed during the 300 ms animation.
                    if (!isFinishing) {
                        coordinatorLayout.visibility = View.INVISIBLE
                        enterGame()
                    }
                }
            })
            ActionBarUtils.setStatusBarColor(this, Color.WHITE)
            anim.start()
        } else {
            enterGame()
        }
    }

    /**
     * The game controller takes over the session. This activity then fades out and finishes, so it
     * does not stay on the back stack behind the game.
     */
    private fun enterGame() {
        gameController.startPlayingGame(this, supportFragmentManager, gameSession)
        overridePendingTransition(0, com.quamelio.peak.ui.components.R.anim.activity_transition_fade_out)
        finish()
    }

    /**
     * Only unregistered users are sent to registration, and the pre-game social card is saved as
     * the registration source.
     */
    override fun onSocialFooterClick() {
        if (!userService.getUser().hasRegistered()) {
            val source = SHRGuestLoginRegistrationSource.SHRGuestLoginSourcePreGameSocialCard
            startActivity(TopNavigationRouter.getRegistrationIntent(this, false, source))
            GuestLoginUtils.saveGuestLoginRegistrationSource(this, source)
        }
    }

    /**
     * A successful user-details lookup only refreshes the social item in the module list.
     */
    override fun onUserDetailsSuccess(userResponse: SharperUserResponse, tag: String) {
        moduleAdapter.onSocialItemChanged()
    }

    /**
     * Wraps the raw code so both failure paths share one handler.
     */
    override fun onUserDetailsFailed(errorCode: Int) {
        onUserDetailsFailed(SHRIdentityException(errorCode))
    }

    /**
     * An error message identifier of 0 shows the general login error. Any other value is passed on
     * to pick the message.
     */
    override fun onUserDetailsFailed(exception: SHRIdentityException) {
        val error = exception.code.errorMessageIdentifier
        when (error) {
            0 -> PopUpDialogHelper.showFbLoginErrorMessage(this)
            else -> PopUpDialogHelper.showFbErrorMessage(this, error)
        }
    }

    /**
     * A failed ad load shows the reward-video error dialog.
     */
    override fun onAdFailedLoading() {
        showAnErrorDialog()
    }

    /**
     * The reward callback is forwarded to applyReward with the same arguments.
     */
    override fun grantReward(activityId: String, requestData: RewardedVideoData, viewPosition: IntArray?) {
        applyReward(activityId, requestData, viewPosition)
    }

    /**
     * Shown under a fixed tag.
     */
    private fun showAnErrorDialog() {
        val fragment = SHRRewardVideoErrorDialog()
        fragment.showAllowingStateLoss(supportFragmentManager, "reward_video_error_dialog")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Video requests are forwarded to the ad controller, with this activity as both caller and
     * listener.
     */
    override fun requestVideo(data: RewardedVideoData) {
        adController.requestVideo(this, this, data)
    }

    /**
     * Upgrade clicks from the reward dialogs are forwarded to the ad controller with their billing
     * source and clicked button.
     */
    override fun onUpgradeToPro(
        billingSource: SHRBillingSource?,
        gameSource: String?,
        clickedButton: SHRRewardUnlockClickButton?
    ) {
        adController.onUpgradeToProClicked(this, billingSource, gameSource, clickedButton)
    }

    /**
     * Picks the source, billing source and trigger from whether replays are locked, then maps the
     * play source to an analytics placement. For example, with replays locked the source is
     * Replay, which has no mapping case, so the placement is DEFAULT. `data` is always rebuilt,
     * but the ad is preloaded only when the video disclaimer is visible or the session is a
     * workout.
     */
    private fun preloadRewardedVideoAd() {
        val (gamePlaySource, billingSource, rewardedVideoTrigger) = when {
            gameController.isReplaysLocked(game) -> {
                Triple(
                        SHRGamePlaySource.SHRGamePlaySourceReplay,
                        SHRBillingSource.SHRBillingSourceReplayLockPreGame,
                        RewardedVideoTrigger.REPLAY_GAME
                )
            }
            else -> {
                Triple(
                        gameSession.source,
                        SHRBillingSource.SHRBillingSourcePreGame,
                        RewardedVideoTrigger.UNLOCK_GAME
                )
            }
        }
        val categoryColorPrefix = gameColorHelper.getCategoryColorPrefix(game.categoryId)
        val placement = when (gamePlaySource) {
            SHRGamePlaySource.SHRGamePlaySourceGameOfTheDay -> FlowId.Placement.GAME_OF_THE_DAY
            SHRGamePlaySource.SHRGamePlaySourceWorkout,
            SHRGamePlaySource.SHRGamePlaySourceWorkoutGame -> FlowId.Placement.UNLOCK_GAME
            SHRGamePlaySource.SHRGamePlaySourceGamesList -> FlowId.Placement.GAME_LIST
            else -> FlowId.Placement.DEFAULT
        }
        // English-locale lowercasing keeps the identifier the same on every device locale.
        data = RewardedVideoData.Builder(game.identifier.lowercase(Locale.ENGLISH))
                .trigger(rewardedVideoTrigger)
                .gameName(game.name)
                .playSource(gamePlaySource.name)
                .colourPrefix(categoryColorPrefix)
                .billingSource(billingSource)
                .targetViewPosition(ViewUtils.retrieveOriginPointCoordinates(binding.pregamePlayButton))
                .rewardValue(adController.retrieveReward())
                .rewardUnlockSource(SHRRewardUnlockSource.SHRRewardUnlockSourceGameReward)
                .screen(javaClass.simpleName)
                .placement(placement)
                .build()
        if (pregamePlayVideoDisclaimerTextView.visibility == View.VISIBLE || isWorkoutFlow()) {
            adController.preloadRewardedAd(this, this, data)
        }
    }

    /**
     * Sends the `data` built by the last preload as the play-click request.
     */
    private fun requestRewardedVideoAd() {
        adController.onPlayGameSourceClick(this, false, data, this)
    }

    /**
     * A null activity id means no reward was granted and shows the error dialog. Otherwise the
     * click is logged and the session source becomes rewards replay. The tutorial runs when it is
     * due, and mIsWatchedAdsForTutorial is set first so the later Play press skips another video.
     */
    override fun applyReward(
        activityId: String?,
        requestData: RewardedVideoData,
        viewPosition: IntArray?
    ) {
        activityId
            ?.also {
                analyticsService.sendEvent(SHREventRewardUnlockClick(it, requestData.clickedButton))
                gameSession.source = SHRGamePlaySource.SHRGamePlaySourceRewardsReplay
                if (shouldShowTutorialIfAvailable && game.isTutorialAvailable) {
                    mIsWatchedAdsForTutorial = true
                    playTutorial()
                } else {
                    startPlayingGame()
                }
            }
            ?: run { showAnErrorDialog() }
    }

    /**
     * Dialog dismissal is reported to the ad controller with the request data.
     */
    override fun onRewardDialogDismissed(data: RewardedVideoData, adsEnabled: Boolean) {
        adController.onDialogDismissed(data)
    }

    /**
     * If reminders are already set, the screen simply closes. If not, the reminder source is
     * recorded, a view event is sent and the notifications screen opens.
     */
    override fun onTUTXReminderMainButtonClick(hasSetReminders: Boolean) {
        when (hasSetReminders) {
            true -> finish()
            else -> {
                notificationService.setSource(SHRReminderSource.SHRReminderSourceExternal)
                analyticsService.sendEvent(SHREventReminderView(SHRReminderSource.SHRReminderSourceExternal))
                startActivity(TopNavigationRouter.getNotificationsIntent(this))
            }
        }
    }

    /**
     * The upgrade button in the tutorial reminder dialog always uses the plain pre-game billing
     * source.
     */
    override fun onTUTXReminderUpgradeButtonClick() = billingController.displayUpgradeToPro(this, SHRBillingSource.SHRBillingSourcePreGame, gameSession.game.identifier, null)

    override fun onErrorDialogClickPositiveButton() {
        // no need to implement
    }

    override fun onErrorDialogClickNeutralButton() {
        // no need to implement
    }

    /**
     * Exposes the GAMMA status check from _isGameNew.
     */
    override fun isGameNew() = _isGameNew

    /**
     * The switch-game dialog runs its own switch handler. Every other dialog type requests the
     * rewarded video.
     */
    override fun onWatchAnRVCTA(dialogType: RewardedVideoOrUpsellDialog.RewardedVideoOrUpsellDialogType) {
        when (dialogType) {
            RewardedVideoOrUpsellDialog.RewardedVideoOrUpsellDialogType.SWITCH_GAME -> onWatchRVToSwitchCTA()
            else -> requestRewardedVideoAd()
        }
    }

    /**
     * Rebuilding the view restores the toolbar state after the dialog closes.
     */
    override fun onRewardedVideoOrUpsellDialogDismiss() {
        setupView(game)
    }

    companion object {
        private const val TAG = "SHRPreGameActivity"

        /**
         * The session is always stored under gameSessionKey. A reveal origin is stored under
         * revealOriginKey only when one is given, and without it showCircularReveal does nothing.
         * The reading side must use the same keys.
         */
        @JvmStatic
        fun getIntent(
                context: Context,
                gameSession: SHRGameSession,
                revealOrigin: Point?
        ): Intent {
            val intent = Intent(context, PreGameActivity::class.java)
            val outState = Bundle()
            outState.putParcelable("gameSessionKey", ParcelableUtils.toParcel(gameSession))
            revealOrigin?.also {
                outState.putParcelable("revealOriginKey", ParcelableUtils.toParcel(it))
            }
            intent.putExtras(outState)
            return intent
        }
    }

}
