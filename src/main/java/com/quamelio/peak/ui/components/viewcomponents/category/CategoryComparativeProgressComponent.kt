/*
 * Binds one list row that shows a category's progress on a MilestoneProgressBar, with an optional
 * second bar for comparison. The list framework builds a ViewHolder from the row layout, which
 * looks up the two bars and two labels once. bindViewHolder then applies the current State in
 * order: main bar, then label and value text, then the comparison bar. When maxProgress is set,
 * both bars get it, so their fills use one scale. The id is the category's string resource id, so
 * two rows for the same category report the same id.
 */
package com.quamelio.peak.ui.components.viewcomponents.category

import android.view.View
import android.widget.TextView
import com.quamelio.peak.ui.components.R
import com.quamelio.peak.ui.components.progress.MilestoneProgressBar
import com.quamelio.peak.ui.components.util.view.getDefaultColor
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder

class CategoryComparativeProgressComponent(
    private var state: State,
    private val onProgressBarClicked: () -> Unit = {}
) : ListViewComponent<CategoryComparativeProgressComponent.State, CategoryComparativeProgressComponent.ViewHolder> {

    // Same resource id that configureDescription resolves for the label text.
    override val id: Int
        get() = state.categoryNameId

    override val layoutId: Int
        get() = R.layout.component_category_comparative_progress

    override fun data(): State {
        return state
    }

    override fun createViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun bindViewHolder(viewHolder: ViewHolder) {
        configureProgressBar(viewHolder)
        configureDescription(viewHolder)
        configureComparativeProgressBar(viewHolder)
    }

    private fun configureProgressBar(viewHolder: ViewHolder) {
        val progressBar = viewHolder.progressBar

        // With a null maxProgress the bar keeps the maximum an earlier bind gave it.
        state.maxProgress?.let {
            progressBar.setMaxProgress(it)
        }
        // The bar's color is resolved from colorPrefix through the row's context on every bind.
        state.colorPrefix.let { progressBar.setProgressColor(viewHolder.itemView.context.getDefaultColor(it)) }
        // A null goal leaves the bar's goal as an earlier bind set it, and removes the click listener.
        // A goal of zero or less removes the listener, so the bar is not clickable.
        state.goalValue?.let {
            progressBar.setGoalValue(it)
            if (it > 0)
                progressBar.setOnClickListener { onProgressBarClicked() }
            else
                progressBar.setOnClickListener(null)
        } ?: progressBar.setOnClickListener(null)
        // Progress is set after the maximum and goal, so it is applied against this state's
        // values.
        progressBar.setProgress(progress = state.finalProgress)
    }

    private fun configureDescription(viewHolder: ViewHolder) {
        viewHolder.tvCategoryLabel.text = viewHolder.itemView.resources.getString(state.categoryNameId)
        // Shows the raw number, e.g. a finalProgress of 42 shows "42", with no maximum or unit.
        viewHolder.tvProgressValue.text = state.finalProgress.toString()
    }

    // The comparative bar is only shown when a comparative progress is available.
    private fun configureComparativeProgressBar(viewHolder: ViewHolder) {
        val progressBar = viewHolder.compareProgressComponentProgressBar
        state.comparativeProgress?.let {
            progressBar.visibility = View.VISIBLE

            // Only the maximum and the progress are set on this bar; its goal, color and click
            // listener are left as they are.
            state.maxProgress?.let {
                progressBar.setMaxProgress(it)
            }

            progressBar.setProgress(progress = it)
        } ?: run {
            // GONE rather than INVISIBLE, so the hidden bar takes no space in the row.
            progressBar.visibility = View.GONE
        }
    }

    // Everything bindViewHolder reads; a null maxProgress or goalValue leaves that setting alone,
    // while a null comparativeProgress hides the second bar.
    data class State(
        val categoryNameId: Int,
        val colorPrefix: String,
        val finalProgress: Int,
        val initialProgress: Int = 0,
        val maxProgress: Int? = null,
        val goalValue: Int? = null,
        val comparativeProgress: Int? = null
    )

    // The views are found once when the holder is made, so each bind only sets values; the layout
    // must contain all four ids, or creating the holder throws a NullPointerException.
    class ViewHolder(itemView: View) : ListViewComponentHolder(itemView) {
        val tvProgressValue: TextView = itemView.findViewById(R.id.tv_category_value)
        val progressBar: MilestoneProgressBar = itemView.findViewById(R.id.category_progress)
        val tvCategoryLabel: TextView = itemView.findViewById(R.id.tv_category_label)
        val compareProgressComponentProgressBar: MilestoneProgressBar = itemView.findViewById(R.id.category_compare_progress)
    }

}
