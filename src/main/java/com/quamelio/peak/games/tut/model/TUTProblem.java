/*
 * Reads the game's tuning settings from a property-list dictionary and keeps them as typed fields,
 * plus a flat map of the values that were read. fromConfig is the only entry point: it creates
 * that map, then runs the section readers in a fixed order. Each reader fetches its keys through
 * the shared parser helpers, checks ranges with throwAssertionError and records the value in
 * rawMap. Spawn frequency and speed increase time are multiplied by 1000 and truncated to ints,
 * and the four spawn weights become a list of object type ids. Until fromConfig has run, the
 * getters return Java defaults.
 */
package com.quamelio.peak.games.tut.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.quamelio.peak.common.games.utils.files.SHRPropertyListParser.booleanFromDictionary;
import static com.quamelio.peak.common.games.utils.files.SHRPropertyListParser.doubleFromDictionary;
import static com.quamelio.peak.common.games.utils.files.SHRPropertyListParser.intFromDictionary;
import static com.quamelio.peak.common.games.utils.files.SHRPropertyListParser.stringFromDictionary;

public class TUTProblem implements SHRGameProblem {

    /**
     * Keys looked up in the config dictionary; the same strings are the keys of rawMap, so toMap
     * reports each value under its config name.
     */
    private final static String TUT_INITIAL_SPEED = "initialSpeed";

    private final static String TUT_SPEED_INCREASE_TIME = "speedIncreaseTime";
    private static final String TUT_SPAWN_PROBABILITY_BAG = "spawnProbabilityBag";
    private static final String TUT_SPAWN_PROBABILITY_NET = "spawnProbabilityNet";
    private static final String TUT_SPAWN_PROBABILITY_BIN = "spawnProbabilityBin";
    private static final String TUT_SPAWN_PROBABILITY_ORB = "spawnProbabilityOrb";
    private static final String TUT_SPAWN_FREQUENCY = "spawnFrequency";
    private static final String TUT_BAG_SPEED_DELTA = "bagSpeedDelta";
    private static final String TUT_JELLY_FISH_SPEED_DELTA = "jellyfishSpeedDelta";
    private static final String TUT_NET_SPEED_DELTA = "netSpeedDelta";
    private static final String TUT_ORB_SPEED_DELTA = "orbSpeedDelta";
    private static final String TUT_SPEED_INCREASE_PERCENTAGE = "speedIncreasePercentage";
    private static final String TUT_POINT_SECOND = "pointPerSecond";
    private static final String TUT_JELLYFISH_POINTS = "jellyFishPoints";
    private static final String TUT_ORB_POINTS = "orbPoints";
    private static final String TUT_AVAILABLE_SYMBOLS = "availableSymbols";
    private static final String TUT_SYMBOL_DISPLAY = "symbolDisplay";
    private static final String TUT_SYMBOLS_TUTORIAL = "symbolsTutorial";
    private static final String TUT_SYMBOL_POINTS = "symbolPoints";
    private static final String TUT_SYMBOL_ROTATION_TIME = "symbolRotationTime";


    private float startingScrollSpeed;
    private float bagSpeedDelta;
    private float jellyFishSpeedDelta;
    private float netSpeedDelta;
    private float orbSpeedDelta;
    /**
     * The config value times 1000, truncated to an int.
     */
    private int scrollSpeedIncreaseInterval;
    private float scrollSpeedIncreasePercentage;

    /**
     * One entry per unit of weight, so a uniform pick from this list would yield each type in
     * proportion to its configured count.
     */
    private List<Integer> spawnTypeProbability;

    /**
     * Both bounds come from the two comma-separated parts of spawnFrequency, times 1000; nothing
     * checks that min is not above max.
     */
    private int spawnFrequencyMin;
    private int spawnFrequencyMax;

    private int pointPerSecond;
    private int pointJellyFish;
    private int pointOrb;

    private boolean displaySymbols;
    /**
     * Kept as read, not multiplied by 1000 like the spawn and speed intervals.
     */
    private float symbolsDisplayInterval;
    private int pointPerSymbol;
    private boolean symbolsTutorial;

    /**
     * Flat copy of the parsed values for toMap; null until fromConfig runs.
     */
    private Map<String, Object> rawMap;

    @Override
    public SHRGameProblem fromConfig(NSDictionary config) {
        rawMap = new HashMap<>();
        spawnFrequencyFromConfig(config);
        spawnTypeProbabilityFromConfig(config);
        scrollSpeedFromConfig(config);
        objectsSpeedDeltaFromConfig(config);
        pointsFromConfig(config);
        symbolsFromConfig(config);
        return this;
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dictionary) {
        return null;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    private void spawnFrequencyFromConfig(NSDictionary config) {
        String frequencyString = stringFromDictionary(config, TUT_SPAWN_FREQUENCY);
        // Anything other than exactly two parts, such as "1" or "1,2,3", fails the check below; a
        // part that is not a number makes parseFloat throw.
        String[] frequencies = frequencyString.split(",");
        throwAssertionError(frequencies.length == 2);
        // The raw string is recorded here, not the converted bounds.
        rawMap.put(TUT_SPAWN_FREQUENCY, stringFromDictionary(config, TUT_SPAWN_FREQUENCY));
        // The cast truncates: "0.5,1.25" gives 500 and 1250, and "0.0004" would give 0.
        spawnFrequencyMin = (int) (Float.parseFloat(frequencies[0]) * 1000);
        spawnFrequencyMax = (int) (Float.parseFloat(frequencies[1]) * 1000);
    }

    private void spawnTypeProbabilityFromConfig(NSDictionary config) {
        spawnTypeProbability = new ArrayList<>();
        int tmpObstacleProbabilityBag = intFromDictionary(config, TUT_SPAWN_PROBABILITY_BAG);
        int tmpObstacleProbabilityNet = intFromDictionary(config, TUT_SPAWN_PROBABILITY_NET);
        int tmpObstacleProbabilityBin = intFromDictionary(config, TUT_SPAWN_PROBABILITY_BIN);
        int tmpObstacleProbabilityOrb = intFromDictionary(config, TUT_SPAWN_PROBABILITY_ORB);
        // Weights bag=2, net=1, bin=0, orb=1 build [Bag, Bag, TrawlerNet, Orb]. A zero or negative
        // weight adds nothing.
        for (int i = 0; i < tmpObstacleProbabilityBag; i++) {
            spawnTypeProbability.add(TUTObject.TUTObjectType.TUTObjectTypeBag.id);
        }
        for (int i = 0; i < tmpObstacleProbabilityNet; i++) {
            spawnTypeProbability.add(TUTObject.TUTObjectType.TUTObjectTypeTrawlerNet.id);
        }
        for (int i = 0; i < tmpObstacleProbabilityBin; i++) {
            spawnTypeProbability.add(TUTObject.TUTObjectType.TUTObjectTypeBottomObstacle.id);
        }
        for (int i = 0; i < tmpObstacleProbabilityOrb; i++) {
            spawnTypeProbability.add(TUTObject.TUTObjectType.TUTObjectTypeOrb.id);
        }

        // Fails only when every weight is zero or negative.
        throwAssertionError(spawnTypeProbability.size() > 0);
        rawMap.put(TUT_SPAWN_PROBABILITY_BAG, tmpObstacleProbabilityBag);
        rawMap.put(TUT_SPAWN_PROBABILITY_NET, tmpObstacleProbabilityNet);
        rawMap.put(TUT_SPAWN_PROBABILITY_BIN, tmpObstacleProbabilityBin);
        rawMap.put(TUT_SPAWN_PROBABILITY_ORB, tmpObstacleProbabilityOrb);
    }

    private void scrollSpeedFromConfig(NSDictionary config) {
        startingScrollSpeed = doubleFromDictionary(config, TUT_INITIAL_SPEED).floatValue();
        throwAssertionError(startingScrollSpeed > 0);
        rawMap.put(TUT_INITIAL_SPEED, startingScrollSpeed);
        scrollSpeedIncreasePercentage = doubleFromDictionary(config, TUT_SPEED_INCREASE_PERCENTAGE).floatValue();
        throwAssertionError(scrollSpeedIncreasePercentage > 0);
        rawMap.put(TUT_SPEED_INCREASE_PERCENTAGE, scrollSpeedIncreasePercentage);
        // A time of 2.5 becomes 2500, while anything below 0.001 truncates to 0 and fails the
        // check.
        scrollSpeedIncreaseInterval = (int) (doubleFromDictionary(config, TUT_SPEED_INCREASE_TIME).floatValue() * 1000);
        throwAssertionError(scrollSpeedIncreaseInterval > 0);
        // rawMap receives the multiplied value, not the config number.
        rawMap.put(TUT_SPEED_INCREASE_TIME, scrollSpeedIncreaseInterval);
    }

    private void objectsSpeedDeltaFromConfig(NSDictionary config) {
        // The deltas are not range-checked, so zero or negative values are accepted.
        bagSpeedDelta = doubleFromDictionary(config, TUT_BAG_SPEED_DELTA).floatValue();
        rawMap.put(TUT_BAG_SPEED_DELTA, bagSpeedDelta);
        jellyFishSpeedDelta = doubleFromDictionary(config, TUT_JELLY_FISH_SPEED_DELTA).floatValue();
        rawMap.put(TUT_JELLY_FISH_SPEED_DELTA, jellyFishSpeedDelta);
        netSpeedDelta = doubleFromDictionary(config, TUT_NET_SPEED_DELTA).floatValue();
        rawMap.put(TUT_NET_SPEED_DELTA, netSpeedDelta);
        orbSpeedDelta = doubleFromDictionary(config, TUT_ORB_SPEED_DELTA).floatValue();
        rawMap.put(TUT_ORB_SPEED_DELTA, orbSpeedDelta);
    }

    private void pointsFromConfig(NSDictionary config) {
        // Each point value must be at least 1.
        pointPerSecond = intFromDictionary(config, TUT_POINT_SECOND);
        throwAssertionError(pointPerSecond > 0);
        rawMap.put(TUT_POINT_SECOND, pointPerSecond);
        pointJellyFish = intFromDictionary(config, TUT_JELLYFISH_POINTS);
        throwAssertionError(pointJellyFish > 0);
        rawMap.put(TUT_JELLYFISH_POINTS, pointJellyFish);
        pointOrb = intFromDictionary(config, TUT_ORB_POINTS);
        throwAssertionError(pointOrb > 0);
        rawMap.put(TUT_ORB_POINTS, pointOrb);
    }

    private void symbolsFromConfig(NSDictionary config) {
        displaySymbols = booleanFromDictionary(config, TUT_SYMBOL_DISPLAY);
        rawMap.put(TUT_SYMBOL_DISPLAY, displaySymbols);
        // The rotation time is not range-checked.
        symbolsDisplayInterval = doubleFromDictionary(config, TUT_SYMBOL_ROTATION_TIME).floatValue();
        rawMap.put(TUT_SYMBOL_ROTATION_TIME, symbolsDisplayInterval);
        // availableSymbols is only copied into rawMap; no field holds it.
        rawMap.put(TUT_AVAILABLE_SYMBOLS, stringFromDictionary(config, TUT_AVAILABLE_SYMBOLS));
        symbolsTutorial = booleanFromDictionary(config, TUT_SYMBOLS_TUTORIAL);
        rawMap.put(TUT_SYMBOLS_TUTORIAL, symbolsTutorial);
        pointPerSymbol = intFromDictionary(config, TUT_SYMBOL_POINTS);
        throwAssertionError(pointPerSymbol > 0);
        rawMap.put(TUT_SYMBOL_POINTS, pointPerSymbol);
    }

    @Override
    public Map<String, Object> toMap() {
        // Returns the live map itself, so callers see and can change the stored entries.
        return rawMap;
    }

    /**
     * An explicit throw, so it fires even when JVM assertions are disabled.
     */
    private void throwAssertionError(boolean valid) {
        if (!valid) {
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
     * Returns the internal list, not a copy.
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
