/*
 * Holds the three views of one rank comparison row, which SHRWorkoutSummaryRankComparisonAdapter
 * fills with the game name, the current rank label and the up or down direction icon. Each view is
 * looked up once by id when the holder is created.
 */
package com.quamelio.peak.app.ui.workoutsummary.module.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;

public class SHRWorkoutSummaryRankComparisonViewHolder extends RecyclerView.ViewHolder {

    public TextView gameNameTextView;
    public TextView currentRankTextView;
    public ImageView directionImageView;

    public SHRWorkoutSummaryRankComparisonViewHolder(View itemView) {
        super(itemView);
        gameNameTextView = itemView.findViewById(R.id.workout_summary_rank_comparison_game_name_textview);
        currentRankTextView = itemView.findViewById(R.id.workout_summary_rank_comparison_current_rank_textview);
        directionImageView = itemView.findViewById(R.id.workout_summary_rank_comparison_direction_imageview);

    }
}
