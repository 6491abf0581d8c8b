/*
 * Creates DevWorkoutActivity instances for Toothpick. createInstance makes the activity with no
 * arguments and injects it in the scope chosen by getTargetScope, which is the same scope it
 * receives. Each annotation query returns false, so no singleton, scope or releasable behaviour is
 * declared.
 */
package com.quamelio.peak.app.ui.devconsole;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevWorkoutActivity__Factory implements Factory<DevWorkoutActivity> {

  private MemberInjector<DevWorkoutActivity> memberInjector = new DevWorkoutActivity__MemberInjector();

  public DevWorkoutActivity createInstance(Scope scope) {
    Scope toothpickRegistryScope = getTargetScope(scope);
    DevWorkoutActivity devWorkoutActivity = new DevWorkoutActivity();
    memberInjector.inject(devWorkoutActivity, toothpickRegistryScope);
    return devWorkoutActivity;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
