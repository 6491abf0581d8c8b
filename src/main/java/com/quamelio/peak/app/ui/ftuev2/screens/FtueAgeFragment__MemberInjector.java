/*
 * Completes injection of FtueAgeFragment in two steps. It first sets the shared FTUE fields
 * through BaseFtueFragment__MemberInjector. It then sets the user details holder, billing
 * controller, SKU config provider, dynamic screen config provider and user service.
 */
package com.quamelio.peak.app.ui.ftuev2.screens;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider;
import com.quamelio.peak.app.model.dynamicScreen.SkuConfigProvider;
import com.quamelio.peak.app.model.user.details.UserDetailsHolder;
import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FtueAgeFragment__MemberInjector implements MemberInjector<FtueAgeFragment> {
  private MemberInjector<BaseFtueFragment> superMemberInjector = new BaseFtueFragment__MemberInjector();

  @Override public void inject(FtueAgeFragment target, Scope scope) {
    // The base fields are assigned first, so a failure in one of the later lookups still leaves
    // them set.
    this.superMemberInjector.inject(target, scope);
    target.userDetailsHolder = (UserDetailsHolder) scope.getInstance(UserDetailsHolder.class);
    target.billingController = (SHRBillingController) scope.getInstance(SHRBillingController.class);
    target.skuConfigProvider = (SkuConfigProvider) scope.getInstance(SkuConfigProvider.class);
    target.dynamicScreenConfigProvider = (AndroidDynamicScreenConfigProvider) scope.getInstance(AndroidDynamicScreenConfigProvider.class);
    // This field is looked up under the IUserService interface, while the report-results injector
    // asks for SHRUserService, so the two are resolved under different keys.
    target.userService = (IUserService) scope.getInstance(IUserService.class);
  }
}
