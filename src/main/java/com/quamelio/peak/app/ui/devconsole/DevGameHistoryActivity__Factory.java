/*
 * Creates DevGameHistoryActivity objects for the injection container. It builds one through the
 * no-argument constructor and fills it with DevGameHistoryActivity__MemberInjector, using the
 * scope that getTargetScope returns. A new activity comes back on each call.
 */
package com.quamelio.peak.app.ui.devconsole;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevGameHistoryActivity__Factory implements Factory<DevGameHistoryActivity> {
  private MemberInjector<DevGameHistoryActivity> memberInjector = new DevGameHistoryActivity__MemberInjector();

  @Override
  public DevGameHistoryActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DevGameHistoryActivity devGameHistoryActivity = new DevGameHistoryActivity();
    memberInjector.inject(devGameHistoryActivity, targetScope);
    return devGameHistoryActivity;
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
