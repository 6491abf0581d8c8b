/*
 * View holder for the FTUE module. Beyond the shared base views, it holds a circular meter with
 * its value and total text views, plus a nested RecyclerView for content. All of these are looked
 * up once when the holder is created.
 */
package com.quamelio.peak.app.ui.workoutsummary.module.ftue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.workoutsummary.module.SHRBaseWorkoutSummaryModuleViewHolder;
import com.quamelio.peak.ui.components.chart.circularmeter.CircularMeter;

public class SHRWorkoutSummaryFTUEModuleViewHolder extends SHRBaseWorkoutSummaryModuleViewHolder {

    public TextView wsPbsGraphTotalTextView;
    public TextView wsPbsGraphValueTextView;
    public RecyclerView contentRecyclerView;
    public CircularMeter wsPbsGraphCircularMeter;

    public SHRWorkoutSummaryFTUEModuleViewHolder(View itemView) {
        super(itemView);
        wsPbsGraphCircularMeter = itemView.findViewById(R.id.workout_summary_ftue_pbs_graph_circular_meter);
        wsPbsGraphValueTextView = itemView.findViewById(R.id.workout_summary_ftue_pbs_graph_value_textview);
        wsPbsGraphTotalTextView = itemView.findViewById(R.id.workout_summary_ftue_pbs_graph_total_textview);
        // The nested list is found through an id named for the variation module. The FTUE layout
        // must therefore declare that same id, or this field stays null.
        contentRecyclerView = itemView.findViewById(R.id.workout_summary_variation_module_content_recyclerview);
    }
}
