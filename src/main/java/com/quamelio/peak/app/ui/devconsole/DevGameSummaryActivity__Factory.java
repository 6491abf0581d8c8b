/*
 * Builds DevGameSummaryActivity objects for the injection container. createInstance calls the
 * no-argument constructor, then injects fields through DevGameSummaryActivity__MemberInjector,
 * using the scope that getTargetScope returns. Each call yields a new instance.
 */
package com.quamelio.peak.app.ui.devconsole;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevGameSummaryActivity__Factory implements Factory<DevGameSummaryActivity> {
  private MemberInjector<DevGameSummaryActivity> memberInjector = new DevGameSummaryActivity__MemberInjector();

  @Override
  public DevGameSummaryActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DevGameSummaryActivity devGameSummaryActivity = new DevGameSummaryActivity();
    memberInjector.inject(devGameSummaryActivity, targetScope);
    return devGameSummaryActivity;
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
