/*
 * Provides a ProductFamilyRegistry, which needs no dependencies, as a singleton anchored at the
 * root scope, set up the same way as ProductRegistry.
 */
package com.quamelio.peak.data.fordomain.product.family;

import toothpick.Factory;
import toothpick.Scope;

public final class ProductFamilyRegistry__Factory implements Factory<ProductFamilyRegistry> {
  @Override public ProductFamilyRegistry createInstance(Scope scope) {
    ProductFamilyRegistry instance = new ProductFamilyRegistry();
    return instance;
  }

  /**
   * Resolving to the root scope, combined with the true scope and singleton flags, lets the
   * instance outlive any child scope that first requested it and be shared across those scopes.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
