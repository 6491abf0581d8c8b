/*
 * Asks the package registry for the resource packages the app needs. These are the dictionary
 * package for the language code in the app's string resources, and an asset package for each game
 * whose assets are found neither as a folder nor as a package. initPackages runs that registration
 * and then refreshes the manifest service, so the injected fields must already be set.
 */
package com.quamelio.peak.app.model.pckg;

import android.content.Context;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.advgame.AdvGameService;
import com.quamelio.peak.app.model.game.GameService;
import com.quamelio.peak.app.model.manifest.service.lowerlayer.ManifestService;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.dictionary.IDictionaryPackageResolver;
import com.quamelio.peak.common.games.model.game.SHRBaseGame;
import com.quamelio.peak.common.games.utils.ResUtils;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.lorlanor.pkresourcepackagemanager.api.pckg.PKResourcePackageRegistry;
import net.lorlanor.pkresourcepackagemanager.model.pckg.PKResourcePackage;

@Singleton
public class SHRResourcePackageRegistryHelper
{

    @Inject
    AdvGameService advGameService;
    @Inject
    IAssetPackageResolver assetPackageResolver;
    @Inject
    IDictionaryPackageResolver dictionaryPackageResolver;
    @Inject
    GameService gameService;
    @Inject
    ManifestService manifestService;
    @Inject
    PKResourcePackageRegistry resourcePackageRegistry;

    public SHRResourcePackageRegistryHelper()
    {
    }

    public final void registerPackages(Context context)
    {
        // The language code picks the dictionary package id, and the same id is computed again
        // below for the request.
        String s = ResUtils.getStringResource(context, R.string.language_code, new Object[0]);
        PKResourcePackage dictionaryPackage = resourcePackageRegistry.getPackage(dictionaryPackageResolver.getDictionaryPackageId(s));
        // A package the registry does not return, or one with no contents, is requested; a
        // present, non-empty package is left alone.
        if(dictionaryPackage == null || dictionaryPackage.getContents().isEmpty())
            resourcePackageRegistry.requestPackage(dictionaryPackageResolver.getDictionaryPackageId(s));
        ArrayList<SHRBaseGame> gamesList= new ArrayList<>();
        gamesList.addAll(gameService.getGames());
        gamesList.addAll(advGameService.getGames());
        for(Iterator<SHRBaseGame> iterator = gamesList.iterator(); iterator.hasNext();)
        {
            SHRBaseGame shrbasegame = iterator.next();
            // A game triggers a request only when both checks fail. Regular and advanced games go
            // through the same test, and a game listed by both services leads to two
            // requestPackage calls.
            if(!assetPackageResolver.doesAssetFolderExist(context, shrbasegame.getIdentifier()) && !assetPackageResolver.doesAssetPackageExist(shrbasegame.getIdentifier()))
                resourcePackageRegistry.requestPackage(assetPackageResolver.getAssetPackageId(shrbasegame.getIdentifier()));
        }

    }

    public final void initPackages(Context context)
    {
        registerPackages(context);
        manifestService.refresh();
    }
}
