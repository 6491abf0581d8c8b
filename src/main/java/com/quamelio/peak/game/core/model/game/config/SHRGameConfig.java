/*
 * Holds one game's configuration, filled from a property-list dictionary by fromDictionary or
 * rebuilt by the parcel constructor, and fetches level dictionaries through the gameConfigHelper
 * field. When levelIsAlgorithm is true, every request fetches level id 0 for the difficulty.
 * Otherwise levelForDifficulty deals level ids from a shuffled queue per difficulty kept in
 * playedLevels, refilling the queue once it runs out. fromDictionary must run, or the fields must
 * be set, before the level methods are used, since they read the stored context and flag. Score
 * normalisation is created by reflection from the dictionary and receives the game identifier as
 * an extra parameter.
 */
package com.quamelio.peak.game.core.model.game.config;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.quamelio.peak.game.core.model.asset.IAssetPackageResolver;
import com.quamelio.peak.game.core.model.asset.databases.GameConfigTables;
import com.quamelio.peak.game.core.model.game.endcondition.SHREndCondition;
import com.quamelio.peak.game.core.model.game.scorenormalisation.ISHRGameScoreNormalisation;
import com.quamelio.peak.game.core.model.game.scorenormalisation.SHRGameScoreNormalisationErlang;
import com.quamelio.peak.game.core.model.game.scoringsystem.SHRScoreSystem;
import com.quamelio.peak.game.core.utils.TimeUtils;
import com.quamelio.peak.game.core.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.game.core.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.game.core.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SHRGameConfig extends SHRBaseGameConfig implements SHRDictionaryDataType {
    /**
     * These are the keys looked up in the config dictionary, and listAllProperties reports them
     * lowercased.
     */
    public static final String kSHRGameConfigVersionKey = "version";
    public static final String kSHRGameConfigEndConditionKey = "endCondition";
    public static final String kSHRGameConfigScoringSystemKey = "scoringSystem";
    public static final String kSHRGameConfigLevelsDefinitionKey = "levelsDefinition";
    public static final String kSHRGameConfigAlgorithmKey = "algorithm";
    public static final String kSHRGameConfigScoreNormalisationKey = "scoreNormalisation";

    public boolean levelIsAlgorithm;
    /**
     * Queue of level ids not yet served, keyed by difficulty and consumed from the front by
     * levelForDifficulty.
     */
    public SparseArray<List<Integer>> playedLevels;
    public String version;
    public SHREndCondition endCondition;
    public SHRScoreSystem scoringSystem;
    /**
     * Set only by fromDictionary or its setter; both constructors leave it null.
     */
    public ISHRGameScoreNormalisation scoreNormalisation;

    /**
     * Takes every field as read from a parcel, and playedLevels is stored as given, including
     * null.
     */
    public SHRGameConfig(int numberOfDifficulties, String identifier, String version, SHREndCondition endCondition, SHRScoreSystem scoringSystem,
            boolean levelIsAlgorithm, SparseArray<List<Integer>> playedLevels) {
        super(numberOfDifficulties, identifier);
        this.version = version;
        this.endCondition = endCondition;
        this.scoringSystem = scoringSystem;
        this.levelIsAlgorithm = levelIsAlgorithm;
        this.playedLevels = playedLevels;
    }

    public SHRGameConfig(final String identifier, final IAssetLoadingConfig assetLoadingConfig,
                         final IAssetPackageResolver assetPackageResolver) {
        super(identifier, assetLoadingConfig, assetPackageResolver);
        // Starts with an empty queue map so levelForDifficulty can fill it on first use.
        playedLevels = new SparseArray<>();
    }

    public NSDictionary configForDifficulty(int difficulty, int level) {
        // Accepts only difficulty < count. With 4 difficulties, 0 to 3 pass and 4 throws.
        if (difficulty >= getNumberOfDifficulties(context)) {
            throw (new AssertionError("Incorrect difficulty"));
        }
        NSDictionary levelDict;
        // In algorithm mode the level argument is ignored and level id 0 is always fetched for the
        // difficulty.
        if (levelIsAlgorithm) {
            levelDict = gameConfigHelper.getLevelByIdAndDifficulty(GameConfigTables.LEVELS, 0, difficulty);

        } else {
            // With 10 levels, 0 to 9 pass and 10 throws; neither check rejects negative values.
            if (level >= numberOfLevelsForDifficulty(difficulty)) {
                throw (new AssertionError("Incorrect level"));
            }
            levelDict = gameConfigHelper.getLevelByIdAndDifficulty(GameConfigTables.LEVELS,
                    level, difficulty);
        }
        return levelDict;
    }

    public SHREndCondition getEndCondition() {
        return endCondition;
    }

    public ISHRGameScoreNormalisation getScoreNormalisation() {
        return scoreNormalisation;
    }

    public SHRScoreSystem getScoringSystem() {
        return scoringSystem;
    }

    public String getVersion() {
        return version;
    }

    public boolean isLevelAlgorithm() {
        return levelIsAlgorithm;
    }

    public NSDictionary levelForDifficulty(int difficulty) {
        // The start and end times only feed the debug log of how long the fetch took.
        long timeA = TimeUtils.currentTimeMillis();

        NSDictionary levelDict;
        if (levelIsAlgorithm) {
            levelDict = gameConfigHelper.getLevelByIdAndDifficulty(GameConfigTables.LEVELS, 0, difficulty);
        } else {
            List<Integer> levels;
            // The queue is refilled when nothing is left for this difficulty: ids 0 to n-1 are
            // shuffled, so each level is served once before any repeats. With n = 3, a shuffle
            // such as [2, 0, 1] serves 2, then 0, then 1, and the fourth call reshuffles.
            if (playedLevels.size() == 0 || playedLevels.get(difficulty) == null || playedLevels.get(difficulty).isEmpty()) {
                levels = new ArrayList<>();
                for (int i = 0; i < numberOfLevelsForDifficulty(difficulty); i++) {
                    levels.add(i);
                }
                Collections.shuffle(levels);
                // The stored list is the same object that loses its head below, so later calls see
                // the shrinking queue.
                playedLevels.put(difficulty, levels);
            } else {
                levels = playedLevels.get(difficulty);
            }
            // At least one level must exist for the difficulty, because the first entry is read
            // without a size check.
            int randID = levels.get(0);
            levels.remove(0);

            levelDict = gameConfigHelper.getLevelByIdAndDifficulty(GameConfigTables.LEVELS, randID, difficulty);
        }

        long timeB = TimeUtils.currentTimeMillis();
        Log.d("Fetching level time", "" + (timeB - timeA));

        return levelDict;
    }

    public List<String> listAllProperties() {
        List<String> props = new ArrayList<>();
        // Locale.ENGLISH keeps the lowercase form the same on every device locale, so endCondition
        // becomes endcondition.
        props.add(kSHRGameConfigVersionKey.toLowerCase(Locale.ENGLISH));
        props.add(kSHRGameConfigEndConditionKey.toLowerCase(Locale.ENGLISH));
        props.add(kSHRGameConfigScoringSystemKey.toLowerCase(Locale.ENGLISH));
        props.add(kSHRGameConfigScoreNormalisationKey.toLowerCase(Locale.ENGLISH));
        props.add(kSHRGameConfigLevelsDefinitionKey.toLowerCase(Locale.ENGLISH));
        props.add(kSHRGameConfigAlgorithmKey.toLowerCase(Locale.ENGLISH));

        return props;
    }

    public int numberOfLevelsForDifficulty(int difficulty) {
        // Algorithm mode reports 0 levels, and configForDifficulty skips the level check in that
        // mode.
        return levelIsAlgorithm ? 0 : gameConfigHelper.getNumberOfLevelsForDifficulty(GameConfigTables.LEVELS, difficulty);
    }

    public void setEndCondition(SHREndCondition endCondition) {
        this.endCondition = endCondition;
    }

    public void setLevelIsAlgorithm(boolean levelIsAlgorithm) {
        this.levelIsAlgorithm = levelIsAlgorithm;
    }

    public void setScoreNormalisation(ISHRGameScoreNormalisation scoreNormalisation) {
        this.scoreNormalisation = scoreNormalisation;
    }

    public void setScoringSystem(SHRScoreSystem scoringSystem) {
        this.scoringSystem = scoringSystem;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public SHRGameConfig fromDictionary(Context context, NSDictionary dict) {
        // The context is stored because configForDifficulty later reads this field rather than
        // taking a context as a parameter.
        this.context = context;
        version = SHRPropertyListParser.stringFromDictionary(dict, kSHRGameConfigVersionKey);
        endCondition = new SHREndCondition(SHRPropertyListParser.dictionaryFromDictionary(dict, kSHRGameConfigEndConditionKey),
                "SHRGameSessionEndConditionNone", "com.quamelio.peak.game.core.model.game.session.endcondition");
        scoringSystem = new SHRScoreSystem(SHRPropertyListParser.dictionaryFromDictionary(dict, kSHRGameConfigScoringSystemKey),
                "SHRGameSessionScoringBasic", "com.quamelio.peak.game.core.model.game.session.scoring");

        NSDictionary levelsDef = SHRPropertyListParser.dictionaryFromDictionary(dict, kSHRGameConfigLevelsDefinitionKey);
        // The algorithm flag sits inside the levelsDefinition sub-dictionary, not at the top
        // level.
        levelIsAlgorithm = SHRPropertyListParser.booleanFromDictionary(levelsDef, kSHRGameConfigAlgorithmKey, true);
        loadNumberOfDifficulties(context);

        try {
            SHRGameConfigItem scoreNormalisationItem = new SHRGameConfigItem(SHRPropertyListParser.dictionaryFromDictionary(dict,
                    kSHRGameConfigScoreNormalisationKey), "SHRGameScoreNormalisationErlang",
                    SHRGameScoreNormalisationErlang.class.getPackage().getName());
            // The class is instantiated by reflection through a no-argument constructor. Only
            // InstantiationException and IllegalAccessException are caught, so a class that does
            // not implement ISHRGameScoreNormalisation fails with ClassCastException out of this
            // method.
            ISHRGameScoreNormalisation scoreNormalisation = (ISHRGameScoreNormalisation) scoreNormalisationItem.getItemClass().newInstance();
            // The identifier is added to the parameters before parsing, so the normalisation can
            // see which game it belongs to.
            scoreNormalisationItem.getParams().put("identifier", identifier);
            scoreNormalisation.parseParameters(scoreNormalisationItem.getParams());
            this.scoreNormalisation = scoreNormalisation;
        } catch (InstantiationException | IllegalAccessException e) {
            // On failure the error is logged and scoreNormalisation keeps its previous value,
            // which is null if it was never set.
            Log.e("SHRGameConfig", e.getMessage());
        }
        // Returning this lets the call be chained after construction.
        return this;
    }
}
