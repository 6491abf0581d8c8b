/*
 * Toothpick factory for SHRManifestABTestProvider. It resolves the context, analytics service and
 * registrar from the root scope and passes them to the constructor. Because the scope and
 * singleton flags are true, one shared instance lives in the root scope.
 */
package com.quamelio.peak.app.model.abtesting.provider;

import android.content.Context;

import d9.ABTestRegistrar;

import toothpick.Factory;
import toothpick.Scope;

import ui.AnalyticsService;

public final class SHRManifestABTestProvider__Factory implements Factory<SHRManifestABTestProvider> {
  @Override public SHRManifestABTestProvider createInstance(Scope scope) {
    // Redirecting to the root scope means the dependencies come from the root, whichever child
    // scope asked.
    scope = getTargetScope(scope);
    Context instance0 = scope.getInstance(Context.class);
    AnalyticsService instance1 = scope.getInstance(AnalyticsService.class);
    ABTestRegistrar instance2 = scope.getInstance(ABTestRegistrar.class);
    // The arguments must stay in the constructor's order.
    return new SHRManifestABTestProvider(instance0, instance1, instance2);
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
