/*
 * Sets the presenter's testingDispatcher from the given Toothpick scope; the factory calls this
 * right after construction, before any presenter method can use the field.
 */
package com.quamelio.peak.app.ui.billing.upsell.presenter;

import base.client.core.app.model.abtesting.dispatch.TestingDispatcher;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRMultiplePaymentTypesPresenter__MemberInjector implements MemberInjector<SHRMultiplePaymentTypesPresenter> {
  @Override public void inject(SHRMultiplePaymentTypesPresenter target, Scope scope) {
    target.testingDispatcher = scope.getInstance(TestingDispatcher.class);
  }
}
