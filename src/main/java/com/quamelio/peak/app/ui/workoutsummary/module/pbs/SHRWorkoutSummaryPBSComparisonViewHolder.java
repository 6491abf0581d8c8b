/*
 * Holds the views of one row that compares a category's personal score, with its title, current
 * value, difference, direction icon, percentage and progress bar. Unlike the module holders here,
 * it extends RecyclerView.ViewHolder directly, so it suits rows of a nested list rather than a
 * whole module card.
 */
package com.quamelio.peak.app.ui.workoutsummary.module.pbs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.chart.horizontalbar.pbsprogress.PBSAndGoalProgressBar;

public class SHRWorkoutSummaryPBSComparisonViewHolder extends RecyclerView.ViewHolder {

    public TextView categoryTitleTextView;
    public TextView currentPBSTextView;
    public TextView pbsDiffTextView;
    public ImageView pbsDirectionImageView;
    public TextView pbsPrctTextView;
    /**
     * Custom bar view, so this lookup needs the layout to declare exactly this
     * PBSAndGoalProgressBar type at that id, or the assignment fails with a cast error.
     */
    public PBSAndGoalProgressBar progressBar;

    public SHRWorkoutSummaryPBSComparisonViewHolder(View itemView) {
        super(itemView);
        categoryTitleTextView = itemView.findViewById(R.id.workout_summary_pbs_comparison_category_title_textview);
        currentPBSTextView = itemView.findViewById(R.id.workout_summary_pbs_comparison_current_pbs_textview);
        pbsDiffTextView = itemView.findViewById(R.id.workout_summary_pbs_comparison_pbs_diff_textview);
        pbsDirectionImageView = itemView.findViewById(R.id.workout_summary_pbs_comparison_direction_imageview);
        pbsPrctTextView = itemView.findViewById(R.id.workout_summary_pbs_comparison_pbs_prct_textview);
        progressBar = itemView.findViewById(R.id.workout_summary_pbs_progress_bar);
    }
}
