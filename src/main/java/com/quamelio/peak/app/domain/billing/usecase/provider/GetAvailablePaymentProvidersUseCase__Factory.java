/*
 * Builds each GetAvailablePaymentProvidersUseCase from three use cases, which it resolves in a
 * fixed order from the scope that createInstance receives. Every annotation check returns false,
 * so Toothpick caches nothing and moves creation to no other scope.
 */
package com.quamelio.peak.app.domain.billing.usecase.provider;

import com.quamelio.peak.domain.product.usecase.GetProductFamilyUseCase;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for GetAvailablePaymentProvidersUseCase, a new instance on each request. */
@SuppressWarnings("unchecked")
public final class GetAvailablePaymentProvidersUseCase__Factory implements Factory<GetAvailablePaymentProvidersUseCase> {
  @Override
  public GetAvailablePaymentProvidersUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each getInstance may build its own object through that class's binding or factory, and one
    // that cannot be resolved throws before the constructor runs.
    GetProductFamilyUseCase getProductFamily = targetScope.getInstance(GetProductFamilyUseCase.class);
    IsGooglePaymentProviderEnabledUseCase isGooglePaymentProviderEnabledUseCase = targetScope.getInstance(IsGooglePaymentProviderEnabledUseCase.class);
    IsPayPalPaymentProviderEnabledUseCase isPayPalPaymentProviderEnabledUseCase = targetScope.getInstance(IsPayPalPaymentProviderEnabledUseCase.class);
    return new GetAvailablePaymentProvidersUseCase(getProductFamily, isGooglePaymentProviderEnabledUseCase, isPayPalPaymentProviderEnabledUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
