/*
 * Collects a game's word-selection events as lists of string-keyed maps and flattens them into one
 * map for analytics. Correct and incorrect selections are stamped with the scene's time since the
 * game started, while missed words are not. toMap omits empty lists but always includes the bonus
 * percentage, which is 0 unless addBonusPercentage was called.
 */
package com.quamelio.peak.games.whu.model;

import android.util.Pair;

import com.quamelio.peak.common.games.utils.view.Index;
import com.quamelio.peak.games.whu.view.WHUGameNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WHUAnalytics {

    /**
     * These strings are the keys, plus one value, of the exported maps; changing them changes the
     * reported data.
     */
    private static final String TIMESTAMP = "timestamp", START_INDEX = "start_index", END_INDEX = "end_index",
            WORD = "word", DIRECTION = "direction", CORRECT_WORDS = "correct_words", INCORRECT_WORDS = "incorrect_words",
            INVALID_DIRECTION = "invalid_direction", BONUS_PERCENTAGE = "bonus_percentage", MISSED_WORDS = "missed_words";

    private WHUGameNode gameNode;
    private List<Map<String, Object>> correctWords;
    private List<Map<String, Object>> incorrectWords;
    private List<Map<String, Object>> missedWords;
    private float bonusPercentage;

    public WHUAnalytics(WHUGameNode parentNode) {
        this.gameNode = parentNode;
        correctWords = new ArrayList<>();
        incorrectWords = new ArrayList<>();
        missedWords = new ArrayList<>();
    }

    public void addCorrectWord(String word, Index startIndex, Index endIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put(TIMESTAMP, gameNode.getGameScene().timeSinceGameStarted());
        map.put(WORD, word);
        // The direction entry is left out when WHUGridUtils finds no direction for the two cells.
        WHUDirection direction = WHUGridUtils.getDirection(new Pair<>(startIndex,endIndex));
        if (direction != null) {
            map.put(DIRECTION, direction.toString());
        }
        map.put(START_INDEX, startIndex.formattedString());
        map.put(END_INDEX, endIndex.formattedString());
        correctWords.add(map);
    }

    public void addIncorrectWord(String word, Index startIndex, Index endIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put(TIMESTAMP, gameNode.getGameScene().timeSinceGameStarted());
        // A null or empty word is logged with no word entry and with the fixed direction value
        // invalid_direction, so it can be told apart from a selection that formed a word.
        if (word == null || word.isEmpty()) {
            map.put(DIRECTION, INVALID_DIRECTION);
        } else {
            map.put(WORD, word);
            WHUDirection direction = WHUGridUtils.getDirection(new Pair<>(startIndex,endIndex));
            if (direction != null) {
                map.put(DIRECTION, direction.toString());
            }
        }
        map.put(START_INDEX, startIndex.formattedString());
        map.put(END_INDEX, endIndex.formattedString());
        incorrectWords.add(map);
    }

    public void addMissedWord(String word, Index startIndex, Index endIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put(WORD, word);
        WHUDirection direction = WHUGridUtils.getDirection(new Pair<>(startIndex,endIndex));
        if (direction != null) {
            map.put(DIRECTION, direction.toString());
        }
        map.put(START_INDEX, startIndex.formattedString());
        map.put(END_INDEX, endIndex.formattedString());
        missedWords.add(map);
    }

    public void addBonusPercentage(float percentage) {
        // Each call overwrites the previous value rather than adding to it.
        bonusPercentage = percentage;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();

        if (!correctWords.isEmpty()) {
            // The result holds these same list objects, so records added after toMap returns also
            // show up in it.
            map.put(CORRECT_WORDS, correctWords);
        }

        if (!incorrectWords.isEmpty()) {
            map.put(INCORRECT_WORDS, incorrectWords);
        }

        if (!missedWords.isEmpty()) {
            map.put(MISSED_WORDS, missedWords);
        }

        map.put(BONUS_PERCENTAGE, bonusPercentage);
        return map;
    }
}
