/*
 * Supplies DeleteAllPurchasesUseCase instances to Toothpick, handing each one the
 * PurchasesRepository bound in the requesting scope; the annotation queries all return false.
 */
package com.quamelio.peak.domain.billing.purchase.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class DeleteAllPurchasesUseCase__Factory implements Factory<DeleteAllPurchasesUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public DeleteAllPurchasesUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The repository comes from the scope's binding, so which implementation the use case receives
    // depends on how that scope was configured.
    DeleteAllPurchasesUseCase target = new DeleteAllPurchasesUseCase((com.quamelio.peak.domain.billing.repository.PurchasesRepository) targetScope.getInstance(com.quamelio.peak.domain.billing.repository.PurchasesRepository.class));
    return target;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returned unchanged, so creation and dependency lookup share the caller's scope.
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
