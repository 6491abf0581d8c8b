/*
 * Creates the single ScreenGroupConfigStore for the root scope from the Application and the named
 * "ScreenGroupingPreferences" SharedPreferences. GroupedFtueEntry, ScreenGroupFlowController and
 * ScreenGroupSessionCleaner all resolve it from the root scope, so they share this one instance.
 */
package com.quamelio.peak.app.ftuegrouping.cache;

import toothpick.Factory;
import toothpick.Scope;

public final class ScreenGroupConfigStore__Factory implements Factory<ScreenGroupConfigStore> {
  @Override
  public ScreenGroupConfigStore createInstance(Scope scope) {
    // Lookups run against the root scope, so the Application and the preferences must be bound
    // there.
    scope = getTargetScope(scope);
    android.app.Application application = scope.getInstance(android.app.Application.class);
    android.content.SharedPreferences sharedPreferences = scope.getInstance(android.content.SharedPreferences.class, "ScreenGroupingPreferences");
    final com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupConfigStore ScreenGroupConfigStore = new com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupConfigStore(application, sharedPreferences);
    return ScreenGroupConfigStore;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }
}
