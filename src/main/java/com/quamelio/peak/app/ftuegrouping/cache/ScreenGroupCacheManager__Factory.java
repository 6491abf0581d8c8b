/*
 * Creates the single ScreenGroupCacheManager for the root scope from two DAOs, one for cached
 * variants and one for cached screens. Being a root singleton, the same manager is the one
 * ScreenGroupLoader and ScreenGroupSessionCleaner receive.
 */
package com.quamelio.peak.app.ftuegrouping.cache;

import toothpick.Factory;
import toothpick.Scope;

public final class ScreenGroupCacheManager__Factory implements Factory<ScreenGroupCacheManager> {
  @Override
  public ScreenGroupCacheManager createInstance(Scope scope) {
    // Both DAOs come from root-scope bindings, because the singleton outlives any child scope that
    // may have triggered its creation.
    scope = getTargetScope(scope);
    com.quamelio.peak.data.screengrouping.local.ScreenGroupVariantCacheDao screenGroupVariantCacheDao = scope.getInstance(com.quamelio.peak.data.screengrouping.local.ScreenGroupVariantCacheDao.class);
    com.quamelio.peak.data.screengrouping.local.ScreenGroupScreenCacheDao screenGroupScreenCacheDao = scope.getInstance(com.quamelio.peak.data.screengrouping.local.ScreenGroupScreenCacheDao.class);
    // The variant DAO is the first constructor argument and the screen DAO the second. Their
    // distinct types keep a swap from compiling.
    final com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupCacheManager ScreenGroupCacheManager = new com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupCacheManager(screenGroupVariantCacheDao, screenGroupScreenCacheDao);
    return ScreenGroupCacheManager;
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
