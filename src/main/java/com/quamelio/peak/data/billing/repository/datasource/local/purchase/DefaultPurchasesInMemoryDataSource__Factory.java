/*
 * Builds DefaultPurchasesInMemoryDataSource for Toothpick through its no-argument constructor, so
 * creating it pulls no dependencies from the scope.
 */
package com.quamelio.peak.data.billing.repository.datasource.local.purchase;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for DefaultPurchasesInMemoryDataSource, a new instance on each request. */
@SuppressWarnings("unchecked")
public final class DefaultPurchasesInMemoryDataSource__Factory implements Factory<DefaultPurchasesInMemoryDataSource> {
  @Override
  public DefaultPurchasesInMemoryDataSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);

    return new DefaultPurchasesInMemoryDataSource();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // False, so the factory is bound to no particular scope, and getTargetScope hands back
    // whichever scope made the request.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // False, so Toothpick keeps no cached copy and every injection point gets its own object.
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
