/*
 * Gives an UpsellFragment its product, configuration, analytics, A/B testing and tutorial-tracking
 * collaborators, taken from a single Toothpick scope. No factory logic or state lives here.
 */
package com.quamelio.peak.ui.feature.billing;

import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger;
import com.quamelio.peak.app.ftuegrouping.analytics.ScreenGroupAnalytics;
import com.quamelio.peak.app.ftuegrouping.analytics.TutorialStepTracker;
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher;
import com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider;
import com.quamelio.peak.app.model.dynamicScreen.SkuConfigProvider;
import com.quamelio.peak.app.ui.billingnew.ftue.FtueLimitedPopupDecisionProvider;
import com.quamelio.peak.domain.product.usecase.GetBuyableProductsUseCase;
import com.quamelio.peak.domain.product.usecase.GetProductFamilyUseCase;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Sets nine fields from one scope, in the order listed. Every type must be resolvable there. A
 * failing lookup stops injection, leaving the fields after it null. The fields must stay
 * accessible from this package.
 */
public final class UpsellFragment__MemberInjector implements MemberInjector<UpsellFragment> {
  /**
   * The suppression covers the whole method. Each getInstance call is keyed by a class literal, so
   * the value it returns already has the type of the field it is assigned to.
   */
  @SuppressWarnings("unchecked")
  @Override public void inject(UpsellFragment target, Scope scope) {
    target.skuConfigProvider = scope.getInstance(SkuConfigProvider.class);
    target.firebaseAnalyticsLogger = scope.getInstance(FirebaseAnalyticsLogger.class);
    target.getProductFamily = scope.getInstance(GetProductFamilyUseCase.class);
    target.getBuyableProductsUseCase = scope.getInstance(GetBuyableProductsUseCase.class);
    target.limitedPopupDecisionProvider = scope.getInstance(FtueLimitedPopupDecisionProvider.class);
    target.dynamicScreenConfigProvider = scope.getInstance(AndroidDynamicScreenConfigProvider.class);
    target.testingDispatcher = scope.getInstance(IABTestingDispatcher.class);
    // ScreenGroupAnalytics and TutorialStepTracker come from the same scope as the billing types,
    // so that scope must bind these tracking classes too.
    target.screenGroupAnalytics = scope.getInstance(ScreenGroupAnalytics.class);
    target.tutorialStepTracker = scope.getInstance(TutorialStepTracker.class);
  }
}
