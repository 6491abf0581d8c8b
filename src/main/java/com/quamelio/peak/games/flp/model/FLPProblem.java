/*
 * Reads one round's settings from a property-list dictionary and serves them to the game, fixed
 * values through getters and changing values through nextSpawnPoint, nextSpawnWaitTime and
 * nextPlaneType. fromConfig must run first, since it fills every field and builds timerNode, an
 * invisible actor whose repeating action shrinks the wait that nextSpawnWaitTime returns.
 * nextSpawnPoint keeps the previous pick, so with two or more distinct entries it never repeats a
 * spawn point twice in a row. toMap exports a subset of the settings under its own keys.
 */
package com.quamelio.peak.games.flp.model;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.games.utils.game.SHRRatioObject;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Problem class that is used to hold the various data points for the entire round. It uses the configuration file to
 * create the round specific data.
 *
 */
public class FLPProblem implements SHRGameProblem {
    private static final String LAYOUT = "layout";
    private static final String SPAWN_POINTS = "spawnPoints";
    private static final String NUMBER_OF_LETTERS = "numberOfLetters";
    private static final String MAX_PLANES = "maxPlanes";
    private static final String SPAWN_FREQUENCY = "spawnFrequency";
    private static final String PLANE_TYPES_USED = "planeTypesUsed";
    private static final String SPAWN_CHANGE_FREQUENCY = "spawnChangeFrequency";
    private static final String SPAWN_REDUCTION_RATE = "spawnReductionRate";
    private static final String WARNING_PROXIMITY = "warningProximity";
    private static final String SYMBOL_DISPLAY = "symbolDisplay";
    private static final String SYMBOL_SHOW_TARGET = "symbolShowTarget";
    private static final String SYMBOL_DISPLAY_2 = "durationPerSymbol";
    private static final String NUMBER_OF_TIMES_TARGET_IS_SHOWN = "numberOfTimesTargetIsShown";
    private static final String SPEEDS = "speeds";

    /**
     * These fields are set only by fromConfig. Before it runs they hold Java defaults and
     * spawnPoints is null.
     */
    private int layout;
    private List<Integer> spawnPoints;
    private int numberOfLetters;
    private int maxPlanes;
    /**
     * Lowered in place by the timerNode action, so the value nextSpawnWaitTime returns can fall
     * during the round.
     */
    private float currentSpawnWaitTime;
    private SHRRatioObject planeTypesRatio;
    /**
     * Spawn point chosen by the previous nextSpawnPoint call, or -1 before the first call.
     */
    private int lastSpawnPoint;
    private int speedSlow;
    private int speedMedium;
    private int speedFast;
    private int warningProximity;
    private FLPSymbolDisplayType symbolDisplayType;
    private float symbolDisplayInterval;

    private Actor timerNode;
    private int spawnReductionRate;

    @Override
    public SHRGameProblem fromConfig(NSDictionary settings) {
        this.layout = SHRPropertyListParser.intFromDictionary(settings, LAYOUT);
        // spawnPoints and speeds are comma-separated integer lists. Every entry must parse, so a
        // space after a comma throws NumberFormatException.
        this.spawnPoints = parseStringIntoIntArray(SHRPropertyListParser.stringFromDictionary(settings, SPAWN_POINTS), ",");
        this.numberOfLetters = SHRPropertyListParser.intFromDictionary(settings, NUMBER_OF_LETTERS);
        this.maxPlanes = SHRPropertyListParser.intFromDictionary(settings, MAX_PLANES);
        float spawnWaitTime = SHRPropertyListParser.doubleFromDictionary(settings, SPAWN_FREQUENCY).floatValue();
        this.planeTypesRatio = new SHRRatioObject(SHRPropertyListParser.stringFromDictionary(settings, PLANE_TYPES_USED));
        int spawnWaitTimeReductionFrequency = SHRPropertyListParser.intFromDictionary(settings, SPAWN_CHANGE_FREQUENCY);
        this.spawnReductionRate = SHRPropertyListParser.intFromDictionary(settings, SPAWN_REDUCTION_RATE);
        this.warningProximity = SHRPropertyListParser.intFromDictionary(settings, WARNING_PROXIMITY);
        this.symbolDisplayInterval = SHRPropertyListParser.doubleFromDictionary(settings, SYMBOL_DISPLAY).floatValue();
        this.symbolDisplayType = FLPSymbolDisplayType.getById(SHRPropertyListParser.intFromDictionary(settings, SYMBOL_SHOW_TARGET));
        List<Integer> speeds = parseStringIntoIntArray(SHRPropertyListParser.stringFromDictionary(settings, SPEEDS), ",");

        // Only the first three speeds are used, slow to fast. A list with fewer than three entries
        // throws IndexOutOfBoundsException.
        this.speedSlow = speeds.get(0);
        this.speedMedium = speeds.get(1);
        this.speedFast = speeds.get(2);

        lastSpawnPoint = -1;
        // The wait starts at spawnFrequency, and after this only the timer action lowers it.
        currentSpawnWaitTime = spawnWaitTime;

        // The reduction runs only while this actor is acting on a stage. Every
        // spawnChangeFrequency seconds the wait drops by spawnReductionRate, for example 5, then 4
        // after 10 s, then 3 after 20 s. It stops dropping once another step would reach zero or below.
        timerNode = new Actor();
        // Disabled for touch so this invisible actor never takes input meant for the game.
        timerNode.setTouchable(Touchable.disabled);
        timerNode.setZIndex(0);
        // Actions.delay takes seconds, so spawnChangeFrequency is read as whole seconds. The run
        // step reads currentSpawnWaitTime and spawnReductionRate from the fields each time it
        // fires.
        timerNode.addAction(Actions.forever(Actions.sequence(Actions.delay(spawnWaitTimeReductionFrequency), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (currentSpawnWaitTime > spawnReductionRate) {
                    currentSpawnWaitTime -= spawnReductionRate;
                }
            }
        }))));
        return this;
    }

    /**
     * Splits on the delimiter as a regular expression and converts each piece, so "2,5,9" gives
     * [2, 5, 9]. An empty string gives one empty piece and throws NumberFormatException.
     */
    private List<Integer> parseStringIntoIntArray(String string, String delimiter) {
        String[] stringSplit = string.split(delimiter);
        List<Integer> ints = new ArrayList<Integer>();

        for (String s : stringSplit) {
            ints.add(Integer.valueOf(s));
        }
        return ints;
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary nsDictionary) {
        return null;
    }

    @Override
    public Map<String, Object> toMap() {
        // Some keys differ from the config keys: symbolDisplayInterval goes under
        // durationPerSymbol and the display type's id under numberOfTimesTargetIsShown.
        Map<String, Object> dict = new HashMap<String, Object>();
        dict.put(LAYOUT, layout);
        dict.put(NUMBER_OF_LETTERS, numberOfLetters);
        dict.put(MAX_PLANES, maxPlanes);
        dict.put(WARNING_PROXIMITY, warningProximity);
        dict.put(SYMBOL_DISPLAY_2, symbolDisplayInterval);
        dict.put(NUMBER_OF_TIMES_TARGET_IS_SHOWN, symbolDisplayType.id);
        return dict;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }


    /**
     * Returns the next spawnpoint via a shuffled array of all the spawn points. Returns the last spawnpoint of the
     * shuffled array if the first one equals the previous spawnpoint
     *
     * @return the id of the spawnpoint
     */
    public int nextSpawnPoint() {
        // Shuffles the stored list in place, so its order changes on every call. With points [3,
        // 7, 12], a previous pick of 7 and a shuffle to [7, 12, 3], the first entry matches and 3
        // is returned instead. A single-point list returns that point every time.
        Collections.shuffle(this.spawnPoints);

        int startSpawnPoint = this.spawnPoints.get(0);

        if (this.lastSpawnPoint == startSpawnPoint) {
            startSpawnPoint = this.spawnPoints.get(this.spawnPoints.size() - 1);
        }

        lastSpawnPoint = startSpawnPoint;
        return startSpawnPoint;
    }

    public float nextSpawnWaitTime() {
        // Returns the wait as it stands now. Asking again later may give a smaller value once the
        // timer has fired.
        return this.currentSpawnWaitTime;
    }

    public int nextPlaneType() {
        // Each call asks the ratio object built from planeTypesUsed for a fresh value.
        return this.planeTypesRatio.returnRandomValue();
    }

    public int getLayout() {
        return layout;
    }

    public int getNumberOfLetters() {
        return numberOfLetters;
    }

    public int getMaxPlanes() {
        return maxPlanes;
    }

    public int getWarningProximity() {
        return warningProximity;
    }

    public float getSymbolDisplayInterval() {
        return symbolDisplayInterval;
    }

    public FLPSymbolDisplayType getSymbolDisplayType() {
        return symbolDisplayType;
    }

    public int getSpeedSlow() {
        return speedSlow;
    }

    public int getSpeedMedium() {
        return speedMedium;
    }

    public int getSpeedFast() {
        return speedFast;
    }

    public Actor getTimerNode() {
        return timerNode;
    }

    public enum FLPSymbolDisplayType {
        FLPDisabled(0),
        FLPTargetHidden(1),
        FLPTargetAlwaysShown(2);

        public int id;

        FLPSymbolDisplayType(int id) {
            this.id = id;
        }

        /**
         * Returns the constant whose id matches, or null when none does, as for id 3.
         */
        public static FLPSymbolDisplayType getById(int id) {
            for (FLPSymbolDisplayType e : values()) {
                if (e.id == id) return e;
            }
            return null;
        }
    }
}
