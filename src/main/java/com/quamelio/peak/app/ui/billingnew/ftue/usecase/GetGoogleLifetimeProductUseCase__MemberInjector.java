/*
 * Assigns the SHRBillingController from the given scope to billingController of a constructed
 * GetGoogleLifetimeProductUseCase. The factory runs this right after calling the constructor.
 */
package com.quamelio.peak.app.ui.billingnew.ftue.usecase;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class GetGoogleLifetimeProductUseCase__MemberInjector implements MemberInjector<GetGoogleLifetimeProductUseCase> {
  @Override
  public void inject(GetGoogleLifetimeProductUseCase target, Scope scope) {
    target.billingController = scope.getInstance(SHRBillingController.class);
  }
}
