/*
 * Builds a PayPalBillingDataSource for Toothpick from three dependencies found in the requesting
 * scope: the session provider and the two PayPal APIs. getTargetScope returns the given scope
 * unchanged, so each lookup resolves against whichever scope asked for the data source. The false
 * flags mean this factory adds no scoping or caching of its own.
 */
package com.quamelio.peak.data.billing.repository.datasource.remote.paypal;

import com.quamelio.peak.domain.session.SessionProvider;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for PayPalBillingDataSource, a new instance on each request. */
@SuppressWarnings("unchecked")
public final class PayPalBillingDataSource__Factory implements Factory<PayPalBillingDataSource> {
  @Override
  public PayPalBillingDataSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Lookups run in constructor-argument order, and each type must be resolvable from this scope
    // or its parents before the constructor runs.
    SessionProvider sessionProvider = targetScope.getInstance(SessionProvider.class);
    PayPalBillingApi payPalBillingApi = targetScope.getInstance(PayPalBillingApi.class);
    PayPalPricesApi payPalPricesApi = targetScope.getInstance(PayPalPricesApi.class);
    return new PayPalBillingDataSource(sessionProvider, payPalBillingApi, payPalPricesApi);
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
