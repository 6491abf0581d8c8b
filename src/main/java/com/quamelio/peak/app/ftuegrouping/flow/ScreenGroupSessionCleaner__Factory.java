/*
 * Creates the single ScreenGroupSessionCleaner for the root scope from ScreenGroupConfigStore,
 * ScreenGroupProgressStore, ScreenGroupCacheManager and ScreenGroupLoader. Each is a root
 * singleton, so the cleaner holds the very instances the flow controller, entry point and
 * completion runner use. Anything it changes in them is visible to those holders.
 */
package com.quamelio.peak.app.ftuegrouping.flow;

import toothpick.Factory;
import toothpick.Scope;

public final class ScreenGroupSessionCleaner__Factory implements Factory<ScreenGroupSessionCleaner> {
  @Override
  public ScreenGroupSessionCleaner createInstance(Scope scope) {
    // Resolving in the root scope guarantees these shared instances rather than child-scope
    // copies.
    scope = getTargetScope(scope);
    com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupConfigStore screenGroupConfigStore = scope.getInstance(com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupConfigStore.class);
    com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupProgressStore screenGroupProgressStore = scope.getInstance(com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupProgressStore.class);
    com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupCacheManager screenGroupCacheManager = scope.getInstance(com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupCacheManager.class);
    com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupLoader screenGroupLoader = scope.getInstance(com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupLoader.class);
    // Constructor order is config store, progress store, cache manager, then loader.
    final com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupSessionCleaner ScreenGroupSessionCleaner = new com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupSessionCleaner(screenGroupConfigStore, screenGroupProgressStore, screenGroupCacheManager, screenGroupLoader);
    return ScreenGroupSessionCleaner;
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
