/*
 * Fills the injected fields of a GroupedFtueActivity from a Toothpick scope. Fields inherited from
 * SHRBaseActivity are filled first, through that class's own injector, followed by the activity's
 * own flow, billing, product, configuration, analytics and user detail dependencies. Each field is
 * assigned directly rather than through a setter, which requires it to be visible from this
 * package.
 */
package com.quamelio.peak.app.ftuegrouping.ui;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.ftuegrouping.analytics.ScreenGroupAnalytics;
import com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupCompletionRunner;
import com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupFlowController;
import com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider;
import com.quamelio.peak.app.model.dynamicScreen.SkuConfigProvider;
import com.quamelio.peak.app.model.user.details.UserDetailsHolder;
import com.quamelio.peak.app.ui.billingnew.ftue.FtueLimitedPopupDecisionProvider;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.domain.product.usecase.GetBuyableProductsUseCase;
import com.quamelio.peak.domain.product.usecase.GetProductFamilyUseCase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GroupedFtueActivity__MemberInjector implements MemberInjector<GroupedFtueActivity> {
  /**
   * Held for the life of this injector, so base-class fields are always filled by the base
   * activity's own injection rules.
   */
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(GroupedFtueActivity target, Scope scope) {
    // The base activity's fields come first and from the same scope, before any field declared on
    // GroupedFtueActivity is touched.
    this.superMemberInjector.inject(target, scope);
    // Every lookup below uses the scope passed in, and each dependency's own factory or binding
    // decides whether a shared or a new instance comes back.
    target.flowController = scope.getInstance(ScreenGroupFlowController.class);
    target.completionRunner = scope.getInstance(ScreenGroupCompletionRunner.class);
    target.billingController = scope.getInstance(SHRBillingController.class);
    target.getProductFamily = scope.getInstance(GetProductFamilyUseCase.class);
    target.getBuyableProducts = scope.getInstance(GetBuyableProductsUseCase.class);
    target.limitedPopupDecisionProvider = scope.getInstance(FtueLimitedPopupDecisionProvider.class);
    target.skuConfigProvider = scope.getInstance(SkuConfigProvider.class);
    target.dynamicScreenConfigProvider = scope.getInstance(AndroidDynamicScreenConfigProvider.class);
    target.screenGroupAnalytics = scope.getInstance(ScreenGroupAnalytics.class);
    target.userDetailsHolder = scope.getInstance(UserDetailsHolder.class);
  }
}
