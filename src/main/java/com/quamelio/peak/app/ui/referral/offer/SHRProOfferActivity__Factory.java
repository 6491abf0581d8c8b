/*
 * Toothpick factory that builds a SHRProOfferActivity with its no-argument constructor and then
 * fills its injected members from the given scope through the paired member injector.
 * getTargetScope returns the scope unchanged and every annotation flag is false, so each
 * createInstance call yields a new, unscoped activity.
 */
package com.quamelio.peak.app.ui.referral.offer;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRProOfferActivity__Factory implements Factory<com.quamelio.peak.app.ui.referral.offer.SHRProOfferActivity> {
  private MemberInjector<com.quamelio.peak.app.ui.referral.offer.SHRProOfferActivity> memberInjector = new com.quamelio.peak.app.ui.referral.offer.SHRProOfferActivity__MemberInjector();

  @Override public com.quamelio.peak.app.ui.referral.offer.SHRProOfferActivity createInstance(Scope scope) {
    scope = getTargetScope(scope);
    com.quamelio.peak.app.ui.referral.offer.SHRProOfferActivity activity = new com.quamelio.peak.app.ui.referral.offer.SHRProOfferActivity();
    // Injection runs only after construction, so injected members are still unset while the
    // constructor runs.
    memberInjector.inject(activity, scope);
    return activity;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
