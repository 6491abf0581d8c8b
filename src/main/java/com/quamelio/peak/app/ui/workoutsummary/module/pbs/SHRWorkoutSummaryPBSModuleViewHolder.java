/*
 * Holds the views of the PBS module card: a nested RecyclerView for its content rows and an
 * explanation button and group. The references are found once by id when the holder is created, so
 * binding code can reach them directly.
 */
package com.quamelio.peak.app.ui.workoutsummary.module.pbs;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.workoutsummary.module.SHRBaseWorkoutSummaryModuleViewHolder;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public class SHRWorkoutSummaryPBSModuleViewHolder extends SHRBaseWorkoutSummaryModuleViewHolder {

    public RecyclerView contentRecyclerView;
    public TextViewWithFont pbsExplanationButton;
    /**
     * A ConstraintLayout Group shows or hides all of its referenced views at once, so one
     * visibility change here toggles the whole explanation block.
     */
    public Group pbsExplanationGroup;

    public SHRWorkoutSummaryPBSModuleViewHolder(View itemView) {
        super(itemView);

        contentRecyclerView = itemView.findViewById(R.id.workout_summary_pbs_module_content_recyclerview);
        pbsExplanationGroup = itemView.findViewById(R.id.workout_summary_pbs_explanation_group);
        pbsExplanationButton = itemView.findViewById(R.id.workout_summary_pbs_explanation_button);
    }
}
