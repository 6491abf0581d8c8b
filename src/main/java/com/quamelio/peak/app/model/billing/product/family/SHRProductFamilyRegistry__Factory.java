/*
 * Tells the Toothpick injector how to build the product family registry: it creates it with the
 * no-argument constructor, reports singleton and scope annotations as present, and places it in
 * the root scope.
 */
package com.quamelio.peak.app.model.billing.product.family;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRProductFamilyRegistry__Factory implements Factory<SHRProductFamilyRegistry> {
  @Override public Scope getTargetScope(Scope scope) {
    // Binding to the root scope lets child scopes resolve the same registry instance.
    return scope.getRootScope();
  }

  @Override public SHRProductFamilyRegistry createInstance(Scope scope) {
    return new SHRProductFamilyRegistry();
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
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
