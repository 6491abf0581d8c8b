/*
 * Fills the injected fields of DevBillingUIConfigActivity from a Toothpick scope.
 */
package com.quamelio.peak.app.ui.devconsole.billing;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.data.fordomain.product.family.ProductFamilyRegistry;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevBillingUIConfigActivity__MemberInjector implements MemberInjector<DevBillingUIConfigActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector =
      new SHRBaseActivity__MemberInjector();

  @Override public void inject(DevBillingUIConfigActivity target, Scope scope) {
    // The base-activity injector runs first, so inherited fields are set before the billing
    // controller and product family registry are read from the same scope.
    this.superMemberInjector.inject(target, scope);
    target.billingController = scope.getInstance(SHRBillingController.class);
    target.productFamilyFactory = scope.getInstance(ProductFamilyRegistry.class);
  }
}
