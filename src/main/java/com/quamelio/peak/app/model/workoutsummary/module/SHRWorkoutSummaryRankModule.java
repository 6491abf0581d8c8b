/*
 * Shows a workout-summary card listing how the player's game ranks changed, from a list of rank
 * comparisons that may be null. That list picks one of three paths. A null list means there is no
 * comparison data, so the title falls back to a fixed string and the base class's offline warning
 * is shown and animated. An empty list hides the card through shouldShow, and a non-empty list
 * fills a RecyclerView with one row per comparison and uses the base animation.
 */
package com.quamelio.peak.app.model.workoutsummary.module;

import android.content.Context;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.history.comparison.SHRRankHistoryResultComparison;
import com.quamelio.peak.app.ui.workoutsummary.module.SHRBaseWorkoutSummaryModuleViewHolder;
import com.quamelio.peak.app.ui.workoutsummary.module.rank.SHRWorkoutSummaryRankComparisonAdapter;
import com.quamelio.peak.app.ui.workoutsummary.module.rank.SHRWorkoutSummaryRankModuleViewHolder;
import com.quamelio.peak.ui.components.recyclerview.itemdecoration.DividerItemDecoration;
import com.quamelio.peak.ui.components.recyclerview.layoutmanager.WrapContentLinearLayoutManager;

import java.util.List;

public class SHRWorkoutSummaryRankModule extends SHRBaseWorkoutSummaryModule {
    /**
     * Null and empty mean different things here, so callers must not turn a null list into an
     * empty one.
     */
    private List<SHRRankHistoryResultComparison> ranksHistoryComparison;

    public SHRWorkoutSummaryRankModule(@NonNull Context context, @Nullable List<SHRRankHistoryResultComparison> ranksHistoryComparison) {
        super(context);

        this.layoutId = R.layout.workout_summary_rank_module;
        this.iconResId = R.drawable.game_icon_rankup;
        this.ranksHistoryComparison = ranksHistoryComparison;
    }

    @Override
    public boolean shouldShow() {
        return ranksHistoryComparison == null || !ranksHistoryComparison.isEmpty();
    }

    @Override
    public void populateView(RecyclerView.ViewHolder holder) {
        super.populateView(holder);

        if (!(holder instanceof SHRWorkoutSummaryRankModuleViewHolder)) {
            return;
        }

        SHRWorkoutSummaryRankModuleViewHolder viewHolder = (SHRWorkoutSummaryRankModuleViewHolder) holder;

        if (ranksHistoryComparison != null) {
            int rankChanges = ranksHistoryComparison.size();

            // The count serves as both the plural quantity and the format argument, so 3 changes
            // picks the plural form for 3 and prints 3.
            viewHolder.titleTextView.setText(context.getResources().getQuantityString(R.plurals.workout_summary_rank_number, rankChanges, rankChanges));

            SHRWorkoutSummaryRankComparisonAdapter adapter = new SHRWorkoutSummaryRankComparisonAdapter(context, ranksHistoryComparison);

            // Holders are recycled and this runs on every bind, so the divider is added only when
            // none exists; without the check each rebind would stack another divider.
            if (viewHolder.contentRecyclerView.getItemDecorationCount() == 0) {
                viewHolder.contentRecyclerView.addItemDecoration(new DividerItemDecoration(context));
            }

            viewHolder.contentRecyclerView.setAdapter(adapter);
            viewHolder.contentRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        } else {
            viewHolder.titleTextView.setText(R.string.workout_summary_rank_module_title);

            displayOfflineWarning(viewHolder);
        }
    }

    @Override
    public void animateAppearance(SHRBaseWorkoutSummaryModuleViewHolder holder, Animation.AnimationListener animationListener, int animationOffset) {
        if (ranksHistoryComparison != null) {
            super.animateAppearance(holder, animationListener, animationOffset);
        } else {
            startOfflineWarningAnimation(holder, animationListener, animationOffset);
        }
    }
}
