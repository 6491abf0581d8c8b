/*
 * Holds the header module's views: a Lottie animation view, a text container and title and
 * description text views, each looked up once by id when the holder is built so binding code can
 * reach them directly. findViewById returns null when the inflated layout has no view with that
 * id, so the layout must keep these ids.
 */
package com.quamelio.peak.app.ui.workoutsummary.module.header;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.workoutsummary.module.SHRBaseWorkoutSummaryModuleViewHolder;

public class SHRWorkoutSummaryHeaderModuleViewHolder extends SHRBaseWorkoutSummaryModuleViewHolder {
    public LottieAnimationView headerAnimationImageView;
    public LinearLayout headerTextLinearLayout;
    public TextView workoutSummaryHeaderTitleTextView;
    public TextView workoutSummaryHeaderDescTextView;

    public SHRWorkoutSummaryHeaderModuleViewHolder(View itemView) {
        super(itemView);

        headerAnimationImageView = itemView.findViewById(R.id.workout_summary_header_lottie_animation_view);
        headerTextLinearLayout = itemView.findViewById(R.id.workout_summary_header_text_linearlayout);
        workoutSummaryHeaderTitleTextView = itemView.findViewById(R.id.workout_summary_header_title_textview);
        workoutSummaryHeaderDescTextView = itemView.findViewById(R.id.workout_summary_header_desc_textview);
    }
}
