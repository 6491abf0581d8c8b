/*
 * Holds the rank module card's nested RecyclerView, looked up once by id when the holder is
 * created, so a list of rank comparison rows can be attached to it.
 */
package com.quamelio.peak.app.ui.workoutsummary.module.rank;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.workoutsummary.module.SHRBaseWorkoutSummaryModuleViewHolder;

public class SHRWorkoutSummaryRankModuleViewHolder extends SHRBaseWorkoutSummaryModuleViewHolder {
    public RecyclerView contentRecyclerView;

    public SHRWorkoutSummaryRankModuleViewHolder(View itemView) {
        super(itemView);
        contentRecyclerView = itemView.findViewById(R.id.workout_summary_rank_module_content_recyclerview);
    }
}
