/*
 * Builds DevFakeDateUtilsActivity objects for the dependency-injection container. createInstance
 * calls the no-argument constructor, then has the member injector fill the injected fields from
 * the scope that getTargetScope returns. Each call yields a new activity.
 */
package com.quamelio.peak.app.ui.devconsole;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevFakeDateUtilsActivity__Factory implements Factory<DevFakeDateUtilsActivity> {
  private MemberInjector<DevFakeDateUtilsActivity> memberInjector = new DevFakeDateUtilsActivity__MemberInjector();

  @Override
  public DevFakeDateUtilsActivity createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so dependencies are resolved in the scope the
    // caller passes in.
    Scope targetScope = getTargetScope(scope);
    DevFakeDateUtilsActivity devFakeDateUtilsActivity = new DevFakeDateUtilsActivity();
    memberInjector.inject(devFakeDateUtilsActivity, targetScope);
    return devFakeDateUtilsActivity;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation flags return false, so the container sees no scope, singleton or
   * releasable annotation on this activity.
   */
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
