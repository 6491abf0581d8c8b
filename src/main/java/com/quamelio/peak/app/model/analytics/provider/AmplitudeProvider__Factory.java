/*
 * Builds AmplitudeProvider objects for the Toothpick injection library: createInstance fetches an
 * Android Context from the scope it is given and passes it to the constructor. All five annotation
 * flags report false, so Toothpick treats the class as unscoped and non-singleton, and each
 * request gives a new provider.
 */
package com.quamelio.peak.app.model.analytics.provider;

import toothpick.Factory;
import toothpick.Scope;

public final class AmplitudeProvider__Factory implements Factory<com.quamelio.peak.app.model.analytics.provider.AmplitudeProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public com.quamelio.peak.app.model.analytics.provider.AmplitudeProvider createInstance(Scope scope) {
    // getTargetScope returns the same scope it receives, so the Context is resolved wherever
    // injection was requested.
    Scope targetScope = getTargetScope(scope);
    android.content.Context param1 = targetScope.getInstance(android.content.Context.class);
    return new com.quamelio.peak.app.model.analytics.provider.AmplitudeProvider(param1);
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
    return rootScope;
  }
}
