package com.quamelio.peak.app.model.billing.purchase.dao;

import android.content.Context;

import com.quamelio.peak.app.model.billing.purchase.datatype.SHRCollectionsBillingModuleDatatype;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory that builds SHRPurchaseDAO as a root-scoped singleton. It resolves the Context
 * and the collection datatype from the root scope. Those two values go to the constructor in its
 * parameter order.
 */
public final class SHRPurchaseDAO__Factory implements Factory<SHRPurchaseDAO> {
  @Override public SHRPurchaseDAO createInstance(Scope scope) {
    // The later lookups run against the root scope, which is what lets the singleton instance be
    // shared.
    scope = getTargetScope(scope);
    Context instance0 = scope.getInstance(Context.class);
    SHRCollectionsBillingModuleDatatype instance1 = scope.getInstance(SHRCollectionsBillingModuleDatatype.class);
    return new SHRPurchaseDAO(instance0, instance1);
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
