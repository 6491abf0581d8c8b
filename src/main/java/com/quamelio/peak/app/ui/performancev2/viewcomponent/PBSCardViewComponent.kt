/*
 * Binds the performance card that shows the user's current PBS against its maximum and an optional
 * goal. A single flag, shouldShowSetUpGoalsCta, switches between two modes. In one mode a
 * set-goals button is shown; in the other, the goal value and goal duration text are shown and the
 * progress bar is tappable. In both modes, the learn-more button calls learnMoreCta, and every
 * goal-related tap calls setGoalsCta.
 */
package com.quamelio.peak.app.ui.performancev2.viewcomponent

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quamelio.peak.app.R
import com.quamelio.peak.ui.components.progress.OutlinedProgressBar
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder

/**
 * Dedicated view for Performance screen that displays overall user's current PBS and goal set.
 * it also contains app CTAs for user to tap on to learn more about PBS as well as goal setting entry point.
 */

internal class PBSCardViewComponent(
    private val state: State,
    private val learnMoreCta: () -> Unit,
    private val setGoalsCta: () -> Unit
) : ListViewComponent<PBSCardViewComponent.State, PBSCardViewComponent.ViewHolder> {

    /**
     * Holds the values the card needs. pbsScore is used both as the bar's progress and as the
     * displayed number, and pbsMaxValue is shown only as text after a slash.
     */
    data class State(
        val pbsGoal: Int,
        val pbsScore: Int,
        val pbsMaxValue: Int,
        val pbsGoalDurationInMonths: Int,
        val shouldShowSetUpGoalsCta: Boolean,
        val shouldShowGoalMarker : Boolean
    )
    /**
     * Uses the layout resource as the id, so all instances of this card share one id.
     */
    override val id: Int get() = layoutId

    override fun createViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun bindViewHolder(viewHolder: ViewHolder) {
        val context = viewHolder.itemView.context
        val colorProgress = ContextCompat.getColor(context, R.color.peak_blue_3)

        viewHolder.scoreProgressBar.apply {
            // When the marker flag is false the bar gets 0 instead of the goal. For example, a
            // goal of 80 with the marker off passes 0.
            goalValue = if (state.shouldShowGoalMarker) state.pbsGoal else 0
            progressColor = colorProgress
            currentProgress = state.pbsScore

            // In set-up mode the bar's listener is cleared, so a reused holder does not keep a
            // goal listener bound from an earlier state.
            if (state.shouldShowSetUpGoalsCta) {
                setOnClickListener(null)
            } else {
                setOnClickListener { setGoalsCta() }
            }
        }

        viewHolder.pbsValueTextView.text = state.pbsScore.toString()
        // Prefixes the maximum with a slash, so a maximum of 1000 is shown as "/1000".
        viewHolder.pbsMaxValueTextView.text = "/${state.pbsMaxValue}"

        viewHolder.learnMoreButton.setOnClickListener { learnMoreCta() }

        with(viewHolder.setGoalsButton) {
            // This button and the duration and goal-value views below use opposite visibility, so
            // only one of the two modes is shown at a time.
            visibility = if (state.shouldShowSetUpGoalsCta) View.VISIBLE else View.GONE
            setOnClickListener { setGoalsCta() }
        }

        with(viewHolder.goalsDurationTextView) {
            // Passes the month count as the format argument of the duration string.
            text = context.getString(R.string.performance_brain_tab_goal_duration, state.pbsGoalDurationInMonths)
            visibility = if (state.shouldShowSetUpGoalsCta) View.GONE else View.VISIBLE
            setOnClickListener { setGoalsCta() }
        }

        with(viewHolder.goalValueTextView) {
            text = state.pbsGoal.toString()
            visibility = if (state.shouldShowSetUpGoalsCta) View.GONE else View.VISIBLE
        }
    }

    override fun data(): State {
        return state
    }

    override val layoutId: Int get() {
        return R.layout.view_component_performance_pbs_card
    }

    class ViewHolder(view: View) : ListViewComponentHolder(view) {
        internal val scoreProgressBar: OutlinedProgressBar = view.findViewById(R.id.performance_tab_pbs_item_progress)
        internal val pbsValueTextView: TextView = view.findViewById(R.id.performance_tab_pbs_item_value)
        internal val pbsMaxValueTextView: TextView = view.findViewById(R.id.performance_tab_pbs_item_max_value)
        /**
         * These four views are looked up on first access instead of at construction. That first
         * access happens during bindViewHolder.
         */
        internal val learnMoreButton: Button by lazy { view.findViewById<Button>(R.id.performance_tab_explain_pbs_button) }
        internal val setGoalsButton: Button by lazy { view.findViewById<Button>(R.id.performance_tab_set_goals_button) }
        internal val goalsDurationTextView: TextView by lazy { view.findViewById<TextView>(R.id.performance_tab_pbs_goal_duration) }
        internal val goalValueTextView: TextView by lazy { view.findViewById<TextView>(R.id.performance_tab_pbs_goal_value) }
    }
}
