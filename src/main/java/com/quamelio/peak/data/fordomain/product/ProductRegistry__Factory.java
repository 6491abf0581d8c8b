/*
 * Supplies a ProductRegistry, built with no dependencies, as a singleton tied to the root scope.
 */
package com.quamelio.peak.data.fordomain.product;

import toothpick.Factory;
import toothpick.Scope;

public final class ProductRegistry__Factory implements Factory<ProductRegistry> {
  @Override public ProductRegistry createInstance(Scope scope) {
    ProductRegistry instance = new ProductRegistry();
    return instance;
  }

  /**
   * Returning the root scope instead of the caller's scope, together with the true scope and
   * singleton flags below, makes child scopes share the one ProductRegistry held at the root
   * rather than each getting its own.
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
