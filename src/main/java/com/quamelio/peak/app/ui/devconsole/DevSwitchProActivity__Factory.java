/*
 * Creates DevSwitchProActivity instances for Toothpick. createInstance builds the activity with
 * its no-argument constructor and runs the member injector against the scope from getTargetScope,
 * which is the scope passed in. Every annotation query returns false, so the factory declares no
 * singleton, scope or releasable behaviour.
 */
package com.quamelio.peak.app.ui.devconsole;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevSwitchProActivity__Factory implements Factory<DevSwitchProActivity> {

  private MemberInjector<DevSwitchProActivity> memberInjector = new DevSwitchProActivity__MemberInjector();

  public DevSwitchProActivity createInstance(Scope scope) {
    Scope toothpickRegistryScope = getTargetScope(scope);
    DevSwitchProActivity devSwitchProActivity = new DevSwitchProActivity();
    memberInjector.inject(devSwitchProActivity, toothpickRegistryScope);
    return devSwitchProActivity;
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
