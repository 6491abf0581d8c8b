/*
 * Creates DevInputScoreActivity for Toothpick by calling the no-arg constructor, then injecting
 * fields into the new object in the target scope. Every annotation flag is false and
 * getTargetScope returns its argument, so the instance is built in the caller's scope and not
 * cached.
 */
package com.quamelio.peak.app.ui.devconsole;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevInputScoreActivity__Factory implements Factory<DevInputScoreActivity> {
  private MemberInjector<DevInputScoreActivity> memberInjector = new DevInputScoreActivity__MemberInjector();

  @Override public DevInputScoreActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DevInputScoreActivity devInputScoreActivity = new DevInputScoreActivity();
    // Injection runs before the instance is returned, so a caller only receives it with its fields
    // set.
    memberInjector.inject(devInputScoreActivity, targetScope);
    return devInputScoreActivity;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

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
