/*
 * Drives the screen shown before a game starts. It inflates a data-bound layout with the game's
 * header, best score and a module list, then decides whether pressing play starts the game, offers
 * a rewarded video unlock or opens billing. That decision uses pro status, subscription and
 * workout-plan locks, replay locks and a reward counter kept by the ad controller.
 * showRewardGranted stores reward data, and the next onResume passes it to the ad controller and
 * clears it. Starting a game runs a shrinking circular animation before the game controller takes
 * over and this activity finishes, and the social error paths set the sharing preference to off.
 */
package com.quamelio.peak.app.ui.gameloop.pregame

import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.app.base.design.widgets.font.FontLoader
import com.app.base.design.widgets.helper.bars.StatusBarColorHelper
import com.app.base.design.widgets.helper.views.ButtonTinter
import com.app.base.main.databinding.ActivityPregameBinding
import com.app.base.main.events.gameloop.BackPressedEvent
import com.app.base.main.events.gameloop.ContinueEvent
import com.app.base.main.model.account.GuestLoginRouter
import com.app.base.main.model.ads.listener.AdEventListener
import com.app.base.main.model.onboarding.rules.PregameEligibility
import com.app.base.main.model.request.error.RequestException
import com.app.base.main.model.workout.locker.PlanLocker
import com.app.base.main.navigation.DialogCallback
import com.app.base.main.navigation.NavigationIntents
import com.app.base.main.ui.advertising.rewarded.RewardVideoCallbacks
import com.app.base.main.ui.advertising.rewarded.RewardVideoErrorDialog
import com.app.base.main.ui.gameloop.pregame.RevealAnimationListener
import com.app.base.main.ui.gameloop.pregame.RevealLayoutListener
import com.app.base.main.ui.gameloop.pregame.SocialUpdateCallback
import com.app.base.main.ui.gameloop.pregame.modules.adapter.ModuleAdapter
import com.app.base.main.ui.social.card.AccountDeleteFailureDialog
import com.app.base.main.ui.social.card.RewardsCardCallback

import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.app.Henson
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.advertising.IRequestVideoListener
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData
import com.quamelio.peak.app.model.advertising.rewardedvideo.trigger.RewardedVideoTrigger
import com.quamelio.peak.app.model.onboarding.SHROnboardingController
import com.quamelio.peak.app.model.social.SHRSocialService
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.locker.ILocker
import com.quamelio.peak.common.games.utils.view.ColourUtils

import io.codetail.animation.ViewAnimationUtils

import java.util.Locale

import javax.inject.Inject

import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus

import tracking.schema.model.enums.BillingSource
import tracking.schema.model.enums.ClickedButton
import tracking.schema.model.enums.ExternalConnectSource
import tracking.schema.model.enums.GamePlaySource
import tracking.schema.model.enums.GuestLoginSource
import tracking.schema.model.enums.RewardUnlockSource
import tracking.schema.model.events.ProGameLockedEvent
import tracking.schema.model.events.ProGamePlayedEvent
import tracking.schema.model.events.RewardsReplayEvent

/**
 * The ad controller, dialogs, rewards card and social service call back into this activity through
 * these interfaces; the injected lateinit controllers throw if any callback reads them before
 * injection.
 */
open class SHRPreGameActivity : SHRBasePregameActivity(), IRequestVideoListener, RewardVideoCallbacks, AdEventListener, DialogCallback, RewardsCardCallback.RewardsCardListener {

    @Inject
    lateinit var billingController: SHRBillingController
    @Inject
    lateinit var socialService: SHRSocialService
    @Inject
    lateinit var ftueController: SHRFTUEController
    @Inject
    lateinit var onboardingController: SHROnboardingController

    /**
     * Recomputed on each onResume and passed, negated, as the last argument of the toolbar setup.
     */
    private var workoutPlanLocked = false
    /**
     * Holds reward data set by showRewardGranted until the next onResume hands it over once and
     * clears it.
     */
    private var pendingRewardData: RewardedVideoData? = null
    private lateinit var binding: ActivityPregameBinding

    /**
     * The header is loaded first because the binding reads headerDrawableId, bestRank, bestScore,
     * categoryName and toolbarTitle, which that call fills; this activity is both the handler and
     * the pregame callbacks.
     */
    fun inflateBinding(game: SHRGame): ActivityPregameBinding {
        loadGameHeader(game)

        val binding: ActivityPregameBinding = DataBindingUtil.setContentView(this, R.layout.activity_pregame)
        binding.handler = this
        binding.gameHeaderResource = headerDrawableId
        binding.bestRank = bestRank
        binding.bestScore = bestScore
        binding.categoryName = categoryName
        binding.toolbarTitle = toolbarTitle
        binding.pregameCallbacks = this

        return binding
    }

    /**
     * Stores the binding that updateGameViews, updatePlayButton and showRewardedVideoUnlock read,
     * so it must run before them or the lateinit access throws.
     */
    override fun initContentView(game: SHRGame) {
        binding = inflateBinding(game)
    }

    /**
     * Creates a fresh module adapter on a vertical list and caches the score card for this game.
     */
    override fun updateGameViews(game: SHRGame) {
        moduleAdapter = ModuleAdapter(this)
        binding.pregameContentRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.pregameContentRecyclerView.adapter = moduleAdapter
        scoreCard = gameService.getScoreCard(game)
        // A game with timesPlayed of 0 has never been played, and that case sets tutorialShown.
        if (scoreCard.timesPlayed == 0) {
            tutorialShown = true
        }
    }

    /**
     * Runs the base header setup, then sets bestScore from the score card's best score as text,
     * fetching its own score card rather than using the cached field.
     */
    override fun loadGameHeader(game: SHRGame) {
        super.loadGameHeader(game)

        val scoreCard = gameService.getScoreCard(game)
        bestScore = scoreCard.getBestScore().toString()
    }

    /**
     * Colours the toolbar, status bar and list background from the game's category, sets the
     * collapsed title font and listens to app bar offset changes; the toolbar label is faded to
     * INVISIBLE.
     */
    override fun updatePlayButton(game: SHRGame) {
        super.updatePlayButton(game)

        val gameCategoryId = game.categoryId

        val toolbar = binding.pregameToolbar.activityToolbar
        StatusBarColorHelper.setupToolbar(this, toolbar, game.name, true, gameColorHelper.getCategoryColor(gameCategoryId), !workoutPlanLocked)

        val gradientColour = gameColorHelper.getCategoryColorPrefix(gameCategoryId)
        ColourUtils.setThreeStopsGradientAsBackground(this, gradientColour, binding.pregameContentRecyclerView)

        val tf = FontLoader.getTypeface(this, this.assetLoadingConfig.assetSource, "font_gotham_medium")
        binding.sharperCollapsingToolbarLayout.setCollapsedTitleTypeface(tf)
        binding.pregameAppbarlayout.addOnOffsetChangedListener(this)

        fadeView(binding.pregameToolbar.toolbarLabelTextview, 0, View.INVISIBLE)
    }

    /**
     * The lock starts false and stays false when there is no workout plan or no session for it.
     */
    override fun onResume() {
        workoutPlanLocked = false
        val workoutPlanId = gameSession.workoutPlanId
        if (gameSession.workoutPlanId != null) {
            val workoutSession = workoutSessionService.getWorkoutSession(workoutPlanId)
            workoutPlanLocked = (workoutSession != null) && workoutSession.isLocked()
        }
        val eligibility = PregameEligibility(this, userService, analyticsService, onboardingController, testingDispatcher)
        // The lock holds only when the session is locked and the eligibility check is not blocked;
        // a locked session with isBlocked true ends as false.
        workoutPlanLocked = workoutPlanLocked && !eligibility.isBlocked
        // A null value is passed when no reward is pending; clearing afterwards hands each stored
        // reward over only once.
        adController.showRewardedVideoResultIfNeeded(this, pendingRewardData)
        pendingRewardData = null

        super.onResume()
    }

    /**
     * Asks the ad controller to dismiss its dialog whenever the screen pauses.
     */
    override fun onPause() {
        super.onPause()

        adController.dismissDialog()
    }

    override fun requestRewardedVideo(data: RewardedVideoData) {
        adController.requestVideo(this, this, data)
    }

    override fun onRewardDialogDismissed(data: RewardedVideoData) {
        adController.onDialogDismissed(data)
    }

    /**
     * Reports the code through onRequestFailed and sets the sharing preference to off.
     */
    override fun onErrorCode(errorCode: Int) {
        onRequestFailed(RequestException(errorCode))
        connectSocial(false)
    }

    override fun onSocialConnectError() {
        AccountDeleteFailureDialog.show(this)
        connectSocial(false)
    }

    /**
     * A non-null id means the reward was granted: it is tracked as a rewards replay, the session
     * source becomes rewards replay and the game starts; a null id only shows the reward video
     * error dialog.
     */
    override fun onRewardGranted(s: String?, clickedButton: ClickedButton, rewardIds: IntArray?) {
        if (s != null) {
            analyticsService.trackEvent(RewardsReplayEvent(s, clickedButton))
            gameSession.setSource(GamePlaySource.SHRGamePlaySourceRewardsReplay)
            revealAndStartGame()
        } else {
            showRewardVideoError()
        }
    }

    override fun onUpgradeToProClicked(source: BillingSource?, s: String?, clickedButton: ClickedButton?) {
        adController.onUpgradeToProClicked(this, source, s, clickedButton)
    }

    /**
     * Refreshes the module list; the response and tag are not used.
     */
    override fun a(userResponse: SharperUserResponse, tag: String) {
        moduleAdapter.refresh()
    }

    /**
     * A new intent reloads the session's game from the factory.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        reloadGame()
    }

    /**
     * Games started from the dev source post a BackPressedEvent and return to the game activity;
     * CLEAR_TOP with SINGLE_TOP reuses an existing instance of it in the task and removes the
     * activities above it, including this one.
     */
    override fun onBackPressed() {
        if (gameSession.getSource() == GamePlaySource.SHRGamePlaySourceDev) {
            EventBus.getDefault().post(BackPressedEvent())
            startActivity(Henson.with(this).gotoGameActivity().game(gameSession.game).build().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Pro access or the dev source starts the game directly. Otherwise a locked or replay-locked
     * game that is not pro-only, with no reward counter left and ad eligibility, offers a rewarded
     * video. The remaining cases start the game when it is fully unlocked and not pro-only or the
     * counter is positive, and open billing in all others.
     */
    override fun proceedToGame() {
        val workoutPlanId = gameSession.workoutPlanId
        var workoutLocked: ILocker? = null
        if (gameSession.workoutPlanId != null) {
            val workoutSession = workoutSessionService.getWorkoutSession(workoutPlanId)
            if (workoutSession != null) {
                val workoutGame = workoutSession.getWorkoutGame(game.identifier)
                if (workoutGame != null) {
                    workoutLocked = workoutGame.locker
                }
            }
        }

        val isLockedBySubscription = game.isLocked(this)
        // Only a PlanLocker on the session's workout game counts; a missing plan, session, game or
        // another locker type leaves this false.
        val belongsToWorkoutPlan = workoutLocked is PlanLocker
        val gameLocked = isLockedBySubscription || belongsToWorkoutPlan

        val isPro = game.isProOnly && userService.isFreeUser()
        val gameLockedByRetries = gameController.isReplaysLocked(this, gameSession)
        val rewardCounterBeforeGame = adController.retrieveRewardCounter(this.game)
        val eligible = adController.isEligibleForRewardingVideos()
        if (userService.user.hasProAccess() || gameSession.getSource() == GamePlaySource.SHRGamePlaySourceDev) {
            revealAndStartGame()
        } else if (!isPro && (gameLocked || gameLockedByRetries) && rewardCounterBeforeGame <= 0 && eligible) {
            showRewardedVideoUnlock()
        } else {
            // && binds tighter than ||, so a positive counter starts even a pro-only or locked
            // game. Example: free user, pro-only game, counter 1 gives false || true and the game
            // starts; with counter 0 it goes to billing.
            if (!isPro && !gameLocked && !gameLockedByRetries || rewardCounterBeforeGame > 0) {
                revealAndStartGame()
            } else {
                // The billing source separates replay locks from other locks, and a ContinueEvent
                // is posted just before billing opens.
                val source = if (gameLockedByRetries) BillingSource.SHRBillingSourceReplayLockPreGame else BillingSource.SHRBillingSourcePreGame
                EventBus.getDefault().post(ContinueEvent())
                billingController.startBilling(this@SHRPreGameActivity, source, gameSession.game.identifier, null)
            }
        }
    }

    /**
     * Registered users turn sharing on and start the social login; guests are sent to registration
     * and routed through the guest login flow with the pre-game social card as source.
     */
    override fun onRetryClicked() {
        val authenticated = userService.user.isRegistered()
        if (authenticated) {
            connectSocial(true)
            shareOnSocial()
        } else {
            val intent = NavigationIntents.getRegistrationIntent(this, false)
            startActivity(intent)
            GuestLoginRouter.onGuestLogin(this, GuestLoginSource.SHRGuestLoginSourcePreGameSocialCard)
        }
    }

    /**
     * Sync the social connection toggle with the user's sharing preference.
     *
     * @param connected Boolean indicating whether the user is connected to social.
     */
    fun connectSocial(connected: Boolean) {
        socialService.updateSharingPreference(connected, null, SocialUpdateCallback(this, connected), SHRPreGameActivity::class.java.simpleName)
    }

    /**
     * An error code of 0 shows the failure dialog without a code, while any other code is passed
     * to it; either way sharing is then set to off.
     */
    open fun onRequestFailed(exception: RequestException) {

        val errorCode = exception.error.code

        if (errorCode == 0) {
            AccountDeleteFailureDialog.show(this)
        } else {
            AccountDeleteFailureDialog.show(this, errorCode)
        }

        connectSocial(false)
    }

    fun shareOnSocial() {
        socialService.loginWithActivity(this, ExternalConnectSource.SHRExternalConnectSourceSocial, null, *SHRSocialService.basicPermissions)
    }

    /**
     * For a pro-only game and a free user, logs a played event when replays are open and a locked
     * event when they are not, then starts the game behind a circular animation centred on the
     * screen.
     */
    open fun revealAndStartGame() {
        val isPro = game.isProOnly && userService.isFreeUser()
        val isReplayLocked = gameController.isReplaysLocked(this, game)
        val isPlayingAsPro = isPro && !isReplayLocked

        if (isPlayingAsPro) {
            analyticsService.trackEvent(ProGamePlayedEvent(gameSession.game.identifier.toUpperCase(Locale.ENGLISH)))
        } else if (isPro) {
            analyticsService.trackEvent(ProGameLockedEvent(gameSession.game.identifier.toUpperCase(Locale.ENGLISH)))
        }

        val display = windowManager.defaultDisplay
        val point = Point()
        display.getSize(point)
        // The centre comes from the display size, while the radius is bounded by the root view's
        // own width and height.
        val rootX = (point.x / 2.0f)
        val rootY = (point.y / 2.0f)

        val rootView = findViewById<View>(R.id.pregame_coordinatorlayout)
        val revealLayout = findViewById<View>(R.id.pregame_revealframelayout)

        val revealX = rootX.roundToInt()
        val revealY = rootY.roundToInt()
        // Example: a 1080 by 1920 display and view give centre (540, 960), both maxima equal the
        // centre and finalRadius = hypot(540, 960) ≈ 1101.5; a view 1200 wide would give max(540,
        // 660) = 660 instead.
        val maxRadiusX = Math.max(revealX, rootView.width - revealX)
        val maxRadiusY = Math.max(revealY, rootView.height - revealY)

        // Radius reaching the farthest corner of the view from the reveal centre
        val finalRadius = Math.hypot(maxRadiusX.toDouble(), maxRadiusY.toDouble()).toFloat()
        // White shows behind the shrinking view, matching the white status bar set before the
        // animation starts.
        revealLayout.setBackgroundColor(Color.WHITE)

        if (rootView.isAttachedToWindow) {
            // The circle shrinks from finalRadius to 0, closing the screen towards the centre over
            // 300 ms with ease-in-out timing.
            val revealAnim = ViewAnimationUtils.createCircularReveal(rootView, revealX, revealY, finalRadius, 0F)
            revealAnim.interpolator = AccelerateDecelerateInterpolator()
            revealAnim.duration = 300L
            revealAnim.addListener(RevealAnimationListener(this, rootView))
            StatusBarColorHelper.setStatusBarColor(this, Color.WHITE)
            revealAnim.start()
        } else {
            // Without a window the animation is skipped, and the game starts and the activity
            // finishes at once.
            startGameAndFinish()
        }
    }

    /**
     * A null origin does nothing; otherwise a global layout listener gets the origin and root view
     * and is called on the root view's layout passes.
     */
    override fun startReveal(revealOrigin: Point?) {
        revealOrigin?.also {
            val rootView = findViewById<View>(R.id.pregame_coordinatorlayout)
            rootView.viewTreeObserver.addOnGlobalLayoutListener(RevealLayoutListener(this, it, rootView))
        }
    }

    override fun onAdShown() = Unit

    /**
     * Rewards applied by the ad controller take the onRewardGranted path, using the activity id
     * and the request's clicked button.
     */
    override fun applyReward(activityId: String, requestData: RewardedVideoData, rewardIds: IntArray?) {
        onRewardGranted(activityId, requestData.clickedButton, rewardIds)
    }

    override fun onAdClosed() = Unit

    /**
     * Only stores the data; onResume later passes it to the ad controller.
     */
    override fun showRewardGranted(rewardedVideoData: RewardedVideoData) {
        pendingRewardData = rewardedVideoData
    }

    override fun onAdFailedLoading() {
        showRewardVideoError()
    }

    /**
     * Hands the session to the game controller, swaps the exit animation for a fade and finishes,
     * so the pregame screen leaves the back stack.
     */
    fun startGameAndFinish() {
        gameController.startPlayingGame(this, supportFragmentManager, gameSession)

        // Fade out
        overridePendingTransition(0, R.anim.activity_transition_fade_out)
        finish()
    }

    /**
     * A replay lock takes priority, using the replay play source, replay billing source and
     * REPLAY_GAME trigger; any other lock keeps the session's source with UNLOCK_GAME.
     */
    fun showRewardedVideoUnlock() {
        val source: GamePlaySource
        val billingSource: BillingSource
        val trigger: RewardedVideoTrigger
        if (gameController.isReplaysLocked(this, game)) {
            // replay
            source = GamePlaySource.SHRGamePlaySourceReplay
            billingSource = BillingSource.SHRBillingSourceReplayLockPreGame
            trigger = RewardedVideoTrigger.REPLAY_GAME
        } else {
            // normal unlock
            source = gameSession.getSource()
            billingSource = BillingSource.SHRBillingSourcePreGame
            trigger = RewardedVideoTrigger.UNLOCK_GAME
        }

        val colourPrefix = gameColorHelper.getCategoryColorPrefix(game.categoryId)

        // Locale.ENGLISH keeps the lower-casing independent of the device language, such as the
        // Turkish dotted i; the target position comes from the play button and the reward value
        // from the ad controller.
        val data = RewardedVideoData.Builder(game.identifier.toLowerCase(Locale.ENGLISH))
                .trigger(trigger)
                .gameName(game.name)
                .playSource(source.name)
                .colourPrefix(colourPrefix)
                .billingSource(billingSource)
                .targetViewPosition(ButtonTinter.getViewPosition(binding.gamePlayButton))
                .rewardValue(adController.retrieveReward())
                .rewardUnlockSource(RewardUnlockSource.SHRRewardUnlockSourceGameReward)
                .build()

        adController.onPlayGameSourceClick(this, false, data, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are forwarded too, so that a cancelled login reaches its callback.
        socialService.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Shows the error dialog under a fixed fragment tag.
     */
    fun showRewardVideoError() = RewardVideoErrorDialog().show(supportFragmentManager, "reward_video_error_dialog")

    /**
     * Replaces the session's game with a fresh instance from the factory for the same identifier.
     */
    fun reloadGame() {
        gameSession.game = gameFactory.gameForIdentifier(gameSession.game.identifier)
    }

    companion object

}
