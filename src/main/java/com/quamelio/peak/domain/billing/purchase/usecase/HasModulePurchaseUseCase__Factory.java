/*
 * Creates HasModulePurchaseUseCase for Toothpick around the PurchasesRepository bound in the
 * requesting scope; every annotation query answers false.
 */
package com.quamelio.peak.domain.billing.purchase.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class HasModulePurchaseUseCase__Factory implements Factory<HasModulePurchaseUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public HasModulePurchaseUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The repository is taken straight from the scope rather than through another use case, so
    // only a PurchasesRepository binding is needed here.
    HasModulePurchaseUseCase target = new HasModulePurchaseUseCase((com.quamelio.peak.domain.billing.repository.PurchasesRepository) targetScope.getInstance(com.quamelio.peak.domain.billing.repository.PurchasesRepository.class));
    return target;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The given scope is returned unchanged as the target.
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
