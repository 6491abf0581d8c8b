/*
 * Keeps the resource package registry aware of every game's asset package and finds the games that
 * share a package. Both methods walk the combined list from GameService and AdvGameService and map
 * each game identifier to an asset package id through IAssetPackageResolver. manifestService is
 * not used here but is injected so that SHRResourcePackageDownloadController can reload manifests
 * through this helper.
 */
package com.quamelio.peak.app.model.pckg;

import com.quamelio.peak.app.model.advgame.AdvGameService;
import com.quamelio.peak.app.model.game.GameService;
import com.quamelio.peak.app.model.manifest.service.lowerlayer.IManifestService;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.game.SHRBaseGame;

import net.lorlanor.pkresourcepackagemanager.api.pckg.PKResourcePackageRegistry;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public class SHRResourcePackageHelper {

    @Inject
    public PKResourcePackageRegistry resourcePackageRegistry;

    @Inject
    public IAssetPackageResolver assetPackageResolver;

    @Inject
    public GameService gameService;

    @Inject
    public AdvGameService advGameService;

    @Inject
    public IManifestService manifestService;

    /**
     * Registers packages only; no download or manifest work happens here.
     * SHRResourcePackageDownloadController.refreshManifests calls it before reloading manifests.
     */
    public void registerMissingPackages() {
        // Register the games that are not yet in the registry
        for (SHRBaseGame game : allGames()) {
            PKResourcePackageRegistry resourcePackageRegistry = this.resourcePackageRegistry;
            String assetPackageId = assetPackageResolver.getAssetPackageId(game.getIdentifier());
            // The check reads packageMap directly, so when several games share one package id only
            // the first one adds it. Example: two games resolving to pkgA give one addPackage
            // call.
            if (!resourcePackageRegistry.packageMap.containsKey(assetPackageId)) {
                // A fresh entry only marks the package as known. Nothing in this method fills it
                // in.
                resourcePackageRegistry.addPackage(assetPackageId);
            }
        }
    }

    /**
     * The games and adv games whose asset package is packageId.
     */
    public List<SHRBaseGame> getGamesForPackage(String packageId) {
        List<SHRBaseGame> games = new ArrayList<>();
        for (SHRBaseGame game : allGames()) {
            // Matching uses equals on the resolved id; an id no game resolves to gives an empty
            // list.
            if (assetPackageResolver.getAssetPackageId(game.getIdentifier()).equals(packageId)) {
                games.add(game);
            }
        }
        return games;
    }

    /**
     * Builds a new list on each call: regular games first, then advanced games, so callers may
     * change it freely.
     */
    private List<SHRBaseGame> allGames() {
        // Get all games and adv games
        ArrayList<SHRBaseGame> games = new ArrayList<>();
        games.addAll(gameService.allGames());
        games.addAll(advGameService.allAdvancedGames());
        return games;
    }
}
