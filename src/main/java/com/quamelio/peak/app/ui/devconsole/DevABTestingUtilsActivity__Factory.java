/*
 * Builds DevABTestingUtilsActivity for the Toothpick container. It calls the no-argument
 * constructor, then runs the member injector against the scope it received, so the base activity's
 * fields and billingStatusService are set before the instance is returned. Every annotation query
 * returns false, so the container applies no scoping, sharing or release to these instances.
 */
package com.quamelio.peak.app.ui.devconsole;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevABTestingUtilsActivity__Factory implements Factory<DevABTestingUtilsActivity> {
  public MemberInjector<DevABTestingUtilsActivity> memberInjector = new DevABTestingUtilsActivity__MemberInjector();

  @Override public DevABTestingUtilsActivity createInstance(Scope scope) {
    DevABTestingUtilsActivity devABTestingUtilsActivity = new DevABTestingUtilsActivity();
    Scope targetScope = getTargetScope(scope);
    memberInjector.inject(devABTestingUtilsActivity, targetScope);
    return devABTestingUtilsActivity;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
}
