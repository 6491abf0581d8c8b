/*
 * Lets Toothpick build PayPalPricesManifestManager. Instances are placed in the root scope and
 * created with the no-argument constructor, with no member injection. The flags report singleton
 * and scope annotations as present and releasable ones as absent.
 */
package com.quamelio.peak.app.rpc;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link PayPalPricesManifestManager}.
 */
public final class PayPalPricesManifestManager__Factory implements Factory<PayPalPricesManifestManager> {
  @Override public Scope getTargetScope(Scope currentScope) {
    // Placing the instance in the root scope lets every child scope see the same singleton.
    return currentScope.getRootScope();
  }

  @Override public PayPalPricesManifestManager createInstance(Scope scope) {
    PayPalPricesManifestManager payPalPricesManifestManager = new PayPalPricesManifestManager();
    return payPalPricesManifestManager;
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
