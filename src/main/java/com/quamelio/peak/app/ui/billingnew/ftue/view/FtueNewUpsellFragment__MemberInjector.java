/*
 * Sets the injected fields of an FtueNewUpsellFragment from a Toothpick scope. The fields
 * inherited from BaseFtueFragment are left to that class's injector, and then nine fields of its
 * own are assigned, each with the scope's instance for that field's type.
 */
package com.quamelio.peak.app.ui.billingnew.ftue.view;

import com.quamelio.peak.app.ui.ftuev2.screens.BaseFtueFragment;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class FtueNewUpsellFragment__MemberInjector implements MemberInjector<FtueNewUpsellFragment> {
  // Created with the injector and kept for its lifetime; it covers only BaseFtueFragment's fields.
  private  MemberInjector<BaseFtueFragment> superMemberInjector = new com.quamelio.peak.app.ui.ftuev2.screens.BaseFtueFragment__MemberInjector();

  @Override public void inject(FtueNewUpsellFragment target, Scope scope) {
    // Base-class fields are filled first and from the same scope, so the fragment's own fields are
    // set after them.
    superMemberInjector.inject(target, scope);
    target.urlTagHandler = scope.getInstance(com.quamelio.peak.app.ui.common.UrlTagHandler.class);
    target.firebaseAnalyticsLogger = scope.getInstance(com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger.class);
    target.userService = scope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    target.billingController = scope.getInstance(com.quamelio.peak.app.flowcontroller.billing.SHRBillingController.class);
    target.skuConfigProvider = scope.getInstance(com.quamelio.peak.app.model.dynamicScreen.SkuConfigProvider.class);
    target.dynamicScreenConfigProvider = scope.getInstance(com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider.class);
    target.getProductFamily = scope.getInstance(com.quamelio.peak.domain.product.usecase.GetProductFamilyUseCase.class);
    target.getBuyableProductsUseCase = scope.getInstance(com.quamelio.peak.domain.product.usecase.GetBuyableProductsUseCase.class);
    target.limitedPopupDecisionProvider = scope.getInstance(com.quamelio.peak.app.ui.billingnew.ftue.FtueLimitedPopupDecisionProvider.class);
  }
}
