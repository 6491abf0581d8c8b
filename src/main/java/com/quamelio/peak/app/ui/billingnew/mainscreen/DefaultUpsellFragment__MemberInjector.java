/*
 * Fills a DefaultUpsellFragment's two dependency fields by direct assignment from the scope it is
 * given.
 */
package com.quamelio.peak.app.ui.billingnew.mainscreen;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.model.billing.benefit.BenefitsFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DefaultUpsellFragment__MemberInjector implements MemberInjector<DefaultUpsellFragment> {
  @Override public void inject(DefaultUpsellFragment target, Scope scope) {
    // Direct assignment from this class requires the fields not to be private. Each lookup throws
    // if the type cannot be resolved, and then the second field stays unset.
    target.benefitsFactory = scope.getInstance(BenefitsFactory.class);
    target.billingController = scope.getInstance(SHRBillingController.class);
  }
}
