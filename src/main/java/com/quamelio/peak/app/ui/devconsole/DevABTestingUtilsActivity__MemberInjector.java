/*
 * Injects DevABTestingUtilsActivity by first running the SHRBaseActivity injector for the
 * inherited fields, then setting billingStatusService from the same scope. The inherited fields
 * are therefore filled before the subclass field.
 */
package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.model.billing.service.BillingStatusService;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevABTestingUtilsActivity__MemberInjector implements MemberInjector<DevABTestingUtilsActivity> {
  public MemberInjector superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override public void inject(DevABTestingUtilsActivity target, Scope scope) {
    superMemberInjector.inject(target, scope);
    target.billingStatusService = scope.getInstance(BillingStatusService.class);
  }
}
