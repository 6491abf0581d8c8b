/*
 * Supplies SHRFirebaseProvider objects to Toothpick. createInstance resolves an Android Context
 * and a FirebaseAnalyticsLogger from one target scope, in that order, and passes both to the
 * constructor. The annotation flags are all false, so each request produces a fresh provider.
 */
package com.quamelio.peak.app.model.analytics.provider;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRFirebaseProvider__Factory implements Factory<com.quamelio.peak.app.model.analytics.provider.SHRFirebaseProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public com.quamelio.peak.app.model.analytics.provider.SHRFirebaseProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    android.content.Context param1 = targetScope.getInstance(android.content.Context.class);
    // The logger is looked up in the same scope as the Context, so both must be reachable from the
    // scope where injection starts.
    com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger param2 = targetScope.getInstance(com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger.class);
    return new com.quamelio.peak.app.model.analytics.provider.SHRFirebaseProvider(param1, param2);
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // A false value here, together with the other false flags, means Toothpick keeps no cached
    // instance of this class.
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
