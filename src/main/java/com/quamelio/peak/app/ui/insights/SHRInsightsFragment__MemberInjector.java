/*
 * Fills the injected fields of an SHRInsightsFragment from a Toothpick scope. inject looks up the
 * billing controller, the free-trial product use case, the ad controller, the feature config
 * service and the ads refresh settings repository, and assigns each one to the matching field. The
 * fields are written directly rather than through a constructor, so they hold their values only
 * after inject has run on that fragment.
 */
package com.quamelio.peak.app.ui.insights;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class SHRInsightsFragment__MemberInjector implements MemberInjector<SHRInsightsFragment> {
  @Override public void inject(SHRInsightsFragment target, Scope scope) {
    target.billingController = (com.quamelio.peak.app.flowcontroller.billing.SHRBillingController)
        scope.getInstance(com.quamelio.peak.app.flowcontroller.billing.SHRBillingController.class); 

    target.getGoogleFreeTrialProductUseCase = (com.quamelio.peak.app.ui.billingnew.ftue.usecase.GetGoogleFreeTrialProductUseCase)
        scope.getInstance(com.quamelio.peak.app.ui.billingnew.ftue.usecase.GetGoogleFreeTrialProductUseCase.class); 

    target.adController = (com.quamelio.peak.app.model.advertising.controller.SHRAdController)
        scope.getInstance(com.quamelio.peak.app.model.advertising.controller.SHRAdController.class); 

    target.featureConfigService = (com.quamelio.peak.app.domain.games.usecase.FeatureConfigService)
        scope.getInstance(com.quamelio.peak.app.domain.games.usecase.FeatureConfigService.class); 

    target.repository = (com.quamelio.peak.app.data.ads.AdsRefreshSettingsRepository)
        scope.getInstance(com.quamelio.peak.app.data.ads.AdsRefreshSettingsRepository.class); 
  }
}
