/*
 * Toothpick member injector that fills SHRAssetPackageResolver's resourcePackageRegistry and
 * assetLoadingConfig fields from the given scope, looking each up by its interface type.
 */
package com.quamelio.peak.app.model.pckg;

import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

import net.lorlanor.pkresourcepackagemanager.api.pckg.PKResourcePackageRegistry;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SHRAssetPackageResolver__MemberInjector implements MemberInjector<SHRAssetPackageResolver> {

  @Override
  public void inject(SHRAssetPackageResolver target, Scope scope) {
    // Each getInstance resolves from the scope passed in, not necessarily the root.
    target.resourcePackageRegistry = scope.getInstance(PKResourcePackageRegistry.class);
    target.assetLoadingConfig = scope.getInstance(IAssetLoadingConfig.class);

  }

}
