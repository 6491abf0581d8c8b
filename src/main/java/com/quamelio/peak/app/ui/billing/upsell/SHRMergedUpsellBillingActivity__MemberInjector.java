/*
 * Fills the activity's two injected fields from a Toothpick scope, after the base member injector
 * has run.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import com.quamelio.peak.app.flowcontroller.SHRFTUEController;

import core.shared.app.common.logic.abtest.dispatch.TestingDispatcher;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRMergedUpsellBillingActivity__MemberInjector implements MemberInjector<SHRMergedUpsellBillingActivity> {

  public MemberInjector superMemberInjector = new SHRBaseMergedUpsellActivity__MemberInjector();

  @Override public void inject(SHRMergedUpsellBillingActivity target, Scope scope) {
    // Inherited fields are injected first, then the A/B dispatcher and the FTUE controller.
    superMemberInjector.inject(target, scope);
    target.abTestingDispatcher = scope.getInstance(TestingDispatcher.class);
    target.ftueController = scope.getInstance(SHRFTUEController.class);
  }

}
