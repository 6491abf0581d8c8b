/*
 * Creates PhoenixAnalyticsProvider objects for Toothpick by resolving one Android Context from the
 * requesting scope and handing it to the constructor. Each flag method returns false, so no
 * instance is cached or tied to a named scope.
 */
package com.quamelio.peak.app.model.analytics.provider;

import toothpick.Factory;
import toothpick.Scope;

public final class PhoenixAnalyticsProvider__Factory implements Factory<com.quamelio.peak.app.model.analytics.provider.PhoenixAnalyticsProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public com.quamelio.peak.app.model.analytics.provider.PhoenixAnalyticsProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Context needs a binding in this scope or one of its parents, and the resolved object
    // goes straight into the constructor.
    android.content.Context param1 = targetScope.getInstance(android.content.Context.class);
    return new com.quamelio.peak.app.model.analytics.provider.PhoenixAnalyticsProvider(param1);
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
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
  public Scope getTargetScope(Scope rootScope) {
    // Returning the incoming scope unchanged means lookups are never redirected to a wider or
    // narrower scope.
    return rootScope;
  }
}
