/*
 * Fills the @Inject fields of an SHRBlackFridayUpsellBillingFragment from a Toothpick scope, first
 * those inherited from SHRTimedMergedUpsellBillingFragment and then its own.
 */
package com.quamelio.peak.app.ui.billing.upsell.fragment;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRBlackFridayUpsellBillingFragment$$MemberInjector
    implements MemberInjector<SHRBlackFridayUpsellBillingFragment> {
  private MemberInjector superMemberInjector = new SHRTimedMergedUpsellBillingFragment$$MemberInjector();

  @Override public void inject(SHRBlackFridayUpsellBillingFragment target, Scope scope) {
    // The parent injector runs first, so inherited fields are set before userService and
    // testingDispatcher are looked up by class in the same scope.
    superMemberInjector.inject(target, scope);
    target.userService = (com.quamelio.peak.app.model.user.service.UserService) scope.getInstance(com.quamelio.peak.app.model.user.service.UserService.class);
    target.testingDispatcher = (com.quamelio.peak.app.model.abtesting.dispatcher.ABTestDispatcher) scope.getInstance(com.quamelio.peak.app.model.abtesting.dispatcher.ABTestDispatcher.class);
  }
}
