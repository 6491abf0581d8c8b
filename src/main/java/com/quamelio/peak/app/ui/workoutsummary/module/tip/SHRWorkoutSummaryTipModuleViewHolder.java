/*
 * Holds the tip module card's container and description text view, both looked up once by id when
 * the holder is created. Binding code can then fill in the tip text and style or hide the
 * container.
 */
package com.quamelio.peak.app.ui.workoutsummary.module.tip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.workoutsummary.module.SHRBaseWorkoutSummaryModuleViewHolder;

public class SHRWorkoutSummaryTipModuleViewHolder extends SHRBaseWorkoutSummaryModuleViewHolder {

    public LinearLayout tipContainerLinearLayout;
    public TextView tipDescTextView;

    public SHRWorkoutSummaryTipModuleViewHolder(View itemView) {
        super(itemView);
        tipContainerLinearLayout = itemView.findViewById(R.id.workout_summary_tip_container_linearlayout);
        tipDescTextView = itemView.findViewById(R.id.workout_summary_tip_desc_textview);
    }
}
