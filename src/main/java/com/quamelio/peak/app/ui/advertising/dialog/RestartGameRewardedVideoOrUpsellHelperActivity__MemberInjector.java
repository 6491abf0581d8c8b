/*
 * Fills a RestartGameRewardedVideoOrUpsellHelperActivity's injected fields. The base-activity
 * fields go through the SHRBaseActivity injector; then it sets the ad controller, billing
 * controller, two use cases and the ad consent service.
 */
package com.quamelio.peak.app.ui.advertising.dialog;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RestartGameRewardedVideoOrUpsellHelperActivity__MemberInjector implements MemberInjector<com.quamelio.peak.app.ui.advertising.dialog.RestartGameRewardedVideoOrUpsellHelperActivity> {
  private MemberInjector<com.quamelio.peak.app.ui.general.activity.SHRBaseActivity> superMemberInjector = new com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector();
  @Override
  public void inject(com.quamelio.peak.app.ui.advertising.dialog.RestartGameRewardedVideoOrUpsellHelperActivity target, Scope scope) {
    // This runs first, so inherited fields are set before the subclass fields.
    this.superMemberInjector.inject(target, scope);
    // getInstance, unlike getLazy, resolves each dependency now, during injection, rather than on
    // first use.
    target.adController = scope.getInstance(com.quamelio.peak.app.model.advertising.controller.SHRAdController.class);
    target.billingController = scope.getInstance(com.quamelio.peak.app.flowcontroller.billing.SHRBillingController.class);
    target.shouldAskAdsChoiceUseCase = scope.getInstance(com.quamelio.peak.app.domain.ads.usecase.ShouldAskAdsChoiceUseCase.class);
    target.isUserNewWorkoutUseCase = scope.getInstance(com.quamelio.peak.app.domain.user.usecase.IsUserNewWorkoutUseCase.class);
    target.adsConsentService = scope.getInstance(com.quamelio.peak.app.model.advertising.service.SHRAdConsentService.class);
  }
}
