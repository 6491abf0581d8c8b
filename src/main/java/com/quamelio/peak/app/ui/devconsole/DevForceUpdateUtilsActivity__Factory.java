/*
 * Supplies DevForceUpdateUtilsActivity objects to the injection container. createInstance makes a
 * fresh activity through its no-argument constructor, then injects its fields through
 * DevForceUpdateUtilsActivity__MemberInjector, using the scope from getTargetScope.
 */
package com.quamelio.peak.app.ui.devconsole;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevForceUpdateUtilsActivity__Factory implements Factory<DevForceUpdateUtilsActivity> {
  private MemberInjector<DevForceUpdateUtilsActivity> memberInjector = new DevForceUpdateUtilsActivity__MemberInjector();

  @Override
  public DevForceUpdateUtilsActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DevForceUpdateUtilsActivity devForceUpdateUtilsActivity = new DevForceUpdateUtilsActivity();
    memberInjector.inject(devForceUpdateUtilsActivity, targetScope);
    return devForceUpdateUtilsActivity;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
