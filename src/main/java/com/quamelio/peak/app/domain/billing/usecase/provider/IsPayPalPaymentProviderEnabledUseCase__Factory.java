package com.quamelio.peak.app.domain.billing.usecase.provider;

<<<<<<< HEAD
import android.content.Context;
import com.quamelio.peak.app.domain.user.usecase.IsFreeTrialPeriodUseCase;
import com.quamelio.peak.app.model.billing.PaypalEnableConfigProvider;

=======
>>>>>>> r-compose
import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for IsPayPalPaymentProviderEnabledUseCase, a new instance on each request. */
@SuppressWarnings("unchecked")
public final class IsPayPalPaymentProviderEnabledUseCase__Factory implements Factory<IsPayPalPaymentProviderEnabledUseCase> {
  @Override
  public IsPayPalPaymentProviderEnabledUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
<<<<<<< HEAD
    Context context = targetScope.getInstance(Context.class);
    IsPayPalAvailableForCurrentLocationUseCase isPayPalAvailableForCurrentLocationUseCase = targetScope.getInstance(IsPayPalAvailableForCurrentLocationUseCase.class);
    IsFreeTrialPeriodUseCase isFreeTrialPeriodUseCase = targetScope.getInstance(IsFreeTrialPeriodUseCase.class);
    PaypalEnableConfigProvider paypalEnableConfigProvider = targetScope.getInstance(PaypalEnableConfigProvider.class);
    return new IsPayPalPaymentProviderEnabledUseCase(context, isPayPalAvailableForCurrentLocationUseCase, isFreeTrialPeriodUseCase, paypalEnableConfigProvider);
=======

    android.content.Context param1 = targetScope.getInstance(android.content.Context.class);
    IsPayPalAvailableForCurrentLocationUseCase param2 = targetScope.getInstance(IsPayPalAvailableForCurrentLocationUseCase.class);
    com.quamelio.peak.app.domain.user.usecase.IsFreeTrialPeriodUseCase param3 = targetScope.getInstance(com.quamelio.peak.app.domain.user.usecase.IsFreeTrialPeriodUseCase.class);
    com.quamelio.peak.app.model.billing.PaypalEnableConfigProvider param4 = targetScope.getInstance(com.quamelio.peak.app.model.billing.PaypalEnableConfigProvider.class);
    return new IsPayPalPaymentProviderEnabledUseCase(param1, param2, param3, param4);
>>>>>>> r-compose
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
