/*
 * Builds DevPopUpListActivity for Toothpick by calling the no-arg constructor and injecting its
 * fields. Injection happens in the scope chosen by getTargetScope, which here is the caller's own
 * scope.
 */
package com.quamelio.peak.app.ui.devconsole;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevPopUpListActivity__Factory implements Factory<DevPopUpListActivity> {
  private MemberInjector<DevPopUpListActivity> memberInjector = new DevPopUpListActivity__MemberInjector();

  @Override public DevPopUpListActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DevPopUpListActivity devPopUpListActivity = new DevPopUpListActivity();
    // The fields are injected before return, so callers get a fully populated activity.
    memberInjector.inject(devPopUpListActivity, targetScope);
    return devPopUpListActivity;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * No scope, singleton or releasable annotations are reported, so instances are neither bound to
   * a particular scope nor cached.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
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
}
