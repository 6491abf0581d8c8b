/*
 * Creates GetActiveMonthlySubscriptionUseCase for Toothpick, wiring in a
 * GetActiveSubscriptionPurchaseUseCase taken from the same scope; every annotation query answers
 * false.
 */
package com.quamelio.peak.domain.billing.purchase.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetActiveMonthlySubscriptionUseCase__Factory implements Factory<GetActiveMonthlySubscriptionUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public GetActiveMonthlySubscriptionUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The dependency is obtained through the scope as well, so building this use case can in turn
    // build the purchase use case and the GetLatestPurchaseForModuleUseCase that one needs.
    GetActiveMonthlySubscriptionUseCase target = new GetActiveMonthlySubscriptionUseCase((com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionPurchaseUseCase) targetScope.getInstance(com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionPurchaseUseCase.class));
    return target;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The caller's scope is kept, so no other scope is chosen for the instance.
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
