/*
 * Creates workout overview activities for Toothpick: a new activity is built with its no-argument
 * constructor and passed to its member injector, which fills the inherited and subclass fields
 * from the scope.
 */
package com.quamelio.peak.app.ui.workout;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class WorkoutOverviewActivity__Factory implements Factory<WorkoutOverviewActivity> {
  private MemberInjector<WorkoutOverviewActivity> memberInjector = new WorkoutOverviewActivity__MemberInjector();

  /**
   * Injection finishes before the instance is returned, so callers receive a fully populated
   * activity.
   */
  @Override public WorkoutOverviewActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    WorkoutOverviewActivity instance = new WorkoutOverviewActivity();
    memberInjector.inject(instance, targetScope);
    return instance;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag is false and getTargetScope returns its argument unchanged, so the type declares no
   * scope, singleton or releasable behaviour.
   */
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
