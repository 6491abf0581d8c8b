/*
 * Sets the two injected fields of SHRMultiplePaymentsPlansFragment, the user service and the
 * payment types presenter, by requesting each type from the given scope.
 */
package com.quamelio.peak.app.ui.billing.upsell.fragment;

import shared.client.core.app.data.user.service.UserService;
import shared.client.core.app.ui.billing.upsell.payment.PaymentTypesPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRMultiplePaymentsPlansFragment__MemberInjector implements MemberInjector<SHRMultiplePaymentsPlansFragment> {

  @Override public void inject(SHRMultiplePaymentsPlansFragment target, Scope scope) {
    target.userService = scope.getInstance(UserService.class);
    target.multiplePaymentTypesPresenter = scope.getInstance(PaymentTypesPresenter.class);
  }
}
