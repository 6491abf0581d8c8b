/*
 * Toothpick factory that creates SHRAdvGameFactory. It resolves the context, asset loading config
 * and package resolver from the root scope and passes them to the constructor. The flags it
 * reports match the class's @Singleton annotation.
 */
package com.quamelio.peak.common.games.model.game;

import android.content.Context;

import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRAdvGameFactory__Factory implements Factory<com.quamelio.peak.common.games.model.game.SHRAdvGameFactory> {
  @Override
  public com.quamelio.peak.common.games.model.game.SHRAdvGameFactory createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = (Context) targetScope.getInstance(Context.class);
    IAssetLoadingConfig assetLoadingConfig = (IAssetLoadingConfig) targetScope.getInstance(IAssetLoadingConfig.class);
    IAssetPackageResolver assetPackageResolver = (IAssetPackageResolver) targetScope.getInstance(IAssetPackageResolver.class);
    return new com.quamelio.peak.common.games.model.game.SHRAdvGameFactory(context, assetLoadingConfig, assetPackageResolver);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Dependencies always come from the root scope, whichever scope asks for the instance.
    return scope.getRootScope();
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }
}
