/*
 * Builds a GetProductUseCase for Toothpick by resolving a ProductFamilyRepository from the
 * requesting scope and passing it to the constructor. All annotation queries answer false, so the
 * class reports no singleton, scope or releasable marking.
 */
package com.quamelio.peak.domain.product.usecase;

import com.quamelio.peak.domain.product.repository.ProductFamilyRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("generic")
public final class GetProductUseCase__Factory implements Factory<GetProductUseCase> {
  @Override
  public GetProductUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This is the same repository type that GetProductFamilyUseCase__Factory and the Google
    // product factories resolve.
    ProductFamilyRepository productFamilyRepository = targetScope.getInstance(com.quamelio.peak.domain.product.repository.ProductFamilyRepository.class);
    return new GetProductUseCase(productFamilyRepository);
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
