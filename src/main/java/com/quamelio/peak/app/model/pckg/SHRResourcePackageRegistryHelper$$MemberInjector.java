/*
 * Fills the six injected fields of SHRResourcePackageRegistryHelper from a Toothpick scope, with
 * one getInstance lookup per field. The factory calls it right after construction with the root
 * scope, so the services used by registerPackages and initPackages are set once the factory
 * returns the instance.
 */
package com.quamelio.peak.app.model.pckg;

import com.quamelio.peak.app.model.advgame.AdvGameService;
import com.quamelio.peak.app.model.game.GameService;
import com.quamelio.peak.app.model.manifest.service.lowerlayer.ManifestService;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.dictionary.IDictionaryPackageResolver;

import net.lorlanor.pkresourcepackagemanager.api.pckg.PKResourcePackageRegistry;

import toothpick.MemberInjector;
import toothpick.Scope;

/*
 * Members injector for class SHRResourcePackageRegistryHelper.
 */
public final class SHRResourcePackageRegistryHelper$$MemberInjector
    implements MemberInjector<SHRResourcePackageRegistryHelper>
{

  @Override
  public void inject(SHRResourcePackageRegistryHelper target, Scope scope)
  {
    // The fields are package-private in the helper, which lets this class in the same package
    // assign them directly without reflection or setters.
    target.resourcePackageRegistry = scope.getInstance(net.lorlanor.pkresourcepackagemanager.api.pckg.PKResourcePackageRegistry.class);
    target.assetPackageResolver = scope.getInstance(com.quamelio.peak.common.games.model.asset.IAssetPackageResolver.class);
    target.dictionaryPackageResolver = scope.getInstance(com.quamelio.peak.common.games.model.asset.dictionary.IDictionaryPackageResolver.class);
    target.gameService = scope.getInstance(GameService.class);
    target.advGameService = scope.getInstance(AdvGameService.class);
    target.manifestService = scope.getInstance(ManifestService.class);
  }
}
