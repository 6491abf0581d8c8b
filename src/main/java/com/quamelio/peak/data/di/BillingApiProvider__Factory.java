/*
 * Builds a new BillingApiProvider for Toothpick and hands it the Retrofit instance bound under a
 * billing-specific name. PaypalBillingApiProvider__Factory asks for the same name, while the
 * game-side API factories ask for another. All annotation queries answer false, so Toothpick
 * neither scopes nor caches the provider.
 */
package com.quamelio.peak.data.di;

import toothpick.Factory;
import toothpick.Scope;

public final class BillingApiProvider__Factory implements Factory<com.quamelio.peak.data.di.BillingApiProvider> {
  @Override
  public com.quamelio.peak.data.di.BillingApiProvider createInstance(Scope scope) {
    // getTargetScope returns its argument, so the lookup starts in the scope that requested the
    // provider.
    Scope targetScope = getTargetScope(scope);
    retrofit2.Retrofit retrofit = (retrofit2.Retrofit) targetScope.getInstance(retrofit2.Retrofit.class, "PeakBillingRetrofit");
    com.quamelio.peak.data.di.BillingApiProvider BillingApiProvider = new com.quamelio.peak.data.di.BillingApiProvider(retrofit);
    return BillingApiProvider;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
  public Scope getTargetScope(Scope rootScope) {
    return rootScope;
  }
}
