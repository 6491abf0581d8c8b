/*
 * Fills the base billing activity's injected fields. It first runs the base activity's injector
 * for the inherited fields, then resolves seven billing, Ftue, workout and analytics dependencies
 * from the given scope. Each result is assigned straight to the matching field of the target.
 */
package com.quamelio.peak.app.ui.billing;

import cb.WorkoutSessionService;

import com.quamelio.peak.app.domain.billing.usecase.SendUpsellAnalyticsUseCase;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.rpc.PayPalBillingManager;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.data.fordomain.product.family.ProductFamilyRegistry;

import s7.BillingService;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SHRBaseBillingActivity__MemberInjector implements MemberInjector<SHRBaseBillingActivity> {
  private MemberInjector superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(SHRBaseBillingActivity target, Scope scope) {
    // Runs first so the inherited fields are set before the subclass's own; without it the base
    // activity's dependencies would stay null.
    this.superMemberInjector.inject(target, scope);
    target.billingController = scope.getInstance(SHRBillingController.class);
    target.billingService = scope.getInstance(BillingService.class);
    target.productFamilyFactory = scope.getInstance(ProductFamilyRegistry.class);
    target.ftueController = scope.getInstance(SHRFTUEController.class);
    // The billing manager's factory moves its lookup to the root scope, so this resolves from the
    // root even when the given scope is a child.
    target.payPalBillingManager = scope.getInstance(PayPalBillingManager.class);
    target.workoutSessionService = scope.getInstance(WorkoutSessionService.class);
    target.sendUpsellAnalyticsUseCase = scope.getInstance(SendUpsellAnalyticsUseCase.class);
  }
}
