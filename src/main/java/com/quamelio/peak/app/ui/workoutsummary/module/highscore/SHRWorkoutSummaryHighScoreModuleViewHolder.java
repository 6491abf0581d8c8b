/*
 * Module holder for the high-score card that does no view lookups and only hands the row view to
 * the base holder.
 */
package com.quamelio.peak.app.ui.workoutsummary.module.highscore;

import android.view.View;

import com.quamelio.peak.app.ui.workoutsummary.module.SHRBaseWorkoutSummaryModuleViewHolder;

public class SHRWorkoutSummaryHighScoreModuleViewHolder extends SHRBaseWorkoutSummaryModuleViewHolder {

    public SHRWorkoutSummaryHighScoreModuleViewHolder(View itemView) {
        super(itemView);
    }
}
