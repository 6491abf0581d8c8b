/*
 * Fills SHRMultiplePaymentTypesBillingActivity's injected fields from a Toothpick scope. The base
 * class's injector runs first for inherited fields, then three fields of this class are looked up
 * by type.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import com.application.core.shared.model.abtest.dispatch.TestingDispatcher;
import com.application.core.shared.model.billing.service.BillingService;
import com.application.core.shared.ui.billing.upsell.paymenttypes.PaymentTypesPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRMultiplePaymentTypesBillingActivity__MemberInjector implements MemberInjector<SHRMultiplePaymentTypesBillingActivity>
{
    public MemberInjector superMemberInjector = new SHRBaseMergedUpsellActivity__MemberInjector();

    @Override
    public void inject(SHRMultiplePaymentTypesBillingActivity target, Scope scope)
    {
        // Runs before the assignments below, so the base-class dependencies are in place first.
        superMemberInjector.inject(target, scope);
        target.billingService = scope.getInstance(BillingService.class);
        target.paymentTypesPresenter = scope.getInstance(PaymentTypesPresenter.class);
        target.abTestingDispatcher = scope.getInstance(TestingDispatcher.class);
    }
}
