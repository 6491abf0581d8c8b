/*
 * Injects a FtueNewUpsellProductListFragment by first running the BaseFtueFragment injector for
 * its inherited fields, then setting its own billingController from the scope.
 */
package com.quamelio.peak.app.ui.billingnew.ftue.view;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.ui.ftuev2.screens.BaseFtueFragment;
import com.quamelio.peak.app.ui.ftuev2.screens.BaseFtueFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class FtueNewUpsellProductListFragment__MemberInjector implements MemberInjector<FtueNewUpsellProductListFragment> {
  private MemberInjector<BaseFtueFragment> superMemberInjector = new BaseFtueFragment__MemberInjector();

  @Override
  public void inject(FtueNewUpsellProductListFragment target, Scope scope) {
    // Parent fields go first. Skipping this call would leave the BaseFtueFragment fields it sets
    // unset.
    this.superMemberInjector.inject(target, scope);
    target.billingController = scope.getInstance(SHRBillingController.class);
  }
}
