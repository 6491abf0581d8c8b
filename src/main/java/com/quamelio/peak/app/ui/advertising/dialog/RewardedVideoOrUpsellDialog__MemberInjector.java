/*
 * Fills a RewardedVideoOrUpsellDialog's injected fields. Inherited fields come first, through the
 * SHRBaseDialogFragment injector, followed by the billing controller and two use cases.
 */
package com.quamelio.peak.app.ui.advertising.dialog;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RewardedVideoOrUpsellDialog__MemberInjector implements MemberInjector<com.quamelio.peak.app.ui.advertising.dialog.RewardedVideoOrUpsellDialog> {
  private MemberInjector<com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment> superMemberInjector = new com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment__MemberInjector();
  @Override
  public void inject(com.quamelio.peak.app.ui.advertising.dialog.RewardedVideoOrUpsellDialog target, Scope scope) {
    // Subclass injectors such as Day0WorkoutUpsellDialog's call this method first, so this chain
    // runs before their own fields are set.
    this.superMemberInjector.inject(target, scope);
    // Each dependency is resolved at once with getInstance rather than deferred.
    target.billingController = scope.getInstance(com.quamelio.peak.app.flowcontroller.billing.SHRBillingController.class);
    target.storeAdsChoiceDayIdUseCase = scope.getInstance(com.quamelio.peak.app.domain.ads.usecase.StoreAdsChoiceDayIdUseCase.class);
    target.sendUpsellAnalyticsUseCase = scope.getInstance(com.quamelio.peak.app.domain.billing.usecase.SendUpsellAnalyticsUseCase.class);
  }
}
