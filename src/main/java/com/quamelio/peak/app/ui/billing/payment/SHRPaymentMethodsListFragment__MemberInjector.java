/*
 * Sets the fragment's billingService from the given scope; the factory calls this right after it
 * constructs the fragment.
 */
package com.quamelio.peak.app.ui.billing.payment;

import billing.BillingService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRPaymentMethodsListFragment__MemberInjector implements MemberInjector<SHRPaymentMethodsListFragment> {
  @Override
  public void inject(SHRPaymentMethodsListFragment target, Scope scope) {
    target.billingService = scope.getInstance(BillingService.class);
  }
}
