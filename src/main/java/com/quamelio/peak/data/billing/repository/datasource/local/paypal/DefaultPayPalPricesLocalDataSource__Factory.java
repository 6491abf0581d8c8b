/*
 * Toothpick builds DefaultPayPalPricesLocalDataSource through this class, taking its single
 * PayPalPricesDao dependency from the scope it is given. Every annotation query returns false, so
 * the instance is tied to no scope.
 */
package com.quamelio.peak.data.billing.repository.datasource.local.paypal;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for DefaultPayPalPricesLocalDataSource, a new instance on each request. */
@SuppressWarnings("unchecked")
public final class DefaultPayPalPricesLocalDataSource__Factory implements Factory<DefaultPayPalPricesLocalDataSource> {
  @Override
  public DefaultPayPalPricesLocalDataSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The DAO must be bound in this scope or one of its parents.
    PayPalPricesDao payPalPricesDao = targetScope.getInstance(PayPalPricesDao.class);
    return new DefaultPayPalPricesLocalDataSource(payPalPricesDao);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The caller's own scope is used unchanged.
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
