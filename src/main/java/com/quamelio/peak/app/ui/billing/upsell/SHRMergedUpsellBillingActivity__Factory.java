/*
 * Tells Toothpick how to create the activity and inject its members. It has no scope, singleton or
 * releasable annotations, so each createInstance call builds a new instance in the scope it is
 * given.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRMergedUpsellBillingActivity__Factory implements Factory<SHRMergedUpsellBillingActivity> {

  public MemberInjector<SHRMergedUpsellBillingActivity> memberInjector = new SHRMergedUpsellBillingActivity__MemberInjector();

  @Override public SHRMergedUpsellBillingActivity createInstance(Scope scope) {
    // The target scope is simply the scope passed in.
    Scope targetScope = getTargetScope(scope);
    SHRMergedUpsellBillingActivity instance = new SHRMergedUpsellBillingActivity();
    memberInjector.inject(instance, targetScope);
    return instance;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
