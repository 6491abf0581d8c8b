/*
 * Injects DevPopUpListActivity from a Toothpick scope. Inherited fields go through the
 * SHRBaseActivity injector, then the billing controller is resolved by class.
 */
package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevPopUpListActivity__MemberInjector
  implements MemberInjector<DevPopUpListActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override public void inject(DevPopUpListActivity target, Scope scope) {
    // Base-class fields come first and are set only by the parent injector.
    this.superMemberInjector.inject(target, scope);
    target.billingController = scope.getInstance(SHRBillingController.class);
  }
}
