/*
 * Binds one RecyclerView row per category, showing how its PBS score moved between a result and
 * its reference result. Each bind looks the category up in the comparison map. It then fills the
 * title, score, signed difference, arrow and absolute percentage, and hides the change views when
 * the reference is from today. Only the BPI row also draws an animated goal progress bar from the
 * two controllers.
 */
package com.quamelio.peak.app.ui.workoutsummary.module.pbs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController
import com.quamelio.peak.app.model.history.comparison.SHRPBSHistoryResultComparison
import com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSGoalController
import com.quamelio.peak.common.games.model.category.SHRCategory
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.util.time.TimeUtils
import java.util.Locale
import kotlin.math.roundToInt

/**
 * categories fixes the row order and pbsChanges is looked up by category; the controllers are used
 * only for the BPI progress bar.
 */
class SHRWorkoutSummaryPBSComparisonAdapter(
    private val context: Context,
    private val categories: List<SHRCategory>?,
    private val pbsChanges: Map<SHRCategory, SHRPBSHistoryResultComparison>?,
    private val statisticsController: SHRStatisticsController,
    private val pbsGoalController: PBSGoalController
) : RecyclerView.Adapter<SHRWorkoutSummaryPBSComparisonViewHolder>() {
    public override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SHRWorkoutSummaryPBSComparisonViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.workout_summary_pbs_comparison_row, parent, false)
        return SHRWorkoutSummaryPBSComparisonViewHolder(v)
    }

    public override fun onBindViewHolder(
        holder: SHRWorkoutSummaryPBSComparisonViewHolder,
        position: Int
    ) {
        if (categories == null || this.pbsChanges == null) return
        val category = categories.get(position)
        // A category with no entry in pbsChanges still counts as a row, but none of its views are
        // set here.
        val changeElement = this.pbsChanges.get(category)
        if (changeElement != null) {
            val currentPBS = changeElement.result.pbs
            val previousPBS = changeElement.referenceResult.pbs
            val diffPBS = currentPBS - previousPBS
            // Relative change in percent, rounded: current 550 against previous 500 gives diff 50,
            // and 50 / 500 * 100 = 10.
            val pbsDiffPercentage = (diffPBS / previousPBS.toFloat() * 100).roundToInt()

            holder.categoryTitleTextView.text = ResUtils.getStringResource(
                context,
                category.categoryNameID
            )
            holder.categoryTitleTextView.setTextColor(category.color)
            holder.currentPBSTextView.text = currentPBS.toString()

            // Only gains get an explicit plus sign; a loss already prints its minus, and no change
            // prints 0.
            if (diffPBS > 0) {
                holder.pbsDiffTextView.text = String.format(Locale.getDefault(), "+%d", diffPBS)
            } else {
                holder.pbsDiffTextView.text = diffPBS.toString()
            }

            // The arrow follows the rounded percentage, not the raw difference, so 1001 against
            // 1000 (0.1%, which rounds to 0) shows "+1" with no arrow.
            if (pbsDiffPercentage > 0) {
                holder.pbsDirectionImageView.setImageResource(R.drawable.up_icon_workout_summary)
            } else if (pbsDiffPercentage < 0) {
                holder.pbsDirectionImageView.setImageResource(R.drawable.down_icon_workout_summary)
            } else {
                holder.pbsDirectionImageView.setImageDrawable(null)
            }
            // Colour follows the raw difference, so no change is coloured like a gain.
            val pbsColor = if (diffPBS >= 0) {
                ContextCompat.getColor(context, R.color.problem_solving_3)
            } else {
                ContextCompat.getColor(context, R.color.focus_3)
            }

            holder.pbsPrctTextView.setTextColor(pbsColor)
            holder.pbsPrctTextView.text =
                String.format(Locale.getDefault(), "%d%%", Math.abs(pbsDiffPercentage))

            // The bar is set GONE for every other category, so a recycled BPI row does not keep
            // showing it.
            if ("BPI" == category.id) {
                showPBSProgress(holder, category)
            } else {
                holder.progressBar.setVisibility(View.GONE)
            }

            // When the reference result was recorded today, the difference, arrow and percentage
            // are hidden and only the current score stays.
            val previousUserScoreFromToday =
                changeElement.referenceResult.dayId == TimeUtils.getTodayId()
            holder.pbsDiffTextView.visibility =
                if (!previousUserScoreFromToday) View.VISIBLE else View.GONE
            holder.pbsDirectionImageView.visibility =
                if (!previousUserScoreFromToday) View.VISIBLE else View.GONE
            holder.pbsPrctTextView.visibility =
                if (previousUserScoreFromToday) View.GONE else View.VISIBLE
        }
    }

    private fun showPBSProgress(
        holder: SHRWorkoutSummaryPBSComparisonViewHolder,
        category: SHRCategory
    ) {
        // The bar uses the controllers' current PBS and goal, not the comparison's scores, drawn
        // against a maximum of 1000.
        val pbs = statisticsController.getPBSForCategory(category)
        val goal = pbsGoalController.getPbsGoal()

        holder.progressBar.setVisibility(View.VISIBLE)
        holder.progressBar.maxProgress = 1000
        holder.progressBar.goalProgress = goal
        holder.progressBar.pbsProgress = pbs
        holder.progressBar.goalLabel =
            context.resources.getString(R.string.pbs_goal_workout_summary_goal_label)

        holder.progressBar.invalidate()
        // Posting queues the animation on the view's message queue, so it starts after this bind
        // has returned rather than during it.
        holder.progressBar.post(
            Runnable {
                holder.progressBar.startDrawPBSAnimation()
            }
        )
    }

    public override fun getItemCount(): Int {
        return if (categories == null || categories.isEmpty() || pbsChanges == null || pbsChanges.isEmpty()) {
            0
        } else {
            categories.size
        }
    }
}
