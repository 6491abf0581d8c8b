/*
 * Renders a score card as a list item. State carries the score and its maximum, bindViewHolder
 * writes them into the progress bar and two labels, and a tap on the explanation link runs the
 * callback given at construction. ViewHolder looks up its four views once, so each bind only sets
 * values.
 */
package com.quamelio.peak.app.ui.ftuev2.viewcomponent

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.quamelio.peak.app.R
import com.quamelio.peak.ui.components.progress.OutlinedProgressBar
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder

class PBSViewComponent(
    private val state: State,
    private val onShowPbsExplanation: () -> Unit
) : ListViewComponent<PBSViewComponent.State, PBSViewComponent.ViewHolder> {

    /**
     * The id equals the layout resource id, so every instance shares it; layoutId is a getter with
     * no backing field, so it is ready during initialization.
     */
    override val id: Int = layoutId

    override val layoutId: Int
        get() = R.layout.item_ftue_report_results_pbs

    override fun data(): State = state

    override fun createViewHolder(itemView: View): ViewHolder = ViewHolder(itemView)

    override fun bindViewHolder(viewHolder: ViewHolder) {
        val color = ContextCompat.getColor(viewHolder.itemView.context, R.color.peak_blue_3)
        viewHolder.scoreProgressBar.apply {
            setProgressColor(color)
            setCurrentProgress(state.pbsScore)
        }
        viewHolder.pbsValueTextView.text = "${state.pbsScore}"
        // Score 7 with maximum 10 shows as "7" and "/10".
        viewHolder.pbsMaxValueTextView.text = "/${state.pbsMaxValue}"
        // Each bind replaces the listener, so a recycled holder calls this component's callback.
        viewHolder.pbsExplanationCta.setOnClickListener {
            onShowPbsExplanation()
        }
    }

    data class State(
        val pbsScore: Int,
        val pbsMaxValue: Int
    )

    class ViewHolder(
        view: View
    ) : ListViewComponentHolder(view) {
        val scoreProgressBar: OutlinedProgressBar = view.findViewById(R.id.ftue_report_pbs_item_progress)
        val pbsValueTextView: TextView = view.findViewById(R.id.ftue_report_pbs_item_value)
        val pbsMaxValueTextView: TextView = view.findViewById(R.id.ftue_report_pbs_item_max_value)
        val pbsExplanationCta: TextView = view.findViewById(R.id.ftue_report_explain_pbs_cta)
    }
}
