/*
 * Shows a card that counts the high scores in a list of history comparisons, and it is shown only
 * when that list has entries.
 */
package com.quamelio.peak.app.model.workoutsummary.module;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.history.comparison.SHRHighScoreHistoryResultComparison;
import com.quamelio.peak.app.ui.workoutsummary.module.highscore.SHRWorkoutSummaryHighScoreModuleViewHolder;

import java.util.List;

public class SHRWorkoutSummaryHighScoreModule extends SHRBaseWorkoutSummaryModule {

    private List<SHRHighScoreHistoryResultComparison> highScoresHistoryComparison;

    public SHRWorkoutSummaryHighScoreModule(Context context, List<SHRHighScoreHistoryResultComparison> highScoresHistoryComparison) {
        super(context);

        // No title id is set, so the base populateView leaves the title alone and this class
        // writes the count text there.
        this.layoutId = R.layout.workout_summary_high_score_module;
        this.iconResId = R.drawable.game_icon_score;
        this.highScoresHistoryComparison = highScoresHistoryComparison;
    }

    @Override
    public boolean shouldShow() {
        return this.highScoresHistoryComparison != null && !this.highScoresHistoryComparison.isEmpty();
    }

    @Override
    public void populateView(RecyclerView.ViewHolder holder) {
        super.populateView(holder);

        if (holder instanceof SHRWorkoutSummaryHighScoreModuleViewHolder) {
            SHRWorkoutSummaryHighScoreModuleViewHolder hsHolder = (SHRWorkoutSummaryHighScoreModuleViewHolder) holder;

            // display number of HS
            int count = this.highScoresHistoryComparison.size();
            hsHolder.titleTextView.setText(this.context.getResources().getQuantityString(R.plurals.workout_summary_high_score_number, count, count));
        }
    }
}
