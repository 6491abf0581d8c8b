/*
 * Injects DevNetworkSecurityUtilsActivity from a Toothpick scope. The SHRBaseActivity injector
 * sets the inherited fields first. Then a PayPal billing data source, the billing controller and
 * an activity request manager are each fetched from the given scope by class.
 */
package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.rpc.activity.ActivityRequestManager;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.data.billing.repository.datasource.remote.paypal.PayPalBillingDataSource;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevNetworkSecurityUtilsActivity__MemberInjector
  implements MemberInjector<DevNetworkSecurityUtilsActivity> {
  /**
   * The parent injector is held once per instance and called at the start of every inject.
   */
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override public void inject(DevNetworkSecurityUtilsActivity target, Scope scope) {
    // Inherited fields are set only by the parent injector; the three lookups below cover the
    // subclass fields alone.
    this.superMemberInjector.inject(target, scope);
    target.payPalBillingDataSource = scope.getInstance(PayPalBillingDataSource.class);
    target.billingController = scope.getInstance(SHRBillingController.class);
    target.requestManager = scope.getInstance(ActivityRequestManager.class);
  }
}
