/*
 * Injects SHRTimedMergedUpsellBillingFragment by first running the parent class's member injector
 * on the same target and scope. This sets the inherited fields before billingController is fetched
 * from the scope.
 */
package com.quamelio.peak.app.ui.billing.upsell.fragment;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRTimedMergedUpsellBillingFragment__MemberInjector implements MemberInjector<SHRTimedMergedUpsellBillingFragment> {
  public MemberInjector superMemberInjector = new SHRBaseMergedUpsellBillingFragment__MemberInjector();

  @Override public void inject(SHRTimedMergedUpsellBillingFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.billingController = scope.getInstance(SHRBillingController.class);
  }
}
