/*
 * Creates DevFirebaseEnvironmentActivity instances for the injection container. It constructs the
 * activity with no arguments, then lets DevFirebaseEnvironmentActivity__MemberInjector fill its
 * injected fields from the scope that getTargetScope chooses. Each createInstance call builds a
 * separate activity.
 */
package com.quamelio.peak.app.ui.devconsole;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevFirebaseEnvironmentActivity__Factory implements Factory<DevFirebaseEnvironmentActivity> {
  private MemberInjector<DevFirebaseEnvironmentActivity> memberInjector = new DevFirebaseEnvironmentActivity__MemberInjector();

  @Override
  public DevFirebaseEnvironmentActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DevFirebaseEnvironmentActivity devFirebaseEnvironmentActivity = new DevFirebaseEnvironmentActivity();
    memberInjector.inject(devFirebaseEnvironmentActivity, targetScope);
    return devFirebaseEnvironmentActivity;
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
