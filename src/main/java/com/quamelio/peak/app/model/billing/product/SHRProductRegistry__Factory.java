/*
 * Toothpick factory that builds the product registry with no dependencies, reports it as a scoped
 * singleton, and places it in the root of the current scope tree.
 */
package com.quamelio.peak.app.model.billing.product;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRProductRegistry__Factory implements Factory<SHRProductRegistry> {
  @Override
  public SHRProductRegistry createInstance(Scope scope) {
    return new SHRProductRegistry();
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public Scope getTargetScope(Scope currentScope) {
    // Binding to the root scope means child scopes share the one instance created there.
    return currentScope.getRootScope();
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
