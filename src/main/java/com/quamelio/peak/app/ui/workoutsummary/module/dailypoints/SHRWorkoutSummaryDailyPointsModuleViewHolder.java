/*
 * View holder for the daily points module. It adds three views to the shared base header and card
 * views: a container for the dials and two text views for the streak and its description. Module
 * code fills these after the base lookups in the super constructor.
 */
package com.quamelio.peak.app.ui.workoutsummary.module.dailypoints;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.workoutsummary.module.SHRBaseWorkoutSummaryModuleViewHolder;

public class SHRWorkoutSummaryDailyPointsModuleViewHolder extends SHRBaseWorkoutSummaryModuleViewHolder {

    public LinearLayout dialsLinearLayout;
    public TextView streakTextView;
    public TextView streakDescTextView;

    /**
     * The super constructor runs first, so the shared header and card fields are already set when
     * these lookups happen.
     */
    public SHRWorkoutSummaryDailyPointsModuleViewHolder(View itemView) {
        super(itemView);
        this.dialsLinearLayout = itemView.findViewById(R.id.workout_summary_daily_points_module_dials_linearlayout);
        this.streakTextView = itemView.findViewById(R.id.workout_summary_daily_points_module_streak_textview);
        this.streakDescTextView = itemView.findViewById(R.id.workout_summary_daily_points_module_streak_desc_textview);
    }
}
