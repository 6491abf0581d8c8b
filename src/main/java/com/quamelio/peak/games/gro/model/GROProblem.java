/*
 * Sets up one GRO round from property-list config by reading the round time, the base word score
 * and two ratio strings, then picking the round's stem word. The stem-groups ratio chooses the
 * stem length and the frequency ratio chooses a group. Together they locate a list of candidate
 * stems in a separate stem dictionary. Words in the exclusion list are removed, the rest are
 * shuffled, and the first one, upper-cased, becomes the round stem. toMap reports the chosen
 * values under short keys.
 */
package com.quamelio.peak.games.gro.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.games.utils.game.SHRRatioObject;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.util.log.PeakLog;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.NSString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GROProblem implements SHRGameProblem {

    private static final String TAG = "GROProblem";

    private static final String kGROConfigKeyRoundTime = "round_time";
    private static final String kGROConfigKeyStemGroups = "stem_groups";
    private static final String kGROConfigKeyStemFreq = "stem_frequency";

    private static final String kGROConfigKeyBaseScore = "base_word_score";

    private static final String kGROStemConfigStem = "stems";
    private static final String kGROStemConfigLength = "stem_length_";
    private static final String kGROStemConfigGroup = "group";

    private static final String kGroAssertionMessage = "Invalid config value";

    private SHRRandom generator;

    private int stemLength;
    private int stemLengthGroup;
    private int roundTime;
    private int baseWordScore;

    private String lengthRatioStr;
    private String frequencyRatioStr;
    private String roundStem;

    private NSDictionary stemDictionary;
    private SHRRatioObject lengthRatio;
    private SHRRatioObject frequencyRatio;


    /**
     * Creates a new default random generator on each call, then fails with AssertionError when
     * either ratio string is missing or empty. The error is thrown explicitly, so it does not
     * depend on assertions being enabled.
     */
    @Override
    public SHRGameProblem fromConfig(NSDictionary config) {
        generator = new SHRDefaultRandom();

        lengthRatioStr = SHRPropertyListParser.stringFromDictionary(config, kGROConfigKeyStemGroups);
        if (lengthRatioStr == null || lengthRatioStr.isEmpty()) throw new AssertionError(kGroAssertionMessage);

        lengthRatio = new SHRRatioObject(lengthRatioStr);

        frequencyRatioStr = SHRPropertyListParser.stringFromDictionary(config, kGROConfigKeyStemFreq);
        if (frequencyRatioStr == null || frequencyRatioStr.isEmpty()) throw new AssertionError(kGroAssertionMessage);

        frequencyRatio = new SHRRatioObject(frequencyRatioStr);

        PeakLog.debug(TAG, null, "Group " + lengthRatioStr + " freq " + frequencyRatioStr);

        roundTime = SHRPropertyListParser.intFromDictionary(config, kGROConfigKeyRoundTime);
        baseWordScore = SHRPropertyListParser.intFromDictionary(config, kGROConfigKeyBaseScore);


        return this;
    }

    /**
     * The base fromConfig must run first because stem selection uses the ratios and generator it
     * sets, and the stem dictionary has to be stored before the lookup.
     */
    public SHRGameProblem fromConfig(NSDictionary config, NSDictionary stemDictionary, List<String> stemExceptWords) {
        fromConfig(config);
        this.stemDictionary = stemDictionary;

        generateStemExceptWords(stemExceptWords);

        return this;
    }

    private void generateStemExceptWords(List<String> stemExceptWords) {
        if (stemExceptWords == null) throw new AssertionError("Must have stem dictionary");

        // A ratio value of 1, for example, gives stem length 3 and the key "stem_length_3".
        int stemLenGroup = lengthRatio.returnRandomValue();
        int stemLen = stemLenGroup + 2;

        // Frequency groups are 1-based, so a ratio value of 0 selects "group1".
        int freqGroup = frequencyRatio.returnRandomValue() + 1;

        String availableStemLen = kGROStemConfigLength + stemLen;
        String availableFreq = kGROStemConfigGroup + freqGroup;

        stemLength = stemLen;
        // Holds the frequency group number, not a length group, and is reported as "s_l_g".
        stemLengthGroup = freqGroup;

        PeakLog.debug(TAG, null, "Stem " + availableStemLen + ", freq" + availableFreq + " Except " + Arrays.toString(stemExceptWords.toArray()));

        NSDictionary stemsDict = SHRPropertyListParser.dictionaryFromDictionary(stemDictionary, kGROStemConfigStem);
        NSDictionary stemsWithLenDict = SHRPropertyListParser.dictionaryFromDictionary(stemsDict, availableStemLen);
        NSArray stems = SHRPropertyListParser.arrayFromDictionary(stemsWithLenDict, availableFreq);

        List stemArrayList = new ArrayList<String>();

        // Entries that are not plist strings are skipped.
        for (NSObject o : stems.getArray()) {
            if (o instanceof NSString) {
                stemArrayList.add(((NSString)o).getContent());
            }
        }

        // Removes every occurrence of each excluded word, matching by exact, case-sensitive
        // equality.
        stemArrayList.removeAll(stemExceptWords);

        generator.shuffle(stemArrayList);

        // If every candidate was excluded, the list is empty and get(0) throws
        // IndexOutOfBoundsException.
        roundStem = ((String)stemArrayList.get(0)).toUpperCase();

        PeakLog.debug(TAG, null, "Stems: " + Arrays.toString(stemArrayList.toArray()) + " stem " + roundStem);

    }

    @Override
    public Map<String, Object> toMap() {

        Map<String, Object> DTO = new HashMap<String, Object>();

        DTO.put("r_t", roundTime);
        DTO.put("b_w_s", baseWordScore);
        DTO.put("r_s", roundStem);
        DTO.put("l_r", lengthRatioStr);
        DTO.put("f_r", frequencyRatioStr);
        DTO.put("s_l", stemLength);
        DTO.put("s_l_g", stemLengthGroup);

        return DTO;
    }


    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dictionary) {
        return null;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    public int getBaseWordScore() {
        return baseWordScore;
    }

    public String getRoundStem() {
        return roundStem;
    }

    public SHRRandom getGenerator() {
        return generator;
    }
}
