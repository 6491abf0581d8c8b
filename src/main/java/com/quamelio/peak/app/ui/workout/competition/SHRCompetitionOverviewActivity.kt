/*
 * Shows a competition workout: a collapsing header with the title, duration and game count; a
 * completed-over-total count with a segmented progress bar; and a grid of the plan's games. The
 * base class's hooks drive it. onInitViews sets the layout, onInitListeners attaches a
 * WorkoutAdapter, and onInitState configures the grid. onWorkoutPlanLoaded builds workoutViewInfo
 * and then wires the clicks and the header that read it. In onClick, the play button passes its
 * view to downloadUnavailableGames, and the leaderboard area opens the leaderboard through
 * competitionController.
 */
package com.quamelio.peak.app.ui.workout.competition

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.workout.SHRBaseWorkoutOverviewActivity
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.common.games.utils.view.ColourUtils

import com.vendor.core.app.model.download.data.DownloadData
import com.vendor.core.app.model.download.data.DownloadDialogType
import com.vendor.core.app.model.workout.activity.WorkoutActivity
import com.vendor.core.app.model.workout.plan.WorkoutPlan
import com.vendor.core.app.model.workout.session.WorkoutSession
import com.vendor.core.app.ui.info.workout.WorkoutViewInfo
import com.vendor.core.app.ui.workout.adapter.WorkoutAdapter
import com.vendor.core.design.view.util.bars.ButtonTinter

import kotlinx.android.synthetic.main.activity_competition_overview.*

import java.util.Locale

open class SHRCompetitionOverviewActivity : SHRBaseWorkoutOverviewActivity() {

    override fun onInitViews() {
        setContentView(R.layout.activity_competition_overview)
    }

    override fun onInitListeners() {
        // Stored in the inherited adapter field, which animateActivityItem later asks for item
        // positions.
        adapter =
            WorkoutAdapter(
                this,
                gameCategoryFactory,
                adController,
                assetPackageResolver,
                dictionaryPackageResolver,
                gameColorHelper,
                featureFlags,
                userRepository,
                billingStatusService,
                workoutViewInfo,
                billingController, false, false, false
            )

        competition_overview_activities_recyclerview.adapter = adapter
    }

    override fun onInitState() {
        // The grid does not take part in nested scrolling, and its size is treated as independent
        // of its contents.
        competition_overview_activities_recyclerview.setHasFixedSize(true)
        competition_overview_activities_recyclerview.layoutManager =
            GridLayoutManager(this, resources.getInteger(R.integer.dashboard_grid_columns_number))
        competition_overview_activities_recyclerview.isNestedScrollingEnabled = false

        // Convert 90dp to pixels using the displayMetrics.
        val dpWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 90f, resources.displayMetrics
        )

        // Set the width and height programmatically.
        leaderboard_illustration_image_view.run {
            // The height copies the width, so the illustration is a square 90 dp on each side, in
            // pixels for this screen's density.
            layoutParams.width = dpWidth.toInt()
            layoutParams.height = layoutParams.width
        }

        leaderboard_header_group.visibility = View.GONE
    }

    /**
     * The activity itself is the listener, and onClick tells the two views apart by id. Calling
     * this again, on a later plan load, just replaces the same listeners.
     */
    private fun setClickListeners() {
        competition_play_workout_button.setOnClickListener(this)
        leaderboard_constraint_layout.setOnClickListener(this)
    }

    /**
     * Reads workoutViewInfo, so loadViewInfo must already have set it; onWorkoutPlanLoaded keeps
     * that order.
     */
    private fun initHeader() {
        setupActionBar()
        setupStatusBarPlaceholder()

        val viewInfo = workoutViewInfo

        showViewInfo(viewInfo)
    }

    private fun setupStatusBarPlaceholder() {
        competition_overview_statusbar_placeholder.run {
            // Assumes the placeholder's parent is a LinearLayout; any other parent makes this cast
            // throw.
            val params = layoutParams as LinearLayout.LayoutParams
            params.height = ButtonTinter.getStatusBarHeight(this@SHRCompetitionOverviewActivity)
            // Assigning layoutParams back applies the new height, which sets the placeholder to
            // the status bar height.
            layoutParams = params
        }

        competitionController.styleToolbarLayout(competition_overview_collapsingtoolbarlayout)
        competitionController.loadHeaderIcon(competition_overview_header_icon_imageview, 0)
    }

    private fun setupActionBar() {
        setSupportActionBar(competition_activity_title)

        if (supportActionBar != null) {
            supportActionBar?.a("")
            supportActionBar?.d(true)
        }

        // Each scrim colour is applied only when the controller returns one; otherwise the layout
        // keeps the colour it already had.
        competitionController.getToolbarColor(this)?.let { color ->
            competition_overview_collapsingtoolbarlayout.contentScrimColor = color
        }

        competitionController.getStatusBarColor(this)?.let {
            competition_overview_collapsingtoolbarlayout.statusBarScrimColor =
                ColourUtils.adjustAlpha(it, 0.1f)
        }
    }

    /**
     * Left empty, so this screen does nothing when the base class calls it.
     */
    override fun getSessionForPlan(workoutActivity: WorkoutActivity) {}

    /**
     * loadViewInfo has to run before initHeader, because the header reads the workoutViewInfo it
     * stores.
     */
    override fun onWorkoutPlanLoaded(workoutPlan: WorkoutPlan, workoutSession: WorkoutSession) {
        loadViewInfo(workoutPlan, workoutSession)
        setClickListeners()
        initHeader()
    }

    private fun loadViewInfo(plan: WorkoutPlan, workoutSession: WorkoutSession) {
        val viewInfo = workoutViewInfoFactory.buildViewInfo(this, plan, workoutSession, competitionController)
        workoutViewInfo = viewInfo
    }

    /**
     * Ignores the session and styles the start button from workoutViewInfo.
     */
    override fun onSessionReady(workoutSession: WorkoutSession?) {
        competition_play_workout_button.setBackgroundResource(workoutViewInfo.getButtonBackground())
        competition_play_workout_button.text =
            getString(R.string.b2b_competition_overview_start_workout_label_cta)
    }

    override fun onWorkoutSessionLoaded(workoutSession: WorkoutSession?, workoutPlan: WorkoutPlan) {
        updateProgress(workoutSession)
    }

    private fun updateProgress(workoutSession: WorkoutSession?) {
        // A null session leaves the count and the bar as they were.
        if (workoutSession == null) return

        // Locale.ENGLISH keeps the digits ASCII whatever the device locale; for example, 3 done of
        // 8 reads "3 / 8".
        competition_overview_progress_textview.text = String.format(
            Locale.ENGLISH,
            "%1\$d / %2\$d",
            workoutSession.getCompletedCount(),
            workoutSession.getTotalCount()
        )

        // Sets the total, the count needed for completion and the completed count, then calls
        // refresh so the bar redraws with all three.
        competition_segmented_progress_view.run {
            setTotalSections(workoutSession.getTotalCount())
            setTotalSectionsForCompletion(workoutSession.getCountForCompletion(applicationContext))
            setSectionsCompleted(workoutSession.getCompletedCount())
            refresh()
        }
    }

    /**
     * Loads the session that belongs to today's id.
     */
    override fun getSessionSource(): Int = TimeUtils.getTodayId()

    private fun showViewInfo(viewInfo: WorkoutViewInfo) {
        val activityName = viewInfo.getTitle()

        competition_overview_title_textview.text = activityName
        duration_textview.text = viewInfo.getDuration()
        n_games_textview.text = viewInfo.getGamesCount().toString()
    }

    /**
     * Looks up the activity's position in the adapter and asks the layout manager for the item at
     * that position. The game is downloaded into the result only when that lookup gives a non-null
     * value, so a missing layout manager or a null result does nothing.
     */
    override fun animateActivityItem(view: View, workoutActivity: WorkoutActivity) {
        val activityPosition = adapter.getPositionOf(workoutActivity)

        val viewHolder = competition_overview_activities_recyclerview.layoutManager?.run {
            this.c(activityPosition)
        }

        viewHolder?.let {
            val game: SHRGame = workoutActivity.activity
            downloadGame(game, it)
        }
    }

    override fun onDownloadRequested(downloadData: DownloadData) {
        // Only the dialog type is shown, anchored on the coordinator layout; any other type is
        // ignored here.
        if (downloadData.getType() == DownloadDialogType.DOWNLOAD_DIALOG) {
            downloadData.showDialog(competition_overview_coordinator_layout)
        }
    }

    /**
     * A null view and any other id are ignored.
     */
    override fun onClick(itemView: View?) {
        itemView?.let {
            when (itemView.id) {

                competition_play_workout_button.id -> {
                    downloadUnavailableGames(itemView)
                }

                leaderboard_constraint_layout.id -> {
                    competitionController.openLeaderboard(this)
                }
            }
        }
    }
}
