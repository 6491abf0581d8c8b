/*
 * Parses one level's configuration dictionary into typed, range-checked settings for the TUTX
 * game. fromConfig runs six private readers in a fixed order. Each reader reads its keys through
 * SHRPropertyListParser, converts seconds to milliseconds where needed, asserts the allowed range
 * and records the value under its key in rawMap, which toMap exposes. The getters return the
 * converted fields, so they only hold configured values after fromConfig has returned.
 */
package com.quamelio.peak.games.tutx.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TUTXProblem implements SHRGameProblem {
    // Game Entities Configuration Settings
    private final static String TUT_SPAWN_FREQUENCY = "spawnFrequency";
    private final static String TUT_SPAWN_PROBABILITY_BAG = "spawnProbabilityBag";
    private final static String TUT_SPAWN_PROBABILITY_NET = "spawnProbabilityNet";
    private final static String TUT_SPAWN_PROBABILITY_BIN = "spawnProbabilityBin";
    private final static String TUT_SPAWN_PROBABILITY_ORB = "spawnProbabilityOrb";
    private final static String TUT_INITIAL_SPEED = "initialSpeed";
    private final static String TUT_SPEED_INCREASE_PERCENTAGE = "speedIncreasePercentage";
    private final static String TUT_SPEED_INCREASE_TIME = "speedIncreaseTime";
    private final static String TUT_BAG_SPEED_DELTA = "bagSpeedDelta";
    private final static String TUT_JELLY_FISH_SPEED_DELTA = "jellyfishSpeedDelta";
    private final static String TUT_NET_SPEED_DELTA = "netSpeedDelta";
    private final static String TUT_ORB_SPEED_DELTA = "orbSpeedDelta";
    private final static String TUT_POINT_SECOND = "pointPerSecond";
    private final static String TUT_JELLYFISH_POINTS = "jellyFishPoints";
    private final static String TUT_ORB_POINTS = "orbPoints";
    private final static String TUT_SYMBOL_DISPLAY = "symbolDisplay";
    private final static String TUT_SYMBOL_ROTATION_TIME = "symbolRotationTime";
    private final static String TUT_AVAILABLE_SYMBOLS = "availableSymbols";
    private final static String TUT_SYMBOLS_TUTORIAL = "symbolsTutorial";
    private final static String TUT_SYMBOL_POINTS = "symbolPoints";

    /**
     * One entry per unit of weight: each object type id appears as many times as its configured
     * count, built by spawnTypeProbabilityFromConfig.
     */
    private List<Integer> spawnTypeProbability;
    /**
     * Bounds in milliseconds, derived from the pair of seconds under spawnFrequency.
     */
    private int spawnFrequencyMin;
    private int spawnFrequencyMax;

    private float startingScrollSpeed;
    private float scrollSpeedIncreasePercentage;
    /**
     * Milliseconds; the config gives seconds.
     */
    private int scrollSpeedIncreaseInterval;

    private float bagSpeedDelta;
    private float jellyFishSpeedDelta;
    private float orbSpeedDelta;
    private float netSpeedDelta;

    private int pointPerSecond;
    private boolean displaySymbols;
    /**
     * Kept in the config's unit; unlike the other times it is not multiplied by 1000.
     */
    private float symbolsDisplayInterval;
    private boolean symbolsTutorial;
    private int pointPerSymbol;

    private int pointJellyFish;
    private int pointOrb;

    /**
     * Replaced by a new map at the start of every fromConfig call and filled as each reader
     * succeeds. It holds the raw string for spawnFrequency but the converted millisecond value for
     * speedIncreaseTime.
     */
    private Map<String, Object> rawMap;

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dictionary) {
        return null;
    }

    @Override
    public SHRGameProblem fromConfig(NSDictionary config) {
        // Readers run in this order and each checks before storing. A failed check stops the
        // chain, leaving later fields at their earlier values and rawMap holding only the keys
        // read so far.
        rawMap = new HashMap<>();
        spawnFrequencyFromConfig(config);
        spawnTypeProbabilityFromConfig(config);
        scrollSpeedFromConfig(config);
        objectsSpeedDeltaFromConfig(config);
        pointsFromConfig(config);
        symbolsFromConfig(config);
        // Returns the same instance, so repeated calls overwrite this object rather than create a
        // new one.
        return this;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    @Override
    public Map<String, Object> toMap() {
        // Returns the live map, not a copy; a later fromConfig swaps in a new map, so a reference
        // taken earlier keeps the older values.
        return rawMap;
    }

    private void spawnFrequencyFromConfig(NSDictionary config) {
        String spawnFrequencyStr = SHRPropertyListParser.stringFromDictionary(config, TUT_SPAWN_FREQUENCY);
        // Expects exactly two comma-separated numbers in seconds. For example, "0.5,1.2" gives 500
        // and 1200 ms, and because the cast truncates, 0.0015 gives 1.
        String[] spawnFrequencyArr = spawnFrequencyStr.split(",");
        // Checked before anything is stored, so a malformed value leaves rawMap without this key;
        // min is not required to be below max.
        throwAssertionError(spawnFrequencyArr.length == 2);
        rawMap.put(TUT_SPAWN_FREQUENCY, SHRPropertyListParser.stringFromDictionary(config, TUT_SPAWN_FREQUENCY));
        spawnFrequencyMin = (int) (Float.parseFloat(spawnFrequencyArr[0]) * 1000.0f);
        spawnFrequencyMax = (int) (Float.parseFloat(spawnFrequencyArr[1]) * 1000.0f);
    }

    private void spawnTypeProbabilityFromConfig(NSDictionary config) {
        spawnTypeProbability = new ArrayList<>();
        int bagProb = SHRPropertyListParser.intFromDictionary(config, TUT_SPAWN_PROBABILITY_BAG);
        int netProb = SHRPropertyListParser.intFromDictionary(config, TUT_SPAWN_PROBABILITY_NET);
        int binProb = SHRPropertyListParser.intFromDictionary(config, TUT_SPAWN_PROBABILITY_BIN);
        int orbProb = SHRPropertyListParser.intFromDictionary(config, TUT_SPAWN_PROBABILITY_ORB);

        // Weights are expanded into repeated ids in the order bag, net, bin, orb. Bag 2, net 1,
        // bin 0, orb 1 gives [bag, bag, net, orb], so an index drawn uniformly from the list lands
        // on bag half the time. A zero or negative count adds nothing.
        for (int i = 0 ; i < bagProb; i++) {
            spawnTypeProbability.add(TUTXObject.TUTObjectType.TUTObjectTypeBag.id);
        }
        for (int i = 0 ; i < netProb; i++) {
            spawnTypeProbability.add(TUTXObject.TUTObjectType.TUTObjectTypeTrawlerNet.id);
        }
        for (int i = 0 ; i < binProb; i++) {
            spawnTypeProbability.add(TUTXObject.TUTObjectType.TUTObjectTypeBottomObstacle.id);
        }
        for (int i = 0 ; i < orbProb; i++) {
            spawnTypeProbability.add(TUTXObject.TUTObjectType.TUTObjectTypeOrb.id);
        }
        // At least one count must be positive, otherwise the list has no type to choose.
        throwAssertionError(spawnTypeProbability.size() > 0);
        rawMap.put(TUT_SPAWN_PROBABILITY_BAG, bagProb);
        rawMap.put(TUT_SPAWN_PROBABILITY_NET, netProb);
        rawMap.put(TUT_SPAWN_PROBABILITY_BIN, binProb);
        rawMap.put(TUT_SPAWN_PROBABILITY_ORB, orbProb);
    }

    private void scrollSpeedFromConfig(NSDictionary config) {
        startingScrollSpeed = SHRPropertyListParser.doubleFromDictionary(config, TUT_INITIAL_SPEED).floatValue();
        throwAssertionError(startingScrollSpeed > 0.0f);
        rawMap.put(TUT_INITIAL_SPEED, startingScrollSpeed);
        scrollSpeedIncreasePercentage = SHRPropertyListParser.doubleFromDictionary(config, TUT_SPEED_INCREASE_PERCENTAGE).floatValue();
        throwAssertionError(scrollSpeedIncreasePercentage > 0.0f);
        rawMap.put(TUT_SPEED_INCREASE_PERCENTAGE, scrollSpeedIncreasePercentage);
        // Seconds become milliseconds before the check: 2.5 becomes 2500, while anything under
        // 0.001 truncates to 0 and fails.
        scrollSpeedIncreaseInterval = (int) (SHRPropertyListParser.doubleFromDictionary(config, TUT_SPEED_INCREASE_TIME).floatValue() * 1000.0f);
        throwAssertionError(scrollSpeedIncreaseInterval > 0);
        rawMap.put(TUT_SPEED_INCREASE_TIME, scrollSpeedIncreaseInterval);
    }

    private void objectsSpeedDeltaFromConfig(NSDictionary config) {
        // Speed deltas are not range-checked, so zero or negative values are accepted.
        bagSpeedDelta = SHRPropertyListParser.doubleFromDictionary(config, TUT_BAG_SPEED_DELTA).floatValue();
        rawMap.put(TUT_BAG_SPEED_DELTA, bagSpeedDelta);
        jellyFishSpeedDelta = SHRPropertyListParser.doubleFromDictionary(config, TUT_JELLY_FISH_SPEED_DELTA).floatValue();
        rawMap.put(TUT_JELLY_FISH_SPEED_DELTA, jellyFishSpeedDelta);
        netSpeedDelta = SHRPropertyListParser.doubleFromDictionary(config, TUT_NET_SPEED_DELTA).floatValue();
        rawMap.put(TUT_NET_SPEED_DELTA, netSpeedDelta);
        orbSpeedDelta = SHRPropertyListParser.doubleFromDictionary(config, TUT_ORB_SPEED_DELTA).floatValue();
        rawMap.put(TUT_ORB_SPEED_DELTA, orbSpeedDelta);
    }

    private void pointsFromConfig(NSDictionary config) {
        // All three point values must be strictly positive.
        pointPerSecond = SHRPropertyListParser.intFromDictionary(config, TUT_POINT_SECOND);
        throwAssertionError(pointPerSecond > 0);
        rawMap.put(TUT_POINT_SECOND, pointPerSecond);
        pointJellyFish = SHRPropertyListParser.intFromDictionary(config, TUT_JELLYFISH_POINTS);
        throwAssertionError(pointJellyFish > 0);
        rawMap.put(TUT_JELLYFISH_POINTS, pointJellyFish);
        pointOrb = SHRPropertyListParser.intFromDictionary(config, TUT_ORB_POINTS);
        throwAssertionError(pointOrb > 0);
        rawMap.put(TUT_ORB_POINTS, pointOrb);
    }

    private void symbolsFromConfig(NSDictionary config) {
        displaySymbols = SHRPropertyListParser.booleanFromDictionary(config, TUT_SYMBOL_DISPLAY);
        rawMap.put(TUT_SYMBOL_DISPLAY, displaySymbols);
        // No check here, so zero or negative intervals pass.
        symbolsDisplayInterval = SHRPropertyListParser.doubleFromDictionary(config, TUT_SYMBOL_ROTATION_TIME).floatValue();
        rawMap.put(TUT_SYMBOL_ROTATION_TIME, symbolsDisplayInterval);
        // Stored only in rawMap; no field or getter keeps it.
        String availableSymbols = SHRPropertyListParser.stringFromDictionary(config, TUT_AVAILABLE_SYMBOLS);
        rawMap.put(TUT_AVAILABLE_SYMBOLS, availableSymbols);
        symbolsTutorial = SHRPropertyListParser.booleanFromDictionary(config, TUT_SYMBOLS_TUTORIAL);
        rawMap.put(TUT_SYMBOLS_TUTORIAL, symbolsTutorial);
        pointPerSymbol = SHRPropertyListParser.intFromDictionary(config, TUT_SYMBOL_POINTS);
        throwAssertionError(pointPerSymbol > 0);
        rawMap.put(TUT_SYMBOL_POINTS, pointPerSymbol);
    }

    /**
     * Throws explicitly rather than using assert, so the checks run whether or not JVM assertions
     * are enabled. AssertionError is an Error, so catch blocks for Exception do not stop it.
     */
    private void throwAssertionError(boolean assertion) {
        if (!assertion) {
            throw new AssertionError("Invalid config param");
        }
    }

    public boolean isSymbolsTutorial() {
        return symbolsTutorial;
    }

    public boolean isDisplaySymbols() {
        return displaySymbols;
    }

    public float getSymbolsDisplayInterval() {
        return symbolsDisplayInterval;
    }

    public int getPointPerSymbol() {
        return pointPerSymbol;
    }

    public int getPointPerSecond() {
        return pointPerSecond;
    }

    public float getStartingScrollSpeed() {
        return startingScrollSpeed;
    }

    /**
     * Returns the live list built by spawnTypeProbabilityFromConfig; changing it changes the
     * weights.
     */
    public List<Integer> getSpawnTypeProbability() {
        return spawnTypeProbability;
    }

    public float getBagSpeedDelta() {
        return bagSpeedDelta;
    }

    public float getJellyFishSpeedDelta() {
        return jellyFishSpeedDelta;
    }

    public float getNetSpeedDelta() {
        return netSpeedDelta;
    }

    public float getOrbSpeedDelta() {
        return orbSpeedDelta;
    }

    public int getScrollSpeedIncreaseInterval() {
        return scrollSpeedIncreaseInterval;
    }

    public float getScrollSpeedIncreasePercentage() {
        return scrollSpeedIncreasePercentage;
    }

    public int getSpawnFrequencyMin() {
        return spawnFrequencyMin;
    }

    public int getSpawnFrequencyMax() {
        return spawnFrequencyMax;
    }

    public int getPointJellyFish() {
        return pointJellyFish;
    }

    public int getPointOrb() {
        return pointOrb;
    }
}
