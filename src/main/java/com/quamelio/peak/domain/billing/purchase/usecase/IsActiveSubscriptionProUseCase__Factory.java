/*
 * Creates IsActiveSubscriptionProUseCase for Toothpick, wiring in a
 * GetLatestPurchaseForModuleUseCase looked up in the requesting scope; all annotation queries
 * report false.
 */
package com.quamelio.peak.domain.billing.purchase.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class IsActiveSubscriptionProUseCase__Factory implements Factory<IsActiveSubscriptionProUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public IsActiveSubscriptionProUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Building the dependency through the scope can also require a PurchasesRepository binding,
    // since that use case's factory asks for one.
    IsActiveSubscriptionProUseCase target = new IsActiveSubscriptionProUseCase((com.quamelio.peak.domain.billing.purchase.usecase.GetLatestPurchaseForModuleUseCase) targetScope.getInstance(com.quamelio.peak.domain.billing.purchase.usecase.GetLatestPurchaseForModuleUseCase.class));
    return target;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Creation happens in the caller's scope, with no separate target scope.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
}
