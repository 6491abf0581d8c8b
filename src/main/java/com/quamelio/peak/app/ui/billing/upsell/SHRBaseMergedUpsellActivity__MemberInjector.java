/*
 * Toothpick member injector for the merged upsell base. It runs the base billing activity's
 * injector first so inherited fields are filled, then sets analyticsService from the same scope.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRBaseMergedUpsellActivity__MemberInjector implements MemberInjector<SHRBaseMergedUpsellActivity> {

  public MemberInjector superMemberInjector = new com.quamelio.peak.app.ui.billing.SHRBaseBillingActivity__MemberInjector();

  @Override
  public void inject(SHRBaseMergedUpsellActivity target, Scope scope) {
    superMemberInjector.inject(target, scope);
    target.analyticsService = scope.getInstance(shared.common.app.core.service.analytics.tracking.AnalyticsService.class);
  }
}
