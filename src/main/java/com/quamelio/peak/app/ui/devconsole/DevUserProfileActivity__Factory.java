/*
 * Creates DevUserProfileActivity instances for Toothpick. createInstance constructs the activity
 * with no arguments, then injects its members in the scope from getTargetScope, which returns the
 * given scope unchanged. All annotation queries return false, so no singleton, scope or releasable
 * handling is declared for this type.
 */
package com.quamelio.peak.app.ui.devconsole;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevUserProfileActivity__Factory implements Factory<DevUserProfileActivity> {

  private MemberInjector<DevUserProfileActivity> memberInjector = new DevUserProfileActivity__MemberInjector();

  public DevUserProfileActivity createInstance(Scope scope) {
    Scope toothpickRegistryScope = getTargetScope(scope);
    DevUserProfileActivity devUserProfileActivity = new DevUserProfileActivity();
    memberInjector.inject(devUserProfileActivity, toothpickRegistryScope);
    return devUserProfileActivity;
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
