/*
 * Creates a DevABTestingVariantActivity with its no-argument constructor, then runs
 * DevABTestingVariantActivity__MemberInjector on it with the scope chosen by getTargetScope. Since
 * every scope, singleton and releasable flag is false, each request yields a new activity object.
 */
package com.quamelio.peak.app.ui.devconsole;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class DevABTestingVariantActivity__Factory implements Factory<DevABTestingVariantActivity> {
  // Held for the factory's lifetime and shared by all createInstance calls.
  private MemberInjector<DevABTestingVariantActivity> memberInjector = new DevABTestingVariantActivity__MemberInjector();

  @Override public DevABTestingVariantActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DevABTestingVariantActivity devABTestingVariantActivity = new DevABTestingVariantActivity();
    // Fields are set before the object leaves this method, so callers never receive it uninjected.
    memberInjector.inject(devABTestingVariantActivity, targetScope);
    return devABTestingVariantActivity;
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
