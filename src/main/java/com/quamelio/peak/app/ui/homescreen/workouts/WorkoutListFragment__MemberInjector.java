/*
 * Sets the fragment's workout session controller field from the given Toothpick scope;
 * WorkoutListFragment__Factory calls this right after it constructs the fragment.
 */
package com.quamelio.peak.app.ui.homescreen.workouts;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class WorkoutListFragment__MemberInjector implements MemberInjector<com.quamelio.peak.app.ui.homescreen.workouts.WorkoutListFragment> {
  @Override public void inject(com.quamelio.peak.app.ui.homescreen.workouts.WorkoutListFragment target, Scope scope) {
    target.workoutSessionController = scope.getInstance(com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController.class);
  }
}
