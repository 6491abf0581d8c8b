package com.quamelio.peak.app.model.billing.purchase.datatype;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory that builds SHRCollectionsBillingModuleDatatype as a root-scoped singleton. It
 * first resolves the single-item SHRBillingModuleDatatype from the root scope. That item datatype
 * is then passed to the constructor.
 */
public final class SHRCollectionsBillingModuleDatatype__Factory implements Factory<SHRCollectionsBillingModuleDatatype> {
  @Override public SHRCollectionsBillingModuleDatatype createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Resolving from the root scope gives the shared singleton item datatype.
    SHRBillingModuleDatatype instance0 = scope.getInstance(SHRBillingModuleDatatype.class);
    return new SHRCollectionsBillingModuleDatatype(instance0);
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
