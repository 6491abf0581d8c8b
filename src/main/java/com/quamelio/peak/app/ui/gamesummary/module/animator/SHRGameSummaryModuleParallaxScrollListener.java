/*
 * Passes the running vertical scroll offset of a recycler view to the score module at its top, so
 * that module can move and fade as the list scrolls. The listener keeps its own running total, so
 * each list needs its own instance.
 */
package com.quamelio.peak.app.ui.gamesummary.module.animator;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.gamesummary.module.viewholder.SHRGameSummaryScoreModuleViewHolder;

/**
 * Parallax effect on the score module when scroll the recycler view
 */
public class SHRGameSummaryModuleParallaxScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Sum of every dy reported so far; nothing in this class resets it.
     */
    private int totalDistanceScrolled = 0;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        totalDistanceScrolled += dy;

        // Only if first item is the score top module
        if (recyclerView.getAdapter().getItemViewType(0) == R.layout.game_summary_score_module) {
            // Position 0 may be off screen and have no holder, in which case the instanceof check
            // fails and nothing moves.
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
            if (viewHolder instanceof SHRGameSummaryScoreModuleViewHolder) {
                SHRGameSummaryScoreModuleViewHolder scoreModuleViewHolder = (SHRGameSummaryScoreModuleViewHolder) viewHolder;
                scoreModuleViewHolder.parallax(totalDistanceScrolled);
            }
        }
    }
}
