/*
 * Creates the single ScreenGroupProgressStore for the root scope, backed only by the named
 * "ScreenGroupingPreferences" SharedPreferences. GroupedFtueEntry, ScreenGroupCompletionRunner,
 * ScreenGroupFlowController and ScreenGroupSessionCleaner each resolve it from the root scope. Any
 * state one of them changes through it is therefore seen by the others.
 */
package com.quamelio.peak.app.ftuegrouping.cache;

import toothpick.Factory;
import toothpick.Scope;

public final class ScreenGroupProgressStore__Factory implements Factory<ScreenGroupProgressStore> {
  @Override
  public ScreenGroupProgressStore createInstance(Scope scope) {
    scope = getTargetScope(scope);
    android.content.SharedPreferences sharedPreferences = scope.getInstance(android.content.SharedPreferences.class, "ScreenGroupingPreferences");
    final com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupProgressStore ScreenGroupProgressStore = new com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupProgressStore(sharedPreferences);
    return ScreenGroupProgressStore;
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
