/*
 * Creates a DevABTestingActivity with its no-argument constructor and then fills its injected
 * fields through DevABTestingActivity__MemberInjector, using the scope from getTargetScope. All
 * the annotation flags report false, so no instance is cached.
 */
package com.quamelio.peak.app.ui.devconsole;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class DevABTestingActivity__Factory implements Factory<DevABTestingActivity> {
  // One injector per factory, reused for every activity this factory creates.
  private MemberInjector<DevABTestingActivity> memberInjector = new DevABTestingActivity__MemberInjector();

  @Override public DevABTestingActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DevABTestingActivity devABTestingActivity = new DevABTestingActivity();
    // Injection happens right after construction, before the instance is returned to the caller.
    memberInjector.inject(devABTestingActivity, targetScope);
    return devABTestingActivity;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
