/*
 * Creates SHRResubscribeBillingActivity instances for the Toothpick injector: each call builds a
 * new activity with its no-argument constructor and fills its injected fields from the given
 * scope.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRResubscribeBillingActivity$$Factory implements Factory<SHRResubscribeBillingActivity> {
  /**
   * One member injector is reused for every instance this factory creates.
   */
  private MemberInjector<SHRResubscribeBillingActivity> memberInjector = new SHRResubscribeBillingActivity$$MemberInjector();

  @Override public SHRResubscribeBillingActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRResubscribeBillingActivity resubscribeBillingActivity = new SHRResubscribeBillingActivity();
    memberInjector.inject(resubscribeBillingActivity, targetScope);
    return resubscribeBillingActivity;
  }

  /**
   * Returns the caller's scope unchanged, so dependencies resolve there.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every annotation flag reports false, so nothing ties instances to a scope or a singleton.
   */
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
