/*
 * Loads puzzle configuration from a property-list dictionary into PIXLevel objects plus a base
 * score and a score step, and keeps a plain-map copy of the same data for toMap. fromConfig reads
 * a list of levels, while fromTutorial reads a single level from top-level keys. One of the two
 * must run before the getters are used, because until then they return null or 0. A missing title
 * or description, or an empty level list, raises an AssertionError with the same message in every
 * case.
 */
package com.quamelio.peak.games.pix.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PIXProblem implements SHRGameProblem {

    private static final String ASSERTION_KEY = "Invalid parameter";
    private static final String PIX_CURRENT_LEVEL_KEY = "level";
    public static final String PIX_LEVEL_KEY = "levels";
    public static final String PIX_LEVEL_DESCRIPTION_KEY = "description";
    public static final String PIX_LEVEL_TITLE_KEY = "title";
    public static final String PIX_LEVEL_DIFFICULTY_KEY = "level_difficulty";
    public static final String PIX_BASE_SCORE = "baseScore";
    public static final String PIX_SCORE_STEP = "scoreStep";

    private List<PIXLevel> levels;
    private int baseScore;
    private int scoreStep;
    /**
     * Plain-map form of the last loaded configuration, returned as it is by toMap().
     */
    private Map<String, Object> rawMap;

    @Override
    public SHRGameProblem fromConfig(NSDictionary properties) {
        // Extract information from the plist.
        levels = new ArrayList<PIXLevel>();
        List<Map<String, Object>> rawLevels = new ArrayList<Map<String, Object>>();
        NSArray plistLevels = SHRPropertyListParser.arrayFromDictionary(properties, PIX_LEVEL_KEY);
        for(int i = 0; i < plistLevels.count();i++)
        {
            // Each entry is cast to NSDictionary, so an entry of any other type throws
            // ClassCastException.
            NSDictionary currentLevel = (NSDictionary)plistLevels.objectAtIndex(i);
            Map<String,Object> theLevel = new HashMap<String, Object>();
            // Difficulty defaults to the text "1". It is kept only in the raw map, and PIXLevel
            // does not use it.
            theLevel.put(PIX_LEVEL_DIFFICULTY_KEY, currentLevel.get(PIX_LEVEL_DIFFICULTY_KEY) != null?currentLevel.get(PIX_LEVEL_DIFFICULTY_KEY).toString() : "1");
            // A missing description or title becomes "", which the checks below reject with an
            // AssertionError rather than letting a null pass through.
            theLevel.put(PIX_LEVEL_DESCRIPTION_KEY, currentLevel.get(PIX_LEVEL_DESCRIPTION_KEY)!=null?currentLevel.get(PIX_LEVEL_DESCRIPTION_KEY).toString():"");
            theLevel.put(PIX_LEVEL_TITLE_KEY, currentLevel.get(PIX_LEVEL_TITLE_KEY)!=null?currentLevel.get(PIX_LEVEL_TITLE_KEY).toString():"");
            rawLevels.add(theLevel);
        }
        // Checked after parsing, so a configuration with no levels fails here.
        if (rawLevels.isEmpty()) {
            throw new AssertionError(ASSERTION_KEY);
        }
        // Create the PIXLevel objects based on this data.
        for (Map<String, Object> rawLevel : rawLevels) {
            if (rawLevel == null) {
                throw new AssertionError(ASSERTION_KEY);
            }
            String descriptor = (String)rawLevel.get(PIX_LEVEL_DESCRIPTION_KEY);
            if (descriptor == null || descriptor.isEmpty()) {
                throw new AssertionError(ASSERTION_KEY);
            }
            String title = (String)rawLevel.get(PIX_LEVEL_TITLE_KEY);
            if (title == null || title.isEmpty()) {
                throw new AssertionError(ASSERTION_KEY);
            }
            PIXLevel currentLevel = PIXLevel.getLevel(title, descriptor);
            levels.add(currentLevel);
        }

        // The scores are read after all levels have been validated, so a bad level stops loading
        // before these fields change.
        baseScore = SHRPropertyListParser.intFromDictionary(properties, PIX_BASE_SCORE);
        scoreStep = SHRPropertyListParser.intFromDictionary(properties, PIX_SCORE_STEP);

        rawMap = new HashMap<>();
        rawMap.put(PIX_BASE_SCORE, baseScore);
        rawMap.put(PIX_SCORE_STEP, scoreStep);
        // The raw levels stored here are the string maps built above, including the difficulty
        // key.
        rawMap.put(PIX_LEVEL_KEY, rawLevels);

        return this;
    }

    /**
     * Builds a problem with exactly one level taken from top-level title and description keys.
     * Both are validated before anything is added, and unlike fromConfig the raw level map has no
     * difficulty entry.
     */
    public SHRGameProblem fromTutorial(NSDictionary properties) {

        List<Map<String, Object>> rawLevels = new ArrayList<Map<String, Object>>();
        levels = new ArrayList<PIXLevel>();
        Map<String,Object> rawLevelDict = new HashMap<>();
        String title = SHRPropertyListParser.stringFromDictionary(properties,PIX_LEVEL_TITLE_KEY);
        if (title == null || title.isEmpty()) {
            throw new AssertionError(ASSERTION_KEY);
        }
        String description = SHRPropertyListParser.stringFromDictionary(properties, PIX_LEVEL_DESCRIPTION_KEY);
        if (description == null || description.isEmpty()) {
            throw new AssertionError(ASSERTION_KEY);
        }
        rawLevelDict.put(PIX_LEVEL_TITLE_KEY, title);
        rawLevelDict.put(PIX_LEVEL_DESCRIPTION_KEY, description);
        rawLevels.add(rawLevelDict);

        levels.add(PIXLevel.getLevel(title, description));

        baseScore = SHRPropertyListParser.intFromDictionary(properties, PIX_BASE_SCORE);

        scoreStep = SHRPropertyListParser.intFromDictionary(properties, PIX_SCORE_STEP);

        rawMap = new HashMap<>();
        rawMap.put(PIX_BASE_SCORE, baseScore);
        rawMap.put(PIX_SCORE_STEP, scoreStep);
        rawMap.put(PIX_LEVEL_KEY, rawLevels);

        return this;
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary data) { return null; }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    /**
     * Returns the stored map itself, or null if neither loader has run.
     */
    @Override
    public Map<String, Object> toMap() { return rawMap; }

    /**
     * Builds a fresh map with the scoring values and only the given level under the "level" key,
     * whereas toMap() lists every level. The level does not have to come from this problem.
     */
    public Map<String, Object> toMap(PIXLevel level) {
        Map<String, Object> result;
        Map<String,Object> levelMap = new HashMap<>();
        levelMap.put(PIX_LEVEL_DESCRIPTION_KEY, level.getDescriptor());
        levelMap.put(PIX_LEVEL_TITLE_KEY, level.getTitle());
        result = new HashMap<>();
        result.put(PIX_BASE_SCORE, baseScore);
        result.put(PIX_SCORE_STEP, scoreStep);
        result.put(PIX_CURRENT_LEVEL_KEY,levelMap);
        return result;
    }

    /**
     * A tenth of the base score, rounded down: 250 gives 25 and 95 gives 9.
     */
    public int getHintCost() {
        return (int)Math.floor(baseScore * 0.1f);
    }

    public List<PIXLevel> getLevels() {
        return levels;
    }

    public  int getBaseScore() {
        return baseScore;
    }

    public int getScoreStep() {
        return scoreStep;
    }

}
