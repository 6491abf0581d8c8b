/*
 * Creates a new PaypalBillingApiProvider on each Toothpick request and passes it the Retrofit
 * instance bound under the same billing name that BillingApiProvider__Factory uses. All annotation
 * queries answer false, so Toothpick does not scope or cache the provider.
 */
package com.quamelio.peak.data.di;

import toothpick.Factory;
import toothpick.Scope;

public final class PaypalBillingApiProvider__Factory implements Factory<com.quamelio.peak.data.di.PaypalBillingApiProvider> {
  @Override
  public com.quamelio.peak.data.di.PaypalBillingApiProvider createInstance(Scope scope) {
    // The target scope is the incoming scope unchanged, so the named Retrofit is resolved from the
    // place where the injection was requested.
    Scope targetScope = getTargetScope(scope);
    retrofit2.Retrofit retrofit = (retrofit2.Retrofit) targetScope.getInstance(retrofit2.Retrofit.class, "PeakBillingRetrofit");
    com.quamelio.peak.data.di.PaypalBillingApiProvider PaypalBillingApiProvider = new com.quamelio.peak.data.di.PaypalBillingApiProvider(retrofit);
    return PaypalBillingApiProvider;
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
