/*
 * TAPProblem holds the settings for one round of the tap game and fills them from a property-list
 * dictionary. fromConfig reads each key in turn and checks its value, throwing an AssertionError
 * with one shared message when a value is out of range. Values written as "min-max" become
 * two-element arrays plus separate min and max fields. Comma-separated weight lists are parsed and
 * then rewritten in place as running totals by convertToAdditiveRatio. Getters expose the results,
 * toMap and toDictionary write them back under the same keys, and fromProblem copies another
 * instance's values.
 */
package com.quamelio.peak.games.tap.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.games.tap.model.enums.TAPColourType;
import com.quamelio.peak.games.tap.model.enums.TAPDirectionType;
import com.quamelio.peak.games.tap.model.enums.TAPRotationType;
import com.quamelio.peak.games.tap.model.enums.TAPShapeType;
import com.quamelio.peak.games.tap.model.enums.TAPTargetFormatType;
import com.dd.plist.NSDictionary;

import java.util.HashMap;
import java.util.Map;

/**
 * The constructor leaves every field at its default (zero or null), so getters return usable
 * values only after fromConfig or fromProblem has run on the instance.
 */
public class TAPProblem implements SHRGameProblem {

    /**
     * After fromConfig this is strictly positive; zero or negative config values are rejected.
     */
    private float scrollSpeed;
    /**
     * After fromConfig both spawn bounds are multiples of 0.5 with 0 <= min <= max <= 4, and max
     * is non-zero.
     */
    private float spawnRateMin;
    private float spawnRateMax;
    /**
     * The wave length bounds are whole numbers with 0 <= min <= max.
     */
    private int waveLengthMin;
    private int waveLengthMax;
    private int targetChangeFrequency;
    /**
     * After fromConfig this is limited to 0 through 3.
     */
    private int startingDirection;
    private int directionChangeFrequency;
    /**
     * Each entry is a running total of the configured weights, one per TAPDirectionType constant,
     * so the last entry is the sum of all weights.
     */
    private int[] directionRatio;
    /**
     * The card and shape colour arrays each have one entry fewer than there are TAPColourType
     * constants.
     */
    private int[] cardColourRatio;
    private int[] shapeColourRatio;
    private int[] shapeRatio;
    private int[] shapeRotationRatio;
    private int[] targetFormatRatio;
    private int maxConsecutiveIncorrectCards;
    /**
     * These two limits are not read from config but are still written out by toMap.
     */
    private final int MAX_CONSECUTIVE_CORRECT_CARDS = 2;
    private final int MAX_CONSECUTIVE_TARGET_FORMATS = 3;

    /**
     * These are the raw two-element pairs kept for toMap and fromProblem. The min and max fields
     * above are copies of their entries.
     */
    private float[] spawnRate;
    private int[] waveLength;

    private static final String TAP_ASSERTION_MESSAGE = "Invalid config value";
    private static final String TAP_SCROLL_SPEED = "scroll_speed";
    private static final String TAP_SPAWN_RATE = "spawn_rate";
    private static final String TAP_WAVE_LENGTH = "wave_length";
    private static final String TAP_TARGET_CHANGE_FREQ = "target_change_freq";
    private static final String TAP_STARTING_DIRECTION = "starting_direction";
    private static final String TAP_DIRECTION_CHANGE_FREQ = "direction_change_freq";
    private static final String TAP_DIRECTION_RATIO = "direction_ratio";
    private static final String TAP_CARD_COLOUR_RATIO = "card_colour_ratio";
    private static final String TAP_SHAPE_COLOUR_RATIO = "shape_colour_ratio";
    private static final String TAP_SHAPE_RATIO = "shape_ratio";
    private static final String TAP_SHAPE_ROTATION_RATIO = "shape_rotation_ratio";
    private static final String TAP_TARGET_FORMAT_RATIO = "target_format_ratio";
    private static final String TAP_MAX_INCORRECT_CARDS = "max_incorrect_cards";
    private static final String TAP_MAX_CORRECT_CARDS = "max_correct_cards";
    private static final String TAP_MAX_TARGET_FORMATS = "max_target_formats";

    public TAPProblem() {}

    @Override
    public SHRGameProblem fromConfig(NSDictionary dictionary) {
        // The key must be present and numeric for floatValue to be reached; the value is narrowed
        // from double to float here.
        scrollSpeed = SHRPropertyListParser.doubleFromDictionary(dictionary, TAP_SCROLL_SPEED).floatValue();
        if (scrollSpeed <= 0) {
            throw new AssertionError(TAP_ASSERTION_MESSAGE);
        }

        String spawnRateStr = SHRPropertyListParser.stringFromDictionary(dictionary, TAP_SPAWN_RATE);
        // For example, "0.5-2" splits into ["0.5","2"]. A leading minus sign adds another piece,
        // as in "-1-2" giving ["","1","2"], so the length check rejects it before any parsing.
        String[] spawnRateSplit = spawnRateStr.split("-");
        if (spawnRateSplit.length != 2) {
            throw new AssertionError(TAP_ASSERTION_MESSAGE);
        }
        // Float.parseFloat throws NumberFormatException on text that is not a number, such as a
        // trailing letter.
        spawnRate = new float[] {Float.parseFloat(spawnRateSplit[0]), Float.parseFloat(spawnRateSplit[1])};
        spawnRateMin = spawnRate[0];
        spawnRateMax = spawnRate[1];

        // Spawn rates must be multiples of 0.5 and the maximum may not exceed 4
        if (spawnRateMin < 0 || spawnRateMax == 0 || spawnRateMax < spawnRateMin || spawnRateMin * 2 != (int) (spawnRateMin * 2) || spawnRateMax * 2 != (int) (spawnRateMax * 2) || spawnRateMax * 2 > 8) {
            // Reached, for example, with "1.2-2": 1.2*2 is 2.4, which differs from (int) 2.4 = 2.
            // "0.5-4.5" also fails, because 4.5*2 = 9 exceeds 8. "0-0" fails on the max == 0 test.
            throw new AssertionError(TAP_ASSERTION_MESSAGE);
        }

        String waveLengthStr = SHRPropertyListParser.stringFromDictionary(dictionary, TAP_WAVE_LENGTH);
        String[] waveLengthSplit = waveLengthStr.split("-");
        if (waveLengthSplit.length != 2) {
            throw new AssertionError(TAP_ASSERTION_MESSAGE);
        }
        // For example, "3-6" gives min 3 and max 6, and "0-0" is accepted since only negatives and
        // a reversed range are refused.
        waveLength = new int[] {Integer.parseInt(waveLengthSplit[0]), Integer.parseInt(waveLengthSplit[1])};
        waveLengthMin = waveLength[0];
        waveLengthMax = waveLength[1];

        if (waveLengthMin < 0 || waveLengthMax < waveLengthMin) {
            throw new AssertionError(TAP_ASSERTION_MESSAGE);
        }

        // Unlike the frequencies below, zero is refused here, so the limit is at least 1.
        maxConsecutiveIncorrectCards = SHRPropertyListParser.intFromDictionary(dictionary, TAP_MAX_INCORRECT_CARDS);
        if (maxConsecutiveIncorrectCards <= 0) {
            throw new AssertionError(TAP_ASSERTION_MESSAGE);
        }

        // Zero passes this check; only negative values are rejected.
        targetChangeFrequency = SHRPropertyListParser.intFromDictionary(dictionary, TAP_TARGET_CHANGE_FREQ);
        if (targetChangeFrequency < 0) {
            throw new AssertionError(TAP_ASSERTION_MESSAGE);
        }

        startingDirection = SHRPropertyListParser.intFromDictionary(dictionary, TAP_STARTING_DIRECTION);
        if (startingDirection < 0 || startingDirection > 3) {
            throw new AssertionError(TAP_ASSERTION_MESSAGE);
        }

        directionChangeFrequency = SHRPropertyListParser.intFromDictionary(dictionary, TAP_DIRECTION_CHANGE_FREQ);
        if (directionChangeFrequency < 0) {
            throw new AssertionError(TAP_ASSERTION_MESSAGE);
        }

        String directionRatioStr = SHRPropertyListParser.stringFromDictionary(dictionary, TAP_DIRECTION_RATIO);
        // The number of comma-separated items must equal the enum's constant count exactly.
        // Integer.parseInt does not trim, so "1, 2" fails with NumberFormatException on " 2".
        String[] directionRatioSplit = directionRatioStr.split(",");
        if (directionRatioSplit.length != TAPDirectionType.values().length) {
            throw new AssertionError(TAP_ASSERTION_MESSAGE);
        }
        directionRatio = new int[TAPDirectionType.values().length];
        for (int i = 0; i < TAPDirectionType.values().length; i++) {
            directionRatio[i] = Integer.parseInt(directionRatioSplit[i]);
            // Each weight is checked before accumulation, so the running totals built next never
            // decrease.
            if (directionRatio[i] < 0) {
                throw new AssertionError(TAP_ASSERTION_MESSAGE);
            }
        }
        // This runs only after every entry has been parsed and checked, because the running sum
        // reads the entry before it.
        convertToAdditiveRatio(directionRatio);

        String cardColourRatioStr = SHRPropertyListParser.stringFromDictionary(dictionary, TAP_CARD_COLOUR_RATIO);
        String[] cardColourRatioSplit = cardColourRatioStr.split(",");
        // The expected count is one less than the number of colour constants. A list with one item
        // per constant is rejected.
        if (cardColourRatioSplit.length != TAPColourType.values().length - 1) {
            throw new AssertionError(TAP_ASSERTION_MESSAGE);
        }
        cardColourRatio = new int[TAPColourType.values().length - 1];
        for (int i = 0; i < TAPColourType.values().length - 1; i++) {
            cardColourRatio[i] = Integer.parseInt(cardColourRatioSplit[i]);
            if (cardColourRatio[i] < 0) {
                throw new AssertionError(TAP_ASSERTION_MESSAGE);
            }
        }
        convertToAdditiveRatio(cardColourRatio);

        String shapeColourRatioStr = SHRPropertyListParser.stringFromDictionary(dictionary, TAP_SHAPE_COLOUR_RATIO);
        String[] shapeColourRatioSplit = shapeColourRatioStr.split(",");
        if (shapeColourRatioSplit.length != TAPColourType.values().length - 1) {
            throw new AssertionError(TAP_ASSERTION_MESSAGE);
        }
        shapeColourRatio = new int[TAPColourType.values().length - 1];
        for (int i = 0; i < TAPColourType.values().length - 1; i++) {
            shapeColourRatio[i] = Integer.parseInt(shapeColourRatioSplit[i]);
            if (shapeColourRatio[i] < 0) {
                throw new AssertionError(TAP_ASSERTION_MESSAGE);
            }
        }
        convertToAdditiveRatio(shapeColourRatio);

        String shapeRatioStr = SHRPropertyListParser.stringFromDictionary(dictionary, TAP_SHAPE_RATIO);
        String[] shapeRatioSplit = shapeRatioStr.split(",");
        // The shape, rotation and target format lists follow the same parse, check and accumulate
        // steps, each sized to its own enum.
        if (shapeRatioSplit.length != TAPShapeType.values().length) {
            throw new AssertionError(TAP_ASSERTION_MESSAGE);
        }
        shapeRatio = new int[TAPShapeType.values().length];
        for (int i = 0; i < TAPShapeType.values().length; i++) {
            shapeRatio[i] = Integer.parseInt(shapeRatioSplit[i]);
            if (shapeRatio[i] < 0) {
                throw new AssertionError(TAP_ASSERTION_MESSAGE);
            }
        }
        convertToAdditiveRatio(shapeRatio);

        String shapeRotationRatioStr = SHRPropertyListParser.stringFromDictionary(dictionary, TAP_SHAPE_ROTATION_RATIO);
        String[] shapeRotationRatioSplit = shapeRotationRatioStr.split(",");
        if (shapeRotationRatioSplit.length != TAPRotationType.values().length) {
            throw new AssertionError(TAP_ASSERTION_MESSAGE);
        }
        shapeRotationRatio = new int[TAPRotationType.values().length];
        for (int i = 0; i < TAPRotationType.values().length; i++) {
            shapeRotationRatio[i] = Integer.parseInt(shapeRotationRatioSplit[i]);
            if (shapeRotationRatio[i] < 0) {
                throw new AssertionError(TAP_ASSERTION_MESSAGE);
            }
        }
        convertToAdditiveRatio(shapeRotationRatio);

        String targetFormatRatioStr = SHRPropertyListParser.stringFromDictionary(dictionary, TAP_TARGET_FORMAT_RATIO);
        String[] targetFormatRatioSplit = targetFormatRatioStr.split(",");
        if (targetFormatRatioSplit.length != TAPTargetFormatType.values().length) {
            throw new AssertionError(TAP_ASSERTION_MESSAGE);
        }
        targetFormatRatio = new int[TAPTargetFormatType.values().length];
        for (int i = 0; i < TAPTargetFormatType.values().length; i++) {
            targetFormatRatio[i] = Integer.parseInt(targetFormatRatioSplit[i]);
            if (targetFormatRatio[i] < 0) {
                throw new AssertionError(TAP_ASSERTION_MESSAGE);
            }
        }
        convertToAdditiveRatio(targetFormatRatio);
        // If any check throws partway through, fields assigned before the failure keep their new
        // values while later ones keep their old ones.
        return this;
    }

    // Turns the ratios into cumulative sums, in place
    public static void convertToAdditiveRatio(int[] ratio) {
        // For example, {2,1,3} becomes {2,3,6}. Arrays of length 0 or 1 are left as they are, and
        // totals above Integer.MAX_VALUE wrap to negative by int overflow.
        for (int i = 1; i < ratio.length; i++) {
            ratio[i] += ratio[i-1];
        }
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dictionary) {
        return null;
    }

    @Override
    public NSDictionary toDictionary() {
        // Every entry of toMap is copied, so the dictionary has the same keys and values, with
        // each value handed to NSDictionary.put to wrap.
        NSDictionary dict = new NSDictionary();
        Map<String, Object> map = this.toMap();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            dict.put(entry.getKey(), entry.getValue());
        }
        return dict;
    }

    @Override
    public Map<String, Object> toMap() {
        // The ratio arrays go in already in cumulative form, not as configured, and spawn_rate and
        // wave_length go in as two-element arrays rather than "min-max" strings. The arrays are
        // this object's own instances, not copies.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(TAP_SCROLL_SPEED, scrollSpeed);
        map.put(TAP_SPAWN_RATE, spawnRate);
        map.put(TAP_MAX_INCORRECT_CARDS, maxConsecutiveIncorrectCards);
        // The two fixed limits go out under the max_correct_cards and max_target_formats keys,
        // which fromConfig never reads.
        map.put(TAP_MAX_CORRECT_CARDS, MAX_CONSECUTIVE_CORRECT_CARDS);
        map.put(TAP_MAX_TARGET_FORMATS, MAX_CONSECUTIVE_TARGET_FORMATS);
        map.put(TAP_WAVE_LENGTH, waveLength);
        map.put(TAP_STARTING_DIRECTION, startingDirection);
        map.put(TAP_DIRECTION_RATIO, directionRatio);
        map.put(TAP_DIRECTION_CHANGE_FREQ, directionChangeFrequency);
        map.put(TAP_TARGET_CHANGE_FREQ, targetChangeFrequency);
        map.put(TAP_CARD_COLOUR_RATIO, cardColourRatio);
        map.put(TAP_SHAPE_COLOUR_RATIO, shapeColourRatio);
        map.put(TAP_SHAPE_RATIO, shapeRatio);
        map.put(TAP_SHAPE_ROTATION_RATIO, shapeRotationRatio);
        map.put(TAP_TARGET_FORMAT_RATIO, targetFormatRatio);
        return map;
    }

    public float getScrollSpeed() {
        return scrollSpeed;
    }

    public float getSpawnRateMin() {
        return spawnRateMin;
    }

    public float getSpawnRateMax() {
        return spawnRateMax;
    }

    public int getWaveLengthMin() {
        return waveLengthMin;
    }

    public int getWaveLengthMax() {
        return waveLengthMax;
    }

    public int getTargetChangeFrequency() {
        return targetChangeFrequency;
    }

    public int getStartingDirection() {
        return startingDirection;
    }

    public int getDirectionChangeFrequency() {
        return directionChangeFrequency;
    }

    /**
     * This returns the internal array itself, so writing to it changes this problem. Like the
     * other ratio getters, its entries are running totals.
     */
    public int[] getDirectionRatio() {
        return directionRatio;
    }

    public int[] getCardColourRatio() {
        return cardColourRatio;
    }

    public int[] getShapeColourRatio() {
        return shapeColourRatio;
    }
    public int[] getShapeRatio() {
        return shapeRatio;
    }

    public int[] getShapeRotationRatio() {
        return shapeRotationRatio;
    }

    public int[] getTargetFormatRatio() {
        return targetFormatRatio;
    }

    public int getMaxConsecutiveIncorrectCards() {
        return maxConsecutiveIncorrectCards;
    }

    /**
     * This always returns the constant 2, whatever the config holds.
     */
    public int getMaxConsecutiveCorrectCards() {
        return MAX_CONSECUTIVE_CORRECT_CARDS;
    }

    public int getMaxConsecutiveTargetFormats() {
        return MAX_CONSECUTIVE_TARGET_FORMATS;
    }

    /**
     * The source must already be filled, because its spawnRate and waveLength arrays are indexed
     * directly. Arrays are shared by reference, so later changes to one instance's arrays show in
     * the other.
     */
    public SHRGameProblem fromProblem(TAPProblem that) {
        this.scrollSpeed = that.scrollSpeed;
        this.spawnRate = that.spawnRate;
        // Min and max are taken from the shared array rather than copied from the source's fields,
        // which gives the same values when the source came from fromConfig.
        this.spawnRateMin = this.spawnRate[0];
        this.spawnRateMax = this.spawnRate[1];

        this.waveLength = that.waveLength;
        this.waveLengthMin = this.waveLength[0];
        this.waveLengthMax = this.waveLength[1];

        this.maxConsecutiveIncorrectCards = that.maxConsecutiveIncorrectCards;
        this.targetChangeFrequency = that.targetChangeFrequency;
        this.startingDirection = that.startingDirection;
        this.directionChangeFrequency = that.directionChangeFrequency;
        // These assignments share the source's cumulative arrays as-is, without running
        // convertToAdditiveRatio again, which would otherwise add up the totals a second time.
        this.directionRatio = that.directionRatio;
        this.cardColourRatio = that.cardColourRatio;
        this.shapeColourRatio = that.shapeColourRatio;
        this.shapeRatio = that.shapeRatio;
        this.shapeRotationRatio = that.shapeRotationRatio;
        this.targetFormatRatio = that.targetFormatRatio;

        return this;
    }
}
