/*
 * Creates a WorkoutSummaryFragment for Toothpick by calling its no-argument constructor. It then
 * lets the member injector assign the fragment's dependencies from the scope passed in.
 */
package com.quamelio.peak.app.ui.workoutsummary;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class WorkoutSummaryFragment__Factory implements Factory<WorkoutSummaryFragment> {
  private MemberInjector<WorkoutSummaryFragment> memberInjector = new WorkoutSummaryFragment__MemberInjector();

  @Override
  public WorkoutSummaryFragment createInstance(Scope scope) {
    // The fragment must exist before inject runs, and it is returned with its fields already set.
    Scope targetScope = getTargetScope(scope);
    WorkoutSummaryFragment workoutSummaryFragment = new WorkoutSummaryFragment();
    memberInjector.inject(workoutSummaryFragment, targetScope);
    return workoutSummaryFragment;
  }

  /**
   * Returning the given scope, with every annotation flag false, means no singleton or scoped
   * caching, so each call yields a fresh fragment.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
