/*
 * Resolves IsPayPalAvailableForCurrentLocationUseCase from the requesting scope and passes it to
 * the GetDefaultPaymentProviderUseCase constructor. Because every has-annotation method returns
 * false, Toothpick neither caches the result nor moves creation to another scope.
 */
package com.quamelio.peak.app.domain.billing.usecase.provider;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for GetDefaultPaymentProviderUseCase, a new instance on each request. */
@SuppressWarnings("unchecked")
public final class GetDefaultPaymentProviderUseCase__Factory implements Factory<GetDefaultPaymentProviderUseCase> {
  @Override
  public GetDefaultPaymentProviderUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    IsPayPalAvailableForCurrentLocationUseCase isPayPalAvailableForCurrentLocationUseCase = targetScope.getInstance(IsPayPalAvailableForCurrentLocationUseCase.class);
    return new GetDefaultPaymentProviderUseCase(isPayPalAvailableForCurrentLocationUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the argument means the dependency comes from whichever scope asked, so that
    // scope's own bindings are found before its parents'.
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
