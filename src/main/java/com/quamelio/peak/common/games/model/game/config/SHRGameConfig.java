/*
 * Holds a game's configuration. fromDictionary fills it from a property-list dictionary, while the
 * parcel constructor rebuilds it without a context. The level methods query the inherited
 * gameConfigHelper against the LEVELS table. When levelIsAlgorithm is set, lookups use level id 0
 * and the level count is 0. Otherwise levelForDifficulty deals a difficulty's level ids in
 * shuffled order and keeps the ids not yet dealt in playedLevels. playedLevels travels through a
 * parcel, but the score normalisation does not.
 */
package com.quamelio.peak.common.games.model.game.config;

import android.content.Context;
import android.util.SparseArray;

import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.databases.GameConfigTables;
import com.quamelio.peak.common.games.model.game.endcondition.SHREndCondition;
import com.quamelio.peak.common.games.model.game.scorenormalisation.ISHRGameScoreNormalisation;
import com.quamelio.peak.common.games.model.game.scorenormalisation.SHRGameScoreNormalisationErlang;
import com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystem;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.Transient;

@Parcel
public class SHRGameConfig extends SHRBaseGameConfig implements SHRDictionaryDataType
{
    /**
     * Excluded from parcelling and set only by fromDictionary or its setter. A config read back
     * from a parcel therefore has null here until the setter is called.
     */
    @Transient
    private ISHRGameScoreNormalisation scoreNormalisation;

    private static final String TAG = "SHRGameConfig";

    private static final String kSHRGameConfigVersionKey = "version";
    private static final String kSHRGameConfigEndConditionKey = "endCondition";
    private static final String kSHRGameConfigScoringSystemKey = "scoringSystem";
    private static final String kSHRGameConfigScoreNormalisationKey = "scoreNormalisation";
    private static final String kSHRGameConfigLevelsDefinitionKey = "levelsDefinition";
    private static final String kSHRGameConfigAlgorithmKey = "algorithm";
    public String version;
    public SHREndCondition endCondition;
    public SHRScoreSystem scoringSystem;
    public boolean levelIsAlgorithm;
    /**
     * Maps a difficulty to the level ids still to be dealt for it. levelForDifficulty shrinks
     * these lists in place.
     */
    public SparseArray<List<Integer>> playedLevels;

    @Override
    public SHRGameConfig fromDictionary(Context context, NSDictionary dictionary) {
        // The context is stored before loadNumberOfDifficulties and the level methods, which take
        // or use it.
        this.context = context;
        version = SHRPropertyListParser.stringFromDictionary(dictionary, kSHRGameConfigVersionKey);
        NSDictionary endConditionDictionary = SHRPropertyListParser.dictionaryFromDictionary(dictionary, kSHRGameConfigEndConditionKey);
        // The string arguments give the default class name and package to use when the dictionary
        // names none. The scoring system below follows the same scheme.
        endCondition = new SHREndCondition(endConditionDictionary, "SHRGameSessionEndConditionNone", "com.quamelio.peak.common.games.model.game.session.endcondition");
        NSDictionary scoringSystemDictionary = SHRPropertyListParser.dictionaryFromDictionary(dictionary, kSHRGameConfigScoringSystemKey);
        scoringSystem = new SHRScoreSystem(scoringSystemDictionary, "SHRGameSessionScoringBasic", "com.quamelio.peak.common.games.model.game.session.scoring");
        NSDictionary levelDefinitionsDictionary = SHRPropertyListParser.dictionaryFromDictionary(dictionary, kSHRGameConfigLevelsDefinitionKey);
        // When levelsDefinition has no algorithm entry, the levels count as algorithmic.
        levelIsAlgorithm = SHRPropertyListParser.booleanFromDictionary(levelDefinitionsDictionary, kSHRGameConfigAlgorithmKey, true);
        loadNumberOfDifficulties(context);
        try {
            // The normalisation class is looked up by name, defaulting to the Erlang normalisation
            SHRGameConfigItem configItem = new SHRGameConfigItem(SHRPropertyListParser.dictionaryFromDictionary(dictionary, kSHRGameConfigScoreNormalisationKey),"SHRGameScoreNormalisationErlang",SHRGameScoreNormalisationErlang.class.getPackage().getName());
            ISHRGameScoreNormalisation normalisation = (ISHRGameScoreNormalisation) configItem.getItemClass().newInstance();
            // Without params, the new instance is still kept below, but parseParameters is never
            // called on it.
            if (configItem.getParams() != null) {
                // The game identifier is put into the params dictionary itself, so the
                // normalisation reads it along with its other settings.
                configItem.getParams().put("identifier", identifier);
                normalisation.parseParameters(configItem.getParams());
            }
            scoreNormalisation = normalisation;
        } catch (InstantiationException | IllegalAccessException e) {
            PeakLog.error(TAG, e, "Error while parsing dictionary for %s", identifier);
        }
        return this;
    }

    /**
     * Called by the parcel reader with values in wire order; the context is not set here.
     */
    @ParcelConstructor
    public SHRGameConfig(int numberOfDifficulties, String identifier, String version, SHREndCondition endCondition, SHRScoreSystem scoringSystem, boolean levelIsAlgorithm, SparseArray<List<Integer>> playedLevels) {
        super(numberOfDifficulties, identifier);
        this.version = version;
        this.endCondition = endCondition;
        this.scoringSystem = scoringSystem;
        this.levelIsAlgorithm = levelIsAlgorithm;
        this.playedLevels = playedLevels;
    }

    public SHRGameConfig(String gameName, IAssetLoadingConfig iAssetLoadingConfig, IAssetPackageResolver iAssetPackageResolver) {
        super(gameName, iAssetLoadingConfig, iAssetPackageResolver);
        // Starts with an empty table so levelForDifficulty can look up any difficulty straight
        // away.
        playedLevels = new SparseArray<>();
    }

    public List<String> listAllProperties() {
        // Keys are lowercased with the English locale so results do not depend on the device
        // locale; for example, "levelsDefinition" becomes "levelsdefinition".
        List<String> keys = new ArrayList<>();
        keys.add(kSHRGameConfigVersionKey.toLowerCase(Locale.ENGLISH));
        keys.add(kSHRGameConfigEndConditionKey.toLowerCase(Locale.ENGLISH));
        keys.add(kSHRGameConfigScoringSystemKey.toLowerCase(Locale.ENGLISH));
        keys.add(kSHRGameConfigScoreNormalisationKey.toLowerCase(Locale.ENGLISH));
        keys.add(kSHRGameConfigLevelsDefinitionKey.toLowerCase(Locale.ENGLISH));
        keys.add(kSHRGameConfigAlgorithmKey.toLowerCase(Locale.ENGLISH));
        return keys;
    }

    public int numberOfLevelsForDifficulty(int difficulty) {
        // Algorithmic games have no stored level list, hence 0.
        return levelIsAlgorithm ? 0 : gameConfigHelper.getNumberOfLevelsForDifficulty(GameConfigTables.LEVELS, difficulty);
    }

    public NSDictionary configForDifficulty(int difficulty, int levelID) {
        // The difficulty must be below the count obtained with the stored context.
        if (difficulty >= getNumberOfDifficulties(context)) {
            throw new AssertionError("Incorrect difficulty");
        }
        // In algorithmic mode levelID is ignored, and row 0 for the difficulty is returned.
        if (levelIsAlgorithm) {
            return gameConfigHelper.getLevelByIdAndDifficulty(GameConfigTables.LEVELS, 0,difficulty);
        }
        if (levelID >= numberOfLevelsForDifficulty(difficulty)) {
            throw new AssertionError("Incorrect level");
        }
        return gameConfigHelper.getLevelByIdAndDifficulty(GameConfigTables.LEVELS, levelID, difficulty);
    }

    public NSDictionary levelForDifficulty(int difficulty) {
        long time = TimeUtils.currentTimeMillis();
        int levelID;
        NSDictionary levelDefinition;
        if(levelIsAlgorithm) {
            levelDefinition = gameConfigHelper.getLevelByIdAndDifficulty(GameConfigTables.LEVELS, 0,difficulty);
        }
        else {
            List<Integer> playableLevels = null;
            // Levels are played in shuffled order; the list is refilled once every level has been used
            if(playedLevels.size() == 0 || playedLevels.get(difficulty) == null || playedLevels.get(difficulty).isEmpty()){
                playableLevels = new ArrayList<>();
                for(int level = 0; level < numberOfLevelsForDifficulty(difficulty);level++) {
                    playableLevels.add(level);
                }
                Collections.shuffle(playableLevels);
                // The stored list is the same object that remove shrinks below, which is how dealt
                // ids stay removed between calls.
                playedLevels.put(difficulty,playableLevels);
            } else {
                playableLevels = playedLevels.get(difficulty);
            }
            levelID = playableLevels.get(0);
            playableLevels.remove(0);
            levelDefinition = gameConfigHelper.getLevelByIdAndDifficulty(GameConfigTables.LEVELS, levelID,difficulty);
        }
        // Logs the lookup time in milliseconds.
        PeakLog.debug(TAG, null, "Fetching level time %d",TimeUtils.currentTimeMillis() - time);
        return levelDefinition;
    }

    public String getVersion() {
        return version;
    }

    public boolean isLevelAlgorithm(){
        return levelIsAlgorithm;
    }

    public SHREndCondition getEndCondition() {
        return endCondition;
    }

    public void setEndCondition(SHREndCondition endCondition) {
        this.endCondition = endCondition;
    }

    public SHRScoreSystem getScoringSystem() {
        return scoringSystem;
    }

    public void setScoringSystem(SHRScoreSystem scoringSystem) {
        this.scoringSystem = scoringSystem;
    }

    public ISHRGameScoreNormalisation getScoreNormalisation() {
        return scoreNormalisation;
    }

    public void setScoreNormalisation(ISHRGameScoreNormalisation scoreNormalisation) {
        this.scoreNormalisation = scoreNormalisation;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setLevelIsAlgorithm(boolean levelIsAlgorithm) {
        this.levelIsAlgorithm = levelIsAlgorithm;
    }
}
