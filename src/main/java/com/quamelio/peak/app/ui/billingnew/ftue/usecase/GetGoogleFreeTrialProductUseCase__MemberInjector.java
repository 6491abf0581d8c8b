/*
 * Sets billingController on an already constructed GetGoogleFreeTrialProductUseCase from the given
 * scope. The factory calls this right after construction, before returning the instance.
 */
package com.quamelio.peak.app.ui.billingnew.ftue.usecase;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class GetGoogleFreeTrialProductUseCase__MemberInjector implements MemberInjector<GetGoogleFreeTrialProductUseCase> {
  @Override
  public void inject(GetGoogleFreeTrialProductUseCase target, Scope scope) {
    target.billingController = scope.getInstance(SHRBillingController.class);
  }
}
