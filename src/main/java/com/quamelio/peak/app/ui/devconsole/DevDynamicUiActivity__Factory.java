/*
 * Builds DevDynamicUiActivity objects for Toothpick. createInstance resolves the scope, constructs
 * the activity without arguments, and has DevDynamicUiActivity__MemberInjector inject the base
 * fields and the activity's collaborators before returning it.
 */
package com.quamelio.peak.app.ui.devconsole;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevDynamicUiActivity__Factory implements Factory<DevDynamicUiActivity> {
  private MemberInjector<DevDynamicUiActivity> memberInjector =
      new DevDynamicUiActivity__MemberInjector();

  @Override
  public DevDynamicUiActivity createInstance(Scope scope) {
    // The target scope is the one passed in, so the injected objects come from the caller's scope.
    scope = getTargetScope(scope);
    DevDynamicUiActivity devDynamicUiActivity = new DevDynamicUiActivity();
    memberInjector.inject(devDynamicUiActivity, scope);
    return devDynamicUiActivity;
  }

  /**
   * Returning false from all annotation queries makes the activity unscoped, so every request
   * produces a new instance.
   */
  @Override
  public boolean hasScopeAnnotation() {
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

}
