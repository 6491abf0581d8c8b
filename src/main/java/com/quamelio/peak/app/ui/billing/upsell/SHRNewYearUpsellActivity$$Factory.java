/*
 * Toothpick factory for SHRNewYearUpsellActivity: createInstance calls the no-arg constructor,
 * then runs the member injector against the scope it was given, since getTargetScope returns that
 * scope unchanged. Every annotation query returns false, so the binding is neither singleton nor
 * scoped, and each call builds a new activity.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRNewYearUpsellActivity$$Factory implements Factory<SHRNewYearUpsellActivity> {
  private MemberInjector<SHRNewYearUpsellActivity> memberInjector =
       new SHRNewYearUpsellActivity$$MemberInjector();

  @Override public final SHRNewYearUpsellActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRNewYearUpsellActivity activity = new SHRNewYearUpsellActivity();
    memberInjector.inject(activity, targetScope);
    return activity;
  }

  @Override public final Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public final boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public final boolean hasScopeAnnotation() {
    return false;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
