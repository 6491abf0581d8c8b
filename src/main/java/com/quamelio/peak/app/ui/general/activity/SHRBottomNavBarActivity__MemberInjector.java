/*
 * Fills an SHRBottomNavBarActivity by running the SHRBaseActivity injector on the same target,
 * then assigning its three own fields for underage-user handling and billing from the scope.
 */
package com.quamelio.peak.app.ui.general.activity;

import toothpick.MemberInjector;
import toothpick.Scope;

// Do not modify this file. This file was automatically generated from the toothpick compiler.
public final class SHRBottomNavBarActivity__MemberInjector implements MemberInjector<SHRBottomNavBarActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(SHRBottomNavBarActivity target, Scope scope) {
    // Base fields come first, so the activity's inherited and own dependencies come from the same
    // scope.
    superMemberInjector.inject(target, scope);
    // The field underageUserManagementService is filled with the scope's
    // UnderageManagementService.
    target.underageUserManagementService = scope.getInstance(com.quamelio.peak.app.ui.settings.profile.service.UnderageManagementService.class);
    target.billingStatusService = scope.getInstance(com.quamelio.peak.app.model.billing.service.BillingStatusService.class);
    target.billingController = scope.getInstance(com.quamelio.peak.app.flowcontroller.billing.SHRBillingController.class);
  }
}
