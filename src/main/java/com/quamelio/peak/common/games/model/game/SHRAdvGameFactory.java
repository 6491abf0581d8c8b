/*
 * Lazily builds the list of advanced games from the "shradvgames" raw property-list resource and
 * looks games up by identifier. Both getAllAdvGames and advGameForIdentifier load the list when it
 * is empty, so the first call pays the parse cost. On request, advGameForIdentifier also parses
 * the game's own config resource into an SHRAdvGameConfig and attaches it to the game. The
 * injected asset loading config and package resolver are used only to build that config.
 */
package com.quamelio.peak.common.games.model.game;

import android.content.Context;
import android.util.Log;

import com.quamelio.peak.common.games.R;
import com.quamelio.peak.common.games.exception.SHRGameConfigException;
import com.quamelio.peak.common.games.model.advgame.SHRAdvGame;
import com.quamelio.peak.common.games.model.advgame.config.SHRAdvGameConfig;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRAdvGameFactory {

    private static final String TAG = "SHRAdvGameFactory";

    private Context context;

    /**
     * The constructor replaces this with an empty list, and emptiness is what marks the games as
     * not loaded. If the resource yields no games, every lookup parses it again.
     */
    private List<SHRAdvGame> advGames = null;

    private IAssetLoadingConfig assetLoadingConfig;
    private IAssetPackageResolver assetPackageResolver;

    @Inject
    public SHRAdvGameFactory(Context context, IAssetLoadingConfig assetLoadingConfig, IAssetPackageResolver assetPackageResolver) {
        long start = TimeUtils.currentTimeMillis();
        this.context = context;
        this.assetLoadingConfig = assetLoadingConfig;
        this.assetPackageResolver = assetPackageResolver;

        advGames = new ArrayList<SHRAdvGame>();

        // As this is a shared object injected all over the place, ensure we only hold onto the application context
        this.context = context.getApplicationContext();

        Log.d(TAG, "Finished injection, took : " + (TimeUtils.currentTimeMillis() - start));
    }

    public List<SHRAdvGame> getAllAdvGames() {
        if (advGames == null || advGames.isEmpty()) {
            loadAdvancedGamesFromDictionary();
        }
        return advGames;
    }

    private void loadAdvancedGamesFromDictionary() {
        Log.d(TAG, "Start Loading all advGames from dictionary");
        // The game list resource is looked up in the application's own package.
        int resourceID = ResUtils.getResourceIdentifier(context, "shradvgames", "raw", context.getPackageName());
        // A null parse result leaves the list empty; a root that is not an array fails this cast.
        NSArray games = (NSArray) SHRPropertyListParser.parsePList(context, resourceID);

        if (games != null) {
            NSObject[] gamesArray = games.getArray();

            Log.d(TAG, "Loading all advGames - Locale language : " + context.getResources().getString(R.string.language_code));

            // Parse each element of the array and create a game associated with it
            for (NSObject obj : gamesArray) {
                // Entries that are not dictionaries are skipped.
                if (obj instanceof NSDictionary) {
                    NSDictionary dict = (NSDictionary) obj;
                    SHRAdvGame advGame = new SHRAdvGame();
                    advGame.fromDictionary(context, dict);
                    advGames.add(advGame);
                }
            }
            Log.d(TAG, "Loaded");
        }
    }

    public SHRAdvGame advGameForIdentifier(String identifier, boolean loadConfig) throws SHRGameConfigException {
        if (advGames == null || advGames.isEmpty()) {
            loadAdvancedGamesFromDictionary();
        }

        long startTime = TimeUtils.currentTimeMillis();
        Log.d(TAG, "Starting to get adv game for identifier '" + identifier + "' @ " + startTime);
        for (SHRAdvGame game : advGames) {
            // Matching ignores case. A null identifier matches nothing and falls through to the
            // null return.
            if (identifier != null && identifier.equalsIgnoreCase(game.getIdentifier())) {
                // Each call with loadConfig true parses the config again and replaces the game's
                // current config.
                if (loadConfig) {
                    Log.d(TAG, "Game config is null => loading config file");
                    Log.d(TAG, "Context is null ? " + (context == null));
                    Log.d(TAG, "Context package : " + context.getPackageName());
                    // Lowercasing with Locale.ENGLISH keeps the name the same on every device
                    // locale, so an identifier "Foo" always becomes "fooconfig".
                    String configLabel = game.getIdentifier().toLowerCase(Locale.ENGLISH) + "config";
                    // Unlike the game list, the config resource is looked up in the package that
                    // ResUtils.getGamePackageName reports for this identifier.
                    int resourceID = ResUtils.getResourceIdentifier(context, configLabel, "raw", ResUtils.getGamePackageName(context, identifier));
                    // A zero resource id is treated as a missing config and raised as
                    // SHRGameConfigException.
                    if (resourceID == 0) {
                        throw new SHRGameConfigException(98001);
                    }
                    long startParse = TimeUtils.currentTimeMillis();
                    NSDictionary dict = (NSDictionary) SHRPropertyListParser.parsePList(context, resourceID);
                    Log.d("TIME PARSE DICT", "" + (TimeUtils.currentTimeMillis() - startParse));
                    SHRAdvGameConfig config = new SHRAdvGameConfig(game.getIdentifier().toLowerCase(Locale.ENGLISH), assetLoadingConfig, assetPackageResolver);
                    config.fromDictionary(context, dict);
                    game.setConfig(config);
                }
                long endTime = TimeUtils.currentTimeMillis();
                Log.d(TAG, "Game found ! Took " + (endTime - startTime));
                return game;
            }
        }

        long endTime = TimeUtils.currentTimeMillis();
        Log.d(TAG, "Games are not loaded, took : " + (endTime - startTime));
        return null;
    }

    /**
     * Returns null when no game matches, because the lookup's result replaces the preset instance.
     */
    public SHRAdvGame advGameForIdentifier(String identifier) {
        SHRAdvGame shrAdvGame = new SHRAdvGame();
        try {
            shrAdvGame = advGameForIdentifier(identifier, false);
        } catch (SHRGameConfigException e) {
            // Just returns the empty game
        }
        return shrAdvGame;
    }

}
