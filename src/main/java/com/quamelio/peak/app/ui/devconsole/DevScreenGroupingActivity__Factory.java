/*
 * Creates DevScreenGroupingActivity instances for the Toothpick injection library. Each request
 * builds a new activity with its no-argument constructor and then has the member injector fill its
 * fields from the requested scope. Every annotation flag is false and the target scope is the one
 * passed in, so nothing is cached or tied to a particular scope.
 */
package com.quamelio.peak.app.ui.devconsole;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevScreenGroupingActivity__Factory implements Factory<DevScreenGroupingActivity> {
  /**
   * One injector per factory, reused for every instance it creates.
   */
  private MemberInjector<DevScreenGroupingActivity> memberInjector = new DevScreenGroupingActivity__MemberInjector();

  @Override public DevScreenGroupingActivity createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so fields are resolved in the scope the
    // caller passed.
    Scope targetScope = getTargetScope(scope);
    DevScreenGroupingActivity devScreenGroupingActivity = new DevScreenGroupingActivity();
    memberInjector.inject(devScreenGroupingActivity, targetScope);
    return devScreenGroupingActivity;
  }

  /**
   * No scope or singleton marking, so each createInstance call yields a new object rather than a
   * shared one.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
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

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
