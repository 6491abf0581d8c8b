/*
 * Binds one list row that shows a single category's progress on a MilestoneProgressBar, with its
 * name and numeric value. The list framework builds a ViewHolder from a layout chosen by
 * fadeEnabled. bindViewHolder then applies the State to the bar first and to the two labels after
 * it. The id is the category's string resource id, shared by any two rows for the same category.
 */
package com.quamelio.peak.ui.components.viewcomponents.category

import android.view.View
import android.widget.TextView
import com.quamelio.peak.ui.components.R
import com.quamelio.peak.ui.components.progress.MilestoneProgressBar
import com.quamelio.peak.ui.components.util.view.getDefaultColor
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder

/**
 * Component representing a category's progress bar.
 */
class CategoryProgressComponent(
    private var state: State,
    private val onProgressBarClicked: () -> Unit = {}
) : ListViewComponent<CategoryProgressComponent.State, CategoryProgressComponent.ViewHolder> {

    override val id: Int
        get() = state.categoryNameId

    // Both layouts must contain the three ids the ViewHolder looks up; a missing one makes holder
    // creation throw a NullPointerException.
    override val layoutId: Int
        get() = if (state.fadeEnabled) R.layout.component_category_fading_progress else R.layout.component_category_progress

    override fun data(): State {
        return state
    }

    override fun createViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun bindViewHolder(viewHolder: ViewHolder) {
        configureProgressBar(viewHolder)
        configureDescription(viewHolder)
    }

    private fun configureProgressBar(viewHolder: ViewHolder) {
        val progressBar = viewHolder.progressBar

        // With a null maxProgress the bar keeps the maximum an earlier bind gave it.
        state.maxProgress?.let {
            progressBar.setMaxProgress(it)
        }
        // The color is resolved from colorPrefix through the row's context on every bind.
        state.colorPrefix.let { progressBar.setProgressColor(viewHolder.itemView.context.getDefaultColor(it)) }
        // A null goal leaves the bar's goal as an earlier bind set it, and removes the click listener.
        // A goal of zero or less removes the listener.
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
        // Shows the raw number, e.g. 42 shows "42", with no maximum or unit.
        viewHolder.tvProgressValue.text = state.finalProgress.toString()
    }

    // fadeEnabled selects the layout only; nothing in binding reads it.
    data class State(
        val categoryNameId: Int,
        val colorPrefix: String,
        val finalProgress: Int,
        val initialProgress: Int = 0,
        val maxProgress: Int? = null,
        val goalValue: Int? = null,
        val fadeEnabled: Boolean = false
    )

    // Views are found once when the holder is made, so each bind only sets values.
    class ViewHolder(itemView: View) : ListViewComponentHolder(itemView) {
        val tvProgressValue: TextView = itemView.findViewById(R.id.tv_category_value)
        val progressBar: MilestoneProgressBar = itemView.findViewById(R.id.category_progress)
        val tvCategoryLabel: TextView = itemView.findViewById(R.id.tv_category_label)
    }

}
