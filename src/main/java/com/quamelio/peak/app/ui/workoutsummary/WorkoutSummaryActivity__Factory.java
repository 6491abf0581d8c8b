/*
 * Builds a WorkoutSummaryActivity for Toothpick. createInstance calls the no-argument constructor,
 * then has the member injector fill the activity's fields from the scope. Every annotation query
 * returns false and the target scope is the caller's own, so each request gets a new, unscoped
 * instance.
 */
package com.quamelio.peak.app.ui.workoutsummary;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class WorkoutSummaryActivity__Factory implements Factory<WorkoutSummaryActivity> {
  private MemberInjector<WorkoutSummaryActivity> memberInjector = new WorkoutSummaryActivity__MemberInjector();

  @Override
  public WorkoutSummaryActivity createInstance(Scope scope) {
    // Injection must follow construction, and the instance is returned already filled.
    Scope targetScope = getTargetScope(scope);
    WorkoutSummaryActivity workoutSummaryActivity = new WorkoutSummaryActivity();
    memberInjector.inject(workoutSummaryActivity, targetScope);
    return workoutSummaryActivity;
  }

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
