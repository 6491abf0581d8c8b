/*
 * Sets the receiver's analytics service from the scope. Unlike the other injectors here, it calls
 * no superclass injector, so this single field is the only one it fills.
 */
package com.quamelio.peak.app.ui.referral;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ReferralChannelReceiver__MemberInjector
    implements MemberInjector<ReferralChannelReceiver> {

  @Override public void inject(ReferralChannelReceiver target, Scope scope) {
    target.analyticsService = (com.quamelio.peak.domain.analytics.service.IAnalyticsService) scope.getInstance(com.quamelio.peak.domain.analytics.service.IAnalyticsService.class);
  }
}
