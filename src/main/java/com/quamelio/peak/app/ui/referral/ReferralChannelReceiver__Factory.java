/*
 * Toothpick factory that builds a ReferralChannelReceiver with its no-argument constructor and
 * then fills its analytics service field through ReferralChannelReceiver__MemberInjector.
 */
package com.quamelio.peak.app.ui.referral;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ReferralChannelReceiver__Factory implements Factory<ReferralChannelReceiver> {
  private MemberInjector<ReferralChannelReceiver> memberInjector =
      new ReferralChannelReceiver__MemberInjector();

  @Override public ReferralChannelReceiver createInstance(Scope scope) {
    // The given scope is used as is, so the analytics service comes from the caller's scope.
    Scope targetScope = getTargetScope(scope);
    ReferralChannelReceiver referralChannelReceiver = new ReferralChannelReceiver();
    // The receiver is returned only after injection, so callers get it with analyticsService
    // already set.
    memberInjector.inject(referralChannelReceiver, targetScope);
    return referralChannelReceiver;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every annotation flag is false, so the receiver is not cached in any scope and each request
   * builds a new one.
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
