/*
 * Supplies GetAllPurchasesUseCase instances to Toothpick, each built around the
 * PurchasesRepository bound in the requesting scope; every annotation query answers false.
 */
package com.quamelio.peak.domain.billing.purchase.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetAllPurchasesUseCase__Factory implements Factory<GetAllPurchasesUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public GetAllPurchasesUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The repository implementation is whatever the scope binds for PurchasesRepository, the same
    // type the delete, latest-purchase and has-purchase factories request.
    GetAllPurchasesUseCase target = new GetAllPurchasesUseCase((com.quamelio.peak.domain.billing.repository.PurchasesRepository) targetScope.getInstance(com.quamelio.peak.domain.billing.repository.PurchasesRepository.class));
    return target;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returned unchanged, so the use case and its repository come from one scope.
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
