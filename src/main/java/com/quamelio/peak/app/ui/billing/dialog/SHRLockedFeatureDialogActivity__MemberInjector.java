/*
 * Fills the injected fields of an SHRLockedFeatureDialogActivity from a Toothpick scope: the
 * fields of the base activity first, through the parent injector, then billingController.
 */
package com.quamelio.peak.app.ui.billing.dialog;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRLockedFeatureDialogActivity__MemberInjector
    implements MemberInjector<SHRLockedFeatureDialogActivity> {

  public MemberInjector superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(SHRLockedFeatureDialogActivity target, Scope scope) {
    superMemberInjector.inject(target, scope);
    // onClick's main-button path uses this controller, so it has to be set before the dialog
    // handles a click.
    target.billingController = (SHRBillingController) scope.getInstance(SHRBillingController.class);
  }
}
