/*
 * Builds a new GoogleBillingClientProvider for Toothpick from two dependencies resolved by class
 * without names: the Android Application and a DefaultPurchaseUpdatedListener. Both come from the
 * scope returned by getTargetScope, which is the requesting scope itself. Every annotation query
 * answers false, so the provider is neither scoped nor cached.
 */
package com.quamelio.peak.data.di;

import toothpick.Factory;
import toothpick.Scope;

public final class GoogleBillingClientProvider__Factory implements Factory<com.quamelio.peak.data.di.GoogleBillingClientProvider> {
  @Override
  public com.quamelio.peak.data.di.GoogleBillingClientProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Application is resolved before the listener. If resolving either one fails, construction
    // stops, and both must be reachable from the requesting scope or its parents.
    android.app.Application application = (android.app.Application) targetScope.getInstance(android.app.Application.class);
    com.quamelio.peak.data.billing.repository.datasource.remote.google.DefaultPurchaseUpdatedListener defaultPurchaseUpdatedListener = (com.quamelio.peak.data.billing.repository.datasource.remote.google.DefaultPurchaseUpdatedListener) targetScope.getInstance(com.quamelio.peak.data.billing.repository.datasource.remote.google.DefaultPurchaseUpdatedListener.class);
    com.quamelio.peak.data.di.GoogleBillingClientProvider GoogleBillingClientProvider = new com.quamelio.peak.data.di.GoogleBillingClientProvider(application, defaultPurchaseUpdatedListener);
    return GoogleBillingClientProvider;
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
