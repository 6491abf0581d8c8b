/*
 * Creates DevGamesListActivity instances for the injection container. It constructs each one with
 * no arguments, then has DevGamesListActivity__MemberInjector fill its fields from the scope
 * chosen by getTargetScope. Each call gives a new activity.
 */
package com.quamelio.peak.app.ui.devconsole;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevGamesListActivity__Factory implements Factory<DevGamesListActivity> {
  private MemberInjector<DevGamesListActivity> memberInjector = new DevGamesListActivity__MemberInjector();

  @Override
  public DevGamesListActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DevGamesListActivity devGamesListActivity = new DevGamesListActivity();
    memberInjector.inject(devGamesListActivity, targetScope);
    return devGamesListActivity;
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
