/*
 * Builds IsPayPalPaymentProviderEnabledUseCase for Toothpick by resolving four collaborators from
 * the requesting scope and handing them to its constructor. The scope, or one of its parents, must
 * be able to supply a Context, the location check, the free-trial check and the PayPal
 * enable-config provider. Each is looked up separately, so this factory does not decide whether
 * they are shared or fresh.
 */
package com.quamelio.peak.app.domain.billing.usecase.provider;

import android.content.Context;
import com.quamelio.peak.app.domain.user.usecase.IsFreeTrialPeriodUseCase;
import com.quamelio.peak.app.model.billing.PaypalEnableConfigProvider;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for IsPayPalPaymentProviderEnabledUseCase, a new instance on each request. */
@SuppressWarnings("unchecked")
public final class IsPayPalPaymentProviderEnabledUseCase__Factory implements Factory<IsPayPalPaymentProviderEnabledUseCase> {
  @Override
  public IsPayPalPaymentProviderEnabledUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    // This lookup goes through IsPayPalAvailableForCurrentLocationUseCase__Factory unless the
    // scope binds the class some other way, and that factory gives a new instance on every lookup.
    IsPayPalAvailableForCurrentLocationUseCase isPayPalAvailableForCurrentLocationUseCase = targetScope.getInstance(IsPayPalAvailableForCurrentLocationUseCase.class);
    IsFreeTrialPeriodUseCase isFreeTrialPeriodUseCase = targetScope.getInstance(IsFreeTrialPeriodUseCase.class);
    PaypalEnableConfigProvider paypalEnableConfigProvider = targetScope.getInstance(PaypalEnableConfigProvider.class);
    // The arguments follow the constructor's parameter order: context, location check, free-trial
    // check, then config provider.
    return new IsPayPalPaymentProviderEnabledUseCase(context, isPayPalAvailableForCurrentLocationUseCase, isFreeTrialPeriodUseCase, paypalEnableConfigProvider);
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
