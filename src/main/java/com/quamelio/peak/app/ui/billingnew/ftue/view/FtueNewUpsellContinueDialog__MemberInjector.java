/*
 * Fills the dependency fields of an FtueNewUpsellContinueDialog from a Toothpick scope. The fields
 * it inherits are filled first by the base dialog's injector, and then the ten fields declared on
 * this dialog are each set to the scope's instance for their type. Both steps use the same scope,
 * so every field is resolved against one set of bindings.
 */
package com.quamelio.peak.app.ui.billingnew.ftue.view;

import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class FtueNewUpsellContinueDialog__MemberInjector implements MemberInjector<FtueNewUpsellContinueDialog> {
  // Built once per injector instance and reused for every inject call; it handles only the fields
  // that SHRBaseDialogFragment declares.
  private  MemberInjector<SHRBaseDialogFragment> superMemberInjector = new com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment__MemberInjector();

  @Override public void inject(FtueNewUpsellContinueDialog target, Scope scope) {
    // Runs before the subclass assignments, so the base fields are in place before any of this
    // class's own fields are set.
    superMemberInjector.inject(target, scope);
    target.firebaseAnalyticsLogger = scope.getInstance(com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger.class);
    target.billingController = scope.getInstance(com.quamelio.peak.app.flowcontroller.billing.SHRBillingController.class);
    target.sendFtueAnalyticsUseCase = scope.getInstance(com.quamelio.peak.app.domain.ftuev2.usecase.SendFtueAnalyticsUseCase.class);
    target.getProductFamily = scope.getInstance(com.quamelio.peak.domain.product.usecase.GetProductFamilyUseCase.class);
    target.skuConfigProvider = scope.getInstance(com.quamelio.peak.app.model.dynamicScreen.SkuConfigProvider.class);
    target.getBuyableProductsUseCase = scope.getInstance(com.quamelio.peak.domain.product.usecase.GetBuyableProductsUseCase.class);
    target.urlTagHandler = scope.getInstance(com.quamelio.peak.app.ui.common.UrlTagHandler.class);
    target.dynamicScreenConfigProvider = scope.getInstance(com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider.class);
    target.tutorialStepTracker = scope.getInstance(com.quamelio.peak.app.ftuegrouping.analytics.TutorialStepTracker.class);
    target.screenGroupAnalytics = scope.getInstance(com.quamelio.peak.app.ftuegrouping.analytics.ScreenGroupAnalytics.class);
  }
}
