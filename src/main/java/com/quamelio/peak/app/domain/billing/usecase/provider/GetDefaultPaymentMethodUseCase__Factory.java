/*
 * Produces a GetDefaultPaymentMethodUseCase whose only dependency,
 * IsPayPalAvailableForCurrentLocationUseCase, is itself resolved through the same scope. Toothpick
 * therefore constructs that dependency on demand through its own factory or binding.
 */
package com.quamelio.peak.app.domain.billing.usecase.provider;

import toothpick.Factory;
import toothpick.Scope;

public final class GetDefaultPaymentMethodUseCase__Factory implements Factory<GetDefaultPaymentMethodUseCase> {
  @Override
  public GetDefaultPaymentMethodUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // If the scope cannot supply this dependency, Toothpick fails here and no use case is created.
    IsPayPalAvailableForCurrentLocationUseCase scopeIsPayPalAvailableForCurrentLocationUseCase = targetScope.getInstance(IsPayPalAvailableForCurrentLocationUseCase.class);
    return new GetDefaultPaymentMethodUseCase(scopeIsPayPalAvailableForCurrentLocationUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // False means no shared copy is kept, so each request yields a separate instance.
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
