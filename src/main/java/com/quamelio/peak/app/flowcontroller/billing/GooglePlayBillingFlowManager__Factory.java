/*
 * Builds a GooglePlayBillingFlowManager for Toothpick by pulling its four constructor dependencies
 * from the scope it is given. Every annotation flag reports false, so Toothpick caches nothing and
 * a new manager is created on each lookup.
 */
package com.quamelio.peak.app.flowcontroller.billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.quamelio.peak.data.billing.remote.google.GoogleBillingSkuDetailsFactory;
import com.quamelio.peak.domain.billing.remote.google.repository.GooglePlayBillingRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GooglePlayBillingFlowManager__Factory implements Factory<GooglePlayBillingFlowManager> {
  @Override
  public GooglePlayBillingFlowManager createInstance(Scope scope) {
    // Dependencies come from the target scope, which is the caller's scope itself, so each one
    // must be bound there or in a parent scope.
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    BillingClient billingClient = targetScope.getInstance(BillingClient.class);
    GoogleBillingSkuDetailsFactory googleBillingSkuDetailsFactory = targetScope.getInstance(GoogleBillingSkuDetailsFactory.class);
    GooglePlayBillingRepository googlePlayBillingRepository = targetScope.getInstance(GooglePlayBillingRepository.class);
    return new GooglePlayBillingFlowManager(context, billingClient, googleBillingSkuDetailsFactory, googlePlayBillingRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope unchanged means the manager is not tied to any particular named
    // scope.
    return scope;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
