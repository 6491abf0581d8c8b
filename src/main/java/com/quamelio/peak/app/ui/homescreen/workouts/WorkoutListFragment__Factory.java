/*
 * Builds WorkoutListFragment instances for Toothpick. createInstance calls the no-argument
 * constructor, then passes the new object to the paired member injector, which fills its fields
 * from the same scope. Every annotation query answers false, so the factory declares no singleton,
 * releasable or scope binding.
 */
package com.quamelio.peak.app.ui.homescreen.workouts;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class WorkoutListFragment__Factory implements Factory<com.quamelio.peak.app.ui.homescreen.workouts.WorkoutListFragment> {
  /**
   * Created once per factory and reused for every fragment this factory builds.
   */
  private MemberInjector<com.quamelio.peak.app.ui.homescreen.workouts.WorkoutListFragment> memberInjector =
      new com.quamelio.peak.app.ui.homescreen.workouts.WorkoutListFragment__MemberInjector();

  public com.quamelio.peak.app.ui.homescreen.workouts.WorkoutListFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.ui.homescreen.workouts.WorkoutListFragment workoutListFragment = new com.quamelio.peak.app.ui.homescreen.workouts.WorkoutListFragment();
    // Injection has to come after construction because it writes fields on the finished object, so
    // the fragment is returned only once those fields are set.
    memberInjector.inject(workoutListFragment, targetScope);
    return workoutListFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returns the requesting scope unchanged, so dependencies come from wherever the fragment was
    // requested.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

}
