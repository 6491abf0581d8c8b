/*
 * Forwards Android click and long-click events on a view to an IWorkoutActivitySelectionListener,
 * passing along the one workout activity fixed at construction.
 */
package com.quamelio.peak.app.ui.workout.listener;

import android.view.View;

import com.quamelio.peak.app.model.workout.activity.SHRWorkoutActivity;

public class SHRWorkoutActivitySelectionClickListener implements View.OnClickListener, View.OnLongClickListener {

    private IWorkoutActivitySelectionListener selectionListener;
    private SHRWorkoutActivity workoutActivity;


    public SHRWorkoutActivitySelectionClickListener(IWorkoutActivitySelectionListener selectionListener, SHRWorkoutActivity workoutActivity) {
        this.selectionListener = selectionListener;
        this.workoutActivity = workoutActivity;
    }


    @Override
    public void onClick(View v) {
        selectionListener.onWorkoutActivitySelected(v, workoutActivity);
    }

    @Override
    public boolean onLongClick(View v) {
        selectionListener.onWorkoutActivityLongClicked(workoutActivity);
        // Returning true marks the long press as consumed, so Android does not also deliver an
        // ordinary click for it.
        return true;
    }
}
