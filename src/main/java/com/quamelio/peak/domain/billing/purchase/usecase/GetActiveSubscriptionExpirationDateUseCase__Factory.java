/*
 * Creates GetActiveSubscriptionExpirationDateUseCase for Toothpick from a
 * GetLatestPurchaseForModuleUseCase looked up in the requesting scope; all annotation queries
 * report false.
 */
package com.quamelio.peak.domain.billing.purchase.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetActiveSubscriptionExpirationDateUseCase__Factory implements Factory<GetActiveSubscriptionExpirationDateUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public GetActiveSubscriptionExpirationDateUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The same dependency type is requested by the active-purchase, active-module and
    // pro-subscription factories, so all of them draw on whatever the scope binds for it.
    GetActiveSubscriptionExpirationDateUseCase target = new GetActiveSubscriptionExpirationDateUseCase((com.quamelio.peak.domain.billing.purchase.usecase.GetLatestPurchaseForModuleUseCase) targetScope.getInstance(com.quamelio.peak.domain.billing.purchase.usecase.GetLatestPurchaseForModuleUseCase.class));
    return target;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // Together with the other false answers this describes a class with no Toothpick scoping
    // annotations.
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
