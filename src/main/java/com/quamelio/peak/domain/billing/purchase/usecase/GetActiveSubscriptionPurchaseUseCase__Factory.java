/*
 * Creates GetActiveSubscriptionPurchaseUseCase for Toothpick, passing it a
 * GetLatestPurchaseForModuleUseCase obtained from the requesting scope; every annotation query
 * answers false.
 */
package com.quamelio.peak.domain.billing.purchase.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetActiveSubscriptionPurchaseUseCase__Factory implements Factory<GetActiveSubscriptionPurchaseUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public GetActiveSubscriptionPurchaseUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The monthly and weekly subscription factories ask the scope for this type, so an instance
    // built here is what they receive when the scope resolves it through this factory.
    GetActiveSubscriptionPurchaseUseCase target = new GetActiveSubscriptionPurchaseUseCase((com.quamelio.peak.domain.billing.purchase.usecase.GetLatestPurchaseForModuleUseCase) targetScope.getInstance(com.quamelio.peak.domain.billing.purchase.usecase.GetLatestPurchaseForModuleUseCase.class));
    return target;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Lookup and creation both stay in the scope handed in.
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
