/*
 * Creates a new BillingServerRetrofitInstanceProvider with its no-argument constructor on each
 * Toothpick request, and reads nothing from the scope. Every annotation query answers false, so
 * Toothpick applies no scope, singleton or releasable handling to it.
 */
package com.quamelio.peak.data.di;

import toothpick.Factory;
import toothpick.Scope;

public final class BillingServerRetrofitInstanceProvider__Factory implements Factory<com.quamelio.peak.data.di.BillingServerRetrofitInstanceProvider> {
  @Override
  public com.quamelio.peak.data.di.BillingServerRetrofitInstanceProvider createInstance(Scope scope) {
    // The scope argument goes unused here, so this provider can be built from any scope without
    // prior bindings.
    com.quamelio.peak.data.di.BillingServerRetrofitInstanceProvider BillingServerRetrofitInstanceProvider = new com.quamelio.peak.data.di.BillingServerRetrofitInstanceProvider();
    return BillingServerRetrofitInstanceProvider;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope rootScope) {
    return rootScope;
  }
}
