/*
 * Builds DefaultPurchasesRepository for Toothpick by resolving its local and in-memory purchase
 * data sources from the requesting scope. Both are passed to the constructor in the order it takes
 * them, local first and then in-memory.
 */
package com.quamelio.peak.data.billing.repository.datasource.local.purchase;

import com.quamelio.peak.data.billing.repository.datasource.local.PurchasesLocalDataSource;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for DefaultPurchasesRepository, a new instance on each request. */
@SuppressWarnings("unchecked")
public final class DefaultPurchasesRepository__Factory implements Factory<DefaultPurchasesRepository> {
  @Override
  public DefaultPurchasesRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Requested by interface type, so which implementation arrives depends on what the scope binds
    // PurchasesLocalDataSource to.
    PurchasesLocalDataSource purchasesLocalDataSource = targetScope.getInstance(PurchasesLocalDataSource.class);
    PurchasesInMemoryDataSource purchasesInMemoryDataSource = targetScope.getInstance(PurchasesInMemoryDataSource.class);
    return new DefaultPurchasesRepository(purchasesLocalDataSource, purchasesInMemoryDataSource);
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
    // False, so the repository is not cached here; two requests produce two repositories, each
    // holding the data sources the scope returns for it.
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
