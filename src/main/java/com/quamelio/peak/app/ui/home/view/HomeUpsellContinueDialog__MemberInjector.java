/*
 * Fills HomeUpsellContinueDialog's injected fields from a Toothpick scope. The inherited
 * SHRBaseDialogFragment fields are filled first through that class's own member injector; then
 * each of the six dialog fields is set from scope.getInstance, looked up by its class: billing
 * controller, free-trial time use case, analytics service, FTUE analytics use case, Firebase
 * logger and SKU details factory.
 */
package com.quamelio.peak.app.ui.home.view;

import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger;
import com.quamelio.peak.app.domain.ftuev2.usecase.SendFtueAnalyticsUseCase;
import com.quamelio.peak.app.domain.user.usecase.GetFreeTrialTimeLeftUseCase;
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment__MemberInjector;
import com.quamelio.peak.data.billing.remote.google.GoogleBillingSkuDetailsFactory;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class HomeUpsellContinueDialog__MemberInjector implements MemberInjector<HomeUpsellContinueDialog> {
  private MemberInjector<SHRBaseDialogFragment> superMemberInjector = new SHRBaseDialogFragment__MemberInjector();

  @Override public void inject(HomeUpsellContinueDialog target, Scope scope) {
    // The base injector runs first, so inherited fields are set before the dialog's own fields.
    this.superMemberInjector.inject(target, scope);
    // Each lookup is by class in the given scope, so the dialog receives whatever binding that
    // scope or its parents hold for the class.
    target.billingController = (SHRBillingController) scope.getInstance(com.quamelio.peak.app.flowcontroller.billing.SHRBillingController.class);
    target.getFreeTrialTimeLeft = (GetFreeTrialTimeLeftUseCase) scope.getInstance(com.quamelio.peak.app.domain.user.usecase.GetFreeTrialTimeLeftUseCase.class);
    target.analyticsService = (IAnalyticsService) scope.getInstance(com.quamelio.peak.domain.analytics.service.IAnalyticsService.class);
    target.sendFtueAnalyticsUseCase = (SendFtueAnalyticsUseCase) scope.getInstance(com.quamelio.peak.app.domain.ftuev2.usecase.SendFtueAnalyticsUseCase.class);
    target.firebaseAnalyticsLogger = (FirebaseAnalyticsLogger) scope.getInstance(com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger.class);
    target.googleBillingSkuDetailsFactory = (GoogleBillingSkuDetailsFactory) scope.getInstance(com.quamelio.peak.data.billing.remote.google.GoogleBillingSkuDetailsFactory.class);
  }
}
