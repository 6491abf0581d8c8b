/*
 * Toothpick factory that builds the SHRGameFactory singleton. createInstance moves to the root
 * scope, takes the four constructor dependencies from it in constructor order and calls the
 * constructor, which loads the games immediately. The flag methods report a singleton scope
 * annotation and no provides or releasable annotations, so one instance bound in the root scope is
 * shared app-wide.
 */
package com.quamelio.peak.common.games.model.game;

import android.content.Context;

import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.game.manifest.IGameConfigService;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked") public final class SHRGameFactory__Factory implements Factory<SHRGameFactory> {
  @Override public SHRGameFactory createInstance(Scope scope) {
    // Resolving from the root scope makes the instance and its dependencies the same whichever
    // child scope requested it.
    scope = getTargetScope(scope);
    SHRGameFactory shrGameFactory = null;
    Context param1 = scope.getInstance(Context.class);
    IGameConfigService param2 = scope.getInstance(IGameConfigService.class);
    IAssetLoadingConfig param3 = scope.getInstance(IAssetLoadingConfig.class);
    IAssetPackageResolver param4 = scope.getInstance(IAssetPackageResolver.class);
    shrGameFactory = new SHRGameFactory(param1, param2, param3, param4);
    return shrGameFactory;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }
}
