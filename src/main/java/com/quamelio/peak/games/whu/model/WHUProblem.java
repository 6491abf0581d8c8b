/*
 * Reads a problem's grid size, word count and base bonus score from a property-list dictionary and
 * offers them through getters and a map. fromConfig has to run first, since until then every field
 * holds zero. Each value must be positive, or an AssertionError stops the load.
 */
package com.quamelio.peak.games.whu.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.HashMap;
import java.util.Map;

/**
 * Config params of a problem (the grid and its content)
 */
public class WHUProblem implements SHRGameProblem {

    // config keys
    private static final String GRID_SIZE_KEY = "grid_size";
    private static final String NUMBER_OF_WORDS_KEY = "number_of_words";
    private static final String BASE_BONUS_SCORE_KEY = "base_bonus_score";

    // config params
    private int baseBonusScore;
    private int gridSize;
    private int numberOfWords;

    @Override
    public SHRGameProblem fromConfig(NSDictionary config) {
        // Values are read and checked in order, so if gridSize fails, numberOfWords and
        // baseBonusScore keep their previous values.
        gridSize = SHRPropertyListParser.intFromDictionary(config, GRID_SIZE_KEY);
        throwAssertionError(gridSize > 0);
        numberOfWords = SHRPropertyListParser.intFromDictionary(config, NUMBER_OF_WORDS_KEY);
        throwAssertionError(numberOfWords > 0);
        baseBonusScore = SHRPropertyListParser.intFromDictionary(config, BASE_BONUS_SCORE_KEY);
        throwAssertionError(baseBonusScore > 0);
        // Returns this same instance rather than a new one.
        return this;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        // The map reuses the config keys, so its entries mirror the ones fromConfig read.
        map.put(BASE_BONUS_SCORE_KEY, baseBonusScore);
        map.put(GRID_SIZE_KEY, gridSize);
        map.put(NUMBER_OF_WORDS_KEY, numberOfWords);
        return map;
    }

    /**
     * AssertionError is an Error, not an Exception, so handlers that catch Exception will not
     * catch it.
     */
    private void throwAssertionError(boolean valueIsCorrect) {
        if (!valueIsCorrect) {
            throw new AssertionError("Invalid config param");
        }
    }

    public int getBaseBonusScore() {
        return baseBonusScore;
    }

    public int getGridSize() {
        return gridSize;
    }

    public int getNumberOfWords() {
        return numberOfWords;
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dictionary) {
        return null;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }
}
