/*
 * Creates DevProPlansListActivity for the Toothpick dependency-injection container. createInstance
 * calls the no-argument constructor and passes the result to the member injector, which fills its
 * fields from the given scope. Every annotation query returns false and getTargetScope returns its
 * argument unchanged, so no scope, singleton or releasable handling is requested.
 */
package com.quamelio.peak.app.ui.devconsole.billing;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevProPlansListActivity__Factory implements Factory<DevProPlansListActivity> {
  private MemberInjector<DevProPlansListActivity> memberInjector =
      new DevProPlansListActivity__MemberInjector();

  @Override public DevProPlansListActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DevProPlansListActivity devProPlansListActivity = new DevProPlansListActivity();
    memberInjector.inject(devProPlansListActivity, targetScope);
    return devProPlansListActivity;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
