/*
 * Holds the app's list of games, fills it from the injected game config service, and answers
 * lookups by identifier or by category. The constructor loads the list at once, so a factory is
 * usable as soon as it is built. A later load keeps the existing game objects: entries returned by
 * the service are merged into saved games whose identifiers match, ignoring case. getAllGames
 * reloads when the list is empty or the service reports stale manifest data. gameForIdentifier can
 * also parse a game's property-list config on its first request and attach it to that game.
 */
package com.quamelio.peak.common.games.model.game;

import android.content.Context;
import android.util.Log;

import com.quamelio.peak.common.games.exception.SHRGameConfigException;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.game.config.SHRGameConfig;
import com.quamelio.peak.common.games.model.game.manifest.IGameConfigService;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRGameFactory {

    private static final String TAG = "SHRGameFactory";
    /**
     * Replaced whole by the first load and by reloadAllGames, but changed in place by later
     * loadAllGames calls, so callers holding the returned list see merged data.
     */
    private List<SHRGame> games;

    private Context context;
    private IGameConfigService gameConfigService;
    private IAssetLoadingConfig assetLoadingConfig;
    private IAssetPackageResolver assetPackageResolver;

    @Inject
    public SHRGameFactory(Context context, IGameConfigService gameConfigService, IAssetLoadingConfig assetLoadingConfig,
                          IAssetPackageResolver assetPackageResolver) {
        // The factory is a singleton, so it keeps the application context rather than a
        // shorter-lived one that the caller may have passed.
        this.context = context.getApplicationContext();
        this.gameConfigService = gameConfigService;
        this.assetLoadingConfig = assetLoadingConfig;
        this.assetPackageResolver = assetPackageResolver;
        PeakLog.debug(TAG, null, "[step] GameFactor: Created");
        games = new ArrayList<>();
        // All dependencies must be assigned before this call, because loading passes this factory
        // to the config service.
        loadAllGames();
    }

    public void reloadAllGames() {
        // Unlike loadAllGames, this swaps in a new list without merging, so game objects obtained
        // earlier are no longer in it.
        games = gameConfigService.reloadAllGames(this);
    }

    public void loadAllGames() {
        if (gameConfigService != null) {
            if (games != null && !games.isEmpty()) {
                List<SHRGame> newlyLoadedGames = gameConfigService.loadAllGames(this);
                for (SHRGame savedGame : games) {
                    for (SHRGame loadedGame : newlyLoadedGames) {
                        // Comparing in lower case with Locale.ENGLISH makes "Memory" and "memory"
                        // match whatever the device locale is.
                        if (savedGame.getIdentifier().toLowerCase(Locale.ENGLISH).equals(loadedGame.getIdentifier().toLowerCase(Locale.ENGLISH))) {
                            // Only saved games are updated; a newly loaded game with no saved
                            // counterpart is not added to the list.
                            savedGame.merge(loadedGame);
                        }
                    }
                }
            } else {
                games = gameConfigService.loadAllGames(this);
            }
        } else {
            // The list is left as it was, so later calls retry once the service is present.
            PeakLog.error(TAG, new NullPointerException("IGameConfigService was null in SHRGameFactory.loadAllGames()! Won't be able to load games until it's injected."), null);
        }
    }

    public List<SHRGame> getAllGames() {
        if (games == null || games.isEmpty()) {
            PeakLog.debug(TAG, null, "Games list was null or empty on SHRGameFactory.getAllGames()");
            loadAllGames();
        } else if (!gameConfigService.isManifestDataUpToDate()) {
            PeakLog.debug(TAG, null, "Local games list not up-to-date, will refresh manifest data");
            loadAllGames();
        }
        return games;
    }

    public SHRGame gameForIdentifier(String identifier, boolean loadConfig) throws SHRGameConfigException {
        if (games == null || games.isEmpty()) {
            loadAllGames();
        }

        long beforeDate = TimeUtils.currentTimeMillis();
        Log.d(TAG, "Starting to get game for identifier '" + identifier + "' @ " + beforeDate);

        for (SHRGame game : games) {
            // A null identifier never matches, so the method then returns null.
            if (identifier != null && identifier.equalsIgnoreCase(game.getIdentifier())) {
                // The config is parsed only once per game; later calls with loadConfig reuse the
                // attached config.
                if (loadConfig && !game.hasConfig()) {
                    Log.d(TAG, "Game config is null => loading config file");
                    Log.d(TAG, "Context is null ? " + (context == null));
                    Log.d(TAG, "Context package : " + context.getPackageName());
                    int configFile = game.getConfigId(context);
                    // A zero resource id means no config file resource was found for this game, so
                    // the lookup fails with a config exception.
                    if (configFile == 0) {
                        throw new SHRGameConfigException(98001);
                    }

                    long beforeDateDbg = TimeUtils.currentTimeMillis();
                    NSDictionary parsedConfigPList = (NSDictionary) SHRPropertyListParser.parsePList(context, configFile);
                    Log.d("TIME PARSE DICT", "" + (TimeUtils.currentTimeMillis() - beforeDateDbg));
                    if (parsedConfigPList == null) {
                        Log.e(TAG, "parsedConfigPList is null : " + configFile);
                        // An empty dictionary still yields a config object, so a missing or
                        // unreadable file does not leave the game without a config.
                        parsedConfigPList = new NSDictionary();
                    }
                    SHRGameConfig config = new SHRGameConfig(game.getIdentifier().toLowerCase(Locale.ENGLISH), assetLoadingConfig, assetPackageResolver);
                    config.fromDictionary(context, parsedConfigPList);
                    game.setConfig(config);
                }
                Log.d(TAG, "Game found ! Took " + (TimeUtils.currentTimeMillis() - beforeDate));
                return game;
            }
        }

        Log.d(TAG, "Games are not loaded, took : " + (TimeUtils.currentTimeMillis() - beforeDate));
        // Reached when no game matches the identifier.
        return null;
    }

    public SHRGame gameForIdentifier(String identifier) {
        SHRGame game = new SHRGame();
        try {
            // With loadConfig false the config branch is skipped, so the catch is not reached; the
            // default instance is replaced by the result, which is null when nothing matches.
            game = gameForIdentifier(identifier, false);
        } catch (SHRGameConfigException e) {
            //ok we're not loading config file so it's not supposed to happen
        }
        return game;
    }

    /**
     * Filters the current list without loading it first. With testSafe a game is kept if any of
     * its categories equals the argument, otherwise only its first category counts: a game with
     * categories [MEMORY, FOCUS] is kept for "FOCUS" only when testSafe is true.
     */
    public List<SHRGame> gamesForCategory(String category, boolean testSafe) {
        List<SHRGame> gamesToBeReturned = new ArrayList<SHRGame>();
        Log.d(TAG, "Getting games for category : " + category);
        // "BPI" returns every game regardless of category.
        if (category.equals("BPI")) {
            gamesToBeReturned.addAll(games);
        } else {
            for (SHRGame game : games) {
                Log.d(TAG, "Game " + game.getIdentifier() + " - categ : " + game.getCategories().get(0));
                if (testSafe) {
                    for (String gameCategory : game.getCategories()) {
                        if (gameCategory.equals(category)) {
                            Log.d(TAG, "Is in right categ");
                            gamesToBeReturned.add(game);
                        }
                    }
                } else {
                    if (game.getCategories().get(0).equals(category)) {
                        gamesToBeReturned.add(game);
                    }
                }
            }
        }
        Log.d(TAG, "Finished retrieving games for categ : " + category);
        return gamesToBeReturned;
    }

}
