/*
 * Creates a GetProductFamilyUseCase from the ProductFamilyRepository found in the requesting
 * scope. It tells Toothpick that the class carries no singleton, scope or releasable annotation,
 * so each request yields a new use case.
 */
package com.quamelio.peak.app.domain.billing.usecase.product;

import productfamily.ProductFamilyRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetProductFamilyUseCase__Factory implements Factory<GetProductFamilyUseCase> {
  @Override
  public GetProductFamilyUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ProductFamilyRepository scopeProductFamilyRepository = targetScope.getInstance(ProductFamilyRepository.class);
    return new GetProductFamilyUseCase(scopeProductFamilyRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope unchanged means the repository is looked up wherever the use case
    // is requested, including in child scopes.
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
