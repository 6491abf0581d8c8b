/*
 * Builds DefaultPurchasesLocalDataSource for Toothpick by fetching a PurchasesDao from the
 * requesting scope and passing it to the constructor.
 */
package com.quamelio.peak.data.billing.repository.datasource.local.purchase;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for DefaultPurchasesLocalDataSource, a new instance on each request. */
@SuppressWarnings("unchecked")
public final class DefaultPurchasesLocalDataSource__Factory implements Factory<DefaultPurchasesLocalDataSource> {
  @Override
  public DefaultPurchasesLocalDataSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Looked up in the scope returned by getTargetScope, which is the requesting scope itself;
    // whether the DAO is shared depends on how that scope binds it.
    PurchasesDao purchasesDao = targetScope.getInstance(PurchasesDao.class);
    return new DefaultPurchasesLocalDataSource(purchasesDao);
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
    // False: no instance is kept, so each request builds a new source around whatever DAO the
    // scope returns.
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
