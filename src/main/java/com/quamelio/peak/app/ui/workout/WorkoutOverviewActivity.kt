/*
 * Displays one workout plan as a screen with a collapsing coloured header, a grid of the plan's
 * games, a progress ring, a coach message and a footer with the start or results button. onCreate
 * builds the header, the actions and the adapter from the plan and its session. The
 * performOnResume override then re-reads the session and refreshes progress, coach text, buttons,
 * the game list, the next-day countdown and the summary. When the
 * EXTRA_IS_NEXT_DAY_WORKOUT_OVERVIEW extra is true, the same class acts as a next-day preview. A
 * long press on a game starts a switch flow driven by WorkoutOverviewSwitchViewModel states, which
 * grows the card and lays a copy of it over an opaque mask.
 */
package com.quamelio.peak.app.ui.workout

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.ads.usecase.RVQuestionType
import com.quamelio.peak.app.domain.ads.usecase.ShouldAskAdsChoiceUseCase
import com.quamelio.peak.app.domain.analytics.generator.AnalyticsFlowIdGenerator
import com.quamelio.peak.app.domain.analytics.generator.FlowId
import com.quamelio.peak.app.domain.user.usecase.IsFreeTrialPeriodUseCase
import com.quamelio.peak.app.domain.user.usecase.IsUserNewWorkoutUseCase
import com.quamelio.peak.app.domain.workout.usecase.IsDailyWorkoutLimitAppliesUseCase
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.model.abtesting.ComeBackTomorrowService
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.advertising.rewardedvideo.trigger.RewardedVideoTrigger
import com.quamelio.peak.app.model.billing.locker.ProOnlyLocker
import com.quamelio.peak.app.model.billing.locker.RewardedVideoOpenLocker
import com.quamelio.peak.app.model.onboarding.SHROnboardingStep
import com.quamelio.peak.app.model.onboarding.SHROnboardingStepListener
import com.quamelio.peak.app.model.onboarding.step.HomeOnboardingStepWorkoutGameSwitch
import com.quamelio.peak.app.model.workout.isFixedWorkout
import com.quamelio.peak.app.model.workout.WorkoutIdHelper
import com.quamelio.peak.app.model.workout.activity.SHRWorkoutActivity
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlan
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSession
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionAttribute
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionStatus
import com.quamelio.peak.app.model.workoutsummary.service.IWorkoutSummaryService
import com.quamelio.peak.app.navigation.event.SHROnAutomaticScreenTransitionEvent
import com.quamelio.peak.app.ui.advertising.dialog.RewardedVideoOrUpsellDialog
import com.quamelio.peak.app.ui.advertising.dialog.SHRRewardVideoErrorDialog
import com.quamelio.peak.app.ui.extensions.observe
import com.quamelio.peak.app.ui.general.dialog.ErrorDialog
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.home.circularprogressview.CircularProgressView
import com.quamelio.peak.app.ui.home.gameswitch.SHRIAMGameSwitchDialog
import com.quamelio.peak.app.ui.home.gameswitch.SHRWorkoutCardViewCopy
import com.quamelio.peak.app.ui.onboarding.SHROnboardingStepTarget
import com.quamelio.peak.app.ui.workout.adapter.WorkoutActivitiesAdapter
import com.quamelio.peak.app.ui.workout.viewmodel.WorkoutOverviewSwitchViewModel
import com.quamelio.peak.app.ui.workoutselection.view.SHRWorkoutViewInfo
import com.quamelio.peak.app.ui.workoutsummary.SHRWorkoutSummarySource
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.common.android.util.extensions.getString
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.locker.ILocker
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.games.utils.view.ColourUtils
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.domain.user.model.User
import com.quamelio.peak.ui.components.scrollview.SHRCustomNestedScrollView
import com.quamelio.peak.ui.components.util.view.getDarkColor
import com.quamelio.peak.ui.components.util.view.dpToPx
import com.quamelio.peak.ui.components.util.view.TitleAnimation
import com.quamelio.peak.ui.components.util.view.ViewUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

import java.util.Locale
import java.util.Random

import javax.inject.Inject

import kotlin.jvm.JvmStatic
import kotlin.math.abs

import net.lorlanor.peakalytics.enums.SHRBillingSource
import net.lorlanor.peakalytics.event.SHREventWorkoutDismiss

import org.greenrobot.eventbus.EventBus

import toothpick.Toothpick

/**
 * The activity registers itself as the listener for several things: button clicks and long clicks,
 * app bar offset changes, countdown LiveData ticks received in onChanged, and rewarded-video
 * dialog callbacks. For that reason `this` is passed to each of those sources.
 */
@Suppress("TooManyFunctions")
class WorkoutOverviewActivity : BaseWorkoutOverviewActivity(),
    View.OnLongClickListener,
    SHROnboardingStepListener,
    ErrorDialog.ErrorDialogListener,
    AppBarLayout.OnOffsetChangedListener,
    Observer<ComeBackTomorrowService.DisplayTime>,
    RewardedVideoOrUpsellDialog.Listener {

    /**
     * This is created in onCreate after the views and the adapter exist. It must be assigned
     * before observeSwitchState runs and before any click or long click on a game reaches it.
     */
    private lateinit var switchViewModel: WorkoutOverviewSwitchViewModel
    private lateinit var workoutCompletedButton: Button
    private lateinit var playWorkoutButton: Button
    private lateinit var workoutCoachMessageTextview: TextView
    private lateinit var opaqueMaskRelativeLayout: RelativeLayout
    private lateinit var workoutActivityRootScrollView: SHRCustomNestedScrollView

    /**
     * This is the holder of the card currently enlarged for a game switch. While it is non-null, a
     * click on the opaque mask cancels switch mode. resetSwitchMode sets it back to null.
     */
    private var chosenItemViewHolder: WorkoutActivitiesAdapter.WorkoutActivityViewHolder? = null
    /**
     * This is the floating copy of the chosen card added to the mask. onClick matches clicks
     * against its generated id to trigger the switch.
     */
    private var chosenCardCopyView: SHRWorkoutCardViewCopy? = null
    /**
     * This is the activity sent to the view model when the card copy is clicked. It is cleared
     * together with chosenItemViewHolder.
     */
    private var activityToSwitch: SHRWorkoutActivity? = null
    /**
     * While true, back press shrinks the chosen card instead of leaving the screen. It turns true
     * when the grow animation starts and false when the shrink or landing animation ends.
     */
    private var switchGameModeEnabled: Boolean = false

    private lateinit var workoutActivityTitle: View
    private lateinit var workoutOverviewCoordinatorLayout: View
    /**
     * This holds the session status used for the last coach message. When it differs from the
     * current status, the random message variant is rolled again.
     */
    private var previousWorkoutStatus: SHRWorkoutSessionStatus? = null
    /**
     * A value of -1 means no variant has been picked yet. Otherwise it holds 1 to 3 and keeps that
     * value across resumes while the session status stays the same, so the in-progress wording
     * does not change on every resume.
     */
    private var workoutInProgressStringVersion = -1
    /**
     * This uses the same rule as workoutInProgressStringVersion, but for the completed message
     * shown to premium users.
     */
    private var workoutCompletedStringVersion = -1
    private lateinit var toolbarLabelTextview: TextView
    private lateinit var activitiesRecyclerview: RecyclerView

    private lateinit var footerLayout: View

    private lateinit var appBarLayout: AppBarLayout
    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var headerIconImageview: ImageView
    private lateinit var statusbarPlaceholder: View
    private lateinit var progressTextView: TextView
    private lateinit var footerDurationTextView: TextView
    private lateinit var footerProBadgeTextview: TextView
    private lateinit var footerNGamesTextView: TextView
    private lateinit var segmentedProgressView: CircularProgressView

    /**
     * These two flags record the current fade state of the toolbar label and of the large title.
     * An alpha animation starts only when the collapse fraction crosses a threshold, not on every
     * offset callback. mIsTheTitleVisible starts true, so the first onOffsetChanged call, with a
     * fraction of 0, fades the toolbar label out.
     */
    private var mIsTheTitleVisible = true
    private var mIsTheTitleContainerVisible = true

    /**
     * These countdown views live in a card on the normal overview. They are shown only after the
     * workout is completed, when the next day's workout is offered.
     */
    private lateinit var cardNextWorkoutCountdown: CardView
    private lateinit var cardNextWorkoutHoursValue: TextView
    private lateinit var cardNextWorkoutMinutesValue: TextView
    private lateinit var cardNextWorkoutSecondsValue: TextView
    private lateinit var cardNextWorkoutLink: TextView

    /**
     * These countdown views appear in the header when the screen runs as a next-day preview.
     */
    private lateinit var nextWorkoutCountdown: View
    private lateinit var nextWorkoutHoursValue: TextView
    private lateinit var nextWorkoutMinutesValue: TextView
    private lateinit var nextWorkoutSecondsValue: TextView
    private lateinit var nextWorkoutTitle: View
    private lateinit var titleTextView: TextView

    @Inject
    lateinit var workoutIdHelper: WorkoutIdHelper

    @Inject
    lateinit var comeBackTomorrowService: ComeBackTomorrowService

    @Inject
    lateinit var shouldAskAdsChoiceUseCase: ShouldAskAdsChoiceUseCase

    @Inject
    lateinit var isDailyWorkoutLimitAppliesUseCase: IsDailyWorkoutLimitAppliesUseCase

    @Inject
    internal lateinit var isFreeTrialPeriodUseCase: IsFreeTrialPeriodUseCase

    @Inject
    internal lateinit var isUserNewWorkoutUseCase: IsUserNewWorkoutUseCase

    @Inject
    lateinit var workoutSummaryService: IWorkoutSummaryService

    @Inject
    lateinit var analyticsFlowIdGenerator: AnalyticsFlowIdGenerator

    /**
     * This is set by performOnResume to the resolved session and stays null until the first
     * resume. A long click on a game hands this value to the switch view model.
     */
    private var workoutSession: SHRWorkoutSession? = null

    /**
     * This is the day id at first creation, carried across recreation through the saved state.
     * onStart compares it with today to detect a preview that was opened on an earlier day.
     */
    private var currentDayId: Int = 0

    /**
     * A preview reports tomorrow's id (today + 1); any other overview reports today's id. This is
     * computed on each call and does not read the currentDayId field.
     */
    override fun getCurrentDayId(): Int {
        return if (isNextDayWorkoutPreview()) {
            TimeUtils.getTodayId() + 1
        } else {
            TimeUtils.getTodayId()
        }
    }

    /**
     * The order of these calls matters. The views must be found before any setup touches the
     * lateinit fields. setupScreenWithWorkoutInfo assigns workoutViewInfo, which setupContent then
     * hands to the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_overview)

        initializeViews()
        setupView()
        setupScreenWithWorkoutInfo()
        setupContent()

        // The factory comes from the Toothpick application scope. ViewModelProvider returns the
        // same WorkoutOverviewSwitchViewModel instance to a recreated activity, so the switch
        // state survives a rotation.
        switchViewModel = ViewModelProvider(
            this,
            Toothpick.openScope(application).getInstance(
                PeakViewModelFactory::class.java
            )
        ).get(WorkoutOverviewSwitchViewModel::class.java)

        observeSwitchState()

        // If a saved bundle contains the key, its value is used. If the bundle lacks the key, or
        // there is no bundle (a first launch), today's id is used.
        currentDayId = savedInstanceState?.let {
            if (it.containsKey(STATE_CURRENT_DAY_ID)) {
                it.getInt(STATE_CURRENT_DAY_ID)
            } else {
                TimeUtils.getTodayId()
            }
        } ?: TimeUtils.getTodayId()

        setupWindowInsets()
    }

    /**
     * The app bar gets the top system-bar inset and the footer gets the bottom inset. The grid's
     * bottom padding is set to footer height + play button height + bottom inset, so the last row
     * can scroll clear of them; for example 120 + 56 + 48 = 224 px. The heights are read when the
     * insets are dispatched, and View.height is 0 before a view has been laid out.
     */
    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(workoutOverviewCoordinatorLayout) { _, insets ->
            val systemWindowsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            appBarLayout.updatePadding(top = systemWindowsInsets.top)
            footerLayout.updatePadding(bottom = systemWindowsInsets.bottom)
            activitiesRecyclerview.updatePadding(
                bottom = footerLayout.height +
                    playWorkoutButton.height +
                    systemWindowsInsets.bottom
            )
            // The insets are returned unchanged, so child views still receive them.
            insets
        }
    }

    /**
     * This must run first in onCreate, because every lateinit view field throws
     * UninitializedPropertyAccessException if it is read before being assigned here.
     */
    private fun initializeViews() {
        footerLayout = findViewById(R.id.footer_layout)
        opaqueMaskRelativeLayout = findViewById(R.id.opaque_mask_relative_layout)
        playWorkoutButton = findViewById(R.id.play_workout_button)

        workoutActivityRootScrollView = findViewById(R.id.workout_activity_root_scrollview)
        workoutActivityTitle = findViewById(R.id.workout_activity_title)
        workoutCoachMessageTextview = findViewById(R.id.workout_coach_message_textview)
        workoutCompletedButton = findViewById(R.id.workout_completed_button)

        activitiesRecyclerview = findViewById(R.id.workout_overview_activities_recyclerview)

        appBarLayout = findViewById(R.id.workout_overview_appbarlayout)
        collapsingToolbarLayout = findViewById(R.id.workout_overview_collapsingtoolbarlayout)
        workoutOverviewCoordinatorLayout = findViewById(R.id.workout_overview_coordinator_layout)

        headerIconImageview = findViewById(R.id.workout_overview_header_icon_imageview)
        nextWorkoutTitle = findViewById(R.id.workout_overview_next_workout_title)
        progressTextView = findViewById(R.id.workout_overview_progress_textview)
        statusbarPlaceholder = findViewById(R.id.workout_overview_statusbar_placeholder)
        titleTextView = findViewById(R.id.workout_overview_title_textview)
        segmentedProgressView = findViewById(R.id.workout_segmented_progress_view)

        cardNextWorkoutCountdown = findViewById(R.id.card_next_workout_countdown)
        cardNextWorkoutHoursValue = findViewById(R.id.card_next_workout_hours_value)
        cardNextWorkoutLink = findViewById(R.id.card_next_workout_link)
        cardNextWorkoutMinutesValue = findViewById(R.id.card_next_workout_minutes_value)
        cardNextWorkoutSecondsValue = findViewById(R.id.card_next_workout_seconds_value)

        nextWorkoutCountdown = findViewById(R.id.next_workout_countdown)
        nextWorkoutHoursValue = findViewById(R.id.next_workout_hours_value)
        nextWorkoutMinutesValue = findViewById(R.id.next_workout_minutes_value)
        nextWorkoutSecondsValue = findViewById(R.id.next_workout_seconds_value)

        toolbarLabelTextview = findViewById(R.id.toolbar_label_textview)
        footerDurationTextView = findViewById(R.id.duration_textview)
        footerNGamesTextView = findViewById(R.id.n_games_textview)
        footerProBadgeTextview = findViewById(R.id.pro_badge_textview)
    }

    /**
     * A missing plan fails hard: checkNotNull throws IllegalStateException with "Workout plan is
     * null!". A missing session is tolerated, but then the header, the button backgrounds and
     * listeners, and the seen-counter update are all skipped.
     */
    private fun setupScreenWithWorkoutInfo() {
        val workoutPlan = retrieveWorkoutPlan()
        checkNotNull(workoutPlan) { "Workout plan is null!" }
        val workoutSession = retrieveWorkoutSession(workoutPlan)
        workoutSession?.let {
            setupWorkoutInfo(workoutPlan, it)
            setupHeader(workoutViewInfo)
            setupActions(workoutViewInfo)
            workoutSeen(workoutPlan)
        }
    }

    /**
     * This builds the view info from the plan and session and stores it in the inherited
     * workoutViewInfo. refreshGamesList calls it again so the adapter gets updated data.
     */
    private fun setupWorkoutInfo(workoutPlan: SHRWorkoutPlan, workoutSession: SHRWorkoutSession) {
        val workoutViewInfo = workoutViewInfoFactory.build(this, workoutPlan, workoutSession)
        this.workoutViewInfo = workoutViewInfo
    }

    /**
     * Only fixed workouts are counted. The day number is extracted from the plan id and passed to
     * updateNbFixedWorkoutSeen. This runs from setupScreenWithWorkoutInfo, which runs on each
     * onCreate.
     */
    private fun workoutSeen(workoutPlan: SHRWorkoutPlan) {
        if (workoutPlan.isFixedWorkout) {
            userService.updateNbFixedWorkoutSeen(
                WorkoutIdHelper.extractDayFromFixedWorkoutId(
                    workoutPlan.id
                )
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This persists the creation day, so onStart can still detect a stale preview after the
        // process recreates the activity.
        outState.putInt(STATE_CURRENT_DAY_ID, currentDayId)
    }

    override fun onStart() {
        super.onStart()
        // For example, a preview created on day 100 and brought back to the foreground on day 101
        // no longer matches today, so the user is sent home. Ordinary overviews never take this
        // branch.
        if (isNextDayWorkoutPreview() && currentDayId != TimeUtils.getTodayId()) {
            finishAndGoToHomeScreen()
        }
    }

    /**
     * CLEAR_TOP combined with SINGLE_TOP reuses an existing home instance and removes the
     * activities above it instead of stacking a new one. Then this screen finishes.
     */
    private fun finishAndGoToHomeScreen() {
        val intent = TopNavigationRouter.getHomeIntent(this)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        startActivity(intent)
        finish()
    }

    /**
     * The session is resolved in three steps. In preview mode, a session from
     * openNextDayDailyWorkout replaces the given one and switches workoutPlanId. If there is still
     * no session, the sessions of every current group id are opened and the lookup is retried. If
     * it is still null, the user goes home and none of the refresh steps run.
     */
    override fun performOnResume(
        workoutSession: SHRWorkoutSession?,
        workoutPlan: SHRWorkoutPlan
    ) {
        var mWorkoutSession = workoutSession
        if (isNextDayWorkoutPreview()) {
            val nextDayWorkoutSession = comeBackTomorrowService.openNextDayDailyWorkout()
            if (nextDayWorkoutSession != null) {
                workoutPlanId = nextDayWorkoutSession.planId
                mWorkoutSession = nextDayWorkoutSession
            }
        }
        if (mWorkoutSession == null) {
            openWorkoutSessions()
            mWorkoutSession = retrieveWorkoutSession(workoutPlan, false)
        }
        if (mWorkoutSession == null) {
            finishAndGoToHomeScreen()
            return
        }
        // The resolved session is kept for the long-click switch path. The refresh steps below all
        // read this same session.
        this.workoutSession = mWorkoutSession
        setupProgressView(mWorkoutSession)
        setupCoachMessage(workoutPlan, mWorkoutSession)
        setupWorkoutButton(mWorkoutSession)
        refreshGamesList(mWorkoutSession)
        displayNextDayWorkoutIfNeeded(mWorkoutSession)
        // This comes after the buttons and list are refreshed, so the summary is opened on top of
        // an up-to-date screen.
        displayWorkoutSummaryOrUpsellIfNeeded(mWorkoutSession)
        displayCoachFeatureDiscoveryIfNeeded(mWorkoutSession)
    }

    /**
     * The summary is shown only when all three checks in shouldDisplayWorkoutSummary pass.
     */
    private fun displayWorkoutSummaryOrUpsellIfNeeded(workoutSession: SHRWorkoutSession) {
        if (shouldDisplayWorkoutSummary(workoutSession)) {
            displayWorkoutSummary()
        }
    }

    /**
     * The default of false is used by the automatic display from resume. The results button and a
     * successful long-press skip pass true instead.
     */
    private fun displayWorkoutSummary(isNotFirstTimeVisiting: Boolean = false) {
        workoutSummaryService.displayWorkoutSummary(
            this,
            SHRWorkoutSummarySource.HOME_SCREEN,
            isNotFirstTimeVisiting
        )
    }

    /**
     * A preview always sets up the header countdown. A normal overview may show the next-day card,
     * depending on shouldShowNextDayWorkoutCard.
     */
    private fun displayNextDayWorkoutIfNeeded(workoutSession: SHRWorkoutSession) {
        if (isNextDayWorkoutPreview()) {
            setupNextDayWorkoutPreview()
        } else {
            setupNextDayWorkoutCard(workoutSession)
        }
    }

    /**
     * All three conditions must hold: the service's shouldShowNextDayWorkout check, a completed
     * session, and not being a preview. For example, a completed session on a preview screen
     * returns false.
     */
    private fun shouldShowNextDayWorkoutCard(workoutSession: SHRWorkoutSession): Boolean {
        val isCompleted = workoutSession.status == SHRWorkoutSessionStatus.SHRWorkoutStatusCompleted
        return ComeBackTomorrowService.shouldShowNextDayWorkout(
            userService,
            workoutSessionService,
            workoutIdHelper,
            workoutSession
        ) && isCompleted && isNextDayWorkoutPreview().not()
    }

    /**
     * The observer is registered before initCountDown, so ticks published once the countdown
     * starts reach onChanged. onPause removes the observer, and each resume registers it again.
     */
    private fun setupNextDayWorkoutPreview() {
        titleTextView.setText(R.string.come_back_tomorrow_workout_title)
        nextWorkoutCountdown.isVisible = true
        // Setup Countdown
        comeBackTomorrowService.displayTimeLiveData.observe(this, this)
        comeBackTomorrowService.initCountDown()
    }

    /**
     * The card title and the card both follow the flag; when it is false, they are hidden and
     * nothing else happens. When shown, the link records a billing source name and opens a preview
     * overview for the next day's plan, expecting a result under REQUEST_NEXT_DAY_WORKOUT_PREVIEW.
     * Finally, openNextDayDailyWorkout is called and its returned session is not used here.
     */
    private fun setupNextDayWorkoutCard(workoutSession: SHRWorkoutSession) {
        val displayNextDayWorkoutInfo: Boolean = shouldShowNextDayWorkoutCard(workoutSession)
        nextWorkoutTitle.isVisible = displayNextDayWorkoutInfo
        cardNextWorkoutCountdown.isVisible = displayNextDayWorkoutInfo
        if (displayNextDayWorkoutInfo.not()) return
        comeBackTomorrowService.displayTimeLiveData.observe(this, this)
        comeBackTomorrowService.initCountDown()
        cardNextWorkoutLink.setOnClickListener {
            BillingSourceNamePreferences.setSourceName(this, "workoutEnd_contentCard_dailyWorkoutCompleted")
            val intent = TopNavigationRouter.getWorkoutOverviewIntent(
                this,
                ComeBackTomorrowService.getNextDayWorkoutPlanId(
                    workoutPlanRegistry,
                    userService
                ),
                true
            )
            this.startActivityForResult(intent, REQUEST_NEXT_DAY_WORKOUT_PREVIEW)
        }
        comeBackTomorrowService.openNextDayDailyWorkout()
    }

    /**
     * The session must be completed, must not carry the BYPASS_SUMMARY attribute, and the summary
     * service must agree. If any one of these is missing, nothing is shown.
     */
    private fun shouldDisplayWorkoutSummary(workoutSession: SHRWorkoutSession) =
        workoutSession.isCompleted &&
            workoutSession.checkAttribute(SHRWorkoutSessionAttribute.BYPASS_SUMMARY)
                .not() &&
            workoutSummaryService.shouldShowWorkoutSummary()

    /**
     * Removing the observer stops timer text updates while the screen is not in the foreground.
     * The countdown itself is stopped only in onDestroy.
     */
    override fun onPause() {
        super.onPause()
        adController.dismissDialog()
        comeBackTomorrowService.displayTimeLiveData.removeObserver(this)
    }

    /**
     * The observer is removed before stopCountDown, so no tick is delivered to a destroyed screen.
     */
    override fun onDestroy() {
        comeBackTomorrowService.displayTimeLiveData.removeObserver(this)
        comeBackTomorrowService.stopCountDown()
        super.onDestroy()
    }

    override fun onPostResume() {
        super.onPostResume()
        // This is skipped when the activity is already finishing, for example after
        // performOnResume has sent the user home.
        if (!isFinishing) {
            workoutCoachMessageTextview.animate()
        }
    }

    /**
     * isOnARun requires at least two finished workouts, an unfinished current session and a
     * non-preview screen; a user with nbWorkoutDone of 1 never qualifies. Only the
     * "home_workout_game_switch" step id is handled. Any other step returned by the FTUE
     * controller is ignored.
     */
    private fun displayCoachFeatureDiscoveryIfNeeded(workoutSession: SHRWorkoutSession) {
        val isOnARun = userService.user.nbWorkoutDone > 1 &&
                workoutSession.status != SHRWorkoutSessionStatus.SHRWorkoutStatusCompleted &&
                isNextDayWorkoutPreview().not()

        val onboardingStepToDisplay = ftueController.getOnboardingStepToDisplay(
            this, COACH_FEATURE_DISCOVERY
        )

        when (onboardingStepToDisplay?.id) {
            "home_workout_game_switch" -> {
                if (isOnARun &&
                    onboardingController.shouldShowStep(
                        this,
                        HomeOnboardingStepWorkoutGameSwitch(userService.user)
                    )
                ) {
                    displayFeatureDiscoveryStep(onboardingStepToDisplay)
                }
            }
        }
    }

    /**
     * The grid's view holders exist only after a layout pass, so the step waits for the next
     * global layout. The listener removes itself so it runs once. It targets the item at adapter
     * position 0. If that holder is not bound, no step is shown.
     */
    private fun displayFeatureDiscoveryStep(featureDiscoveryStep: SHROnboardingStep) {
        activitiesRecyclerview.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    activitiesRecyclerview.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    activitiesRecyclerview.findViewHolderForAdapterPosition(0)?.let { holder ->
                        val itemView = holder.itemView

                        scrollGamesListIfNecessary(holder.itemView)

                        val target = SHROnboardingStepTarget(
                            featureDiscoveryStep,
                            itemView,
                            SHROnboardingStepTarget.TargetShape.RECT
                        )

                        ftueController.displayOnboardingStep(
                            this@WorkoutOverviewActivity,
                            target,
                            this@WorkoutOverviewActivity
                        )
                    }
                }
            }
        )
    }

    /**
     * Both rectangles are in screen coordinates. Rect.intersect shrinks cardRect to the overlap
     * when the rectangles meet, so cardRect.bottom - footerLayoutRect.top is the overlapping
     * height. For example, a card spanning 1500–1800 and a footer spanning 1700–1900 give an
     * overlap of 1700–1800 and a scroll of 100 px. When the rectangles do not overlap, there is no
     * scroll.
     */
    private fun scrollGamesListIfNecessary(view: View) {
        val cardLocation = IntArray(2)
        val footerLayoutLocation = IntArray(2)

        view.getLocationOnScreen(cardLocation)
        footerLayout.getLocationOnScreen(footerLayoutLocation)

        val cardRect =
            cardLocation.run {
                Rect(
                    this[0],
                    this[1],
                    this[0] + view.measuredWidth,
                    this[1] + view.measuredHeight
                )
            }

        val footerLayoutRect =
            footerLayoutLocation.run {
                Rect(
                    this[0],
                    this[1],
                    this[0] + footerLayout.measuredWidth,
                    this[1] + footerLayout.measuredHeight
                )
            }

        if (cardRect.intersect(footerLayoutRect)) {
            workoutActivityRootScrollView.smoothScrollBy(
                0, (cardRect.bottom - footerLayoutRect.top)
            )
        }
    }

    /**
     * Dismissing the feature-discovery step needs no follow-up on this screen.
     */
    override fun onStepDismissed(step: SHROnboardingStep) {
        // Do nothing here
    }

    /**
     * A preview launched from the next-day card returns RESULT_NEXT_DAY_WORKOUT_TIMER_FINISHED
     * with a relaunch intent when its timer passes midnight. This screen then finishes and starts
     * that intent. Any other request code, result code or a null intent is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_NEXT_DAY_WORKOUT_PREVIEW &&
            resultCode == RESULT_NEXT_DAY_WORKOUT_TIMER_FINISHED && data != null
        ) {
            finish()
            startActivity(data)
        }
    }

    /**
     * When getAllCurrentGroupIds returns null, no sessions are opened. Otherwise each plan id in
     * the list is opened against workoutPlanGroupRegistry.
     */
    private fun openWorkoutSessions() {
        workoutIdHelper.getAllCurrentGroupIds()?.let { planIdList ->
            planIdList.forEach { planId ->
                workoutSessionService.openWorkoutSessions(planId, workoutPlanGroupRegistry)
            }
        }
    }

    /**
     * The column count comes from the dashboard_grid_columns_number resource. Nested scrolling is
     * turned off, so the outer SHRCustomNestedScrollView scrolls the whole page, grid included.
     */
    private fun setupView() {
        activitiesRecyclerview.setHasFixedSize(true)
        activitiesRecyclerview.layoutManager =
            GridLayoutManager(
                this,
                resources.getInteger(R.integer.dashboard_grid_columns_number)
            )
        @Suppress("DEPRECATION")
        activitiesRecyclerview.setNestedScrollingEnabled(false)
    }

    /**
     * This configures the toolbar, the header background and the header content, in that order,
     * all from the same view info.
     */
    private fun setupHeader(workoutViewInfo: SHRWorkoutViewInfo) {
        setupToolbar(workoutViewInfo)
        setupHeaderBackground(workoutViewInfo)
        setupHeaderContent(workoutViewInfo)
    }

    /**
     * The colour is looked up by name as colorPrefix + "_default". When no such resource exists,
     * getIdentifier returns 0 and the scrim and app bar background are left as they are. The title
     * view becomes the action bar only if it is a Toolbar. The action bar title is blanked because
     * toolbarLabelTextview shows the name instead.
     */
    private fun setupToolbar(workoutViewInfo: SHRWorkoutViewInfo) {
        val colorPrefix = workoutViewInfo.colorPrefix
        val colorId = resources.getIdentifier(colorPrefix + "_default", "color", packageName)

        if (colorId != 0) {
            collapsingToolbarLayout.setContentScrimColor(
                ContextCompat.getColor(this, colorId)
            )
            collapsingToolbarLayout.setStatusBarScrimColor(Color.TRANSPARENT)

            appBarLayout.setBackground(
                ColorDrawable(
                    ContextCompat.getColor(this, colorId)
                )
            )
        }

        if (workoutActivityTitle is Toolbar) {
            setSupportActionBar(workoutActivityTitle as Toolbar)
        }

        toolbarLabelTextview.text = workoutViewInfo.name
        supportActionBar?.let {
            it.title = ""
            it.setDisplayHomeAsUpEnabled(true)
        }
        appBarLayout.addOnOffsetChangedListener(this)
        // This call runs the offset logic once so the titles match the initial state. It passes
        // the collapsing layout's scrollY, and a value of 0 is treated as fully expanded.
        onOffsetChanged(appBarLayout, collapsingToolbarLayout.scrollY)
    }

    /**
     * The offset runs from 0 (expanded) down to -totalScrollRange (collapsed), so the fraction
     * runs from 0 to 1. For example, a range of 400 at an offset of -200 gives 0.5. With a range
     * of 0, the float division gives NaN or Infinity, and NaN fails both threshold checks.
     */
    override fun onOffsetChanged(profile_appbarlayout: AppBarLayout, verticalOffset: Int) {
        val appBarLayoutTotalScrollRange = profile_appbarlayout.totalScrollRange
        val offset = abs(verticalOffset).toFloat()
        val collapsedRange = offset / appBarLayoutTotalScrollRange
        handleAlphaOnTitle(collapsedRange)
        handleToolbarTitleVisibility(collapsedRange)
    }

    /**
     * At 0.5 collapsed or more, the large title fades out; below 0.5 it fades back in. The flag
     * makes each fade run once per crossing.
     */
    private fun handleAlphaOnTitle(percentage: Float) {
        if (percentage >= PERCENTAGE_TO_ANIMATE_COLLAPSED_AND_EXPANDED_TITLE) {
            if (mIsTheTitleContainerVisible) {
                TitleAnimation.startAlphaAnimation(
                    titleTextView,
                    ALPHA_ANIMATIONS_DURATION,
                    View.INVISIBLE
                )
                mIsTheTitleContainerVisible = false
            }
        } else {
            if (!mIsTheTitleContainerVisible) {
                TitleAnimation.startAlphaAnimation(
                    titleTextView,
                    ALPHA_ANIMATIONS_DURATION,
                    View.VISIBLE
                )
                mIsTheTitleContainerVisible = true
            }
        }
    }

    /**
     * The toolbar label appears only at 0.9 or more collapsed. Between 0.5 and 0.9, for example at
     * 0.7, neither title is visible.
     */
    private fun handleToolbarTitleVisibility(percentage: Float) {
        if (percentage >= PERCENTAGE_TO_ANIMATE_COLLAPSED_TITLE) {
            if (!mIsTheTitleVisible) {
                TitleAnimation.startAlphaAnimation(
                    toolbarLabelTextview,
                    ALPHA_ANIMATIONS_DURATION,
                    View.VISIBLE
                )
                mIsTheTitleVisible = true
            }
        } else {
            if (mIsTheTitleVisible) {
                TitleAnimation.startAlphaAnimation(
                    toolbarLabelTextview,
                    ALPHA_ANIMATIONS_DURATION,
                    View.INVISIBLE
                )
                mIsTheTitleVisible = false
            }
        }
    }

    /**
     * The placeholder is sized to the status bar height so the header content starts below it. The
     * cast assumes the placeholder's parent is a LinearLayout and throws ClassCastException
     * otherwise. The gradient and the icon both come from the view info.
     */
    private fun setupHeaderBackground(workoutViewInfo: SHRWorkoutViewInfo) {
        val layoutParams = statusbarPlaceholder.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = ViewUtils.getStatusBarHeight(this)
        statusbarPlaceholder.layoutParams = layoutParams

        val iconResId = workoutViewInfo.iconResId
        val colorPrefix = workoutViewInfo.colorPrefix
        ColourUtils.setThreeStopsGradientAsBackground(
            this,
            colorPrefix,
            collapsingToolbarLayout
        )
        headerIconImageview.setImageResource(iconResId)
    }

    /**
     * The pro badge is shown only for locked workouts. mutate() gives this view its own drawable
     * state, so changing the stroke does not alter other views that share the same background. If
     * the background is not a GradientDrawable, the 2 dp stroke is skipped and only the text
     * colour changes.
     */
    private fun setupHeaderContent(workoutViewInfo: SHRWorkoutViewInfo) {
        val name = workoutViewInfo.name
        titleTextView.text = name

        footerProBadgeTextview.isVisible = workoutViewInfo.isLocked
        val proBadgeColor = getDarkColor(
            workoutViewInfo.colorPrefix
        )
        footerProBadgeTextview.setTextColor(proBadgeColor)
        (footerProBadgeTextview.background.mutate() as? GradientDrawable)?.setStroke(
            2.dpToPx(footerProBadgeTextview.context),
            proBadgeColor
        )

        footerDurationTextView.text = workoutViewInfo.formattedDuration

        footerNGamesTextView.text = workoutViewInfo.nbOfActivities.toString()
    }

    /**
     * The free-account and preview flags are read once, when the adapter is created. Later
     * refreshes replace only the adapter's workoutInfo. Cards are clickable from the start.
     */
    private fun setupContent() {
        adapter = WorkoutActivitiesAdapter(
            this,
            categoryFactory,
            adController,
            workoutViewInfo,
            billingController,
            isFreeAccount(),
            isNextDayWorkoutPreview()
        )
        activitiesRecyclerview.adapter = adapter
        adapter.shouldBeClickable = true
    }

    /**
     * The base class refresh runs first. Then the view info is rebuilt and pushed to the adapter,
     * but only when both the session and the plan are available.
     */
    override fun refreshGamesList(workoutSession: SHRWorkoutSession?) {
        super.refreshGamesList(workoutSession)
        workoutSession?.let {
            retrieveWorkoutPlan()?.let { workoutPlan ->
                setupWorkoutInfo(workoutPlan, workoutSession)
                adapter.workoutInfo = workoutViewInfo
            }
        }
    }

    private fun isFreeAccount(): Boolean {
        return !userService.user.isPremium
    }

    /**
     * Both buttons take their background from the workout's view info. In preview mode, the play
     * button simply closes the screen, acting as the back button. Otherwise this activity handles
     * the click and long click on the play button and the click on the results button.
     */
    private fun setupActions(workoutViewInfo: SHRWorkoutViewInfo) {
        playWorkoutButton.setBackgroundResource(workoutViewInfo.buttonBackgroundResId)
        workoutCompletedButton.setBackgroundResource(
            workoutViewInfo.buttonBackgroundResId
        )
        if (isNextDayWorkoutPreview()) {
            playWorkoutButton.setOnClickListener {
                finish()
            }
            return
        } else {
            playWorkoutButton.setOnClickListener(this)
            playWorkoutButton.setOnLongClickListener(this)
            workoutCompletedButton.setOnClickListener(this)
        }
    }

    /**
     * Locale.ENGLISH keeps the digits ASCII whatever the device locale; 3 completed of 5 gives "3
     * / 5". The ring receives three counts: total sections, the unlocked sections needed for
     * completion, and the completed sections.
     */
    private fun setupProgressView(workoutSession: SHRWorkoutSession) {
        val progressString =
            String.format(
                Locale.ENGLISH,
                "%1\$d / %2\$d",
                workoutSession.nbOfCompletedActivities,
                workoutSession.nbOfActivities
            )
        progressTextView.text = progressString
        segmentedProgressView.setTotalSections(workoutSession.nbOfActivities.toFloat())
        segmentedProgressView.setTotalSectionsForCompletion(
            workoutSession.nbOfUnlockedActivities.toFloat()
        )
        segmentedProgressView.setSectionsCompleted(workoutSession.nbOfCompletedActivities)
        segmentedProgressView.startSectionsAnimation()
    }

    /**
     * When the next-day card is shown, the coach bubble is hidden and faded to 0 instead.
     * Otherwise the text depends on the session status, and a preview uses the service's
     * come-back-tomorrow text.
     */
    private fun setupCoachMessage(
        workoutPlan: SHRWorkoutPlan,
        workoutSession: SHRWorkoutSession
    ) {
        val displayNextDayWorkoutInfo =
            shouldShowNextDayWorkoutCard(workoutSession)
        workoutCoachMessageTextview.isVisible = displayNextDayWorkoutInfo.not()
        if (displayNextDayWorkoutInfo) {
            workoutCoachMessageTextview.animate().alpha(0F)
            return
        }
        workoutCoachMessageTextview.alpha = MAX_ALPHA
        val coachMessage = if (!isNextDayWorkoutPreview()) {
            when (workoutSession.status) {
                SHRWorkoutSessionStatus.SHRWorkoutStatusStarted ->
                    getWorkoutInProgressDescription(
                        userService.user,
                        workoutSession
                    )
                SHRWorkoutSessionStatus.SHRWorkoutStatusCompleted ->
                    getWorkoutCompletedDescription(
                        userService.user,
                        workoutSession
                    )
                else ->
                    getWorkoutNotStartedDescription(
                        userService.user,
                        workoutPlan,
                        workoutSession
                    )
            }
        } else {
            comeBackTomorrowService.getComeBackTomorrowDescription()
        }
        // This is updated only after a message is chosen, so the description helpers compare the
        // previous status with the new one.
        previousWorkoutStatus = workoutSession.status
        setupCoachMessageAnimation(coachMessage)
    }

    /**
     * If the bubble already shows different, non-empty text, it slides out first and the new text
     * is set when that animation ends. Empty or identical text is replaced at once and the bubble
     * slides in. For example, going from "Start now" to "Two to go" slides out and then in, while
     * "Two to go" again simply slides in.
     */
    private fun setupCoachMessageAnimation(coachMessage: String) {
        val animation =
            if (
                workoutCoachMessageTextview.text != null && workoutCoachMessageTextview.text != "" && workoutCoachMessageTextview.text != coachMessage
            ) {
                loadCoachBubbleDisappearAnimation(coachMessage)
            } else {
                // Nothing to replace, just set the message, coachMessageTextview will fade in
                workoutCoachMessageTextview.text = coachMessage
                AnimationUtils.loadAnimation(this, R.anim.coach_bubble_slide_in)
            }

        if (null != animation) {
            workoutCoachMessageTextview.animation = animation
        }
    }

    /**
     * The text swap happens in onAnimationEnd, so the old message stays visible while it slides
     * out. Only then is the slide-in animation attached.
     */
    private fun loadCoachBubbleDisappearAnimation(coachMessage: String): Animation {
        val animationListener = object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                workoutCoachMessageTextview.text = coachMessage
                val animationSetIn = AnimationUtils.loadAnimation(
                    this@WorkoutOverviewActivity,
                    R.anim.coach_bubble_slide_in
                )
                workoutCoachMessageTextview.animation = animationSetIn
                workoutCoachMessageTextview.animate()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        }
        val animation = AnimationUtils.loadAnimation(this, R.anim.coach_bubble_slide_out)
        animation.setAnimationListener(animationListener)
        return animation
    }

    /**
     * The branches are checked in order. A completed session shows the results button. A created
     * or cancelled session, or any session with no completed activities, gets the "start" label. A
     * started session with at least one completed activity gets "continue". For example, a started
     * session with 0 completed activities matches the second branch and reads "start".
     */
    override fun setupWorkoutButton(workoutSession: SHRWorkoutSession?) {
        if (isNextDayWorkoutPreview()) {
            setupWorkoutButtonForNextDayPreview()
            return
        }
        workoutSession?.let {
            when {
                it.status == SHRWorkoutSessionStatus.SHRWorkoutStatusCompleted -> {
                    workoutCompletedButton.text =
                        getString(R.string.braintest_performance_button)
                    playWorkoutButton.isVisible = false
                    workoutCompletedButton.visibility = View.VISIBLE
                }
                it.isCreatedOrCancelled || it.nbOfCompletedActivities < 1 -> {
                    playWorkoutButton.text =
                        getString(R.string.workout_selection_start_workout)
                }
                it.status == SHRWorkoutSessionStatus.SHRWorkoutStatusStarted && it.nbOfCompletedActivities > 0 -> {
                    playWorkoutButton.text =
                        getString(R.string.workout_selection_continue_workout)
                }
            }
            // Exactly one of the two buttons is visible: the results button for completed sessions
            // and the play button for all others.
            playWorkoutButton.isVisible = it.status != SHRWorkoutSessionStatus.SHRWorkoutStatusCompleted
            workoutCompletedButton.isVisible = playWorkoutButton.isVisible.not()
        }
    }

    /**
     * The preview reuses the play button as a back button, with a back label, matching the
     * finish() listener set in setupActions.
     */
    private fun setupWorkoutButtonForNextDayPreview() {
        playWorkoutButton.text =
            getString(R.string.subscription_details_back)
        playWorkoutButton.isVisible = true
        workoutCompletedButton.isVisible = false
    }

    /**
     * A fresh view info supplies the description, which is used as a format string. The first name
     * fills its first placeholder, or an empty string when the user or the first name is null.
     */
    private fun getWorkoutNotStartedDescription(
        user: User?,
        workoutPlan: SHRWorkoutPlan,
        workoutSession: SHRWorkoutSession
    ): String {
        val workoutInfo = workoutViewInfoFactory.build(this, workoutPlan, workoutSession)
        var username = ""
        if (null != user) {
            username = user.firstName ?: ""
        }
        return String.format(workoutInfo.description, username)
    }

    /**
     * Activities left is the number required for completion minus the completed ones still counted
     * as available; for example, 5 − 3 = 2. The resource name is
     * "workout_overview_inprogress_<version>", with "_guest" appended when there is no first name.
     * The count selects the plural form. The named variant receives the username and the count,
     * while the guest variant receives the count only.
     */
    private fun getWorkoutInProgressDescription(user: User?, workoutSession: SHRWorkoutSession): String {
        val nbOfActivitiesLeft =
            workoutSessionService.findRequiredActivityCountForCompletion(workoutSession) -
                workoutSession.getNbOfAvailableCompletedActivities(gameAvailabilityRuleEngine)
        val username = if (null != user) user.firstName else ""
        if (workoutInProgressStringVersion == -1 ||
            previousWorkoutStatus == null ||
            previousWorkoutStatus != workoutSession.status
        ) {
            // This will generate a number between 1 and 3
            workoutInProgressStringVersion = Random().nextInt(3) + 1
        }

        // If user is null or username is empty, return the guest version
        return if (username.isNullOrEmpty()) {
            ResUtils.getQuantityStringResource(
                this,
                "workout_overview_inprogress_" +
                    workoutInProgressStringVersion + "_guest",
                nbOfActivitiesLeft,
                nbOfActivitiesLeft
            )
        } else {
            ResUtils.getQuantityStringResource(
                this,
                "workout_overview_inprogress_" +
                    workoutInProgressStringVersion,
                nbOfActivitiesLeft,
                username,
                nbOfActivitiesLeft
            )
        }
    }

    /**
     * Premium users get one of three completed messages, picked the same way as the in-progress
     * variant and looked up by name. A "_guest" suffix is used when the first name is null or
     * empty. Non-premium users always get workout_description_completed_random, formatted with the
     * first name.
     */
    private fun getWorkoutCompletedDescription(user: User, workoutSession: SHRWorkoutSession): String {
        val username = retrieveFirstName(user)
        if (user.isPremium) {
            // Calculate random message version only when the workout status changed or was not started
            if (workoutCompletedStringVersion == -1 ||
                previousWorkoutStatus == null ||
                previousWorkoutStatus != workoutSession.status
            ) {
                // This will generate a number between 1 and 3
                workoutCompletedStringVersion = Random().nextInt(3) + 1
            }
            // If the user is null or the username is empty, we return the string for guest user
            return if (username.isNullOrEmpty()) {
                getString("workout_overview_completed_$workoutCompletedStringVersion" + "_guest")
            } else {
                getString(
                    "workout_overview_completed_$workoutCompletedStringVersion", username
                )
            }
        } else {
            return ResUtils.getStringResource(
                this,
                R.string.workout_description_completed_random,
                username
            )
        }
    }

    private fun retrieveFirstName(user: User?): String? {
        return user?.firstName
    }

    /**
     * The when takes the first match. The two footer buttons are checked first. A mask click
     * counts only while a card is chosen and cancels the switch. A click on the card copy asks the
     * view model to switch activityToSwitch in the current session.
     */
    override fun onClick(v: View) {
        when {
            v.id == playWorkoutButton.id -> onPlayWorkoutButtonClick(v)
            v.id == workoutCompletedButton.id -> workoutCompletedButtonClicked()
            chosenItemViewHolder != null && v.id == opaqueMaskRelativeLayout.id -> startShrinkAnimation()
            chosenCardCopyView != null && v.id == chosenCardCopyView!!.id -> switchViewModel.onGameSwitchTriggered(
                activityToSwitch,
                retrieveWorkoutSession()
            )
        }
    }

    /**
     * Premium users, or anyone opening an unlocked workout, start the workout. Everyone else gets
     * the upgrade screen, with the billing source name recorded first.
     */
    private fun onPlayWorkoutButtonClick(v: View) {
        if (userService.user.isPremium || !workoutViewInfo.isLocked) {
            onPlayWorkoutClicked(v)
        } else {
            BillingSourceNamePreferences.setSourceName(this, "workoutOverview_screen_startWorkout")
            billingController.displayUpgradeToPro(
                this,
                SHRBillingSource.SHRBillingSourceWorkout
            )
        }
    }

    /**
     * A long press on the play button skips the session through workoutSessionOperationService. On
     * success it opens the summary as a return visit. It returns true for that button, so no click
     * follows, and false for any other view.
     */
    override fun onLongClick(v: View): Boolean {
        if (v.id == playWorkoutButton.id) {
            retrieveWorkoutSession()?.let { workoutSession ->
                val result =
                    workoutSessionOperationService.skipSession(
                        workoutSession,
                        workoutSessionService,
                        gameService,
                        gameController
                    )
                if (result.isSuccess()) {
                    workoutCompletedButtonClicked()
                }
            }
            return true
        }
        return false
    }

    /**
     * Switch mode takes precedence and only shrinks the chosen card. A preview closes without
     * sending the dismiss event. In all other cases, the default back handling runs first and then
     * SHREventWorkoutDismiss is sent with the plan id.
     */
    override fun onBackPressed() {
        if (switchGameModeEnabled) {
            onBackButtonInSwitchMode()
            return
        }
        if (isNextDayWorkoutPreview()) {
            finish()
            return
        }
        super.onBackPressed()
        analyticsService.sendEvent(SHREventWorkoutDismiss(workoutPlanId))
    }

    private fun workoutCompletedButtonClicked() {
        displayWorkoutSummary(isNotFirstTimeVisiting = true)
    }

    fun setSwitchGameModeEnabled(switchGameModeEnabled: Boolean) {
        this.switchGameModeEnabled = switchGameModeEnabled
    }

    /**
     * The dialog reads the game identifier, the colours and the error code from these argument
     * keys. Because isCancelable is false, back press or an outside touch cannot dismiss it.
     */
    private fun displayIAMSwitchGamePopup(game: SHRGame, errorCode: Int) {
        val categoryId = game.categoryId
        val args = Bundle()
        args.putString(
            "gameIdentifier",
            game.identifier
        )
        args.putInt(
            "gameButtonBackground",
            gameColorHelper.getButtonBackground(applicationContext, categoryId)
        )
        args.putInt(
            "gameCategoryColor",
            gameColorHelper.getCategoryColor(categoryId)
        )
        args.putInt("errorCode", errorCode)
        val shrGameSwitchDialog = SHRIAMGameSwitchDialog()
        shrGameSwitchDialog.isCancelable = false
        shrGameSwitchDialog.arguments = args
        shrGameSwitchDialog.show(
            supportFragmentManager,
            "SHRIAMGameSwitchDialog"
        )
    }

    /**
     * Each view model state maps to one screen reaction. When an error occurs, the popup is shown
     * and the enlarged card is shrunk back, ending switch mode.
     */
    @Suppress("ComplexMethod")
    private fun observeSwitchState() {
        observe(switchViewModel.state) {
            when (it) {
                is WorkoutOverviewSwitchViewModel.State.SwitchOperationStarted -> {
                    onGameEligibleForSwitch(it)
                }
                is WorkoutOverviewSwitchViewModel.State.SwitchOperationSuccessful -> {
                    onSuccessGameSwitch()
                }
                is WorkoutOverviewSwitchViewModel.State.Error -> {
                    displayIAMSwitchGamePopup(
                        it.activity,
                        it.errorCode
                    )
                    startShrinkAnimation()
                }
                is WorkoutOverviewSwitchViewModel.State.ConvertToProOrRewardedVideo -> {
                    showAdsRefreshPopup(it)
                }
                is WorkoutOverviewSwitchViewModel.State.WatchRewardedVideoError -> {
                    showWatchAnRVError()
                }
            }
        }
    }

    /**
     * The dialog type is ignored here, so every rewarded-video call to action takes the switch
     * path.
     */
    override fun onWatchAnRVCTA(dialogType: RewardedVideoOrUpsellDialog.RewardedVideoOrUpsellDialogType) {
        onWatchRV()
    }

    private fun onWatchRV() {
        switchViewModel.onWatchAnRVToSwitchCTA(this)
    }

    /**
     * showDialogAllowingStateLoss lets the error dialog be shown even if the state update arrives
     * after the activity saved its state.
     */
    private fun showWatchAnRVError() {
        SHRAdController.showDialogAllowingStateLoss(
            supportFragmentManager,
            SHRRewardVideoErrorDialog(),
            "reward_video_error_dialog"
        )
    }

    /**
     * Before the choice dialog is shown, the SWITCH_GAME analytics flow id is disposed. The
     * payload carries the game being switched, the session's plan id (null when there is no
     * session) and the noAdWatch flag from the state.
     */
    private fun showAdsRefreshPopup(state: WorkoutOverviewSwitchViewModel.State.ConvertToProOrRewardedVideo) {
        @Suppress("UnusedPrivateMember")
        val trigger =
            adController.trigger ?: RewardedVideoTrigger.UNDEFINED
        // When asked, the choice dialog offers Pro, and a rewarded video unless noAdWatch is set.
        // When not asked, the video request goes out directly.
        if (shouldAskAdsChoiceUseCase.execute(RVQuestionType.SWITCH)) {
            analyticsFlowIdGenerator.disposeFlowId(FlowId.Placement.SWITCH_GAME)
            val payload =
                RewardedVideoOrUpsellDialog.RewardedVideoOrUpsellDialogPayload(
                    billingSource = SHRBillingSource.SHRBillingSourceUpsellOrRVSwitch,
                    gameIdentifier = state.workoutActivity.activity.identifier,
                    workoutId = state.workoutSession?.planId,
                    rvQuestionType = RVQuestionType.SWITCH,
                    noAdWatch = state.noAdWatch
                )
            RewardedVideoOrUpsellDialog.createSwitchGameDialog(
                gameCategoryColor = gameColorHelper.getCategoryColor(state.workoutActivity.activity.categoryId),
                payload = payload
            ).show(supportFragmentManager)
        } else {
            onWatchRV()
        }
    }

    /**
     * The list is refreshed first so the card shows the new game. Then the landing animation runs
     * on the chosen card, and its start resets switch mode.
     */
    private fun onSuccessGameSwitch() {
        retrieveWorkoutSession()?.let { workoutSession ->
            refreshGamesList(workoutSession)
            chosenItemViewHolder?.itemView?.let { startLandingAnimation(it) }
        }
    }

    /**
     * The app bar collapses and the chosen card's holder is looked up. The card must be bound at
     * that moment, because the non-null cast throws otherwise. If the card is clipped or behind
     * the footer, a scroll amount is computed and smooth-scrolled. The card then grows, and as it
     * starts, switch mode begins and the copy is placed over the mask.
     */
    private fun onGameEligibleForSwitch(state: WorkoutOverviewSwitchViewModel.State.SwitchOperationStarted) {
        var scrollToCenterPosition = 0

        appBarLayout.setExpanded(false)
        val activityPosition =
            adapter.getActivityPosition(state.workoutActivity)
        val viewHolder =
            activitiesRecyclerview.findViewHolderForAdapterPosition(activityPosition) as WorkoutActivitiesAdapter.WorkoutActivityViewHolder
        // The display size gives the screen height used by every footer and clipping test below.
        val point = Point()
        windowManager.defaultDisplay.getSize(point)

        if (ViewUtils.isViewClipped(viewHolder.itemView) || isViewHiddenByFooter(
                viewHolder.itemView,
                point.y
            )
        ) {
            ViewUtils.getVisibleViewRect(viewHolder.itemView)?.let {
                if (it.top <=
                    (
                        ViewUtils.getStatusBarHeight(this) +
                            workoutActivityTitle.height
                        )
                ) {
                    // A card cut off under the status and title bars scrolls up by its hidden
                    // part. For example, height 300 with 120 visible gives -180.
                    scrollToCenterPosition =
                        -(viewHolder.itemView.height - it.height())
                } else {
                    if ((
                        ViewUtils.getStatusBarHeight(this).toFloat() + workoutActivityTitle.height.toFloat() +
                            viewHolder.itemView.y + viewHolder.itemView.height.toFloat() +
                            viewHolder.itemView.paddingTop.toFloat() * 2
                        ) + footerLayout.height > point.y
                    ) {
                        // This is the space between the card's top and the footer. For example,
                        // screen 2000 − footer 200 − status 60 − title 140 − item y 1500 + scrollY
                        // 0 = 100. Height 300 plus twice a top padding of 10, minus 100, gives a
                        // scroll of 220.
                        val remainingHeight =
                            (
                                point.y - footerLayout.height - ViewUtils.getStatusBarHeight(
                                    this
                                ) - workoutActivityTitle.height - viewHolder.itemView.y +
                                    workoutActivityRootScrollView.scrollY
                                ).toInt()
                        scrollToCenterPosition =
                            viewHolder.itemView.height + viewHolder.itemView.paddingTop * 2 -
                            remainingHeight
                    } else if (isViewHiddenByFooter(viewHolder.itemView, point.y)) {
                        scrollToCenterPosition = 0
                    } else {
                        scrollToCenterPosition =
                            viewHolder.itemView.height - it.height()
                    }
                }
                workoutActivityRootScrollView.smoothScrollBy(
                    0,
                    scrollToCenterPosition
                )
            }
        }
        // These are stored before the animation, so the onClick and back handlers see switch mode
        // even while the grow animation is still running.
        chosenItemViewHolder = viewHolder
        activityToSwitch = state.workoutActivity
        startGrowAnimation(
            viewHolder.itemView,
            object : Animator.AnimatorListener {
                // The page scroll is frozen so the card and its copy stay aligned. The switch
                // overlay is tinted with the category colour at 80 % opacity. The copy is offset
                // by the scroll amount already requested.
                override fun onAnimationStart(animation: Animator) {
                    setSwitchGameModeEnabled(true)
                    workoutActivityRootScrollView.setScrollingEnabled(false)
                    viewHolder.switchLinearLayout.run {
                        setBackgroundColor(
                            ColourUtils.adjustAlpha(
                                gameColorHelper.getCategoryColor(
                                    state.workoutActivity.activity.categoryId
                                ), 0.8f
                            )
                        )
                        visibility = View.VISIBLE
                    }
                    addCardToLayout(viewHolder, scrollToCenterPosition)
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // Do nothing
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Do nothing
                }

                override fun onAnimationCancel(animation: Animator) {
                    // Do nothing
                }
            }
        )
    }

    private fun onBackButtonInSwitchMode() {
        startShrinkAnimation()
    }

    /**
     * This undoes everything onGameEligibleForSwitch set up. It runs when the shrink or landing
     * animation starts, so chosenItemViewHolder is already null before those animations end.
     */
    private fun resetSwitchMode() {
        opaqueMaskRelativeLayout.removeAllViews()
        opaqueMaskRelativeLayout.visibility = View.GONE
        chosenItemViewHolder?.switchLinearLayout?.visibility = View.GONE
        chosenItemViewHolder = null
        activityToSwitch = null
        workoutActivityRootScrollView.setScrollingEnabled(true)
    }

    /**
     * The view scales to 1.05 on both axes together with the default animator duration. A null
     * listener adds no callbacks.
     */
    private fun startGrowAnimation(view: View, listener: Animator.AnimatorListener?) {
        val scaleUpX = ObjectAnimator.ofFloat(
            view,
            View.SCALE_X.name,
            GROW_ANIMATION_SCALING_FACTOR
        )
        @Suppress("MagicNumber")
        val scaleUpY = ObjectAnimator.ofFloat(
            view,
            View.SCALE_Y.name,
            GROW_ANIMATION_SCALING_FACTOR
        )
        AnimatorSet().apply {
            play(scaleUpX).with(scaleUpY)
            listener?.let { addListener(it) }
            start()
        }
    }

    /**
     * Any mask left directly under the content root is removed before the copy is added.
     */
    private fun addCardToLayout(
        viewHolder: WorkoutActivitiesAdapter.WorkoutActivityViewHolder,
        yScrollOffset: Int
    ) {
        removeOpaqueMaskFromScreen(opaqueMaskRelativeLayout)
        populateMaskWithSelectedView(viewHolder, yScrollOffset)
    }

    /**
     * This scans the direct children of android.R.id.content and removes any child whose id
     * matches the given view's id.
     */
    private fun removeOpaqueMaskFromScreen(view: View) {
        findViewById<ViewGroup?>(android.R.id.content)?.let {
            for (i in 0 until it.childCount) {
                if (it.getChildAt(i).id == view.id) {
                    it.removeView(it.getChildAt(i))
                }
            }
        }
    }

    /**
     * The copy has the card's size. Its left margin is the card's x plus the grid's x. Its top
     * margin is title height + card y + grid y − scrollY − the pending scroll. For example, 140 +
     * 600 + 400 − 300 − 220 = 620. The copy then grows to the same 1.05 scale, so it covers the
     * enlarged card. The visible mask takes clicks, which cancel switch mode.
     */
    private fun populateMaskWithSelectedView(
        viewHolder: WorkoutActivitiesAdapter.WorkoutActivityViewHolder,
        yScrollOffset: Int
    ) {
        val cardLayoutParams =
            RelativeLayout.LayoutParams(
                viewHolder.itemView.width, viewHolder.itemView.height
            )
        cardLayoutParams.leftMargin =
            (viewHolder.itemView.x + activitiesRecyclerview.x).toInt()
        cardLayoutParams.topMargin =
            (
                workoutActivityTitle.height + viewHolder.itemView.y + activitiesRecyclerview.y
                ).toInt() -
                workoutActivityRootScrollView.scrollY - yScrollOffset
        chosenCardCopyView = SHRWorkoutCardViewCopy(applicationContext).apply {
            id = ViewUtils.generateViewId()
            setOnClickListener(this@WorkoutOverviewActivity)
            setContentView(viewHolder)
            layoutParams = cardLayoutParams
            invalidate()
        }

        // The copy grows to the same 1.05 scale as the real card so the two overlap exactly.
        startGrowAnimation(chosenCardCopyView as View, null)
        opaqueMaskRelativeLayout.addView(chosenCardCopyView)
        opaqueMaskRelativeLayout.visibility = View.VISIBLE
        opaqueMaskRelativeLayout.setOnClickListener(this)
    }

    /**
     * This does nothing when no card is chosen. The listener is built before the animation starts,
     * because the listener's start callback clears chosenItemViewHolder and its end callback still
     * needs the switch overlay.
     */
    private fun startShrinkAnimation() {
        chosenItemViewHolder?.let {
            val chosenItem = it.itemView
            val listener = getShrinkAnimatorListener(it.switchLinearLayout)

            val scaleDownX = ObjectAnimator.ofFloat(
                chosenItem,
                View.SCALE_X.name, SCALE_ANIMATION_NORMAL_SIZE
            )
            @Suppress("MagicNumber")
            val scaleDownY = ObjectAnimator.ofFloat(
                chosenItem,
                View.SCALE_Y.name, SCALE_ANIMATION_NORMAL_SIZE
            )
            AnimatorSet().apply {
                play(scaleDownX).with(scaleDownY)
                addListener(listener)
                start()
            }
        }
    }

    /**
     * The card first fades in from fully transparent over 350 ms, then scales from 1.05 back to 1
     * over 250 ms on both axes. The AnticipateOvershootInterpolator set on the AnimatorSet applies
     * to all three child animations, giving a bounce as the card lands.
     */
    private fun startLandingAnimation(view: View) {
        val scaleDownX = ObjectAnimator.ofFloat(
            view,
            View.SCALE_X.name,
            GROW_ANIMATION_SCALING_FACTOR,
            SCALE_ANIMATION_NORMAL_SIZE
        )
        scaleDownX.setDuration(250L)

        val scaleDownY = ObjectAnimator.ofFloat(
            view,
            View.SCALE_Y.name,
            GROW_ANIMATION_SCALING_FACTOR,
            SCALE_ANIMATION_NORMAL_SIZE
        )
        scaleDownY.setDuration(250L)

        val fadeIn = ObjectAnimator.ofFloat(
            view,
            View.ALPHA.name,
            0f,
            1f
        )
        fadeIn.setDuration(350L)

        AnimatorSet().apply {
            interpolator = AnticipateOvershootInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                    // Do nothing
                }

                override fun onAnimationStart(animation: Animator) {
                    resetSwitchMode()
                }

                override fun onAnimationEnd(animation: Animator) {
                    setSwitchGameModeEnabled(false)
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // Do nothing
                }
            }
            )
            play(scaleDownX).with(scaleDownY).after(fadeIn)
            start()
        }
    }

    /**
     * The overlay view is captured here because resetSwitchMode clears the holder when the
     * animation starts. Switch mode ends only when the shrink animation finishes, so back presses
     * during the shrink still go to onBackButtonInSwitchMode.
     */
    private fun getShrinkAnimatorListener(switchLinearLayout: View): Animator.AnimatorListener {
        return object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                switchLinearLayout.visibility = View.GONE
                setSwitchGameModeEnabled(false)
            }

            override fun onAnimationCancel(animation: Animator) {
                // Do nothing
            }

            override fun onAnimationStart(animation: Animator) {
                resetSwitchMode()
            }

            override fun onAnimationRepeat(animation: Animator) {
                // Do nothing
            }
        }
    }

    /**
     * A null locker, or any other locker type, returns false.
     */
    private fun isProOnly(locker: ILocker?): Boolean {
        return locker is ProOnlyLocker
    }

    /**
     * A game rejected by the availability rules only shows a popup. A game is gated when it is
     * locked, when it can be opened by a rewarded video and the user is eligible for one, or when
     * it is completed and replays are locked. A gated game with no reward counter either plays
     * through the rewarded path or opens the upgrade screen. An ungated game, or one with a reward
     * counter of 1 or more, plays directly.
     */
    override fun onWorkoutActivitySelected(
        view: View,
        workoutActivity: SHRWorkoutActivity
    ) {
        if (!gameAvailabilityRuleEngine.evaluate(workoutActivity.activity)) {
            showPopUp()
            return
        }
        val shouldDisplayAvailabilityTimer =
            workoutActivity.isLocked ||
                (
                    workoutActivity.locker is RewardedVideoOpenLocker &&
                        adController.isEligibleForRewardingVideos()
                    ) ||
                (
                    workoutActivity.isCompleted &&
                        gameController.isReplaysLocked(
                            gameService.createGameSession(workoutActivity.activity)
                        )
                    )
        if (shouldDisplayAvailabilityTimer &&
            adController.retrieveRewardCounter(workoutActivity.activity) < 1
        ) {
            // A rewarded video is ruled out for pro-only lockers and for sessions that carry the
            // SUBSCRIPTION_NEEDED attribute.
            var canRewardingVideoBePlayed: Boolean =
                adController.isEligibleForRewardingVideos() &&
                    !isProOnly(workoutActivity.locker)
            retrieveWorkoutSession()?.let {
                if (it.checkAttribute(
                        SHRWorkoutSessionAttribute.SUBSCRIPTION_NEEDED
                    )
                ) {
                    canRewardingVideoBePlayed = false
                }
            }

            if (canRewardingVideoBePlayed) {
                val position =
                    adapter.getActivityPosition(workoutActivity)
                // findViewByPosition returns null for a card that is not laid out. In that case
                // nothing is played.
                val viewAtPosition = activitiesRecyclerview.layoutManager?.findViewByPosition(position)
                viewAtPosition?.let {
                    playWorkout(it, workoutActivity.activity)
                }
            } else {
                EventBus.getDefault().post(SHROnAutomaticScreenTransitionEvent())
                BillingSourceNamePreferences.setSourceName("proWorkouts_screen_startWorkout")
                billingController.displayUpgradeToPro(
                    this,
                    SHRBillingSource.SHRBillingSourceWorkoutLockedGame,
                    workoutActivity.activity.identifier,
                    null
                )
            }
        } else {
            val position =
                adapter.getActivityPosition(workoutActivity)
            val viewAtPosition = activitiesRecyclerview.layoutManager?.findViewByPosition(position)
            viewAtPosition?.let {
                playWorkout(it, workoutActivity.activity)
            }
        }
    }

    /**
     * The tag used here is the same text as POPUP_TAG_GAME_UNAVAILABLE.
     */
    private fun showPopUp() {
        val popUpDialog = PopUpDialog.Parameters().apply {
            titleResId = R.string.popup_game_unavailable_title
            messageResId = R.string.popup_game_unavailable_message
            imageResId = R.drawable.popup_language_switch
            colorResId = R.color.lilac_default
            mainButtonLabelResId = R.string.download_error_ok
        }.let(PopUpDialog::createPopUpDialog)

        popUpDialog.show(supportFragmentManager, "gameUnavailable")
    }

    /**
     * This estimates the card bottom on screen plus the footer height, corrected by the page
     * scroll, and compares it with the screen height. For example, 0 + 1500 + 300 + 200 − 0 = 2000
     * > 1900, so the card counts as hidden.
     */
    private fun isViewHiddenByFooter(view: View, screenY: Int): Boolean {
        return (
            workoutActivityRootScrollView.y +
                view.y + view.height.toFloat() + footerLayout.height.toFloat()
            ) - workoutActivityRootScrollView.scrollY > screenY
    }

    override fun onWorkoutActivityLongClicked(workoutActivity: SHRWorkoutActivity) {
        // This passes the field set by performOnResume, which is still null before the first
        // resume.
        switchViewModel.onGameSelectedForSwitch(workoutActivity, workoutSession)
    }

    /**
     * One observer serves both countdowns. The preview flag decides whether the header or the card
     * is updated.
     */
    override fun onChanged(value: ComeBackTomorrowService.DisplayTime) {
        if (isNextDayWorkoutPreview()) {
            onNextDayWorkoutPreviewChanged(value)
        } else {
            onNextDayWorkoutCardValueChanged(value)
        }
    }

    /**
     * The card digits and the adapter's per-game timers follow each tick. After midnight,
     * observing stops and today's session is opened. If a session is returned, this screen is
     * replaced by an overview for that plan. If none is returned, the observer stays removed until
     * a later resume registers it again.
     */
    private fun onNextDayWorkoutCardValueChanged(displayTime: ComeBackTomorrowService.DisplayTime) {
        cardNextWorkoutHoursValue.text = displayTime.hours
        cardNextWorkoutMinutesValue.text = displayTime.minutes
        cardNextWorkoutSecondsValue.text = displayTime.seconds

        adapter.updateWorkoutAvailableTimer(displayTime)
        if (displayTime.isAfterMidnight) {
            comeBackTomorrowService.displayTimeLiveData.removeObserver(this)
            comeBackTomorrowService.openDailyWorkoutSession()?.let {
                finish()
                val intent = TopNavigationRouter.getWorkoutOverviewIntent(this, it.planId)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * After midnight, a relaunch intent for workoutPlanId is handed back to the caller as the
     * result. That id is the next-day plan when performOnResume found one. The caller's
     * onActivityResult then starts the intent.
     */
    private fun onNextDayWorkoutPreviewChanged(displayTime: ComeBackTomorrowService.DisplayTime) {
        // Once the countdown shows 00:00:00 it is no longer updated
        if (!(nextWorkoutHoursValue.text == "00" && nextWorkoutMinutesValue.text == "00" && nextWorkoutSecondsValue.text == "00")) {
            nextWorkoutHoursValue.text = displayTime.hours
            nextWorkoutMinutesValue.text = displayTime.minutes
            nextWorkoutSecondsValue.text = displayTime.seconds

            adapter.updateWorkoutAvailableTimer(displayTime)
        }

        if (displayTime.isAfterMidnight) {
            val intent = TopNavigationRouter.getWorkoutOverviewIntent(this, workoutPlanId)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            setResult(RESULT_NEXT_DAY_WORKOUT_TIMER_FINISHED, intent)
            finish()
        }
    }

    /**
     * The flag is read from the launch intent on every call. It defaults to false when the extra
     * is missing.
     */
    private fun isNextDayWorkoutPreview(): Boolean {
        return intent.getBooleanExtra(EXTRA_IS_NEXT_DAY_WORKOUT_OVERVIEW, false)
    }

    companion object {

        /**
         * This is the collapse fraction at which the large header title fades.
         */
        private const val PERCENTAGE_TO_ANIMATE_COLLAPSED_AND_EXPANDED_TITLE = 0.5f

        /**
         * This is the collapse fraction at which the toolbar label appears. It is higher than the
         * title threshold, leaving a band where neither title shows.
         */
        private const val PERCENTAGE_TO_ANIMATE_COLLAPSED_TITLE = 0.9f

        /**
         * This puts the plan id under "workoutPlanId" and the preview flag under
         * EXTRA_IS_NEXT_DAY_WORKOUT_OVERVIEW.
         */
        @JvmStatic
        fun getIntent(context: Context, workoutPlanId: String, isNextDayWorkoutPreview: Boolean): Intent {
            val intent = Intent(context, WorkoutOverviewActivity::class.java)
            intent.putExtra(
                "workoutPlanId",
                workoutPlanId
            )
            intent.putExtra(EXTRA_IS_NEXT_DAY_WORKOUT_OVERVIEW, isNextDayWorkoutPreview)
            return intent
        }

        /**
         * This is the fade duration, in milliseconds, for both title animations.
         */
        private const val ALPHA_ANIMATIONS_DURATION = 200L

        private const val MAX_ALPHA = 1f

        /**
         * The grow animation, the card copy and the landing animation share this scale, so the
         * enlarged card and its copy line up.
         */
        private const val GROW_ANIMATION_SCALING_FACTOR = 1.05f
        private const val SCALE_ANIMATION_NORMAL_SIZE = 1f
        private const val POPUP_TAG_GAME_UNAVAILABLE = "gameUnavailable"
        /**
         * This is public so callers can build intents with the preview flag.
         * isNextDayWorkoutPreview reads the same key.
         */
        const val EXTRA_IS_NEXT_DAY_WORKOUT_OVERVIEW =
            "isNextDayWorkoutPreview"
        /**
         * The preview result code 2 is distinct from RESULT_OK (-1) and RESULT_CANCELED (0), so
         * only the timer-finished path triggers the relaunch.
         */
        private const val REQUEST_NEXT_DAY_WORKOUT_PREVIEW = 101
        private const val RESULT_NEXT_DAY_WORKOUT_TIMER_FINISHED = 2
        private const val STATE_CURRENT_DAY_ID = "currentDayId"

        /**
         * These are the onboarding step ids offered to the FTUE controller.
         * displayCoachFeatureDiscoveryIfNeeded handles only this one.
         */
        private val COACH_FEATURE_DISCOVERY = arrayOf("home_workout_game_switch")
    }
}
