/*
 * Fills the injected fields of UpgradeToYearlyUpsellActivity from a Toothpick scope. It first
 * fills the fields declared on SHRBaseActivity through that class's own member injector. It then
 * sets six billing dependencies: three subscription use cases, the purchases repository, the SKU
 * details factory and the BillingClient.
 */
package com.quamelio.peak.app.ui.billingnew;

import com.android.billingclient.api.BillingClient;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.data.billing.remote.google.GoogleBillingSkuDetailsFactory;
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveMonthlySubscriptionUseCase;
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionPurchaseUseCase;
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveWeeklySubscriptionUseCase;
import com.quamelio.peak.domain.billing.repository.PurchasesRepository;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class UpgradeToYearlyUpsellActivity__MemberInjector implements MemberInjector<UpgradeToYearlyUpsellActivity> {

  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(UpgradeToYearlyUpsellActivity target, Scope scope) {
    // Base-class fields are set before this class's own fields, and every lookup uses the same
    // scope, so all bindings come from the caller's scope.
    superMemberInjector.inject(target, scope);
    target.getActiveMonthlySubscription = scope.getInstance(GetActiveMonthlySubscriptionUseCase.class);
    target.getActiveWeeklySubscription = scope.getInstance(GetActiveWeeklySubscriptionUseCase.class);
    target.getActiveSubscription = scope.getInstance(GetActiveSubscriptionPurchaseUseCase.class);
    target.purchasesRepository = scope.getInstance(PurchasesRepository.class);
    target.skuDetailsFactory = scope.getInstance(GoogleBillingSkuDetailsFactory.class);
    target.billingClient = scope.getInstance(BillingClient.class);
  }

}
