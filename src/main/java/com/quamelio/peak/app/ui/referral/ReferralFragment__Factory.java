/*
 * Toothpick factory that builds a ReferralFragment with its no-argument constructor and then
 * injects its fields through ReferralFragment__MemberInjector, using the given scope.
 */
package com.quamelio.peak.app.ui.referral;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ReferralFragment__Factory implements Factory<ReferralFragment> {
  private MemberInjector<ReferralFragment> memberInjector =
      new ReferralFragment__MemberInjector();

  @Override public ReferralFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ReferralFragment referralFragment = new ReferralFragment();
    // Injection happens after construction, so the injected fields are available only once
    // createInstance returns, not in the constructor.
    memberInjector.inject(referralFragment, targetScope);
    return referralFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags are false, so each request yields a new unscoped ReferralFragment.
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
