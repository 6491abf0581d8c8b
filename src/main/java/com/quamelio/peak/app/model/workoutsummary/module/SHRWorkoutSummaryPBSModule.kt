/*
 * Builds the PBS card of the workout summary. When a non-empty comparison map is supplied, the
 * card lists per-category comparisons in a nested RecyclerView and shows an explanation button
 * that calls onShowPBSExplanation. Otherwise, the base class's offline warning is shown instead.
 * animateAppearance repeats the same emptiness test, so the animation always matches the content
 * that populateView chose.
 */
package com.quamelio.peak.app.model.workoutsummary.module

import android.content.Context
import android.view.View
import android.view.animation.Animation

import androidx.recyclerview.widget.RecyclerView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController
import com.quamelio.peak.app.model.history.comparison.SHRPBSHistoryResultComparison
import com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSGoalController
import com.quamelio.peak.app.ui.workoutsummary.module.SHRBaseWorkoutSummaryModuleViewHolder
import com.quamelio.peak.app.ui.workoutsummary.module.pbs.SHRWorkoutSummaryPBSComparisonAdapter
import com.quamelio.peak.app.ui.workoutsummary.module.pbs.SHRWorkoutSummaryPBSModuleViewHolder
import com.quamelio.peak.common.games.model.category.SHRCategory
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.ui.components.recyclerview.itemdecoration.DividerItemDecoration
import com.quamelio.peak.ui.components.recyclerview.layoutmanager.WrapContentLinearLayoutManager

/**
 * This module is PBS part of workout summary.
 * In short: Displays PBS comparison
 */
class SHRWorkoutSummaryPBSModule(
    context: Context,
    private val categories: List<SHRCategory>?,
    private val pbsHistoryComparison: Map<SHRCategory, SHRPBSHistoryResultComparison>?,
    private val referenceDayId: Int,
    private val statisticsController: SHRStatisticsController,
    private val pbsGoalController: PBSGoalController,
    private val onShowPBSExplanation: () -> Unit
) : SHRBaseWorkoutSummaryModule(context) {

    init {
        layoutId = R.layout.workout_summary_pbs_module
        titleResId = R.string.workout_summary_pbs_module_title
        // The description appears only when the reference day is not today; for today, 0 is stored
        // in place of a string resource.
        descriptionResId = if (referenceDayId != TimeUtils.getTodayId()) {
            R.string.workout_summary_pbs_module_description
        } else {
            0
        }
        iconResId = R.drawable.menu_icon_performance
    }

    override fun populateView(viewHolder: RecyclerView.ViewHolder) {
        // The base population runs first, before the list or the warning is filled in.
        super.populateView(viewHolder)

        if (viewHolder is SHRWorkoutSummaryPBSModuleViewHolder) {
            // A null map and an empty map both lead to the offline warning.
            if (!pbsHistoryComparison.isNullOrEmpty()) {
                // A new adapter is built on every bind from the current data; categories may be
                // null and are passed on as they are.
                val comparisonAdapter = SHRWorkoutSummaryPBSComparisonAdapter(
                    context,
                    categories,
                    pbsHistoryComparison,
                    statisticsController,
                    pbsGoalController
                )
                // The count check stops a further divider from being added each time the same
                // holder is rebound.
                if (viewHolder.contentRecyclerView.itemDecorationCount == 0) {
                    viewHolder.contentRecyclerView.addItemDecoration(DividerItemDecoration(context))
                }
                viewHolder.contentRecyclerView.adapter = comparisonAdapter
                // The layout manager is replaced on every bind along with the adapter.
                viewHolder.contentRecyclerView.layoutManager = WrapContentLinearLayoutManager(context)
                showPBSExplanationSection(viewHolder)
            } else {
                displayOfflineWarning(viewHolder)
            }
        }
    }

    private fun showPBSExplanationSection(viewHolder: SHRWorkoutSummaryPBSModuleViewHolder) {
        viewHolder.pbsExplanationGroup.visibility = View.VISIBLE
        // The click listener is replaced on each bind, so only the latest callback fires.
        viewHolder.pbsExplanationButton.setOnClickListener { onShowPBSExplanation() }
    }

    override fun animateAppearance(
        baseWorkoutSummaryModuleViewHolder: SHRBaseWorkoutSummaryModuleViewHolder,
        animationListener: Animation.AnimationListener,
        runningAnimations: Int
    ) {
        // Same test as populateView: the default card animation for data, the offline animation
        // otherwise.
        if (!pbsHistoryComparison.isNullOrEmpty()) {
            super.animateAppearance(baseWorkoutSummaryModuleViewHolder, animationListener, runningAnimations)
        } else {
            startOfflineWarningAnimation(baseWorkoutSummaryModuleViewHolder, animationListener, runningAnimations)
        }
    }

    override fun shouldShow(): Boolean = true
}
