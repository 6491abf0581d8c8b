/*
 * Binds and clears the seven button fields of a DevWorkoutActivity. The single-argument
 * constructor uses the window's decor view as root. Every button is found by id as an optional
 * view, so a layout may leave out any of them without failing. unbind clears them all once and
 * throws if bindings were already cleared.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class DevWorkoutActivity_ViewBinding implements Unbinder {
  private DevWorkoutActivity target;

  public DevWorkoutActivity_ViewBinding(DevWorkoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevWorkoutActivity_ViewBinding(DevWorkoutActivity target, View source) {
    this.target = target;

    // Optional lookups return null for an id missing from the layout, so the activity must check
    // each button for null before using it; a view with the id but another type still fails the
    // cast check.
    target.btnDisplayWorkoutActivity = Utils.findOptionalViewAsType(source, R.id.dev_button_display_workout_activity, "field 'btnDisplayWorkoutActivity'", Button.class);
    target.btnDeleteTodaysWorkout = Utils.findOptionalViewAsType(source, R.id.dev_button_delete_today_workout, "field 'btnDeleteTodaysWorkout'", Button.class);
    target.btnDeleteAllWorkout = Utils.findOptionalViewAsType(source, R.id.dev_button_delete_all_workout, "field 'btnDeleteAllWorkout'", Button.class);
    target.btnDisplayWorkoutSummary = Utils.findOptionalViewAsType(source, R.id.dev_button_display_workout_summary, "field 'btnDisplayWorkoutSummary'", Button.class);
    target.btnSaveAllWorkouts = Utils.findOptionalViewAsType(source, R.id.dev_button_save_all_workouts, "field 'btnSaveAllWorkouts'", Button.class);
    target.btnSetRegWorkoutDate = Utils.findOptionalViewAsType(source, R.id.dev_button_set_regworkout_date, "field 'btnSetRegWorkoutDate'", Button.class);
    target.btnDeleteRegWorkoutDate = Utils.findOptionalViewAsType(source, R.id.dev_button_delete_regworkout_date, "field 'btnDeleteRegWorkoutDate'", Button.class);
  }

  @Override
  public void unbind() {
    DevWorkoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first makes a repeated unbind fail fast at the check above.
    this.target = null;

    // Nulling every field releases the views with the binding, so the activity must not touch
    // these buttons after unbind.
    target.btnDisplayWorkoutActivity = null;
    target.btnDeleteTodaysWorkout = null;
    target.btnDeleteAllWorkout = null;
    target.btnDisplayWorkoutSummary = null;
    target.btnSaveAllWorkouts = null;
    target.btnSetRegWorkoutDate = null;
    target.btnDeleteRegWorkoutDate = null;
  }
}
