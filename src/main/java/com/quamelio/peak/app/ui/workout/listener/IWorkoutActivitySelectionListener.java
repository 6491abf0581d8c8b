/*
 * Callback contract for a tap or a long press on a workout activity; only the tap variant also
 * receives the view that was touched.
 */
package com.quamelio.peak.app.ui.workout.listener;

import android.view.View;

import com.quamelio.peak.app.model.workout.activity.SHRWorkoutActivity;

public interface IWorkoutActivitySelectionListener {

    void onWorkoutActivitySelected(View v, SHRWorkoutActivity workoutActivity);

    void onWorkoutActivityLongClicked(SHRWorkoutActivity workoutActivity);
}
