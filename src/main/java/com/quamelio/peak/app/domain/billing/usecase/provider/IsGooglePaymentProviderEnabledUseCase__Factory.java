package com.quamelio.peak.app.domain.billing.usecase.provider;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Unscoped and not a singleton, so Toothpick builds a new use case on every request.
 */
public final class IsGooglePaymentProviderEnabledUseCase__Factory implements Factory<IsGooglePaymentProviderEnabledUseCase> {
  @Override
  public IsGooglePaymentProviderEnabledUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new IsGooglePaymentProviderEnabledUseCase(targetScope.getInstance(android.content.Context.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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
