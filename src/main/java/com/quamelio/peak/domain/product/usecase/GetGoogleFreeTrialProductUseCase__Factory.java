/*
 * Builds a GetGoogleFreeTrialProductUseCase for Toothpick. createInstance resolves a
 * ProductFamilyRepository and a GooglePlayBillingRepository from the requesting scope and hands
 * both to the constructor. The annotation queries all answer false, so the class reports no
 * singleton, scope or releasable marking.
 */
package com.quamelio.peak.domain.product.usecase;

import com.quamelio.peak.domain.billing.remote.google.repository.GooglePlayBillingRepository;
import com.quamelio.peak.domain.product.repository.ProductFamilyRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("generic")
public final class GetGoogleFreeTrialProductUseCase__Factory implements Factory<GetGoogleFreeTrialProductUseCase> {
  @Override
  public GetGoogleFreeTrialProductUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ProductFamilyRepository productFamilyRepository = targetScope.getInstance(com.quamelio.peak.domain.product.repository.ProductFamilyRepository.class);
    GooglePlayBillingRepository googlePlayBillingRepository = targetScope.getInstance(com.quamelio.peak.domain.billing.remote.google.repository.GooglePlayBillingRepository.class);
    // The product family repository comes first and the Google Play repository second, matching
    // the constructor. GetGoogleLifetimeProductUseCase__Factory uses the same two dependencies in
    // the same order.
    return new GetGoogleFreeTrialProductUseCase(productFamilyRepository, googlePlayBillingRepository);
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
