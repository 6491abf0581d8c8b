/*
 * Builds SHRAdvGameFactory for the Toothpick injector. It resolves the three constructor
 * dependencies from the root scope and passes them to the injected constructor.
 */
package com.quamelio.peak.game.core.model.game;

import com.quamelio.peak.game.core.model.asset.IAssetPackageResolver;

import toothpick.Factory;
import toothpick.Scope;

// Code generated automatically by Toothpick
// Do not modify this class.
public final class SHRAdvGameFactory__Factory implements Factory<SHRAdvGameFactory> {

  @Override
  public Scope getTargetScope(Scope scope) {
    // Binding to the root scope means the instance and its dependencies come from the topmost
    // scope, whichever scope asked for them.
    return scope.getRootScope();
  }

  @Override
  public SHRAdvGameFactory createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    android.content.Context Context = targetScope.getInstance(android.content.Context.class);
    com.quamelio.peak.game.core.utils.asset.IAssetLoadingConfig IAssetLoadingConfig = targetScope.getInstance(com.quamelio.peak.game.core.utils.asset.IAssetLoadingConfig.class);
    IAssetPackageResolver IAssetPackageResolver = targetScope.getInstance(IAssetPackageResolver.class);
    return new SHRAdvGameFactory(Context, IAssetLoadingConfig, IAssetPackageResolver);
  }

  /**
   * This flag and the scope flag mark the class as a scoped singleton, so the injector reuses one
   * instance rather than calling createInstance on each request.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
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
