/*
 * Builds and caches the game list from a property-list raw resource named "shrgames", attaching
 * filters to each game, and lets manifest data overwrite the visibility of matching local games.
 * loadAllGames parses only when the cache is null or empty, and reloadAllGames clears the cache
 * first to force a fresh parse. mergeGamesFromManifest edits the cached SHRGame objects in place,
 * so it has an effect only after a load has filled the cache. It also records the merge time that
 * isManifestDataUpToDate checks.
 */
package com.quamelio.peak.app.model.manifest.service.upperlayer;

import android.content.Context;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.language.LocaleContextWrapper;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.manifest.IGameConfigService;
import com.quamelio.peak.common.games.model.rule.filter.SHRFilterFactory;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class SHRGameConfigService implements IGameConfigService {
    private static final String TAG = "SHRGameConfigService";
    private static final String kSHRGameIdentifierKey = "id";
    private static final String kSHRGameFreezingDifficultyKey = "freezingdifficulty";
    private static final String kSHRGameWeightKey = "weight";
    private static final String kSHRGameVisibilityKey = "visibility";
    private static final String kSHRGameRankKey = "rank";
    private static final String kSHRGameStatusKey = "status";
    private static final String kSHRGameSkillsKey = "skills";
    private static final String kSHRGameCategoryKey = "category";
    private final Context context;
    private List<SHRGame> games;
    /**
     * Zero until the first mergeGamesFromManifest call, then the milliseconds from TimeUtils at
     * the latest merge. isManifestDataUpToDate only tests for a positive value, so once set it
     * never reports false again.
     */
    private long lastManifestMergingTimestamp;

    @Inject
    public SHRGameConfigService(Context context) {
        // Keeps the application context wrapped by LocaleContextWrapper, so every resource lookup
        // below, including the language code, goes through that wrapper.
        this.context = LocaleContextWrapper.wrap(context.getApplicationContext());
    }

    @Override
    public List<SHRGame> reloadAllGames(SHRGameFactory gameFactory) {
        this.games = null;
        return loadAllGames(gameFactory);
    }

    @Override
    public List<SHRGame> loadAllGames(SHRGameFactory gameFactory) {
        // An empty cache counts as not loaded. If the resource is missing and the parse yields no
        // games, each call parses again.
        if (this.games == null || this.games.isEmpty()) {
            List<SHRGame> games = loadAllGamesFromDictionary(gameFactory);
            this.games = games;
        }
        return this.games;
    }

    private boolean checkStringPropertyIsValid(String property) {
        return property != null && !property.isEmpty();
    }

    private boolean checkListPropertyIsValid(List<?> property) {
        return property != null && !property.isEmpty();
    }

    private boolean checkObjectPropertyIsValid(Object property) {
        return property != null;
    }

    /**
     * Walks the property names the local game reports and copies only visibility from the API
     * game. Any other property name falls through the switch and leaves the local game unchanged.
     */
    private void mergeGameConfiguration(SHRGame localGame, SHRGame apiGame) {
        List<String> localGameProperties = localGame.listAllProperties();
        for (String property : localGameProperties) {
            switch (property) {
                case kSHRGameVisibilityKey:
                    localGame.setVisible(apiGame.isVisible());
                    break;
            }
        }
    }

    @Override
    public void mergeGamesFromManifest(List<SHRGame> apiGames) {

        // Compares every local identifier with every API identifier, so 10 local and 12 API games
        // cost 120 comparisons. A local game matched by two API entries ends with the visibility
        // of the later one.
        if (games != null && !games.isEmpty()) {
            for (SHRGame localGame : games) {
                for (SHRGame apiGame : apiGames) {
                    if (localGame.getIdentifier().equals(apiGame.getIdentifier())) {
                        mergeGameConfiguration(localGame, apiGame);
                    }
                }
            }
        }
        PeakLog.debug(TAG, null, "Finished merging manifest config into local config");
        // The timestamp is set even when the cache was empty and nothing matched.
        this.lastManifestMergingTimestamp = TimeUtils.currentTimeMillis();
    }

    @Override
    public List<SHRGame> loadAllGamesFromDictionary(SHRGameFactory gameFactory) {
        List<SHRGame> result = new ArrayList<SHRGame>();

        PeakLog.debug(TAG, null, "Start Loading all games from dictionary");
        // getIdentifier returns 0 when the package has no raw resource named "shrgames". In that
        // case the method skips parsing and returns an empty list.
        int resId = this.context.getResources().getIdentifier("shrgames", "raw", this.context.getPackageName());
        if (resId != 0) {
            // The cast requires the top-level plist object to be an array. Any other root type
            // throws ClassCastException.
            NSArray array = (NSArray) SHRPropertyListParser.parsePList(context, resId);

            NSObject[] objects = array.getArray();

            // The language code is read only for the debug log below.
            String loc = this.context.getResources().getString(R.string.language_code);

            PeakLog.debug(TAG, null, "Loading all games - Locale language : ".concat(loc));
            SHRGame game;
            // Entries that are not dictionaries are skipped, so the result can be shorter than the
            // plist array.
            for (NSObject object : objects) {
                if (object instanceof NSDictionary) {
                    NSDictionary dict = (NSDictionary) object;
                    game = new SHRGame();

                    game.fromDictionary(context, dict);

                    result.add(game);
                }
            }

            SHRFilterFactory filterFactory = new SHRFilterFactory(context, "shrgamefilters");
            for (SHRGame localGame : result) {

                // The identifier is lowercased with Locale.ENGLISH, so "MemoryGame" always looks
                // up "memorygame" whatever the device locale; Turkish locale rules would otherwise
                // change the letter i.
                localGame.setFilters(filterFactory.getFiltersForTarget(localGame.getIdentifier().toLowerCase(Locale.ENGLISH)));
            }

            PeakLog.debug(TAG, null, "Loaded");
        }

        return result;
    }

    @Override
    public boolean isManifestDataUpToDate() {
        return lastManifestMergingTimestamp > 0;
    }
}
