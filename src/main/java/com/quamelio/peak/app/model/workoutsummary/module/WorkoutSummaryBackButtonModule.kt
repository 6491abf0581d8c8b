/*
 * Builds the back-button row of the workout summary, which is always shown. bind attaches the
 * onBackPressed callback to the image view found by the nested view holder, and the layout comes
 * from the getLayoutId override.
 */
package com.quamelio.peak.app.model.workoutsummary.module

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.workoutsummary.module.SHRBaseWorkoutSummaryModuleViewHolder

class WorkoutSummaryBackButtonModule(context: Context, private val onBackPressed: () -> Unit) :
    SHRBaseWorkoutSummaryModule(context) {

    /**
     * Does nothing unless the holder is the nested back-button type.
     */
    fun bind(viewHolder: SHRBaseWorkoutSummaryModuleViewHolder) {
        (viewHolder as? WorkoutSummaryBackButtonViewHolder)?.let {
            it.backButtonImageView.setOnClickListener { onBackPressed() }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_workout_summary_back_button
    }

    override fun shouldShow(): Boolean {
        return true
    }

    class WorkoutSummaryBackButtonViewHolder(itemView: View) : SHRBaseWorkoutSummaryModuleViewHolder(itemView) {
        /**
         * The view is looked up once, when the holder is created.
         */
        val backButtonImageView: ImageView = itemView.findViewById(R.id.iv_workout_summary_back_button)
    }
}
