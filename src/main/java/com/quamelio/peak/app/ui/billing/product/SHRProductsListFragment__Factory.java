/*
 * Builds SHRProductsListFragment instances for Toothpick. createInstance calls the no-argument
 * constructor and then passes the new fragment to the member injector, which fills its fields from
 * the scope. Every annotation query returns false, so Toothpick is asked for no singleton, scope
 * binding or release handling, and each call yields a fresh fragment.
 */
package com.quamelio.peak.app.ui.billing.product;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SHRProductsListFragment__Factory implements Factory<com.quamelio.peak.app.ui.billing.product.SHRProductsListFragment> {
  @Override
  public com.quamelio.peak.app.ui.billing.product.SHRProductsListFragment createInstance(Scope scope) {
    // getTargetScope returns the scope it is given, so injection resolves dependencies from the
    // caller's own scope.
    Scope toothpickparameter_scope = getTargetScope(scope);
    com.quamelio.peak.app.ui.billing.product.SHRProductsListFragment SHRProductsListFragment = new com.quamelio.peak.app.ui.billing.product.SHRProductsListFragment();
    memberInjector.inject(SHRProductsListFragment, toothpickparameter_scope);
    return SHRProductsListFragment;
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  @Override
  public boolean hasSingletonAnnotation() {
     return false;
   }
  @Override
  public boolean hasScopeAnnotation() {
     return false;
   }
  /**
   * One injector instance is held per factory and reused for every fragment it creates.
   */
  public MemberInjector<com.quamelio.peak.app.ui.billing.product.SHRProductsListFragment> memberInjector = new com.quamelio.peak.app.ui.billing.product.SHRProductsListFragment__MemberInjector();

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
