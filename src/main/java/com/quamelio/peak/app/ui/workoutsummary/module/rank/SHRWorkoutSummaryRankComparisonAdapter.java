/*
 * Fills a nested list with one row per rank comparison, showing the game name, the current rank's
 * label and an up or down icon. RecyclerView calls onCreateViewHolder to inflate a row,
 * onBindViewHolder to fill it for a position and getItemCount to size the list. The list passed in
 * is kept as given, and a null list acts as an empty one.
 */
package com.quamelio.peak.app.ui.workoutsummary.module.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.history.comparison.SHRRankHistoryResultComparison;

import java.util.List;

public class SHRWorkoutSummaryRankComparisonAdapter extends RecyclerView.Adapter<SHRWorkoutSummaryRankComparisonViewHolder> {

    /**
     * Kept to read resources by name and package during binding, since the rank label's string is
     * found by a name built at run time.
     */
    private Context context;
    private List<SHRRankHistoryResultComparison> ranksComparison;

    public SHRWorkoutSummaryRankComparisonAdapter(Context context, List<SHRRankHistoryResultComparison> ranksComparison) {
        this.context = context;
        this.ranksComparison = ranksComparison;
    }

    @NonNull
    @Override
    public SHRWorkoutSummaryRankComparisonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View cellView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.workout_summary_rank_comparison_row, parent, false);

        return new SHRWorkoutSummaryRankComparisonViewHolder(cellView);
    }

    @Override
    public void onBindViewHolder(@NonNull SHRWorkoutSummaryRankComparisonViewHolder holder, int position) {

        SHRRankHistoryResultComparison item = getItem(position);
        // getItem returns null for a position past the list's end, and then the row is left as it
        // was.
        if (item != null) {
            holder.gameNameTextView.setText(item.getGame().getName());

            // Builds a string name from the rank value, for example a value of 3 gives
            // "gamerank_3", and getIdentifier returns 0 when no string of that name exists.
            int rankResID = context.getResources().getIdentifier("gamerank_" + item.getResult().getRank().value, "string", context.getPackageName());

            if (rankResID != 0) {
                holder.currentRankTextView.setText(context.getResources().getString(rankResID));
            }

            // Only a positive difference gives the up icon; zero and negative differences both
            // show the down icon.
            if (item.getDifference() > 0) {
                holder.directionImageView.setImageResource(R.drawable.rank_up_icon_workout_summary);
            } else {
                holder.directionImageView.setImageResource(R.drawable.rank_down_icon_workout_summary);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null and an empty list, so the RecyclerView shows no rows instead
        // of throwing.
        if (ranksComparison != null && !ranksComparison.isEmpty()) {
            return ranksComparison.size();
        } else {
            return 0;
        }
    }

    private SHRRankHistoryResultComparison getItem(int position) {
        // Bounds check by last index: with 3 items, position 2 passes (2 >= 2) and position 3
        // fails (2 >= 3 is false), giving null.
        if (ranksComparison != null && ranksComparison.size() - 1 >= position) {
            return ranksComparison.get(position);
        }
        return null;
    }
}
