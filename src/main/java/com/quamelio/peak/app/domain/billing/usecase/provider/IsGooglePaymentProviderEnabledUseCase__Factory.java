/*
 * Makes an IsGooglePaymentProviderEnabledUseCase from the Context that the requesting scope
 * resolves, caching nothing, since all five annotation checks return false.
 */
package com.quamelio.peak.app.domain.billing.usecase.provider;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for IsGooglePaymentProviderEnabledUseCase, a new instance on each request. */
@SuppressWarnings("unchecked")
public final class IsGooglePaymentProviderEnabledUseCase__Factory implements Factory<IsGooglePaymentProviderEnabledUseCase> {
  @Override
  public IsGooglePaymentProviderEnabledUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // In the application scope, SHRAppModule binds Context to the application object, so the use
    // case gets that rather than an Activity unless a nearer scope binds Context differently.
    Context context = targetScope.getInstance(Context.class);
    return new IsGooglePaymentProviderEnabledUseCase(context);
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
