/*
 * Hosts the workout summary: it reads the source and first-visit flag from the launching Intent,
 * adds a WorkoutSummaryFragment for that source, and reveals the content with a circular animation
 * once the layout has been measured. When the list is scrolled to the bottom, a stats button
 * animates in. Tapping it either offers the PBS goal dialog or opens the stats screen through
 * SHRStatisticsController, behind a loading dialog. The statistics controller gets this activity
 * as a callback so it can close the summary. On back press, some first visits are redirected to
 * the games list.
 */
package com.quamelio.peak.app.ui.workoutsummary

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import butterknife.BindView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.onboarding.SHROnboardingController
import com.quamelio.peak.app.navigation.event.SHROnBackNavigationEvent
import com.quamelio.peak.app.ui.advertising.dialog.SHRLoadingDialog
import com.quamelio.peak.app.ui.games.GamesListFragment
import com.quamelio.peak.app.ui.games.GamesListSource
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.app.ui.insights.LockStatsOverlayViewModel
import com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSGoalController
import com.quamelio.peak.app.ui.insights.pbs.setgoal.SetPBSGoalInvitationListener
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.common.util.log.PeakLog

import javax.inject.Inject

import kotlin.math.roundToInt

import net.lorlanor.peakalytics.enums.SHRStatSource

import org.greenrobot.eventbus.EventBus

import toothpick.Toothpick

/**
 * Implements several listener interfaces so the fragment, the goal invitation and the statistics
 * controller can drive this one screen.
 */
class WorkoutSummaryActivity : SHRBaseActivity(),
    IWorkoutSummaryScrollListener, SetPBSGoalInvitationListener, WorkoutSummaryActivityCallback,
    OnShowStatsListener {

    @Inject
    lateinit var adController: SHRAdController

    @Inject
    lateinit var ftueController: SHRFTUEController

    @Inject
    lateinit var onboardingController: SHROnboardingController

    @Inject
    lateinit var pbsGoalController: PBSGoalController

    @Inject
    lateinit var statisticsController: SHRStatisticsController

    @BindView(R.id.workout_summary_root_content_linearlayout)
    lateinit var rootLayout: LinearLayout

    @BindView(R.id.workout_summary_stats_button_relativelayout)
    lateinit var statsButtonRootRelativeLayout: RelativeLayout

    @BindView(R.id.workout_summary_stats_button)
    lateinit var statsButton: Button

    /**
     * Holds the most recent loading dialog, replaced on each stats request and handed to the
     * statistics controller.
     */
    private var progressDialog: SHRLoadingDialog? = null

    private lateinit var lockStatsOverlayViewModel: LockStatsOverlayViewModel

    /**
     * Null when the Intent carries no source extra; then no fragment is added and the reveal uses
     * its centre default.
     */
    private var source: SHRWorkoutSummarySource? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_summary)

        lockStatsOverlayViewModel = ViewModelProvider(
            this,
            Toothpick.openScope(application).getInstance(PeakViewModelFactory::class.java)
        ).get(
            LockStatsOverlayViewModel::class.java
        )

        source = parseSource(intent)

        // The fragment is added only when a source was parsed, so a missing extra leaves the
        // content container empty.
        source?.let {
            val workoutSummaryFragment = WorkoutSummaryFragment.newInstance(
                source = it,
                isNotFirstTimeVisiting = isNotFirstTimeVisiting()
            )
            supportFragmentManager.beginTransaction()
                .add(R.id.workout_summary_root_content_linearlayout, workoutSummaryFragment)
                .commit()
        }

        // Start the circular reveal once the layout's bounds have been measured
        rootLayout.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            // Width and height are zero before the first layout pass, so the reveal waits until
            // bounds are known.
            override fun onGlobalLayout() {
                // Removing the listener first makes the reveal run once, not on every later layout
                // pass.
                rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                CircularRevealAnimation.show(rootLayout, source)
            }
        })

        setupCta()
        val workoutSummaryContainer = findViewById<View>(R.id.workout_summary_frame_layout)
        setupWindowInsets(rootLayout, workoutSummaryContainer)
    }

    private fun parseSource(intent : Intent?) :SHRWorkoutSummarySource? {
        return when {
            // The int stored by getIntent is mapped back through fromValue; the default is only
            // reached if the extra exists but is not an int.
            intent!=null&&intent.hasExtra(KEY_SOURCE) ->  SHRWorkoutSummarySource.fromValue(intent.getIntExtra(KEY_SOURCE, 1))
            else -> null
        }
    }

    override fun reachedRecyclerViewBottom() {
        // Once the user reaches end of list, animate in stats button
        val statsButtonAppearanceAnimation: Animation = AnimationUtils.loadAnimation(
            this,
            R.anim.workout_summary_button_appearance
        )
        // The animation is attached before the view becomes visible and then started, so the
        // button does not flash at full size.
        statsButtonRootRelativeLayout.animation = statsButtonAppearanceAnimation
        statsButtonRootRelativeLayout.visibility = View.VISIBLE
        statsButtonAppearanceAnimation.start()
    }

    private fun setupCta() {
        statsButton.setOnClickListener {
            onShowStatsClick()
        }
    }

    override fun onShowStatsClick() {
        // The goal dialog is offered only when the controller asks for it and stats are not
        // locked; every other case goes straight to stats.
        if (pbsGoalController.shouldShowSetGoalDialog() && !lockStatsOverlayViewModel.areStatsLocked) {
            pbsGoalController.showSetGoalDialog(supportFragmentManager)
        } else {
            showStatsScreen()
        }
    }

    private fun showStatsScreen() {
        PeakLog.debug(TAG, null, "Showing stats screen")
        // Must run before displayStats, because it creates the dialog instance that the controller
        // receives.
        showProgressView(supportFragmentManager)
        // Registers this activity so the controller can close it later through
        // finishWorkoutSummaryActivity.
        statisticsController.setWorkoutSummaryActivityCallback(this)
        statisticsController.displayStats(
            context = this,
            source = SHRStatSource.SHRStatSourceWorkoutSummary,
            progressDialog = progressDialog
        )
    }

    override fun finishWorkoutSummaryActivity() {
        finish()
    }

    private fun showProgressView(fragmentManager: FragmentManager) {
        val args = Bundle()
        args.putInt("loadingMessage", R.string.loading_stats_progress_dialog_message)
        // Each call builds a new, non-cancellable dialog; its message is passed as a string
        // resource id under "loadingMessage".
        progressDialog = SHRLoadingDialog().apply {
            arguments = args
            isCancelable = false
        }
        SHRAdController.showDialogAllowingStateLoss(fragmentManager, progressDialog as DialogFragment, "stats_loading_dialog")
    }

    /**
     * The redirect happens only on a first visit when the recurring rewarding-video onboarding
     * applies; otherwise normal back handling runs.
     */
    override fun onBackPressed() {
        // Check if we have a recurring rewarding video onboarding
        if (GamesListFragment
                .shouldDisplayRecurringRewardingVideoOnBoarding(
                    this,
                    adController,
                    adService,
                    ftueController,
                    onboardingController
                ) && !isNotFirstTimeVisiting()
        ) {
            EventBus.getDefault().post(SHROnBackNavigationEvent())
            // CLEAR_TOP with SINGLE_TOP reuses an existing games list instance in the task and
            // removes activities above it, instead of stacking a new one; super.onBackPressed is
            // not called in this branch.
            startActivity(
                TopNavigationRouter
                    .getGamesListIntent(
                        this, GamesListSource.WORKOUT_SUMMARY,
                        null, testingDispatcher
                    ).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
            )
        } else {
            super.onBackPressed()
        }
    }

    override fun shouldShowPendingRateUsTrigger(): Boolean {
        return false
    }

    /**
     * Opens the goal-setting screen and closes the summary, so stats are not shown in this path.
     */
    override fun onAgreeToSetPBSGoal() {
        pbsGoalController.showSetPBSGoalScreen(this)
        finish()
    }

    /**
     * Declining the goal continues to the stats screen as if no dialog had appeared.
     */
    override fun onDeclineToSetPBSGoal() {
        showStatsScreen()
    }

    /**
     * A missing extra reads as false, so the visit counts as a first visit.
     */
    private fun isNotFirstTimeVisiting() = intent.getBooleanExtra(KEY_IS_NOT_FIRST_VISIT, false)

    object CircularRevealAnimation {

        private const val LEFT_CORNER_START_X = 30
        private const val LEFT_CORNER_START_Y = 30

        private const val CENTER_START_END_RADIUS_FACTOR = 0.6f
        private const val END_RADIUS_FACTOR = 1.1f

        // Example with a 1080×1920 layout: POST_GAME_CONTINUE starts at (540, 1920) with end
        // radius 2112; POST_GAME_BACK starts at (30, 30) with radius 2112; any other source,
        // including null, starts at (540, 960) with radius 1152.
        fun show(rootLayout: ViewGroup, source: SHRWorkoutSummarySource?) {
            val startPoint = Point()
            var endRadiusFactor = END_RADIUS_FACTOR
            when (source) {
                SHRWorkoutSummarySource.POST_GAME_CONTINUE -> {
                    // Dividing by 2f and rounding keeps odd widths centred; for example, 1081
                    // gives 541.
                    startPoint.x = (rootLayout.width / 2f).roundToInt()
                    startPoint.y = rootLayout.height
                }
                SHRWorkoutSummarySource.POST_GAME_BACK -> {
                    startPoint.x = LEFT_CORNER_START_X
                    startPoint.y = LEFT_CORNER_START_Y
                }
                else -> {
                    startPoint.x = (rootLayout.width / 2f).roundToInt()
                    startPoint.y = (rootLayout.height / 2f).roundToInt()
                    endRadiusFactor = CENTER_START_END_RADIUS_FACTOR
                }
            }
            val animator =
                ViewAnimationUtils.createCircularReveal(
                    rootLayout,
                    startPoint.x,
                    startPoint.y,
                    0f,
                    rootLayout.height * endRadiusFactor
                )
            animator.start()
        }
    }

    companion object {
        private const val KEY_IS_NOT_FIRST_VISIT = "Key.IsNotFirstVisit"
        private const val KEY_SOURCE = "source"
        private const val TAG = "WorkoutSummaryActivity"
        @JvmStatic
        fun getIntent(context: Context, source: SHRWorkoutSummarySource, isNotFirstTimeVisiting: Boolean): Intent {
            return Intent(context, WorkoutSummaryActivity::class.java).apply {
                putExtra(KEY_SOURCE, source.value)
                putExtra(KEY_IS_NOT_FIRST_VISIT, isNotFirstTimeVisiting)
            }
        }
    }
}
