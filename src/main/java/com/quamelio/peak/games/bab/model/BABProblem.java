/*
 * Holds a round's settings. fromConfig reads the bonus meter duration from the plist config and
 * loads the letter scores from the dictionary database, then returns this same object. Until
 * fromConfig runs, the duration is 0 and the score map is null. toMap exports only the duration,
 * and both dictionary conversions return null.
 */
package com.quamelio.peak.games.bab.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.HashMap;
import java.util.Map;

public class BABProblem implements SHRGameProblem {

    private BABDictionary dictionary;
    private int bonusTimeDuration;
    private Map<String, Integer> letterScores;
    private static final String BONUS_TIMER_DURATION = "bonus_meter_duration";

    public BABProblem(BABDictionary dictionary) {
        this.dictionary = dictionary;
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dict) {
        return null;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    @Override
    public SHRGameProblem fromConfig(NSDictionary config) {
        // The value stored under "bonus_meter_duration" is cast down to int.
        bonusTimeDuration = (int) SHRPropertyListParser.intFromDictionary(config, BONUS_TIMER_DURATION);
        // This queries the database each time fromConfig is called, replacing any earlier map.
        letterScores = dictionary.getLettersScoring();
        return this;
    }

    @Override
    public Map<String, Object> toMap() {

        Map<String, Object> map = new HashMap<String, Object>();
        // Only the duration is exported; letter scores are not part of the map.
        map.put(BONUS_TIMER_DURATION, bonusTimeDuration);
        return map;
    }

    public int getBonusTimeDuration() {
        return bonusTimeDuration;
    }

    public Map<String, Integer> getLetterScores() {
        return letterScores;
    }
}
