/*
 * Creates a new PaypalPricesApiProvider with its no-argument constructor whenever Toothpick asks.
 * Unlike PaypalBillingApiProvider__Factory, it takes no Retrofit from the scope. All annotation
 * queries answer false, so the provider is neither scoped nor cached.
 */
package com.quamelio.peak.data.di;

import toothpick.Factory;
import toothpick.Scope;

public final class PaypalPricesApiProvider__Factory implements Factory<com.quamelio.peak.data.di.PaypalPricesApiProvider> {
  @Override
  public com.quamelio.peak.data.di.PaypalPricesApiProvider createInstance(Scope scope) {
    // No scope lookup happens, so no bindings need to exist before this runs.
    com.quamelio.peak.data.di.PaypalPricesApiProvider PaypalPricesApiProvider = new com.quamelio.peak.data.di.PaypalPricesApiProvider();
    return PaypalPricesApiProvider;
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
