/*
 * Drives the workout overview screen: header, progress bar, coach message and a grid of activity
 * cards, with taps routed to downloads, activity switches, rewarded videos or billing.
 * onWorkoutSessionLoaded picks the session (tomorrow's in next-day preview, or one created from
 * the plan groups when none came in), stores it and runs the bind steps in order, starting with
 * updateRewardLock because later steps read rewardLocked. Selecting a card fills
 * chosenItemViewHolder and activityToSwitch. showChosenItem overlays a copy on an opaque mask: a
 * tap on the copy calls switchToActivity, and a tap on the mask dismisses it. currentDayId
 * survives recreation so a stale preview returns home.
 */
package com.quamelio.peak.app.ui.workout

import analytics.core.model.events.BannerViewEvent
import analytics.core.model.events.RewardReplayEvent
import analytics.core.model.events.ScreenViewEvent
import analytics.core.model.events.WorkoutOverviewBackEvent
import analytics.core.model.types.BillingSource
import analytics.core.model.types.ClickButton
import analytics.core.model.types.GamePlaySource
import analytics.core.model.types.RewardUnlockSource
import analytics.core.model.types.ScreenName
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.quamelio.peak.app.R
import com.quamelio.peak.app.event.bus.ContinueEvent
import com.quamelio.peak.app.model.abtesting.ComeBackTomorrowService
import com.quamelio.peak.app.model.advertising.IRequestVideoListener
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData
import com.quamelio.peak.app.model.advertising.rewardedvideo.trigger.RewardedVideoTrigger
import com.quamelio.peak.app.model.billing.benefit.SHRBenefitsService
import com.quamelio.peak.app.model.download.request.DownloadData
import com.quamelio.peak.app.model.download.request.DownloadTarget
import com.quamelio.peak.app.model.experiment.flags.DirectGamePlayExperiment
import com.quamelio.peak.app.model.experiment.flags.OnboardingExitExperiment
import com.quamelio.peak.app.model.ftue.DialogCallback
import com.quamelio.peak.app.model.ftue.DialogStep
import com.quamelio.peak.app.model.ftue.condition.GameSwitchCondition
import com.quamelio.peak.app.model.ftue.condition.RewardLockCondition
import com.quamelio.peak.app.model.partner.branding.controller.PartnerController
import com.quamelio.peak.app.model.summary.service.WorkoutSummaryService
import com.quamelio.peak.app.model.user.UserModel
import com.quamelio.peak.app.model.workout.WorkoutPlanIds
import com.quamelio.peak.app.model.workout.activity.WorkoutActivity
import com.quamelio.peak.app.model.workout.locker.PlanLocker
import com.quamelio.peak.app.model.workout.locker.SubscriptionLocker
import com.quamelio.peak.app.model.workout.locker.TrialLocker
import com.quamelio.peak.app.model.workout.locker.WorkoutAccess
import com.quamelio.peak.app.model.workout.plan.WorkoutPlan
import com.quamelio.peak.app.model.workout.session.WorkoutSession
import com.quamelio.peak.app.model.workout.session.WorkoutSessionFlag
import com.quamelio.peak.app.model.workout.session.WorkoutSessionResult
import com.quamelio.peak.app.model.workout.session.WorkoutSessionStatus
import com.quamelio.peak.app.navigation.TopNavigationRouter
import com.quamelio.peak.app.ui.advertising.dialog.RewardVideoErrorDialog
import com.quamelio.peak.app.ui.advertising.dialog.WorkoutActivityListener
import com.quamelio.peak.app.ui.common.backpress.BackPressed
import com.quamelio.peak.app.ui.dialog.common.AnimationHelper
import com.quamelio.peak.app.ui.dialog.common.DeleteAccountPresenter
import com.quamelio.peak.app.ui.dialog.common.RewardsCard
import com.quamelio.peak.app.ui.gameswitch.dialog.GameSwitchDialogFragment
import com.quamelio.peak.app.ui.gameswitch.dialog.GameSwitchDialogListener
import com.quamelio.peak.app.ui.home.gameswitch.SHRWorkoutCardViewCopy
import com.quamelio.peak.app.ui.settings.profile.SHRProfileActivity
import com.quamelio.peak.app.ui.summary.HomeSummaryType
import com.quamelio.peak.app.ui.workout.adapter.SHRWorkoutActivitiesAdapter
import com.quamelio.peak.app.ui.workout.adapter.SHRWorkoutActivitiesAdapter.WorkoutActivityViewHolder
import com.quamelio.peak.app.ui.workoutinfo.view.WorkoutViewInfo
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.locker.ILocker
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.common.games.utils.view.ColourUtils
import com.quamelio.peak.ui.components.utils.view.ColorPrefixUtils
import com.quamelio.peak.ui.components.utils.view.DimensionUtils
import com.quamelio.peak.ui.components.utils.view.ViewUtils
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.activity_workout_overview.*
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.Date
import java.util.Locale
import java.util.Random
import javax.inject.Inject

class SHRWorkoutOverviewActivity : SHRBaseWorkoutOverviewActivity(), View.OnLongClickListener,
    DialogCallback, GameSwitchDialogListener, DeleteAccountPresenter.Listener,
    IRequestVideoListener, WorkoutActivityListener, RewardsCard.Listener,
    AppBarLayout.OnOffsetChangedListener {

    /**
     * Public flag that changes three things: back press in preview exits the FTUE instead of
     * finishing, the toolbar up arrow is hidden, and the preview play button shows the replay CTA
     * text instead of the back text.
     */
    @JvmField var isFTUEStep = false
    /**
     * Copy of the selected card created in showChosenItem; onClick compares the tapped view's id
     * with this copy's generated id to decide whether to call switchToActivity.
     */
    private var workoutCopyView: SHRWorkoutCardViewCopy? = null
    /**
     * Activity the user picked for a switch; switchToActivity and showChurnUpgrade read it, and
     * clearChosenItem resets it to null together with chosenItemViewHolder.
     */
    private var activityToSwitch: WorkoutActivity? = null
    /**
     * Holder of the selected card; while it is non-null a tap on the opaque mask dismisses the
     * selection, and refreshChosenItem and dismissChosenItem animate its itemView.
     */
    private var chosenItemViewHolder: WorkoutActivityViewHolder? = null
    /**
     * Set by showRewardGranted and consumed by showRewardedVideoResult on the next session load,
     * which nulls it so the same result is shown only once.
     */
    private var rewardedVideoData: RewardedVideoData? = null
    /**
     * Written only through setChosenItemSelected; when true, back press dismisses the chosen card
     * instead of running any other back handling.
     */
    private var isChosenItemSelected = false
    /**
     * Becomes true only when the two-games billing screen returns RESULT_CANCELED, after which
     * handleSummaryOrBilling shows the summary instead of opening billing again.
     */
    private var billingResultReceived = false
    /**
     * Session chosen in onWorkoutSessionLoaded (possibly tomorrow's); reportWorkoutCompletion
     * reads this field rather than currentWorkoutSession.
     */
    private var workoutSession: WorkoutSession? = null
    /**
     * Public flag for previewing tomorrow's workout: session source becomes today plus one, the
     * play button gets NextDayPlayClick, the title becomes the come-back-tomorrow text, and
     * onStart goes home once the day has changed.
     */
    @JvmField var isNextDayWorkoutPreview = false
    /**
     * Day id captured when the screen was first created and restored from saved state, so onStart
     * can detect that a preview opened on an earlier day is now stale.
     */
    private var currentDayId = 0
    /**
     * Status seen on the previous coach message build; a different status makes the in-progress
     * and completed builders pick a new random variant.
     */
    private var lastWorkoutStatus: WorkoutSessionStatus? = null
    /**
     * Set by updateRewardLock for FTUE sessions whose reward-lock onboarding condition is met;
     * while true, card selection is ignored, back shows BackPressed (unless the exit experiment is
     * on) and the completed button only goes home.
     */
    private var rewardLocked = false
    /**
     * Chosen wording variant in 1..3 for the in-progress message; -1 means none chosen yet.
     */
    private var inProgressVariant = -1
    /**
     * Same scheme as inProgressVariant, for the pro completed message.
     */
    private var completedVariant = -1
    /**
     * Visibility trackers for the collapsing header fades, so each fade runs once per threshold
     * crossing rather than on every offset callback.
     */
    private var isToolbarLabelVisible = true
    private var isOverviewTitleVisible = true

    @Inject lateinit var benefitsService: SHRBenefitsService

    @Inject lateinit var comeBackTomorrowService: ComeBackTomorrowService

    @Inject lateinit var workoutSummaryService: WorkoutSummaryService

    @Inject lateinit var partnerController: PartnerController

    /**
     * Restores the captured day id after recreation; a fresh start takes today's id, so onStart
     * can compare it later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null && savedInstanceState.containsKey("currentDayId")) {
            currentDayId = savedInstanceState.getInt("currentDayId")
        } else {
            currentDayId = TimeUtils.getTodayId()
        }
    }

    override fun onInitViews() {
        setContentView(R.layout.activity_workout_overview)
    }

    /**
     * The adapter receives isFirstActivityPlayable, isComeBackBannerEligible and
     * isNextDayWorkoutPreview as Boolean values evaluated at this moment; later changes to those
     * inputs do not reach this adapter instance.
     */
    override fun onInitListeners() {
        initAdapter(
            SHRWorkoutActivitiesAdapter(
                this,
                mainRouter,
                adController,
                assetPackageResolver,
                dictionaryPackageResolver,
                gameColorHelper,
                userService,
                testingDispatcher,
                billingStatusService,
                workoutViewInfo,
                billingController,
                isFirstActivityPlayable,
                isComeBackBannerEligible,
                isNextDayWorkoutPreview
            )
        )

        val adapter = adapter
        workout_overview_activities_recyclerview.adapter = adapter
        // setLoaded(true) runs after the adapter is attached to the grid.
        adapter.setLoaded(true)
    }

    /**
     * Column count comes from a resource so it can differ per configuration; nested scrolling is
     * turned off because the outer workout_activity_root_scrollview does the scrolling and is the
     * view the scroll code below moves.
     */
    override fun onInitState() {
        workout_overview_activities_recyclerview.setHasFixedSize(true)
        workout_overview_activities_recyclerview.layoutManager = GridLayoutManager(
            this,
            resources.getInteger(R.integer.dashboard_grid_columns_number)
        )
        workout_overview_activities_recyclerview.isNestedScrollingEnabled = false
    }

    /**
     * Whether the first activity of the current workout session is offer eligible.
     */
    private val isFirstActivityPlayable: Boolean
        get() {
            // False when no session is loaded yet; only the session's first activity is checked
            // for offer eligibility.
            val currentWorkoutSession = currentWorkoutSession ?: return false

            val firstActivity = currentWorkoutSession.activities?.get(0) ?: return false

            val isOfferEligible = workoutSessionService.isOfferEligible(currentWorkoutSession, firstActivity)
            return isOfferEligible
        }

    /**
     * Ensures sessions exist for the curated, skill and carousel groups, so the following
     * getSessionForPlan call has sessions to search.
     */
    private fun loadWorkoutGroups() {
        loadCuratedGroup(WORKOUT_GROUP_CURATED)
        loadCuratedGroup(WORKOUT_GROUP_SKILL)
        loadCarouselGroup(WORKOUT_GROUP_CAROUSEL)
    }

    /**
     * Picks which session to show, then binds it; each helper below reads state written by the
     * ones before it.
     */
    override fun onWorkoutSessionLoaded(workoutSession: WorkoutSession?, workoutPlan: WorkoutPlan) {
        var session: WorkoutSession? = workoutSession

        if (this.isNextDayWorkoutPreview) {
            // In preview mode the next-day session replaces the given one and also switches
            // workoutPlanId; when the service returns null the incoming session is kept.
            val nextDayWorkoutSession = comeBackTomorrowService.getNextWorkoutSession(workoutPlanGroupRegistry, workoutSessionService)

            if (nextDayWorkoutSession != null) {
                workoutPlanId = nextDayWorkoutSession.planId

                session = nextDayWorkoutSession
            }
        }

        // With no session, the plan groups are filled and the plan's session is looked up again;
        // if that still gives nothing the screen leaves for home and no binding happens.
        if (session == null) {
            loadWorkoutGroups()

            session = getSessionForPlan(workoutPlan, false)
            if (session == null) {
                navigateHome()
                return
            }
        }

        // updateRewardLock must run before updateActionBarVisibility, handleSummaryOrBilling and
        // the message builders, since they all read rewardLocked; showCoachMessage records
        // lastWorkoutStatus for later variant choices.
        this.workoutSession = session
        updateRewardLock(session)
        updateProgress(session)
        showCoachMessage(workoutPlan, session)
        onSessionReady(session)
        bindWorkoutSession(session)
        updateActionBarVisibility(session)
        showNextWorkoutView(session)
        handleSummaryOrBilling(session)
        // Any reward granted while away is shown now and then cleared.
        showRewardedVideoResult()
        updateGameSwitchDialog(session)
        checkGamesBenefit()
    }

    /**
     * showWorkoutInfo refreshes workoutViewInfo first; bindViewInfo and updateButtons read it, so
     * this order is required.
     */
    override fun onWorkoutPlanLoaded(workoutPlan: WorkoutPlan, workoutSession: WorkoutSession) {
        showWorkoutInfo(workoutPlan, workoutSession)
        bindViewInfo(workoutViewInfo)
        updateButtons(workoutViewInfo)
        saveWorkoutPlanId(workoutPlan)
    }

    /**
     * Shows the workout banner only when the games benefit applies to the current user.
     */
    private fun checkGamesBenefit() {
        val user = userService.user
        if (benefitsService.isBenefitEligible(user, testingDispatcher, SHRBenefitsService.BenefitType.GAMES)) {
            showWorkoutBanner()
        }
    }

    /**
     * The game-switch hint applies only to non-FTUE, unfinished, non-preview sessions of users
     * with more than one game played; for example a user with gamesPlayed 1 never gets it.
     */
    private fun updateGameSwitchDialog(workoutSession: WorkoutSession) {
        val isInProgress = !workoutSession.isFTUE && userService.user.gamesPlayed > 1 && workoutSession.status != WorkoutSessionStatus.SHRWorkoutStatusCompleted && !isNextDayWorkoutPreview
        // Stops when the FTUE controller has no pending step for the game-switch tag.
        val step = ftueController.getNextStep(this, GAME_SWITCH_TAG) ?: return

        val key = step.dialogTag
        when (key) {
            "home_workout_game_switch" -> if (isInProgress && onboardingController.isConditionMet(this, GameSwitchCondition())) {
                showGameSwitchDialogForTag(step)
            }
        }
    }

    /**
     * Hands the step to a GlobalLayoutListener built with this activity, registered on the grid's
     * view tree, so the step is handled from a layout callback rather than right away.
     */
    private fun showGameSwitchDialogForTag(gameSwitchDialogStep: DialogStep) {
        workout_overview_activities_recyclerview.viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutListener(
                this,
                gameSwitchDialogStep
            )
        )
    }

    /**
     * Scrolls the root scroll view when the given view overlaps the footer on screen, using screen
     * coordinates for both.
     */
    fun scrollIntoViewIfNeeded(childView: View) {
        val childRootLocation = IntArray(2)
        val parentLocation = IntArray(2)
        childView.getLocationOnScreen(childRootLocation)
        footer_layout.getLocationOnScreen(parentLocation)

        val childRect = Rect(
            childRootLocation[0],
            childRootLocation[1],
            childRootLocation[0] + childView.measuredWidth,
            childRootLocation[1] + childView.measuredHeight
        )
        val parentRect = Rect(
            parentLocation[0],
            parentLocation[1],
            parentLocation[0] + footer_layout.measuredWidth,
            parentLocation[1] + footer_layout.measuredHeight
        )

        // Rect.intersect replaces childRect with the overlap, so the scroll is overlap bottom
        // minus footer top: child 1500..1800 and footer 1650..1920 give 1800 - 1650 = 150 px.
        if (childRect.intersect(parentRect)) {
            workout_activity_root_scrollview.smoothScrollBy(0, childRect.bottom - parentRect.top)
        }
    }

    /**
     * Looks up the dialog by the same tag showGameSwitchDialog uses, and removes it only if it is
     * present.
     */
    override fun dismissGameSwitchDialog() {
        val dialog = supportFragmentManager.findFragmentByTag("iam_game_switch_dialog")

        // Check if dialog is already added
        if (dialog != null) {
            val ft = supportFragmentManager.beginTransaction()
            ft.remove(dialog)
            ft.commit()
        }
    }

    override fun requestRewardedVideo(data: RewardedVideoData) {
        // This activity is passed both as the host and as the video listener that receives
        // onAdFailedLoading and the reward callbacks.
        adController.requestVideo(this, this, data)
    }

    override fun onAdFailedLoading() {
        showRewardVideoError()
    }

    override fun onRewardedVideoDismissed(data: RewardedVideoData) {
        adController.onDialogDismissed(data)
    }

    override fun onUpgradeToProClicked(billingSource: BillingSource?, gameIdentifier: String?, clickedButton: ClickButton?) {
        adController.onUpgradeToProClicked(this, billingSource, gameIdentifier, clickedButton)
    }

    /**
     * Only stores the grant; it is displayed on the next session load through
     * showRewardedVideoResult.
     */
    override fun showRewardGranted(rewardedVideoData: RewardedVideoData?) {
        this.rewardedVideoData = rewardedVideoData
    }

    /**
     * Card selection does nothing at all while rewardLocked; otherwise the app bar collapses first
     * so the grid has more room.
     */
    override fun onWorkoutActivitySelected(workoutActivity: WorkoutActivity) {
        if (!rewardLocked) {
            workout_overview_appbarlayout.setExpanded(false)

            // Get the corresponding view
            val adapterPosition = adapter.getPosition(workoutActivity)
            val viewHolder = workout_overview_activities_recyclerview.findViewHolderForAdapterPosition(adapterPosition) as WorkoutActivityViewHolder

            val isPFMOnboarding = billingStatusService.isPfmOnboarding(testingDispatcher, userService.user)

            // In PFM onboarding the card is stored without the scale animation; a pending bottom
            // banner is shown once (and marked shown) if the first activity is offer eligible,
            // otherwise the switch happens at once.
            if (isPFMOnboarding) {
                chosenItemViewHolder = viewHolder
                activityToSwitch = workoutActivity

                if (billingStatusService.isBottomBannerPending(userService.user) && isFirstActivityPlayable) {
                    showBottomBanner()
                    billingStatusService.setBottomBannerShown(userService.user, true)
                } else {
                    switchToActivity()
                }
            } else {
                // Screen height (size.y) is treated as the lowest visible y for the scroll
                // calculations below.
                val wm = windowManager
                val display = wm.defaultDisplay
                val size = Point()
                display.getSize(size)

                var scrollTo = 0
                // Scroll only when the card is not fully visible or is covered by the footer
                if (!ViewUtils.isViewVisible(viewHolder.itemView) || isViewAboveFooter(viewHolder.itemView, size.y)) {
                    // bounds is the card's visible part; when it is null no scroll is made and
                    // scrollTo stays 0.
                    val bounds = ViewUtils.getVisibleRect(viewHolder.itemView)
                    if (bounds != null) {
                        // A card whose visible top sits under the status bar and title is partly
                        // hidden above, so the scroll is negative by the hidden height: card 400
                        // px tall with 250 visible gives -150.
                        if (bounds.top <= ViewUtils.getStatusBarHeight(this) + workout_activity_title.height) {
                            scrollTo = -(viewHolder.itemView.height - bounds.height())
                        } else {
                            // Estimates where the card bottom plus the footer would land below the
                            // status bar and title; past the screen height, the card must move up.
                            val bottomOfCardOffsetFromTopScrollingUp = ViewUtils.getStatusBarHeight(this).toFloat() + workout_activity_title.height + viewHolder.itemView.y + viewHolder.itemView.height + viewHolder.itemView.paddingTop * 2 + footer_layout.height
                            if (bottomOfCardOffsetFromTopScrollingUp > size.y) {
                                // Space left above the footer, relative to the card: screen 1920,
                                // footer 200, status 60, title 140 give 1520; card y 1300 and
                                // scrollY 100 give 1520 - 1300 + 100 = 320.
                                val scrollY = ((size.y - footer_layout.height -
                                        ViewUtils.getStatusBarHeight(this) - workout_activity_title.height).toFloat() -
                                        viewHolder.itemView.y + workout_activity_root_scrollview.scrollY).toInt()

                                // Card height including top padding counted twice, e.g. 400 + 2 *
                                // 16 = 432.
                                val viewHeight = viewHolder.itemView.height + 2 * viewHolder.itemView.paddingTop

                                // Scroll up by the part that does not fit: 432 - 320 = 112 px.
                                val toScrollUp = viewHeight - scrollY
                                scrollTo = toScrollUp
                            } else if (isViewAboveFooter(viewHolder.itemView, size.y)) {
                                scrollTo = 0
                            } else {
                                // Otherwise scroll by the hidden height of the card, positive so
                                // the card moves up.
                                scrollTo = viewHolder.itemView.height - bounds.height()
                            }
                        }
                        // The same scrollTo is later handed to ChosenItemAnimationEnd;
                        // showChosenItem subtracts its offset argument from the copy's top margin.
                        workout_activity_root_scrollview.smoothScrollBy(0, scrollTo)
                    }
                }

                // Only pro users with an unlocked, non-replay-locked activity get the select
                // animation; the other cases open the game switch dialog with a code.
                if (workoutActivity.activity != null) {
                    if (userService.user.isPro) {
                        if (!workoutActivity.activity.isLocked(this)) {
                            if (!workoutActivity.isReplayLocked) {
                                chosenItemViewHolder = viewHolder
                                activityToSwitch = workoutActivity
                                scaleView(viewHolder.itemView, ChosenItemAnimationEnd(this, viewHolder, workoutActivity, scrollTo))
                            } else {
                                // 10002 is also the code switchToActivity uses for
                                // SESSION_ACTIVITY_ALREADY_COMPLETED.
                                showGameSwitchDialog(workoutActivity.activity, 10002)
                            }
                        } else {
                            // 10004 matches the SESSION_SUBSCRIPTION_NEEDED code in
                            // switchToActivity; the same code is used for locked games and for
                            // non-pro users.
                            showGameSwitchDialog(workoutActivity.activity, 10004)
                        }
                    } else {
                        showGameSwitchDialog(workoutActivity.activity, 10004)
                    }
                }
            }
        }
    }

    /**
     * A game failing the availability rules gets the unavailable dialog and nothing else.
     */
    override fun onWorkoutActivityClick(view: View, workoutActivity: WorkoutActivity) {
        if (!gameAvailabilityRuleEngine.evaluate(workoutActivity.activity)) {
            showGameUnavailableDialog()
        } else {
            // Enters the locked path when the game is locked in any reward sense (lock, plan lock
            // with video eligibility, or replay lock) and no reward for this game is banked
            // (counter below 1).
            if ((isRewardLocked(workoutActivity) ||
                        workoutActivity.locker is PlanLocker && adController.isEligibleForRewardingVideos ||
                        workoutActivity.isReplayLocked && replayLocker.isReplaysLocked(this, gameService.getGameSession(workoutActivity.activity))) &&
                adController.retrieveRewardCounter(workoutActivity.activity) < 1) {
                // While rewardLocked, locked cards do nothing: no video and no billing.
                if (!rewardLocked) {
                    // A rewarded video is offered only when videos are allowed, the lock is not a
                    // trial lock, and the session does not need a subscription.
                    var shouldShowRewardVideo = adController.isEligibleForRewardingVideos && !isLockedByTrial(workoutActivity.locker)

                    // If locked but user didn't upgrade and is eligible for rewarding videos, show rewarded video service
                    val session = currentWorkoutSession
                    if (session != null) {
                        shouldShowRewardVideo = shouldShowRewardVideo && !session.hasFlag(WorkoutSessionFlag.SUBSCRIPTION_NEEDED)
                    }
                    if (shouldShowRewardVideo) {
                        var gamePlaySource = GamePlaySource.SHRGamePlaySourceWorkoutGame
                        // Under the direct game play experiment the game is downloaded instead of
                        // showing a video; the method returns even when the card view is not laid
                        // out.
                        if (DirectGamePlayExperiment.isEnabled(testingDispatcher)) {
                            val adapterPosition = adapter.getPosition(workoutActivity)
                            val activityView = workout_overview_activities_recyclerview.layoutManager?.findViewByPosition(adapterPosition)

                            activityView?.let {
                                downloadGame(workoutActivity.activity, it)
                            }
                            return
                        }
                        // Replay-locked games are reported with the replay play source; all others
                        // keep the workout-game source.
                        if (workoutActivity.isReplayLocked && replayLocker.isReplaysLocked(this, gameService.getGameSession(workoutActivity.activity))) {
                            if (adController.retrieveRewardCounter(workoutActivity.activity) < 1) {
                                gamePlaySource = GamePlaySource.SHRGamePlaySourceReplay
                            }
                        }
                        launchGameWithRewardedVideo(view, workoutActivity.activity, gamePlaySource, BillingSource.SHRBillingSourceWorkoutLockedGame)
                        return
                    }
                    // ContinueEvent is posted on the EventBus before billing opens for the locked
                    // game.
                    EventBus.getDefault().post(ContinueEvent())

                    billingController.showForGame(this, BillingSource.SHRBillingSourceWorkoutLockedGame, workoutActivity.activity.identifier, null)
                }
                return
            }
            // Download runs unless the card is replay locked while rewardLocked is true;
            // findViewByPosition returns null for cards that are not laid out, and then nothing
            // happens.
            if (!workoutActivity.isReplayLocked || !rewardLocked) {

                // Try to download game and open it, if accessible
                val adapterPosition = adapter.getPosition(workoutActivity)
                val activityView = workout_overview_activities_recyclerview.layoutManager?.findViewByPosition(adapterPosition)

                activityView?.let {
                    downloadGame(workoutActivity.activity, it)
                }
            }
        }
    }

    /**
     * True when the card's bottom plus the footer height, in root-relative terms minus the scroll,
     * goes past maxY: scroll view y 0, card y 1300, height 400, footer 200, scrollY 100 give 1800,
     * which is not past 1920.
     */
    private fun isViewAboveFooter(view: View, maxY: Int): Boolean {
        val absoluteTopOfView = workout_activity_root_scrollview.y + view.y +
                view.height + footer_layout.height -
                workout_activity_root_scrollview.scrollY
        return absoluteTopOfView > maxY
    }

    private fun isLockedByTrial(locker: ILocker): Boolean {
        return locker is TrialLocker
    }

    /**
     * Reward-locked means locked by its locker, plan-locked while rewarded videos are allowed, or
     * held by a subscription locker regardless of lock state.
     */
    private fun isRewardLocked(workoutActivity: WorkoutActivity): Boolean {
        return workoutActivity.locker.isLocked(applicationContext) ||
                workoutActivity.locker is PlanLocker && adController.isEligibleForRewardingVideos ||
                workoutActivity.locker is SubscriptionLocker
    }

    /**
     * Builds the rewarded video request for unlocking a workout game and hands it to adController
     * with this activity as listener.
     */
    private fun launchGameWithRewardedVideo(targetView: View, game: SHRGame, gamePlaySource: GamePlaySource,
                                            billingSource: BillingSource) {

        // Calculate this view position on screen.
        val viewScreenCoordinates = ViewUtils.retrieveOriginPoint(targetView)
        val itemPosition = intArrayOf(viewScreenCoordinates.x, viewScreenCoordinates.y)

        val colorPrefix = gameColorHelper.getCategoryColorPrefix(game.categoryId)

        // Identifier is lowercased with Locale.ENGLISH so the result does not depend on the device
        // locale; the card's screen origin goes along as the target position.
        val requestData = RewardedVideoData.Builder(game.identifier.toLowerCase(Locale.ENGLISH))
            .trigger(RewardedVideoTrigger.UNLOCK_WORKOUT_GAME)
            .gameName(game.name)
            .playSource(gamePlaySource.name)
            .billingSource(billingSource)
            .colourPrefix(colorPrefix)
            .rewardValue(adController.retrieveReward())
            .targetViewPosition(itemPosition)
            .clickedButton(ClickButton.SHRRewardUnlockClickButtonNone)
            .rewardUnlockSource(RewardUnlockSource.SHRRewardUnlockSourceWorkoutOverview)
            .workoutPlanId(workoutPlanId)
            .build()
        adController.onPlayGameSourceClick(this, false, requestData, this)
    }

    /**
     * After the base binding, the view info is rebuilt and pushed to the adapter only when both
     * session and plan are present.
     */
    override fun bindWorkoutSession(workoutSession: WorkoutSession?) {
        super.bindWorkoutSession(workoutSession)

        if (workoutSession != null) {
            val workoutPlan = workoutPlan
            if (workoutPlan != null) {
                showWorkoutInfo(workoutPlan, workoutSession)
                this.adapter.setWorkoutViewInfo(this.workoutViewInfo)
            }
        }
    }

    /**
     * Order of precedence: an open chosen card, then next-day preview, then FTUE, then the normal
     * case; the back analytics event fires only in the normal case, even when BackPressed is shown
     * instead of leaving.
     */
    override fun onBackPressed() {
        if (isChosenItemSelected) {
            onChosenItemBackPressed()
        } else if (isNextDayWorkoutPreview) {
            if (isFTUEStep) {
                ftueController.exitFtue(this)
            } else {
                finish()
            }
        } else if (isFTUEStep) {
            BackPressed.show(this)
        } else {
            // While rewardLocked, leaving is blocked by BackPressed unless the onboarding exit
            // experiment is on.
            if (rewardLocked && !OnboardingExitExperiment.isEnabled(testingDispatcher)) {
                BackPressed.show(this)
            } else {
                super.onBackPressed()
            }
            analyticsService.trackEvent(WorkoutOverviewBackEvent(workoutPlanId))
        }
    }

    private fun onChosenItemBackPressed() {
        dismissChosenItem()
    }

    /**
     * Its tag gameUnavailable matches the onDialogCancelled branch, which does nothing.
     */
    private fun showGameUnavailableDialog() {
        val config = DeleteAccountPresenter.Config()

        config.titleRes = R.string.popup_game_unavailable_title
        config.messageRes = R.string.popup_game_unavailable_message
        config.iconRes = 2131231551
        config.colorRes = R.color.lilac_default
        config.buttonRes = R.string.download_error_ok

        DeleteAccountPresenter.newInstance(config)
            .show(this.supportFragmentManager, "gameUnavailable")
    }

    /**
     * A long press on the play button is always consumed; only an eligible session also runs the
     * completion flow.
     */
    override fun onLongClick(v: View): Boolean {
        if (v.id == play_workout_button.id) {
            val workoutSession = currentWorkoutSession
            if (workoutSession != null && workoutSessionService.isLongPressEligible(this,
                    workoutSession, replayLocker, sessionRuleEngine)) {
                onWorkoutCompletedClick()
            }

            return true
        }
        return false
    }

    /**
     * Non-pro users tapping play on a premium workout get billing instead of the workout.
     */
    override fun onClick(v: View) {
        if (v.id == play_workout_button.id) {
            val user = userService.user
            if (!user.isPro && workoutViewInfo.isPremium) {
                billingController.show(this, BillingSource.SHRBillingSourceWorkout)
            } else {
                startWorkout(v)
            }
        } else if (v.id == workout_completed_button.id) {
            onWorkoutCompletedClick()
        } else if (chosenItemViewHolder != null && v.id == opaque_mask_relative_layout.id) {
            // If click opaque view, scale card back.
            dismissChosenItem()
        } else {
            val copyView = workoutCopyView
            // The copy's id is generated in showChosenItem, so this matches only the currently
            // overlaid copy.
            if (copyView != null && v.id == copyView.id) {
                // Switch to the chosen activity
                switchToActivity()
            }
        }
    }

    /**
     * Does nothing unless both a chosen activity and a session exist; upgrade is called with true
     * as the last argument.
     */
    fun switchToActivity() {
        val activityToSwitch = activityToSwitch ?: return
        val workoutSession = currentWorkoutSession ?: return
        val update = workoutSessionService.upgrade(this, workoutSession, activityToSwitch, true)
        // On success the grid is rebound and the card animated; on failure the reason is mapped to
        // a dialog code and the selection is dismissed.
        if (update.isSuccess) {
            refreshChosenItem()
        } else {
            // Reasons not listed map to 0.
            val errorCode = when (update.reason) {
                WorkoutSessionResult.Reason.SESSION_OPERATION_LIMIT_REACHED -> 10001
                WorkoutSessionResult.Reason.SESSION_NO_MORE_ACTIVITIES -> 10003
                WorkoutSessionResult.Reason.SESSION_SUBSCRIPTION_NEEDED -> 10004
                WorkoutSessionResult.Reason.SESSION_ACTIVITY_ALREADY_COMPLETED -> 10002
                WorkoutSessionResult.Reason.SESSION_OPERATION_NOT_AVAILABLE -> 10005
                else -> 0
            }
            showGameSwitchDialog(activityToSwitch.activity, errorCode)
            dismissChosenItem()
        }
    }

    /**
     * identifier and planId may both be null when nothing is chosen or no plan is loaded.
     */
    fun showChurnUpgrade() {
        val identifier = activityToSwitch?.activity?.identifier
        val planId = workoutPlan?.id
        billingController.showForGame(this, BillingSource.SHRBillingSourceChurnExperiment, identifier, planId)
    }

    /**
     * Rebinds the session so the grid shows the switched activity, then plays the select animation
     * on the chosen card.
     */
    private fun refreshChosenItem() {
        val workoutSession = currentWorkoutSession
        if (workoutSession != null) {
            bindWorkoutSession(workoutSession)
            val itemView = chosenItemViewHolder?.itemView
            if (itemView != null) {
                playSelectAnimation(itemView)
            }
        }
    }

    /**
     * Resets the overlay and the chosen state together and turns root scrolling back on.
     */
    fun clearChosenItem() {
        opaque_mask_relative_layout.removeAllViews()
        opaque_mask_relative_layout.visibility = View.GONE
        chosenItemViewHolder?.layout?.visibility = View.GONE
        chosenItemViewHolder = null
        activityToSwitch = null
        workout_activity_root_scrollview.setScrollingEnabled(true)
    }

    /**
     * While rewardLocked, the completed action only navigates home; otherwise it shows the summary
     * and finishes.
     */
    private fun onWorkoutCompletedClick() {
        if (rewardLocked) {
            launch {
                navigateHome()
            }
        } else {
            reportWorkoutCompletion()
            finish()
        }
    }

    /**
     * The fade from 0 to 1 (350 ms) plays first, then both axes shrink from 1.05 to 1 (250 ms),
     * about 600 ms in total, all with the anticipate-overshoot interpolator.
     */
    private fun playSelectAnimation(itemView: View) {
        val scaleUpX = ObjectAnimator.ofFloat(itemView, View.SCALE_X.name, 1.05f, 1f)
        scaleUpX.duration = 250
        val scaleUpY = ObjectAnimator.ofFloat(itemView, View.SCALE_Y.name, 1.05f, 1f)
        scaleUpY.duration = 250

        val fadeIn = ObjectAnimator.ofFloat(itemView, View.ALPHA.name, 0f, 1f)
        fadeIn.duration = 350

        val animatorSet = AnimatorSet()
        animatorSet.interpolator = AnticipateOvershootInterpolator()
        animatorSet.addListener(AnimationEndListener(this))
        animatorSet.play(scaleUpX).with(scaleUpY).after(fadeIn)
        animatorSet.start()
    }

    // The next day preview works on tomorrow's sessions
    override fun getSessionSource(): Int {
        return if (isNextDayWorkoutPreview) TimeUtils.getTodayId() + 1 else TimeUtils.getTodayId()
    }

    /**
     * The ad controller decides whether there is anything to show; the data is cleared so it is
     * used once.
     */
    private fun showRewardedVideoResult() {
        adController.showRewardedVideoResultIfNeeded(this, rewardedVideoData)
        rewardedVideoData = null
    }

    /**
     * A null package name shows the error dialog; otherwise the game session is tagged as a
     * rewards replay and the play screen is started on top of a cleared stack.
     */
    override fun onRewardedVideoReplay(packageName: String?, clickedButton: ClickButton, itemPosition: IntArray?) {
        packageName ?: run {
            showRewardVideoError()
            return
        }
        analyticsService.trackEvent(RewardReplayEvent(packageName, clickedButton))
        val game = gameFactory.gameForIdentifier(packageName)
        val session = gameService.getGameSession(game)
        session.source = GamePlaySource.SHRGamePlaySourceRewardsReplay

        // itemPosition holds x then y of the tapped card, as built by launchGameWithRewardedVideo.
        val itemPositionPoint: Point? = if (itemPosition != null) Point(itemPosition[0], itemPosition[1]) else null

        startActivity(TopNavigationRouter.getPlayGameIntent(this, null, session, itemPositionPoint, false)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP))
        // No enter animation; this screen fades out.
        overridePendingTransition(0, R.anim.activity_transition_fade_out)
    }

    private fun showRewardVideoError() {
        RewardVideoErrorDialog().show(supportFragmentManager, "reward_video_error_dialog")
    }

    override fun onDialogAction(dialogTag: String) {
        // The closing warning does nothing on its action; cancelling it finishes the screen.
        when (dialogTag) {
            "closingAppWarningDialog" -> {
            }
        }
    }

    override fun onDialogCancelled(dialogTag: String) {
        when (dialogTag) {
            "gameUnavailable" -> {
            }
            "closingAppWarningDialog" -> finish()
        }
    }

    /**
     * Only downloads targeting the download dialog are attached to the coordinator layout; other
     * targets are ignored here.
     */
    override fun onDownloadRequested(downloadData: DownloadData) {
        if (downloadData.target === DownloadTarget.DOWNLOAD_DIALOG) {
            downloadData.attach(workout_overview_coordinator_layout)
        }
    }

    /**
     * Billing for the game from the switch dialog; planId is null when no plan is loaded.
     */
    override fun onGameSwitchUpgrade(gameSource: String) {
        val workoutPlan = workoutPlan
        billingController.showForGame(this, BillingSource.SHRBillingSourceWorkout, gameSource, workoutPlan?.id)
    }

    override fun onDialogPositive() {
        // No-op
    }

    override fun onDialogNeutral() {
        // No-op
    }

    override fun onDialogStep(step: DialogStep) {
        // No-op
    }

    /**
     * Scales from the current scale to 1.05 on both axes; the listener is optional.
     */
    private fun scaleView(view: View, animatorListener: Animator.AnimatorListener?) {
        val scaleXObjAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X.name, 1.05f)
        val scaleYObjAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y.name, 1.05f)

        val animatorSet = AnimatorSet()
        animatorSet.play(scaleXObjAnimator).with(scaleYObjAnimator)
        if (animatorListener != null) {
            animatorSet.addListener(animatorListener)
        }
        animatorSet.start()
    }

    private fun createScaleListener(copyLayout: View?): Animator.AnimatorListener {
        return ScaleListener(this, copyLayout)
    }

    /**
     * In preview the play button shows the back text, or the replay CTA text in FTUE, and the
     * completed button is hidden.
     */
    override fun onSessionReady(workoutSession: WorkoutSession?) {
        if (isNextDayWorkoutPreview) {

            play_workout_button.text = getString(if (isFTUEStep) R.string.feature_lock_reward_replay_cta else R.string.subscription_details_back)
            play_workout_button.visibility = View.VISIBLE
            workout_completed_button.visibility = View.GONE
        } else {
            workoutSession?.let {
                // Unfinished sessions show start when locked or with no sections done, and
                // continue when started with some done; any other unfinished state keeps the
                // button's existing text.
                if (it.status != WorkoutSessionStatus.SHRWorkoutStatusCompleted) {
                    if (it.isLocked || it.sectionsCompleted < 1) {
                        play_workout_button.text = getString(R.string.workout_selection_start_workout)
                    } else if (it.status == WorkoutSessionStatus.SHRWorkoutStatusStarted && it.sectionsCompleted > 0) {
                        play_workout_button.text = getString(R.string.workout_selection_continue_workout)
                    }
                    play_workout_button.visibility = View.VISIBLE
                    workout_completed_button.visibility = View.GONE
                } else {
                    workout_completed_button.text = getString(R.string.braintest_performance_button)
                    play_workout_button.visibility = View.GONE
                    workout_completed_button.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Fills the header from the view info; the pro badge uses the workout color for text and for a
     * 2 dp stroke.
     */
    private fun updateViewInfoHeader(workoutViewInfo: WorkoutViewInfo) {
        // Set Title
        val title = workoutViewInfo.title
        workout_overview_title_textview.text = title

        // Pro Label Color
        val backgroundColor = ColorPrefixUtils.getColor(this, workoutViewInfo.colorPrefix)
        pro_badge_textview.visibility = if (workoutViewInfo.isPremium) View.VISIBLE else View.GONE
        pro_badge_textview.setTextColor(backgroundColor)

        // mutate keeps the stroke change on this badge's drawable instead of shared drawable
        // state; non-gradient backgrounds get no stroke.
        val proLabelBackground = pro_badge_textview.background.mutate()
        if (proLabelBackground is GradientDrawable) {
            proLabelBackground.setStroke(DimensionUtils.dpToPx(2, this), backgroundColor)
        }

        // Set Duration
        duration_textview.text = workoutViewInfo.duration

        // Set N Games
        n_games_textview.text = workoutViewInfo.gameCount.toString()
    }

    /**
     * Colors are looked up by name as prefix_default and prefix_dark; if either is missing
     * (identifier 0) the scrims are left unchanged.
     */
    private fun updateToolbarColors(workoutViewInfo: WorkoutViewInfo) {
        val colorPrefix = workoutViewInfo.colorPrefix
        val identifierDefaultColor = resources.getIdentifier("${colorPrefix}_default", "color", packageName)
        val identifierDarkColor = resources.getIdentifier("${colorPrefix}_dark", "color", packageName)

        if (identifierDefaultColor != 0 && identifierDarkColor != 0) {
            val defaultColor = ContextCompat.getColor(this, identifierDefaultColor)
            val darkColor = ContextCompat.getColor(this, identifierDarkColor)

            workout_overview_collapsingtoolbarlayout.contentScrimColor = defaultColor
            // The status bar scrim uses the dark color at 0.1 alpha.
            workout_overview_collapsingtoolbarlayout.statusBarScrimColor = ColourUtils.adjustAlpha(darkColor, 0.1f)
        }

        if (workout_activity_title is Toolbar) {
            val toolbar = workout_activity_title as Toolbar
            setSupportActionBar(toolbar)
        }

        toolbar_label_textview.text = workoutViewInfo.title
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(!isFTUEStep)
        // Registers this screen for offset changes and calls onOffsetChanged once so the title and
        // label match the current state.
        workout_overview_appbarlayout.addOnOffsetChangedListener(this)
        onOffsetChanged(workout_overview_appbarlayout, workout_overview_collapsingtoolbarlayout.scrollY)
    }

    /**
     * Fraction of the app bar collapsed: range 600 and offset -300 give 0.5, which hides the
     * title; -540 gives 0.9, which shows the label. A range of 0 with offset 0 gives NaN, so the
     * title shows and the label hides.
     */
    override fun onOffsetChanged(profile_appbarlayout: AppBarLayout, verticalOffset: Int) {
        val totalScrollRange = profile_appbarlayout.totalScrollRange
        val percentageUpwardScroll = Math.abs(verticalOffset).toFloat() / totalScrollRange

        updateOverviewTitle(percentageUpwardScroll)
        updateToolbarLabel(percentageUpwardScroll)
    }

    /**
     * Fades only on a crossing of 0.5; the flag prevents repeated fades while past the threshold.
     */
    private fun updateOverviewTitle(scrollPercentage: Float) {
        // We hide title on threshold scroll and show it back if scroll position gets back above threshold
        if (scrollPercentage >= 0.5f) {
            if (isOverviewTitleVisible) {
                SHRProfileActivity.ViewFader.fadeView(workout_overview_title_textview, 200, View.INVISIBLE)
                isOverviewTitleVisible = false
            }
        } else if (!isOverviewTitleVisible) {
            SHRProfileActivity.ViewFader.fadeView(workout_overview_title_textview, 200, View.VISIBLE)
            isOverviewTitleVisible = true
        }
    }

    /**
     * Label threshold is 0.9, higher than the title's 0.5, so between them neither is visible.
     */
    private fun updateToolbarLabel(scrollPercentage: Float) {
        // We show the toolbar label past the threshold scroll and hide it back below the threshold
        if (scrollPercentage >= 0.9f) {
            if (!isToolbarLabelVisible) {
                SHRProfileActivity.ViewFader.fadeView(toolbar_label_textview, 200, View.VISIBLE)
                isToolbarLabelVisible = true
            }
        } else if (isToolbarLabelVisible) {
            SHRProfileActivity.ViewFader.fadeView(toolbar_label_textview, 200, View.INVISIBLE)
            isToolbarLabelVisible = false
        }
    }

    /**
     * Sizes the placeholder to the status bar height; the cast requires a LinearLayout parent.
     */
    private fun updateStatusBar(workoutViewInfo: WorkoutViewInfo) {
        // Simulate status bar height
        val statusBarPlaceholder = workout_overview_statusbar_placeholder
        val linearParams = statusBarPlaceholder.layoutParams as LinearLayout.LayoutParams
        linearParams.height = ViewUtils.getStatusBarHeight(this)
        workout_overview_statusbar_placeholder.layoutParams = linearParams
        // Set chosen header image
        val gameCategoryImage = workoutViewInfo.iconRes
        // Partner workouts get partner styling for background, toolbar and icon; others get the
        // three-stop gradient from the color prefix.
        if (partnerController.isPartnerWorkout(workoutViewInfo)) {
            val rootView = workout_overview_collapsingtoolbarlayout as ViewGroup
            partnerController.styleBackground(rootView)
            partnerController.styleToolbar(workout_overview_collapsingtoolbarlayout)
            partnerController.setHeaderIcon(workout_overview_header_icon_imageview, gameCategoryImage)
        } else {
            ColourUtils.setThreeStopsGradientAsBackground(
                    this,
                    workoutViewInfo.colorPrefix,
                    workout_overview_collapsingtoolbarlayout
            )
            workout_overview_header_icon_imageview.setImageResource(gameCategoryImage)
        }
    }

    /**
     * In preview only the play button gets a click handler (NextDayPlayClick), with no long press
     * and no handler on the completed button.
     */
    private fun updateButtons(workoutViewInfo: WorkoutViewInfo) {
        if (partnerController.isPartnerWorkout(workoutViewInfo)) {
            partnerController.styleButton(play_workout_button)
            partnerController.styleButton(workout_completed_button)
        } else {
            play_workout_button.setBackgroundResource(workoutViewInfo.buttonBackground)
            workout_completed_button.setBackgroundResource(workoutViewInfo.buttonBackground)
        }

        if (isNextDayWorkoutPreview) {
            play_workout_button.setOnClickListener(NextDayPlayClick(this))
        } else {
            play_workout_button.setOnClickListener(this)
            play_workout_button.setOnLongClickListener(this)
            workout_completed_button.setOnClickListener(this)
        }
    }

    /**
     * Text reads completed / total, e.g. 3 / 6; Locale.ENGLISH keeps the digits the same on every
     * device.
     */
    private fun updateProgress(session: WorkoutSession) {
        workout_overview_progress_textview.text = String.format(Locale.ENGLISH, "%1\$d / %2\$d",
            session.sectionsCompleted, session.totalSections)
        workout_segmented_progress_view.setTotalSections(session.totalSections)
        workout_segmented_progress_view.setTotalSectionsForCompletion(session.getSectionsForCompletion(applicationContext))
        workout_segmented_progress_view.setSectionsCompleted(session.sectionsCompleted)
        workout_segmented_progress_view.animateProgress()
        // Partner styling reads the workoutViewInfo held now, which bindWorkoutSession rebuilds
        // later in onWorkoutSessionLoaded.
        if (partnerController.isPartnerWorkout(workoutViewInfo)) {
            partnerController.styleProgressView(workout_segmented_progress_view)
        }
    }

    fun setChosenItemSelected(chosenItemSelected: Boolean) {
        isChosenItemSelected = chosenItemSelected
    }

    /**
     * Removes any mask with the same id from the content root before showing the chosen card again
     * with the new offset.
     */
    fun replaceChosenItem(viewHolder: WorkoutActivityViewHolder, offset: Int) {
        removeViewById(opaque_mask_relative_layout)
        showChosenItem(viewHolder, offset)
    }

    /**
     * Only direct children of the activity's content view are compared, by id.
     */
    private fun removeViewById(viewParent: View) {
        val activityViewGroup = findViewById<ViewGroup>(android.R.id.content)
        if (activityViewGroup != null) {
            val numChildren = activityViewGroup.childCount
            for (i in 0 until numChildren) {
                val childAt = activityViewGroup.getChildAt(i)
                if (childAt.id == viewParent.id) {
                    activityViewGroup.removeView(activityViewGroup.getChildAt(i))
                }
            }
        }
    }

    /**
     * Places a copy of the card over the mask at the card's on-screen spot, so it can be enlarged
     * without affecting the grid.
     */
    fun showChosenItem(viewHolder: WorkoutActivityViewHolder, offset: Int) {

        // Copy view properties
        val itemView = viewHolder.itemView

        val width = itemView.width
        val height = itemView.height

        val recyclerCardLayout = RelativeLayout.LayoutParams(width, height)
        recyclerCardLayout.leftMargin = (itemView.x + workout_overview_activities_recyclerview.x).toInt()

        // Top margin is title height + card y + grid y - scrollY - offset: 140 + 800 + 300 - 500 -
        // 112 gives 628.
        val cardTop = workout_activity_title.height + itemView.y + workout_overview_activities_recyclerview.y
        recyclerCardLayout.topMargin = cardTop.toInt() - workout_activity_root_scrollview.scrollY - offset
        val context = applicationContext
        // The copy gets a fresh id, so onClick can recognise taps on it, and this activity as its
        // click listener.
        val copy = SHRWorkoutCardViewCopy(context)
        copy.apply {
            id = ViewUtils.generateViewId()
            setOnClickListener(this@SHRWorkoutOverviewActivity)
            setContentView(viewHolder)
            layoutParams = recyclerCardLayout
            invalidate()
        }
        workoutCopyView = copy
        //Scale copy card into final scale
        scaleView(copy, null)
        // add copy view
        opaque_mask_relative_layout.addView(copy)
        opaque_mask_relative_layout.visibility = View.VISIBLE

        // Set click listener to opaque mask view
        opaque_mask_relative_layout.setOnClickListener(this)
    }

    /**
     * Scales the original card back to 1 and leaves the end handling to ScaleListener with the
     * holder's layout; nothing happens when no card is chosen.
     */
    private fun dismissChosenItem() {
        chosenItemViewHolder?.let {
            val itemView = it.itemView

            val animatorListener = createScaleListener(it.layout)

            //Scale view to its original scale
            val scaleXObjAnimator = ObjectAnimator.ofFloat(itemView, View.SCALE_X.name, 1f)
            val scaleYObjAnimator = ObjectAnimator.ofFloat(itemView, View.SCALE_Y.name, 1f)

            val animatorSet = AnimatorSet()
            animatorSet.play(scaleXObjAnimator).with(scaleYObjAnimator)
            animatorSet.addListener(animatorListener)
            animatorSet.start()
        }
    }

    /**
     * Tracks a banner view and shows the bottom banner with WorkoutBannerListener.
     */
    private fun showWorkoutBanner() {
        analyticsService.trackEvent(BannerViewEvent(ScreenName.SHRWorkoutBanner))

        AnimationHelper.showWithListener(bottom_banner, WorkoutBannerListener(this))
        AnimationHelper.show(bottom_banner)
    }

    fun onWorkoutBannerClick() {
        launch {
            showFooter()
        }
    }

    /**
     * Forwards a granted reward to the replay launch using the request's clicked button.
     */
    override fun applyReward(gameIdentifier: String?, requestData: RewardedVideoData, clickPosition: IntArray?) {
        onRewardedVideoReplay(gameIdentifier, requestData.clickedButton, clickPosition)
    }

    /**
     * The screen name is the class's simple name; the footer slides down by its measured height
     * over 500 ms while the banner shows.
     */
    private fun showBottomBanner() {
        val screenName = SHRWorkoutOverviewActivity::class.java.simpleName
        analyticsService.trackEvent(ScreenViewEvent(screenName))

        AnimationHelper.showWithAction(bottom_banner, BottomBannerAction(this, screenName))
        AnimationHelper.show(bottom_banner)

        footer_layout.animate().setDuration(500).translationY(footer_layout.measuredHeight.toFloat()).setListener(FooterHideListener(this))
    }

    /**
     * Hides the banner and slides the footer back to 0 over 500 ms.
     */
    fun showFooter() {
        AnimationHelper.hide(bottom_banner)

        footer_layout.visibility = View.VISIBLE
        footer_layout.animate().setDuration(500).translationY(0f).setListener(FooterShowListener(this))
    }

    /**
     * The preview FTUE rule runs after the reward lock rule, so it can show the up arrow again for
     * non-FTUE preview sessions.
     */
    private fun updateActionBarVisibility(session: WorkoutSession) {

        if (rewardLocked) {
            // While onboarding we cannot go back
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
        if (isNextDayWorkoutPreview && isFTUEStep) {
            supportActionBar?.setDisplayHomeAsUpEnabled(!session.isFTUE)
        }
    }

    /**
     * Picks the summary type and shows it; anything outside the two-game cases gets HOME_SCREEN.
     */
    private fun reportWorkoutCompletion() {
        val workoutSession = workoutSession

        val homeSummaryType = if (WorkoutAccess.isSummaryEligible(userService)) {
            val user = userService.user
            // Applies only to non-pro users whose completed sections equal the amount needed for
            // completion and are below 6.
            if (!user.isPro && workoutSession != null && workoutSession.sectionsCompleted == workoutSession.getSectionsForCompletion(this) && workoutSession.sectionsCompleted < 6) {
                val planId = workoutSession.planId

                if (WorkoutPlanIds.isTwoGamePlan(planId)) {
                    // For two-game plans, 2 sections done gives the 2_6 type and any other count
                    // under 6 gives the 4_6 type.
                    if (workoutSession.sectionsCompleted == 2) {
                        HomeSummaryType.WORKOUT_OVERVIEW_2_6_COMPLETED
                    } else {
                        HomeSummaryType.WORKOUT_OVERVIEW_4_6_COMPLETED
                    }
                } else {
                    HomeSummaryType.HOME_SCREEN
                }
            } else {
                HomeSummaryType.HOME_SCREEN
            }
        } else {
            HomeSummaryType.HOME_SCREEN
        }

        workoutSummaryService.showSummary(this, homeSummaryType)
    }

    /**
     * Clears activities above home and finishes this screen.
     */
    private fun navigateHome() {
        val intent = TopNavigationRouter.getHomeIntent(this)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * True for non-pro users created before a fixed cutoff time.
     */
    private val isComeBackBannerEligible: Boolean
        get() {
            val lastCompletedDate = Date(1473811200000L)
            val hasWorkoutsBeforeUpgrade = userService.user != null && userService.user.isCreatedBefore(lastCompletedDate)

            return !userService.user.isPro && hasWorkoutsBeforeUpgrade
        }

    /**
     * Runs only for completed sessions that need a summary and while not rewardLocked; eligible
     * two-game sessions go to billing until it is cancelled once.
     */
    private fun handleSummaryOrBilling(session: WorkoutSession) {
        if (!rewardLocked && isSummaryRequired(session)) {
            if (shouldShowTwoGamesBilling(session) && !billingResultReceived) {
                startActivityForResult(billingController.getIntent(this, BillingSource.SHRBillingSourceTwoGamesWorkoutCompleted,
                    null, session.planId), REQUEST_BILLING_CODE_FOR_TWO_GAMES)
            } else {
                reportWorkoutCompletion()
            }
        }
    }

    /**
     * Requires a completed status, no BYPASS_SUMMARY flag and an available summary.
     */
    private fun isSummaryRequired(session: WorkoutSession): Boolean {
        val status = session.status
        return status === WorkoutSessionStatus.SHRWorkoutStatusCompleted && !session.hasFlag(WorkoutSessionFlag.BYPASS_SUMMARY) && workoutSummaryService.isSummaryAvailable()
    }

    /**
     * Non-pro, summary-eligible users with under 8 active days who finished the sections needed on
     * a two-game plan.
     */
    private fun shouldShowTwoGamesBilling(workoutSession: WorkoutSession): Boolean {
        val user = userService.user
        return !user.isPro && WorkoutAccess.isSummaryEligible(userService) && userService.activeDaysCount < 8 && workoutSession.sectionsCompleted == workoutSession.getSectionsForCompletion(this) && WorkoutPlanIds.isTwoGamePlan(workoutSession.planId)
    }

    /**
     * When the come-back countdown applies, the coach bubble is hidden; otherwise the message
     * depends on preview mode and on status.
     */
    private fun showCoachMessage(workoutPlan: WorkoutPlan, workoutSession: WorkoutSession) {
        if (shouldShowComeBack(workoutSession)) {
            workout_coach_message_textview.visibility = View.GONE
            workout_coach_message_textview.animate().alpha(0f)
        } else {
            val user = userService.user
            val workoutStatus = workoutSession.status

            val message = if (isNextDayWorkoutPreview) {
                comeBackTomorrowService.getMessage(user, this, workoutSessionService)
            } else when (workoutStatus) {
                WorkoutSessionStatus.SHRWorkoutStatusCreated -> buildCoachMessage(user, workoutPlan, workoutSession)
                WorkoutSessionStatus.SHRWorkoutStatusStarted -> buildInProgressMessage(user, workoutSession)
                WorkoutSessionStatus.SHRWorkoutStatusCompleted -> buildCompletedMessage(user, workoutSession)
                else -> buildCoachMessage(user, workoutPlan, workoutSession)
            }
            // Recorded after building the message so the variant builders compare against the
            // previous status.
            lastWorkoutStatus = workoutStatus
            showCoachMessage(message)
        }
    }

    /**
     * A changed non-empty message first slides the old one out with CoachBubbleListener carrying
     * the new text; an empty or identical text is set directly and slides in.
     */
    private fun showCoachMessage(message: String) {
        var animationToUse: Animation? = null
        // If there is already a message and it is in screen make the slide out animation

        if (!(workout_coach_message_textview.text == null || workout_coach_message_textview.text == "" || workout_coach_message_textview.text == message)) {
            animationToUse = createCoachBubbleAnimation(message)
        } else {            // Just slide in
            workout_coach_message_textview.text = message
            animationToUse = AnimationUtils.loadAnimation(this, R.anim.coach_bubble_slide_in)
        }

        if (animationToUse != null) {
            workout_coach_message_textview.animation = animationToUse
        }
    }

    private fun createCoachBubbleAnimation(message: String): Animation {
        val coachBubbleAnim = AnimationUtils.loadAnimation(this, R.anim.coach_bubble_slide_out)
        coachBubbleAnim.setAnimationListener(CoachBubbleListener(this, message))
        return coachBubbleAnim
    }

    /**
     * While rewardLocked every user gets the same FTUE message.
     */
    private fun buildInProgressMessage(userModel: UserModel?, workoutSession: WorkoutSession): String {
        // Following ftue we want to show a common message for all users
        if (rewardLocked){
            return ResUtils.getStringResource(this, R.string.workout_description_ftue1)
        }
        val firstName = if (userModel != null && userModel.name != null) userModel.name else null
        // Games left is the workout's game count minus games played: 5 - 2 = 3, which picks the
        // plural form and is also passed as an argument.
        val nbOfGamesLeft = workoutSessionService.getGamesCount(workoutSession) - workoutSession.getPlayedGamesCount(gameAvailabilityRuleEngine)
        val randomString = "workout_overview_inprogress_"

        // A new variant (1..3) is picked only the first time or after a status change, so reloads
        // in the same status keep their wording.
        if (lastWorkoutStatus == null || lastWorkoutStatus != workoutSession.status || inProgressVariant == -1) {
            inProgressVariant = Random().nextInt(3) + 1
        }
        return ResUtils.getQuantityStringResource(this, randomString + inProgressVariant, nbOfGamesLeft, firstName, nbOfGamesLeft)
    }

    /**
     * The view info description is a format string filled with the user's name, or an empty name
     * when there is no user.
     */
    private fun buildCoachMessage(userModel: UserModel?, workoutPlan: WorkoutPlan, workoutSession: WorkoutSession): String {
        val name = if (userModel != null) userModel.name else ""

        val workoutViewInfo = workoutViewInfoFactory.build(this, workoutPlan, workoutSession, null)
        return String.format(workoutViewInfo.description, name)
    }

    /**
     * FTUE sessions get FTUE texts, pro users one of three random completed variants, and others
     * the random completed resource.
     */
    private fun buildCompletedMessage(userModel: UserModel?, workoutSession: WorkoutSession): String {
        var compliment = ""

        compliment = if (workoutSession.isFTUE && workoutSession.status !== WorkoutSessionStatus.SHRWorkoutStatusCompleted) {
            val firstName = getFirstName(userModel)
            if (firstName != null) {
                ResUtils.getStringResource(this, R.string.workout_description_ftue2, firstName)
            } else {
                ""
            }
        } else {
            val firstName = getFirstName(userModel)
            if (workoutSession.isFTUE) {
                ResUtils.getStringResource(this, R.string.workout_description_ftue_finished, firstName)
            } else if (userModel!!.isPro) {
                val randomString = "workout_overview_completed_"

                if (lastWorkoutStatus == null || lastWorkoutStatus != workoutSession.status || completedVariant == -1) {
                    completedVariant = Random().nextInt(3) + 1
                }
                ResUtils.getStringResource(this, randomString + completedVariant, firstName)
            } else {
                ResUtils.getStringResource(this, R.string.workout_description_completed_random, firstName)
            }
        }
        return compliment
    }

    private fun getFirstName(user: UserModel?): String? {
        return if (user != null && user.name != null) user.name else null
    }

    /**
     * The dialog gets the game, its category colors, the error code and pro state; it is not
     * cancelable, and its tag matches dismissGameSwitchDialog.
     */
    fun showGameSwitchDialog(game: SHRGame, errorCode: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        val categoryId = game.categoryId
        val bundle = Bundle()
        bundle.putString("gameIdentifier", game.identifier)
        bundle.putInt("gameButtonBackground", gameColorHelper.getButtonBackground(applicationContext, categoryId))
        bundle.putInt("gameCategoryColor", gameColorHelper.getCategoryColor(categoryId))
        bundle.putInt("errorCode", errorCode)
        bundle.putBoolean("isPro", userService.user != null && userService.user.isPro)
        val dialog = GameSwitchDialogFragment()
        dialog.isCancelable = false
        dialog.arguments = bundle
        dialog.show(transaction, "iam_game_switch_dialog")
    }

    /**
     * Preview shows the come-back title; otherwise the countdown is shown only when
     * shouldShowComeBack holds.
     */
    private fun showNextWorkoutView(session: WorkoutSession) {
        if (isNextDayWorkoutPreview) {
            showComeBackTomorrowTitle()
        } else if (shouldShowComeBack(session)) {
            showNextWorkoutCountdown()
        }
    }

    /**
     * The observer is tied to this activity's lifecycle; load runs after observing and refresh
     * last, with the plan registry.
     */
    private fun showNextWorkoutCountdown() {
        workout_overview_next_workout_title.visibility = View.VISIBLE
        card_next_workout_countdown.visibility = View.VISIBLE
        // Start observing Next Workout Countdown changes
        comeBackTomorrowService.getLiveData().observe(this, NextWorkoutObserver(this))
        comeBackTomorrowService.load()
        card_next_workout_link.setOnClickListener(CountdownLinkClick(this))
        comeBackTomorrowService.refresh(workoutPlanGroupRegistry, workoutSessionService)
    }

    /**
     * Same live data as the countdown, but with ComeBackObserver and without a refresh.
     */
    private fun showComeBackTomorrowTitle() {
        workout_overview_title_textview.setText(R.string.come_back_tomorrow_workout_title)
        next_workout_countdown.visibility = View.VISIBLE

        // Start observing Next Workout Countdown changes
        comeBackTomorrowService.getLiveData().observe(this, ComeBackObserver(this))
        comeBackTomorrowService.load()
    }

    /**
     * Needs a completed, eligible, non-preview session; FTUE sessions also need all sections done,
     * so an FTUE session with 3 of 6 done gives false.
     */
    private fun shouldShowComeBack(workoutSession: WorkoutSession): Boolean {
        val hasSectionsLeft = workoutSession.sectionsCompleted < workoutSession.totalSections
        val isWorkoutDone = workoutSession.status === WorkoutSessionStatus.SHRWorkoutStatusCompleted

        return ComeBackTomorrowService.isEligible(userService, workoutSessionService, workoutSession) && (!workoutSession.isFTUE || !hasSectionsLeft) && isWorkoutDone && !isNextDayWorkoutPreview
    }

    /**
     * Recomputed on each session load.
     */
    private fun updateRewardLock(workoutSession: WorkoutSession) {
        this.rewardLocked = workoutSession.isFTUE && onboardingController.isConditionMet(this, RewardLockCondition())
    }

    /**
     * Creates sessions for a group only when none exist for the current session source; a missing
     * group is skipped.
     */
    private fun loadCuratedGroup(groupName: String) {
        val group = workoutPlanGroupRegistry.getGroup(groupName)
        if (group != null) {
            val sessions = workoutSessionService.getSessions(group, getSessionSource())
            if (sessions == null || sessions.isEmpty()) {
                workoutSessionService.createSessions(group)
            }
        }
    }

    /**
     * Same rule as loadCuratedGroup, for carousel sessions.
     */
    private fun loadCarouselGroup(groupName: String) {
        val group = workoutPlanGroupRegistry.getGroup(groupName)
        if (group != null) {
            val carousel = workoutSessionService.getCarouselSessions(getSessionSource())
            if (carousel == null || carousel.isEmpty()) {
                workoutSessionService.createCarouselSessions(group, true)
            }
        }
    }

    private fun showWorkoutInfo(workoutPlan: WorkoutPlan, workoutSession: WorkoutSession) {
        val workoutViewInfo = workoutViewInfoFactory.build(this, workoutPlan, workoutSession, null)
        this.workoutViewInfo = workoutViewInfo
    }

    /**
     * Stores the plan key only for valid plan ids.
     */
    private fun saveWorkoutPlanId(workoutPlan: WorkoutPlan) {
        val planId = workoutPlan.id
        if (WorkoutPlanIds.isValid(planId)) {
            userService.setWorkoutPlanId(WorkoutPlanIds.toPlanKey(workoutPlan.id))
        }
    }

    /**
     * Toolbar first because it sets the support action bar, then the status bar area, then the
     * header texts.
     */
    fun bindViewInfo(workoutViewInfo: WorkoutViewInfo){
        updateToolbarColors(workoutViewInfo)
        updateStatusBar(workoutViewInfo)
        updateViewInfoHeader(workoutViewInfo)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 101 with result 2 and data finishes this screen and starts the returned intent.
        if (requestCode == 101 && resultCode == 2 && data != null) {
            finish()
            startActivity(data)
        }
        // Only a cancel of the two-games billing stops it from reopening; other results leave the
        // flag unchanged.
        if (requestCode == REQUEST_BILLING_CODE_FOR_TWO_GAMES) {
            if (resultCode == Activity.RESULT_CANCELED) {
                billingResultReceived = true
            }
        }
    }

    /**
     * Dismisses any ad dialog when the screen pauses.
     */
    override fun onPause() {
        super.onPause()
        adController.dismissDialog()
    }

    override fun onPostResume() {
        super.onPostResume()
        if (!isFinishing) {
            workout_coach_message_textview.animate()
        }
    }

    /**
     * Keeps the captured day id for restoration in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        outState?.putInt("currentDayId", currentDayId)
    }

    /**
     * A preview opened on an earlier day goes home instead of showing a stale day.
     */
    override fun onStart() {
        super.onStart()
        if (isNextDayWorkoutPreview && currentDayId != TimeUtils.getTodayId()) {
            navigateHome()
        }
    }

    companion object {
        private const val WORKOUT_GROUP_CAROUSEL = "com.quamelio.peak.workout.group.carousel"
        private const val WORKOUT_GROUP_CURATED = "com.quamelio.peak.workout.group.curated"
        private const val WORKOUT_GROUP_SKILL = "com.quamelio.peak.workout.group.skill"
        /**
         * Request code matched in onActivityResult for the two-games billing result.
         */
        private const val REQUEST_BILLING_CODE_FOR_TWO_GAMES = 102
        /**
         * Tags passed to ftueController.getNextStep for the game-switch hint.
         */
        private val GAME_SWITCH_TAG = arrayOf("home_workout_game_switch")
    }
}
