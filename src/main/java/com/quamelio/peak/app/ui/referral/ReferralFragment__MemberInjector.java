/*
 * Resolves ReferralFragment's user, referral, billing and analytics services from the scope passed
 * in and assigns them straight to its fields.
 */
package com.quamelio.peak.app.ui.referral;

import com.quamelio.peak.app.model.referral.IReferralService;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.rpc.SHRBillingManager;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Only ReferralFragment's own four fields are injected here. No parent injector is called first.
 */
public final class ReferralFragment__MemberInjector implements MemberInjector<ReferralFragment> {
  @Override
  public void inject(ReferralFragment target, Scope scope) {
    // Each lookup uses the given scope as is; the four assignments are independent, so their order
    // matters only in that an exception stops the later ones.
    target.userService = scope.getInstance(IUserService.class);
    target.referralService = scope.getInstance(IReferralService.class);
    target.billingManager = scope.getInstance(SHRBillingManager.class);
    target.analyticsService = scope.getInstance(IAnalyticsService.class);
  }
}
