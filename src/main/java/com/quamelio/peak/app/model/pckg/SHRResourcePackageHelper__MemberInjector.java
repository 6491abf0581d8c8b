package com.quamelio.peak.app.model.pckg;

import com.quamelio.peak.app.model.advgame.AdvGameService;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;

import registry.PackageRegistry;

import manifest.ManifestService;

import games.GameService;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "varargs"})
public final class SHRResourcePackageHelper__MemberInjector implements MemberInjector<SHRResourcePackageHelper> {
  // Resolves each @Inject field of the helper from the scope. A new @Inject field on the helper
  // needs a matching line here, or it stays null.
  @Override public void inject(SHRResourcePackageHelper target, Scope scope) {
    target.resourcePackageRegistry = (PackageRegistry) scope.getInstance(PackageRegistry.class);
    target.assetPackageResolver = (IAssetPackageResolver) scope.getInstance(IAssetPackageResolver.class);
    target.gameService = (GameService) scope.getInstance(GameService.class);
    target.advGameService = (AdvGameService) scope.getInstance(AdvGameService.class);
    target.manifestService = (ManifestService) scope.getInstance(ManifestService.class);
  }
}
