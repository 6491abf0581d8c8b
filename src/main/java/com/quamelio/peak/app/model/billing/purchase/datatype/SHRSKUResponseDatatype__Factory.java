package com.quamelio.peak.app.model.billing.purchase.datatype;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for SHRSKUResponseDatatype, flagged as a root-scoped singleton. The type needs
 * no dependencies.
 */
public final class SHRSKUResponseDatatype__Factory implements Factory<SHRSKUResponseDatatype> {
  @SuppressWarnings("unchecked")
  @Override public SHRSKUResponseDatatype createInstance(Scope scope) {
    // The scope argument is not consulted because the no-argument constructor needs nothing from
    // it.
    return new SHRSKUResponseDatatype();
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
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
