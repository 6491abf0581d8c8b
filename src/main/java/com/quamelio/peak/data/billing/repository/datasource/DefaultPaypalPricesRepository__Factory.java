/*
 * Toothpick builds DefaultPaypalPricesRepository through this class. createInstance resolves the
 * remote and local PayPal data sources and the dispatcher provider from the scope it is given,
 * then calls the constructor. Every annotation query returns false, so the instance is tied to no
 * scope and is neither kept as a singleton nor released.
 */
package com.quamelio.peak.data.billing.repository.datasource;

import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;
import com.quamelio.peak.data.billing.repository.datasource.local.PayPalPricesLocalDataSource;
import com.quamelio.peak.data.billing.repository.datasource.remote.PayPalBillingRemoteDataSource;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for DefaultPaypalPricesRepository, a new instance on each request. */
@SuppressWarnings("unchecked")
public final class DefaultPaypalPricesRepository__Factory implements Factory<DefaultPaypalPricesRepository> {
  @Override
  public DefaultPaypalPricesRepository createInstance(Scope scope) {
    // Resolution happens in the caller's own scope, returned unchanged below.
    Scope targetScope = getTargetScope(scope);
    // Each dependency must be bound in that scope or a parent; a missing binding makes the lookup
    // fail.
    PayPalBillingRemoteDataSource payPalBillingRemoteDataSource = targetScope.getInstance(PayPalBillingRemoteDataSource.class);
    PayPalPricesLocalDataSource payPalPricesLocalDataSource = targetScope.getInstance(PayPalPricesLocalDataSource.class);
    CoroutineDispatcherProvider coroutineDispatcherProvider = targetScope.getInstance(CoroutineDispatcherProvider.class);
    // Arguments follow the constructor's parameter order: remote source, local source,
    // dispatchers.
    return new DefaultPaypalPricesRepository(payPalBillingRemoteDataSource, payPalPricesLocalDataSource, coroutineDispatcherProvider);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // These false answers keep the instance uncached and unbound to any scope.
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
