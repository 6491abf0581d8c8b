/*
 * Holds one game configuration: the minimum and maximum word length and the percentage of preset
 * letters. fromConfig reads these from a property-list dictionary, and toMap writes them out for
 * reporting. Only the config path is implemented; fromDictionary and toDictionary return null.
 */
package com.quamelio.peak.games.wal.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.util.log.PeakLog;
import com.dd.plist.NSDictionary;

import java.util.HashMap;
import java.util.Map;

public class WALProblem implements SHRGameProblem {
    private static final String TAG = WALProblem.class.getSimpleName();

    private static final String kWALConfigMinLength = "min_word_length";
    private static final String kWALConfigMaxLength = "max_word_length";
    private static final String kWALConfigPlacedLetters = "percentage_placed_letters";

    public int minWordLength;
    public int maxWordLength;
    public int placementPercentage;

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dictionary) {
        return null;
    }

    @Override
    public SHRGameProblem fromConfig(NSDictionary config) {
        minWordLength = SHRPropertyListParser.intFromDictionary(config, kWALConfigMinLength);
        maxWordLength = SHRPropertyListParser.intFromDictionary(config, kWALConfigMaxLength);
        placementPercentage = SHRPropertyListParser.intFromDictionary(config, kWALConfigPlacedLetters);

        return this;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put(kWALConfigMinLength, minWordLength);
        map.put(kWALConfigMaxLength, maxWordLength);
        // The placement value goes under "preset_percentage", not the key it was read from, so the
        // output keys differ from the config input keys.
        map.put("preset_percentage", placementPercentage);
        PeakLog.debug(TAG, null, "WAL to map: " + map);
        return map;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }
}
