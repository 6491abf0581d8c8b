/*
 * Fills a SHRResubscribeBillingActivity's injected fields from a Toothpick scope: the base upsell
 * activity's fields first, then the ABTestDispatcher and SHRFTUEController fields.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.model.abtesting.dispatcher.ABTestDispatcher;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRResubscribeBillingActivity$$MemberInjector implements MemberInjector<SHRResubscribeBillingActivity> {
  private MemberInjector superMemberInjector = new SHRBaseMergedUpsellActivity$$MemberInjector();

  @Override public void inject(SHRResubscribeBillingActivity target, Scope scope) {
    // Inherited fields come first, so the base activity's dependencies are set before these two.
    this.superMemberInjector.inject(target, scope);
    target.abTestingDispatcher = scope.getInstance(ABTestDispatcher.class);
    target.ftueController = scope.getInstance(SHRFTUEController.class);
  }
}
