/*
 * Creates SHRBillingController for Toothpick by fetching twelve constructor dependencies from the
 * scope it is given and passing them to the constructor in order. No member injection follows, and
 * every annotation flag reports false, so the class declares no scope, no singleton and nothing
 * releasable.
 */
package com.quamelio.peak.app.flowcontroller.billing;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRBillingController__Factory implements Factory<SHRBillingController> {
  @SuppressWarnings("unchecked")
  @Override
  public SHRBillingController createInstance(Scope scope) {
    // The target scope is the requesting scope itself, unlike the interstitial ad controller
    // factory, which always climbs to the root.
    Scope targetScope = getTargetScope(scope);
    // Arguments are looked up left to right, Context first. The order must match the constructor's
    // parameter list, since each result is cast to the type at that position.
    SHRBillingController shrBillingController =
        new SHRBillingController(
            (android.content.Context) targetScope.getInstance(android.content.Context.class),
            (com.quamelio.peak.app.model.billing.service.IBillingService) targetScope.getInstance(com.quamelio.peak.app.model.billing.service.IBillingService.class),
            (com.quamelio.peak.app.model.user.service.IUserService) targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class),
            (com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher) targetScope.getInstance(com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher.class),
            (com.quamelio.peak.data.fordomain.product.family.ProductFamilyRegistry) targetScope.getInstance(com.quamelio.peak.data.fordomain.product.family.ProductFamilyRegistry.class),
            (com.quamelio.peak.app.model.family.service.IFamilyService) targetScope.getInstance(com.quamelio.peak.app.model.family.service.IFamilyService.class),
            (com.quamelio.peak.app.model.game.IAdvGameService) targetScope.getInstance(com.quamelio.peak.app.model.game.IAdvGameService.class),
            (com.quamelio.peak.app.domain.user.usecase.IsFreeTrialPeriodUseCase) targetScope.getInstance(com.quamelio.peak.app.domain.user.usecase.IsFreeTrialPeriodUseCase.class),
            (com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionPurchaseUseCase) targetScope.getInstance(com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionPurchaseUseCase.class),
            (com.quamelio.peak.app.model.crm.provider.DynamicCrmProvider) targetScope.getInstance(com.quamelio.peak.app.model.crm.provider.DynamicCrmProvider.class),
            (com.quamelio.peak.domain.billing.purchase.usecase.HasFamilyAddonPurchaseUseCase) targetScope.getInstance(com.quamelio.peak.domain.billing.purchase.usecase.HasFamilyAddonPurchaseUseCase.class),
            (com.quamelio.peak.domain.product.usecase.CanUpgradeFromWeeklyOrMonthlyToYearlyUseCase) targetScope.getInstance(com.quamelio.peak.domain.product.usecase.CanUpgradeFromWeeklyOrMonthlyToYearlyUseCase.class)
        );
    // Returned as constructed, because this factory supplies only the constructor parameters.
    return shrBillingController;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * With neither a scope nor a singleton flag set, createInstance builds a fresh controller every
   * time it is called, and this factory keeps no copy.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
