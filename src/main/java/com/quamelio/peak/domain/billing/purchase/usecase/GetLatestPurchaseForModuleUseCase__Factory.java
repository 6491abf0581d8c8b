/*
 * Creates GetLatestPurchaseForModuleUseCase for Toothpick from the PurchasesRepository bound in
 * the requesting scope; all annotation queries report false.
 */
package com.quamelio.peak.domain.billing.purchase.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetLatestPurchaseForModuleUseCase__Factory implements Factory<GetLatestPurchaseForModuleUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public GetLatestPurchaseForModuleUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Four other use case factories request this type, so it sits between them and the repository
    // when the scope resolves them.
    GetLatestPurchaseForModuleUseCase target = new GetLatestPurchaseForModuleUseCase((com.quamelio.peak.domain.billing.repository.PurchasesRepository) targetScope.getInstance(com.quamelio.peak.domain.billing.repository.PurchasesRepository.class));
    return target;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The caller's scope is used for both creation and lookup.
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
