/*
 * Fills the injected fields of DevProPlansListActivity from a Toothpick scope. It first lets the
 * base-activity injector set the inherited fields.
 */
package com.quamelio.peak.app.ui.devconsole.billing;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.model.billing.service.BillingStatusService;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.data.fordomain.product.ProductRegistry;
import com.quamelio.peak.data.fordomain.product.family.ProductFamilyRegistry;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevProPlansListActivity__MemberInjector implements MemberInjector<DevProPlansListActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector =
      new SHRBaseActivity__MemberInjector();

  @Override public void inject(DevProPlansListActivity target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // The four lookups run in this order, after the base injector, and use the same scope it was
    // given: product family registry, product registry, billing controller and billing status
    // service.
    target.familyFactory = scope.getInstance(ProductFamilyRegistry.class);
    target.productRegistry = scope.getInstance(ProductRegistry.class);
    target.billingController = scope.getInstance(SHRBillingController.class);
    target.billingStatusService = scope.getInstance(BillingStatusService.class);
  }
}
