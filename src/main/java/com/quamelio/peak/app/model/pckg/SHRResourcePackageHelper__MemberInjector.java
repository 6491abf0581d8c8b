/*
 * Fills the five public @Inject fields of an SHRResourcePackageHelper from the given scope, with
 * one getInstance call per field type. The helper's factory calls it right after construction and
 * passes the root scope, so none of these fields is set before that call and all of them come from
 * the root scope.
 */
package com.quamelio.peak.app.model.pckg;

import com.quamelio.peak.app.model.advgame.AdvGameService;
import com.quamelio.peak.app.model.game.GameService;
import com.quamelio.peak.app.model.manifest.service.lowerlayer.IManifestService;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;

import net.lorlanor.pkresourcepackagemanager.api.pckg.PKResourcePackageRegistry;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "varargs"})
public final class SHRResourcePackageHelper__MemberInjector implements MemberInjector<SHRResourcePackageHelper> {
  @Override public void inject(SHRResourcePackageHelper target, Scope scope) {
    target.resourcePackageRegistry = (PKResourcePackageRegistry) scope.getInstance(PKResourcePackageRegistry.class);
    target.assetPackageResolver = (IAssetPackageResolver) scope.getInstance(IAssetPackageResolver.class);
    target.gameService = (GameService) scope.getInstance(GameService.class);
    target.advGameService = (AdvGameService) scope.getInstance(AdvGameService.class);
    target.manifestService = (IManifestService) scope.getInstance(IManifestService.class);
  }
}
