/*
 * View holder for one row of the FTUE results table. It caches the category title and score text
 * views, which SHRWorkoutSummaryFTUEResultsTableAdapter sets on each bind.
 */
package com.quamelio.peak.app.ui.workoutsummary.module.ftue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;

public class SHRWorkoutSummaryFTUEResultsTableViewHolder extends RecyclerView.ViewHolder {

    public TextView categoryTitleTextView;
    public TextView variationTextView;

    /**
     * Both views come from the workout_summary_ftue_results_table_row layout, which the adapter
     * inflates for every row.
     */
    public SHRWorkoutSummaryFTUEResultsTableViewHolder(View itemView) {
        super(itemView);

        this.categoryTitleTextView = itemView.findViewById(R.id.workout_summary_variation_category_title_textview);
        this.variationTextView = itemView.findViewById(R.id.workout_summary_ftue_variation_textview);
    }

}
