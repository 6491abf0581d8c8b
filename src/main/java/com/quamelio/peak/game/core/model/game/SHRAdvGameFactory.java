/*
 * Keeps a lazily filled, in-memory list of advanced games parsed from the raw property-list
 * resource "shradvgames", and looks games up by identifier. The list is empty after construction.
 * The first call to getAllAdvGames or advGameForIdentifier parses the resource, and later calls
 * reuse the same game objects. On request, a lookup also parses that game's own raw config
 * resource and attaches the result to the cached game, so every holder of that game object sees
 * the new config.
 */
package com.quamelio.peak.game.core.model.game;

import android.content.Context;
import android.util.Log;

import com.quamelio.peak.game.core.exception.SHRGameConfigException;
import com.quamelio.peak.game.core.lib.R;
import com.quamelio.peak.game.core.model.advgame.SHRAdvGame;
import com.quamelio.peak.game.core.model.advgame.config.SHRAdvGameConfig;
import com.quamelio.peak.game.core.model.asset.IAssetPackageResolver;
import com.quamelio.peak.game.core.utils.TimeUtils;
import com.quamelio.peak.game.core.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.game.core.utils.files.SHRPropertyListParser;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.ProvidesSingletonInScope;

/**
 * Loads the list of advanced games from the raw resources and, on demand,
 * the config of a single game.
 */
@Singleton
@ProvidesSingletonInScope
public class SHRAdvGameFactory {

    public final static String TAG = "SHRAdvGameFactory";

    public List<SHRAdvGame> advGames;
    public Context context;
    public IAssetLoadingConfig assetLoadingConfig;
    public IAssetPackageResolver assetPackageResolver;

    @Inject
    public SHRAdvGameFactory(Context context, IAssetLoadingConfig assetLoadingConfig, IAssetPackageResolver assetPackageResolver) {
        // The start time is used only for the duration logged at the end of the constructor.
        final long startTime = TimeUtils.currentTimeMillis();
        this.context = context;
        this.assetLoadingConfig = assetLoadingConfig;
        this.assetPackageResolver = assetPackageResolver;
        advGames = new ArrayList<>();
        // Replaces the context stored a few lines above with the application context, so this
        // scoped singleton holds the process-wide context rather than whichever context was
        // injected; every resource lookup below goes through it.
        this.context = context.getApplicationContext();

        Log.d(TAG, "Finished injection, took : " + (TimeUtils.currentTimeMillis() - startTime));
    }

    /**
     * Appends one SHRAdvGame per dictionary entry of the top-level array and skips entries of any
     * other type. It never clears the list, so callers run it only while the list is empty, which
     * keeps games from being duplicated. If the resource yields no array or no dictionaries, the
     * list stays empty and the next caller parses again.
     */
    private void loadAdvancedGamesFromDictionary() {

        Log.d(TAG, "Start Loading all advGames from dictionary");

        // The resource is resolved by name at run time, and getIdentifier returns 0 when no such
        // raw resource exists.
        int resId = context.getResources().getIdentifier("shradvgames", "raw", context.getPackageName());
        NSArray games = (NSArray) SHRPropertyListParser.parsePList(context, resId);

        if (games != null) {
            NSObject[] serializedGames = games.getArray();

            Log.d(TAG, "Loading all advGames - Locale language : " + context.getResources().getString(R.string.language_code));

            for (NSObject serializedGame : serializedGames) {
                if (serializedGame instanceof NSDictionary) {
                    NSDictionary serializedGameDict = (NSDictionary) serializedGame;
                    SHRAdvGame shrAdvGame1 = new SHRAdvGame();
                    shrAdvGame1.fromDictionary(context, serializedGameDict);
                    advGames.add(shrAdvGame1);
                }
            }

            Log.d(TAG, "Loaded");
        }
    }

    /**
     * Lookup without config loading. The result is whatever the two-argument form returns, so it
     * is null when no identifier matches, not the placeholder built on the first line.
     */
    public SHRAdvGame advGameForIdentifier(String identifier) {
        SHRAdvGame advGame = new SHRAdvGame();
        try {
            advGame = advGameForIdentifier(identifier, false);
        } catch (SHRGameConfigException e) {
            // DO NOTHING
        }
        return advGame;
    }


    /**
     * Matching ignores case and stops at the first hit, so "Foo" finds a game whose identifier is
     * "FOO". A null identifier matches nothing and yields null.
     */
    public SHRAdvGame advGameForIdentifier(String identifier, boolean loadConfig) throws SHRGameConfigException {
        // init game
        if (advGames == null || advGames.isEmpty()) {
            loadAdvancedGamesFromDictionary();
        }
        long tapTime = TimeUtils.currentTimeMillis();

        Log.d(TAG, "Starting to get game for identifier '" + identifier + "' @ " + tapTime);

        SHRAdvGame foundGame = null;
        for (SHRAdvGame advGame : advGames) {
            if (identifier != null && identifier.equalsIgnoreCase(advGame.getIdentifier())) {
                foundGame = advGame;
                if (loadConfig) {
                    Log.d(TAG, "Game config is null => loading config file");
                    Log.d(TAG, "Context is null ? " + (context == null));
                    Log.d(TAG, "Context package : " + context.getPackageName());
                    // The config resource name is the lowercased identifier plus "config", so
                    // "Foo" gives the raw resource "fooconfig". Locale.ENGLISH keeps the
                    // lowercasing independent of the device locale. A result of 0 means no such
                    // resource exists and is reported as error 98001.
                    int resId = context.getResources().getIdentifier(foundGame.getIdentifier().toLowerCase(Locale.ENGLISH) + "config", "raw", context.getPackageName());
                    if (resId == 0) throw new SHRGameConfigException(98001);

                    final long startTime = TimeUtils.currentTimeMillis();
                    NSDictionary configDictionary = (NSDictionary) SHRPropertyListParser.parsePList(context, resId);
                    Log.d("TIME PARSE DICT","" + (TimeUtils.currentTimeMillis() - startTime));
                    // When loadConfig is set, the config is parsed anew on every call, and it
                    // replaces any earlier config on the shared cached game object.
                    SHRAdvGameConfig config = new SHRAdvGameConfig(
                            foundGame.getIdentifier().toLowerCase(Locale.ENGLISH),
                            assetLoadingConfig,
                            assetPackageResolver);

                    config.fromDictionary(context, configDictionary);
                    foundGame.setConfig(config);
                }
                break;
            }
        }

        if (foundGame != null) {
            Log.d(TAG, "Game found ! Took " + (TimeUtils.currentTimeMillis() - tapTime));
            return foundGame;
        }

        Log.d(TAG, "Games are not loaded, took : " + (TimeUtils.currentTimeMillis() - tapTime));
        return null;
    }

    /**
     * Returns the cached list itself, so changes a caller makes to it alter what later lookups
     * search.
     */
    public List<SHRAdvGame> getAllAdvGames() {
        if (advGames == null || advGames.isEmpty()) {
            loadAdvancedGamesFromDictionary();
        }

        return advGames;
    }


}
