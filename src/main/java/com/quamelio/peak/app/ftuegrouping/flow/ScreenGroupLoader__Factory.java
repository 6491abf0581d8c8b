/*
 * Creates the single ScreenGroupLoader for the root scope from a network client,
 * ScreenGroupCacheManager and ScreenGroupFallbackProvider. The completion runner, flow controller
 * and session cleaner all receive this one loader. The cache manager and fallback provider it
 * holds are the same instances other root-scope users get.
 */
package com.quamelio.peak.app.ftuegrouping.flow;

import toothpick.Factory;
import toothpick.Scope;

public final class ScreenGroupLoader__Factory implements Factory<ScreenGroupLoader> {
  @Override
  public ScreenGroupLoader createInstance(Scope scope) {
    // Lookups use the root scope, so the network client must have a root-scope binding.
    scope = getTargetScope(scope);
    com.quamelio.peak.app.ftuegrouping.network.ScreenGroupNetworkClient screenGroupNetworkClient = scope.getInstance(com.quamelio.peak.app.ftuegrouping.network.ScreenGroupNetworkClient.class);
    com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupCacheManager screenGroupCacheManager = scope.getInstance(com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupCacheManager.class);
    com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupFallbackProvider screenGroupFallbackProvider = scope.getInstance(com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupFallbackProvider.class);
    // The three collaborators are passed in this order: network client, cache manager, fallback
    // provider.
    final com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupLoader ScreenGroupLoader = new com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupLoader(screenGroupNetworkClient, screenGroupCacheManager, screenGroupFallbackProvider);
    return ScreenGroupLoader;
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
