/*
 * Toothpick factory that builds GoogleBillingSkuDetailsFactory around a BillingClient obtained
 * from the calling scope.
 */
package com.quamelio.peak.data.billing.remote.google;

import toothpick.Factory;
import toothpick.Scope;

public final class GoogleBillingSkuDetailsFactory__Factory implements Factory<GoogleBillingSkuDetailsFactory> {
  @Override public GoogleBillingSkuDetailsFactory createInstance(Scope scope) {
    // BillingClient is taken from the scope rather than created here, so the factory uses whatever
    // instance the scope binds.
    com.android.billingclient.api.BillingClient instance = getTargetScope(scope).getInstance(com.android.billingclient.api.BillingClient.class);
    return new GoogleBillingSkuDetailsFactory(instance);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  /**
   * No scope or singleton annotation, so the result is not cached and each request builds a new
   * object.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
