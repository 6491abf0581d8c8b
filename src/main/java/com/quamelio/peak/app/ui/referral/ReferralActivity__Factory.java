/*
 * Toothpick factory that builds a ReferralActivity with its no-argument constructor and then
 * injects its fields through ReferralActivity__MemberInjector, using the scope it is given.
 */
package com.quamelio.peak.app.ui.referral;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ReferralActivity__Factory implements Factory<ReferralActivity> {
  private MemberInjector<ReferralActivity> memberInjector =
      new ReferralActivity__MemberInjector();

  @Override public ReferralActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The activity is constructed first and injected afterwards, so userService is null until
    // inject returns.
    ReferralActivity referralActivity = new ReferralActivity();
    memberInjector.inject(referralActivity, targetScope);
    return referralActivity;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags are false, so Toothpick creates a fresh unscoped ReferralActivity on each request.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
