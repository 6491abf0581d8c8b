/*
 * Builds a GetProductFamilyUseCase for Toothpick from one ProductFamilyRepository resolved in the
 * requesting scope. The annotation queries all answer false, so no singleton, scope or releasable
 * marking is reported.
 */
package com.quamelio.peak.domain.product.usecase;

import com.quamelio.peak.domain.product.repository.ProductFamilyRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("generic")
public final class GetProductFamilyUseCase__Factory implements Factory<GetProductFamilyUseCase> {
  @Override
  public GetProductFamilyUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both upgrade-check factories in this package request GetProductFamilyUseCase, so resolving
    // them also reaches this lookup unless the scope binds the use case some other way.
    ProductFamilyRepository productFamilyRepository = targetScope.getInstance(com.quamelio.peak.domain.product.repository.ProductFamilyRepository.class);
    return new GetProductFamilyUseCase(productFamilyRepository);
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
