/*
 * Supplies HasFamilyAddonPurchaseUseCase instances to Toothpick, each given the
 * PurchasesRepository bound in the requesting scope; all annotation queries return false.
 */
package com.quamelio.peak.domain.billing.purchase.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class HasFamilyAddonPurchaseUseCase__Factory implements Factory<HasFamilyAddonPurchaseUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public HasFamilyAddonPurchaseUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Unlike the module checks that go through GetLatestPurchaseForModuleUseCase, this use case is
    // handed the repository directly.
    HasFamilyAddonPurchaseUseCase target = new HasFamilyAddonPurchaseUseCase((com.quamelio.peak.domain.billing.repository.PurchasesRepository) targetScope.getInstance(com.quamelio.peak.domain.billing.repository.PurchasesRepository.class));
    return target;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Lookup and creation share the caller's scope.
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
