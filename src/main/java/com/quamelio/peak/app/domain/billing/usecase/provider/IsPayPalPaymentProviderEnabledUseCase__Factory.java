package com.quamelio.peak.app.domain.billing.usecase.provider;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for IsPayPalPaymentProviderEnabledUseCase, a new instance on each request. */
@SuppressWarnings("unchecked")
public final class IsPayPalPaymentProviderEnabledUseCase__Factory implements Factory<IsPayPalPaymentProviderEnabledUseCase> {
  @Override
  public IsPayPalPaymentProviderEnabledUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);

    android.content.Context param1 = targetScope.getInstance(android.content.Context.class);
    IsPayPalAvailableForCurrentLocationUseCase param2 = targetScope.getInstance(IsPayPalAvailableForCurrentLocationUseCase.class);
    com.quamelio.peak.app.domain.user.usecase.IsFreeTrialPeriodUseCase param3 = targetScope.getInstance(com.quamelio.peak.app.domain.user.usecase.IsFreeTrialPeriodUseCase.class);
    com.quamelio.peak.app.model.billing.PaypalEnableConfigProvider param4 = targetScope.getInstance(com.quamelio.peak.app.model.billing.PaypalEnableConfigProvider.class);
    return new IsPayPalPaymentProviderEnabledUseCase(param1, param2, param3, param4);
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
