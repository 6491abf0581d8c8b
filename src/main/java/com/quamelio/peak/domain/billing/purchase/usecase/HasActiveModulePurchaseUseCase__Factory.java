/*
 * Creates HasActiveModulePurchaseUseCase for Toothpick, passing it a
 * GetLatestPurchaseForModuleUseCase resolved from the requesting scope; every annotation query
 * answers false.
 */
package com.quamelio.peak.domain.billing.purchase.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class HasActiveModulePurchaseUseCase__Factory implements Factory<HasActiveModulePurchaseUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public HasActiveModulePurchaseUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Obtaining the dependency through the scope can in turn require the scope to supply a
    // PurchasesRepository for it.
    HasActiveModulePurchaseUseCase target = new HasActiveModulePurchaseUseCase((com.quamelio.peak.domain.billing.purchase.usecase.GetLatestPurchaseForModuleUseCase) targetScope.getInstance(com.quamelio.peak.domain.billing.purchase.usecase.GetLatestPurchaseForModuleUseCase.class));
    return target;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // No scope annotation is declared, so the given scope is returned as the target.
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
