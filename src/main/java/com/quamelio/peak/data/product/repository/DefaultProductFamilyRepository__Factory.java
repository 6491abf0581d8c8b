/*
 * Constructs a DefaultProductFamilyRepository around a single LocalProductFamilyDatasource taken
 * from the requesting scope. Every annotation flag is false and the target scope is the one passed
 * in, so this repository is not pinned to the root scope the way ProductFamilyRegistry is.
 */
package com.quamelio.peak.data.product.repository;

import com.quamelio.peak.data.product.repository.datasource.local.LocalProductFamilyDatasource;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultProductFamilyRepository__Factory implements Factory<DefaultProductFamilyRepository> {
  @Override public DefaultProductFamilyRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The datasource is requested by type with no name, so LocalProductFamilyDatasource must be
    // resolvable from this scope or one of its parents.
    LocalProductFamilyDatasource param1 = targetScope.getInstance(LocalProductFamilyDatasource.class);
    DefaultProductFamilyRepository instance = new DefaultProductFamilyRepository(param1);
    return instance;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
