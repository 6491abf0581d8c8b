/*
 * Creates the single GroupedFtueEntry for the root scope from ScreenGroupConfigStore and
 * ScreenGroupProgressStore. Both are root singletons, so the entry reads the same store instances
 * as the flow controller and the session cleaner.
 */
package com.quamelio.peak.app.ftuegrouping.flow;

import toothpick.Factory;
import toothpick.Scope;

public final class GroupedFtueEntry__Factory implements Factory<GroupedFtueEntry> {
  @Override
  public GroupedFtueEntry createInstance(Scope scope) {
    // The root scope is used even when a child scope asks, so the cached entry never depends on
    // short-lived bindings.
    scope = getTargetScope(scope);
    com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupConfigStore screenGroupConfigStore = scope.getInstance(com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupConfigStore.class);
    com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupProgressStore screenGroupProgressStore = scope.getInstance(com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupProgressStore.class);
    // The config store is passed first and the progress store second.
    final com.quamelio.peak.app.ftuegrouping.flow.GroupedFtueEntry GroupedFtueEntry = new com.quamelio.peak.app.ftuegrouping.flow.GroupedFtueEntry(screenGroupConfigStore, screenGroupProgressStore);
    return GroupedFtueEntry;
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
