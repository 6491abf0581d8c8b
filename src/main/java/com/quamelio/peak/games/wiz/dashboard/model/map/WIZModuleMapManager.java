/*
 * Tracks a position on an eight-stop map and a queue of dungeon types, all kept in the data model
 * held by the module manager. successfulGame marks the map Ready, and shouldDisplayMapMovement
 * reports whether it is Ready. mapMoveComplete sets the state back to Idle, advances the position
 * with wrap-around and shifts the dungeon queue. Each change is written back through saveUserData.
 */
package com.quamelio.peak.games.wiz.dashboard.model.map;

import android.graphics.Point;

import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.wiz.dashboard.model.WIZDataModel;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WIZModuleMapManager {
    /**
     * Number of stops; positions run from 0 to 7 and index both coordinate tables.
     */
    public static final int kWIZMapMaxCount = 8;
    /**
     * currentDungeon reads the queue entry at this index, the third one.
     */
    private static final int kWIZMapCurrent = 2;
    private static final String TAG = "WIZModuleMapManager";

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static WIZModuleMapManager instance;
    private Point dungeonCoordinates[];
    private int wizardYCoordinates[];

    private WIZModuleManager moduleManager;

    private WIZModuleMapManager() {
        // Fixed per-stop screen points and wizard Y values, both indexed by position; each table
        // must hold kWIZMapMaxCount entries for every position that mapMoveComplete can produce.
        this.dungeonCoordinates = new Point[]{
                new Point(6, 161),
                new Point(139, 326),
                new Point(325, 176),
                new Point(496, 328),
                new Point(642, 175),
                new Point(815, 328),
                new Point(962, 175),
                new Point(1130, 328)};

        this.wizardYCoordinates = new int[]{245, 211, 245, 195, 255, 195, 226, 195};

        this.moduleManager = WIZModuleManager.getInstance(null);
    }

    public static WIZModuleMapManager getInstance() {
        if (WIZModuleMapManager.instance == null) {
            WIZModuleMapManager.instance = new WIZModuleMapManager();
        }

        return WIZModuleMapManager.instance;
    }

    /**
     * Only the display state changes here; the position and the queue move later, in
     * mapMoveComplete.
     */
    public void successfulGame() {
        WIZDataModel userData = this.moduleManager.getDataModel();
        WIZDataModel.MapDictionary mapDictionary = userData.map_dictonary;
        mapDictionary.display_state = WIZModuleMapState.WIZModuleMapStateReady.value;
        userData.map_dictonary = mapDictionary;

        this.moduleManager.saveUserData(userData);
    }

    public boolean shouldDisplayMapMovement() {
        WIZModuleMapState state = WIZModuleMapState.getWIZModuleMapState(this.moduleManager.getDataModel().map_dictonary.display_state);
        return (state == WIZModuleMapState.WIZModuleMapStateReady);
    }

    public void mapMoveComplete() {
        WIZDataModel userData = this.moduleManager.getDataModel();
        WIZDataModel.MapDictionary mapDictionary = userData.map_dictonary;

        // Update map display state
        mapDictionary.display_state = WIZModuleMapState.WIZModuleMapStateIdle.value;

        // Update map position
        int currentPosition = this.currentPosition() + 1;
        // Wraps past the last stop: from position 7 the next value is 8, which is reset to 0.
        if (currentPosition >= kWIZMapMaxCount) {
            currentPosition = 0;
        }
        mapDictionary.current_position = currentPosition;

        // Update dungeons
        List<Integer> dungeons = this.currentDungeonTypes();

        // Get the last dungeon
        WIZModuleMapDungeon lastDungeon = WIZModuleMapDungeon.getWIZModuleMapDungeon(dungeons.get(dungeons.size() - 1));

        // Move the dungeon queue
        dungeons.remove(dungeons.get(0));

        // Randomly append a dungeon to the end of the queue
        dungeons.add(this.randomDungeonNot(lastDungeon).value);
        // The queue keeps its length: one entry leaves the front and one is appended that differs
        // from the old last entry. For example, [1,3,2,5,4] becomes [3,2,5,4] plus a random pick
        // from 1, 2, 3 or 5. The list must be non-empty, or get(size - 1) throws.
        mapDictionary.current_dungeons = dungeons;

        userData.map_dictonary = mapDictionary;
        this.moduleManager.saveUserData(userData);
    }

    public int currentPosition() {
        return this.moduleManager.getDataModel().map_dictonary.current_position;
    }

    /**
     * Needs at least three queued dungeons, because it reads index kWIZMapCurrent.
     */
    public int currentDungeon() {
        return this.moduleManager.getDataModel().map_dictonary.current_dungeons.get(kWIZMapCurrent);
    }

    /**
     * Returns the stored list itself, so mapMoveComplete's remove and add change the data model
     * directly.
     */
    public List<Integer> currentDungeonTypes() {
        return this.moduleManager.getDataModel().map_dictonary.current_dungeons;
    }

    /**
     * Positions outside 0 to 7 throw ArrayIndexOutOfBoundsException here and in pointForPosition.
     */
    public int wizardYForPosition(int position) {
        return this.wizardYCoordinates[position];
    }

    public Point pointForPosition(int position) {
        return this.dungeonCoordinates[position];
    }

    /**
     * Shuffles all five kinds and then removes the excluded one, so the first remaining entry is a
     * uniform pick among the other four.
     */
    private WIZModuleMapDungeon randomDungeonNot(WIZModuleMapDungeon not) {

        List<WIZModuleMapDungeon> dungeons =
                new ArrayList<>(Arrays.asList(WIZModuleMapDungeon.WIZModuleMapDungeonCastle,
                        WIZModuleMapDungeon.WIZModuleMapDungeonCavern,
                        WIZModuleMapDungeon.WIZModuleMapDungeonForest,
                        WIZModuleMapDungeon.WIZModuleMapDungeonChina,
                        WIZModuleMapDungeon.WIZModuleMapDungeonViking));

        Collections.shuffle(dungeons);
        dungeons.remove(not);

        PeakLog.verbose(TAG, null, "Dungeons: " + dungeons.toString());

        return dungeons.get(0);
    }
}
