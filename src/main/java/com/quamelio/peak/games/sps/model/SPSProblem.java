/*
 * Holds one level's settings for the game. fromConfig reads them from a property-list dictionary,
 * checking each value as it goes and throwing AssertionError at the first that is out of range.
 * toMap writes the parsed values back under the same keys, and the getters expose them to the rest
 * of the game. fromConfig must run before toMap, which reads tutorial.id. fromDictionary and
 * toDictionary return null, and columns is only ever set through setColumns.
 */
package com.quamelio.peak.games.sps.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.HashMap;
import java.util.Map;

public class SPSProblem implements SHRGameProblem {

    private static final String SPS_ROWS_KEY = "rows_n";
    private static final String SPS_OFFSET_KEY = "placement_offset";
    private static final String SPS_GRID_FILL_RATE_KEY = "grid_fill_rate";
    private static final String SPS_MAX_TARGETS_KEY = "max_concurrent_targets";
    private static final String SPS_BASE_SCORE = "base_score";
    private static final String SPS_SPAWN_RATE = "target_spawn_rate";
    private static final String SPS_TAP_TO_DISMISS = "tap_to_dismiss";
    private static final String SPS_TARGETS_KEY = "targets";
    private static final String SPS_START_AMMO_TRAY_KEY = "start_ammo_tray";
    private static final String SPS_START_AMMO_BACKGROUND_KEY = "start_ammo_background";
    private static final String SPS_POPUP_KEY = "popup";

    /**
     * Ids match the integer stored under the "popup" key, so 0, 1 and 2 are the only values
     * fromConfig accepts.
     */
    public enum SPSProblemTutorial {
        SPSProblemTutorialNone(0),
        SPSProblemTutorialFriend(1),
        SPSProblemTutorialBoss(2);

        public int id;

        SPSProblemTutorial(int id) {
            this.id = id;
        }

        public static SPSProblemTutorial getById(int value){
            for (SPSProblemTutorial t: SPSProblemTutorial.values()){
                if(t.id == value)
                    return t;
            }
            return null;
        }
    }

    /**
     * Every check uses this one message, so a failure does not say which key was wrong.
     */
    private static final String ASSERTION_KEY = "Invalid config value";

    /**
     * Not read from config or written by toMap; it stays 0 until setColumns is called.
     */
    private int columns;
    private int rows;
    /**
     * Keeps the parsed [min, max] pair so toMap can write it back as an array.
     */
    private float[] objectOffsets;
    private float objectOffsetMin;
    private float objectOffsetMax;
    private float boardFillRate;
    private int maxConcurrentTargets;
    private int[] targets;
    private int[] trayAmmo;
    private int[] backgroundAmmo;
    private int baseScore;
    /**
     * Read from the "target_spawn_rate" key and required to be positive.
     */
    private int targetSpawnTime;
    private int[] requiredTaps;
    private int requiredTapsMin;
    private int requiredTapsMax;
    private SPSProblemTutorial tutorial;


    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dict) {
      return null;
    }

    // Throws an AssertionError with the given message when the config check fails
    private static void assertThat(boolean condition, String message) {
        if (!condition)
            throw new AssertionError(message);
    }

    @Override
    public SHRGameProblem fromConfig(NSDictionary dict) {
        rows = SHRPropertyListParser.intFromDictionary(dict, SPS_ROWS_KEY);
        assertThat(rows > 0, ASSERTION_KEY);

        String offset = SHRPropertyListParser.stringFromDictionary(dict, SPS_OFFSET_KEY);
        // For example, "0.2,0.8" gives min 0.2 and max 0.8; "0.8,0.2" fails the min <= max check
        // and "0.5" fails the two-part check.
        String[] parts = offset.split(",");
        assertThat(parts.length == 2, ASSERTION_KEY);

        objectOffsets = new float[2];
        objectOffsets[0] = Float.parseFloat(parts[0]);
        objectOffsets[1] = Float.parseFloat(parts[1]);

        objectOffsetMin = objectOffsets[0];
        assertThat(objectOffsetMin >= 0.0f && objectOffsetMin <= 1.0f, ASSERTION_KEY);

        objectOffsetMax = objectOffsets[1];
        assertThat(objectOffsetMax >= 0.0f && objectOffsetMax <= 1.0f, ASSERTION_KEY);
        assertThat(objectOffsetMin <= objectOffsetMax, ASSERTION_KEY);

        // Both ends of the range 0 to 1 are allowed.
        boardFillRate = (float)SHRPropertyListParser.doubleFromDictionary(dict, SPS_GRID_FILL_RATE_KEY, null);
        assertThat(boardFillRate >= 0.0f && boardFillRate <= 1.0f, ASSERTION_KEY);

        maxConcurrentTargets = SHRPropertyListParser.intFromDictionary(dict, SPS_MAX_TARGETS_KEY);
        assertThat(maxConcurrentTargets > 0, ASSERTION_KEY);

        baseScore = SHRPropertyListParser.intFromDictionary(dict, SPS_BASE_SCORE);
        assertThat(baseScore > 0, ASSERTION_KEY);

        targetSpawnTime = SHRPropertyListParser.intFromDictionary(dict, SPS_SPAWN_RATE);
        assertThat(targetSpawnTime > 0, ASSERTION_KEY);

        // For example, "1,3" gives min 1 and max 3. max is only checked against min, which already
        // makes it at least 1.
        String tapsToDismissString = SHRPropertyListParser.stringFromDictionary(dict, SPS_TAP_TO_DISMISS);
        String[] tapsToDismissArray = tapsToDismissString.split(",");
        assertThat(tapsToDismissArray.length == 2, ASSERTION_KEY);

        requiredTaps = new int[2];
        requiredTaps[0] = Integer.parseInt(tapsToDismissArray[0]);
        requiredTaps[1] = Integer.parseInt(tapsToDismissArray[1]);

        requiredTapsMin = requiredTaps[0];
        assertThat(requiredTapsMin > 0, ASSERTION_KEY);

        requiredTapsMax = requiredTaps[1];
        assertThat(requiredTapsMin <= requiredTapsMax, ASSERTION_KEY);

        // String.split drops trailing empty items, so "4,2," gives two targets. An empty value
        // still yields one item and passes the length check, so it fails later in
        // Integer.parseInt.
        String[] targetsArray = SHRPropertyListParser.stringFromDictionary(dict, SPS_TARGETS_KEY).split(",");
        assertThat(targetsArray.length > 0, ASSERTION_KEY);
        targets = new int[targetsArray.length];
        for (int i = 0; i < targetsArray.length; i++)
            targets[i] = Integer.parseInt(targetsArray[i]);

        String[] ammoArray = SHRPropertyListParser.stringFromDictionary(dict, SPS_START_AMMO_TRAY_KEY).split(",");
        // Exactly three comma-separated counts are required, for example "2,0,1"; both ammo keys
        // follow the same rule.
        assertThat(ammoArray.length == 3, ASSERTION_KEY);
        trayAmmo = new int[3];
        trayAmmo[0] = Integer.parseInt(ammoArray[0]);
        trayAmmo[1] = Integer.parseInt(ammoArray[1]);
        trayAmmo[2] = Integer.parseInt(ammoArray[2]);

        ammoArray = SHRPropertyListParser.stringFromDictionary(dict, SPS_START_AMMO_BACKGROUND_KEY).split(",");
        assertThat(ammoArray.length == 3, ASSERTION_KEY);
        backgroundAmmo = new int[3];
        backgroundAmmo[0] = Integer.parseInt(ammoArray[0]);
        backgroundAmmo[1] = Integer.parseInt(ammoArray[1]);
        backgroundAmmo[2] = Integer.parseInt(ammoArray[2]);

        int value = SHRPropertyListParser.intFromDictionary(dict, SPS_POPUP_KEY);
        // An unknown id such as 3 makes getById return null, which fails the check on the next
        // line.
        tutorial = SPSProblemTutorial.getById(value);
        assertThat(dict.containsKey(SPS_POPUP_KEY) && tutorial != null && tutorial.id >= 0, ASSERTION_KEY);

        return this;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    @Override
    public Map<String, Object> toMap() {
        // Arrays are put by reference, so changing one in the returned map also changes this
        // problem's values; columns is not included.
        Map<String, Object>  dict = new HashMap<String, Object>();

        dict.put(SPS_ROWS_KEY, rows);
        dict.put(SPS_OFFSET_KEY, objectOffsets);
        dict.put(SPS_GRID_FILL_RATE_KEY, boardFillRate);
        dict.put(SPS_MAX_TARGETS_KEY, maxConcurrentTargets);
        dict.put(SPS_BASE_SCORE, baseScore);
        dict.put(SPS_SPAWN_RATE, targetSpawnTime);
        dict.put(SPS_TAP_TO_DISMISS, requiredTaps);
        dict.put(SPS_TARGETS_KEY, targets);
        dict.put(SPS_START_AMMO_TRAY_KEY, trayAmmo);
        dict.put(SPS_START_AMMO_BACKGROUND_KEY, backgroundAmmo);
        dict.put(SPS_POPUP_KEY, tutorial.id);

        return dict;
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public int getRows() {
        return rows;
    }

    public float getObjectOffsetMin() {
        return objectOffsetMin;
    }

    public float getObjectOffsetMax() {
        return objectOffsetMax;
    }

    public float getBoardFillRate() {
        return boardFillRate;
    }

    public int getMaxConcurrentTargets() {
        return maxConcurrentTargets;
    }

    public int getBaseScore() {
        return baseScore;
    }

    public int getTargetSpawnTime() {
        return targetSpawnTime;
    }

    public int getRequiredTapsMin() {
        return requiredTapsMin;
    }

    public int getRequiredTapsMax() {
        return requiredTapsMax;
    }

    /**
     * Returns the internal array itself, so a caller's changes to it affect this problem as well.
     */
    public int[] getTargets() {
        return targets;
    }

    public int[] getTrayAmmo() {
        return trayAmmo;
    }

    public int[] getBackgroundAmmo() {
        return backgroundAmmo;
    }

    public SPSProblemTutorial getTutorial() {
        return tutorial;
    }
}
