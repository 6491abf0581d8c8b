/*
 * Creates a ProductListUpsellFragment for Toothpick in two steps. It calls the empty constructor,
 * then runs the member injector against the target scope, which is the requesting scope unchanged.
 * Since all annotation flags return false, Toothpick keeps no shared copy and each request gets
 * its own fragment.
 */
package com.quamelio.peak.app.ui.billingnew.productlist;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProductListUpsellFragment__Factory implements Factory<ProductListUpsellFragment> {
  /**
   * This injector is stateless as shown and is shared across every fragment this factory builds.
   */
  private MemberInjector<ProductListUpsellFragment> memberInjector = new ProductListUpsellFragment__MemberInjector();

  @Override public ProductListUpsellFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ProductListUpsellFragment productListUpsellFragment = new ProductListUpsellFragment();
    // Injection runs after construction, so the injected field is unset inside the constructor and
    // any code it calls.
    memberInjector.inject(productListUpsellFragment, targetScope);
    return productListUpsellFragment;
  }
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
