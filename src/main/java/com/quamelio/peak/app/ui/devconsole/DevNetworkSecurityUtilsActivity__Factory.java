/*
 * Produces DevNetworkSecurityUtilsActivity for Toothpick. createInstance resolves the target
 * scope, constructs the activity, and has DevNetworkSecurityUtilsActivity__MemberInjector fill its
 * fields before returning it.
 */
package com.quamelio.peak.app.ui.devconsole;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevNetworkSecurityUtilsActivity__Factory implements Factory<DevNetworkSecurityUtilsActivity> {
  /**
   * One injector is created with the factory and reused for every instance it builds.
   */
  private MemberInjector<DevNetworkSecurityUtilsActivity> memberInjector = new DevNetworkSecurityUtilsActivity__MemberInjector();

  @Override public DevNetworkSecurityUtilsActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DevNetworkSecurityUtilsActivity devNetworkSecurityUtilsActivity = new DevNetworkSecurityUtilsActivity();
    memberInjector.inject(devNetworkSecurityUtilsActivity, targetScope);
    return devNetworkSecurityUtilsActivity;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * These flags all return false, so each createInstance call yields a new, uncached activity in
   * the caller's scope.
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
