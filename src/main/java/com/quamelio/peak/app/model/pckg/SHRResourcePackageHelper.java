package com.quamelio.peak.app.model.pckg;

import com.quamelio.peak.app.model.advgame.AdvGameService;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.game.SHRBaseGame;

import registry.PackageRegistry;

import manifest.ManifestService;

import games.GameService;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import entries.PackageEntry;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public class SHRResourcePackageHelper {

    @Inject
    public PackageRegistry resourcePackageRegistry;

    @Inject
    public IAssetPackageResolver assetPackageResolver;

    @Inject
    public GameService gameService;

    @Inject
    public AdvGameService advGameService;

    @Inject
    public ManifestService manifestService;

    /**
     * Adds a placeholder entry for every game and adv game whose asset package id is not yet in
     * the registry. Existing entries are never overwritten, so a second call adds nothing new.
     */
    public void registerMissingPackages() {
        // Get all games and adv games
        ArrayList<SHRBaseGame> games = new ArrayList();
        games.addAll(gameService.getGames());
        games.addAll(advGameService.getAdvGames());

        // Register the games that are not yet in the registry
        for (SHRBaseGame game : games) {
            PackageRegistry resourcePackageRegistry = this.resourcePackageRegistry;
            String assetPackageId = assetPackageResolver.getAssetPackageId(game.getIdentifier());
            if (!resourcePackageRegistry.packages.containsKey(assetPackageId)) {
                // Empty strings only mark the package as known. Nothing in this method fills them
                // in.
                resourcePackageRegistry.packages.put(assetPackageId, new PackageEntry("", "", ""));
            }
        }
    }
}
