/*
 * Creates GetActiveWeeklySubscriptionUseCase for Toothpick, wiring in a
 * GetActiveSubscriptionPurchaseUseCase resolved from the same scope; all annotation queries return
 * false.
 */
package com.quamelio.peak.domain.billing.purchase.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetActiveWeeklySubscriptionUseCase__Factory implements Factory<GetActiveWeeklySubscriptionUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public GetActiveWeeklySubscriptionUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolving the dependency may itself create a purchase use case and, below it, a
    // GetLatestPurchaseForModuleUseCase, mirroring the monthly variant.
    GetActiveWeeklySubscriptionUseCase target = new GetActiveWeeklySubscriptionUseCase((com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionPurchaseUseCase) targetScope.getInstance(com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionPurchaseUseCase.class));
    return target;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The caller's scope is returned as is, so no separate target scope applies.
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
