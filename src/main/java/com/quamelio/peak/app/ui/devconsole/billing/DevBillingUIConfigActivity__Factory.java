/*
 * Creates DevBillingUIConfigActivity for the Toothpick dependency-injection container.
 * createInstance calls the no-argument constructor and then passes the new object to the member
 * injector, which fills its injected fields from the scope it was given. Every annotation query
 * returns false and getTargetScope returns its argument unchanged, so no scope, singleton or
 * releasable handling is requested.
 */
package com.quamelio.peak.app.ui.devconsole.billing;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevBillingUIConfigActivity__Factory implements Factory<DevBillingUIConfigActivity> {
  private MemberInjector<DevBillingUIConfigActivity> memberInjector =
      new DevBillingUIConfigActivity__MemberInjector();

  @Override public DevBillingUIConfigActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DevBillingUIConfigActivity devBillingUIConfigActivity = new DevBillingUIConfigActivity();
    memberInjector.inject(devBillingUIConfigActivity, targetScope);
    return devBillingUIConfigActivity;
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
