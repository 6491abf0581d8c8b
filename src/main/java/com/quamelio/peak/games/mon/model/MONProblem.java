/*
 * Builds one puzzle level from a property-list dictionary and answers questions about it.
 * fromConfig reads the start and finish tile tags, the grid size, the comma-separated obstacle
 * tags and two timing fields into public fields, then counts how many obstacles touch the start
 * and the finish. Tiles use a single row-major tag, so a tile's column is tag % gridNumber and the
 * tiles above and below differ by gridNumber. checkForMonstersInPath and toMap both read the
 * obstacle list, so fromConfig must run before either.
 */
package com.quamelio.peak.games.mon.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.util.log.PeakLog;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MONProblem implements SHRGameProblem {

    private static final String TAG = "MONProblem";
    private static final String kMONConfigStartKey = "start";
    private static final String kMONConfigFinishKey = "finish";
    private static final String kMONConfigGridKey = "grid";
    private static final String kMONConfigMonstersKey = "obstacles";
    private static final String kMONConfigUniqueId = "uniqueID";
    private static final String kMONConfigExposure = "level_exposure_time";
    private static final String kMONConfigDisappear = "disappear";
    private static final String kMONConfigShortestRoute = "shortest_route";

    public int uniqueID;
    public int startTag;
    public int finishTag;
    public int gridNumber;
    public List<Integer> gridArray;
    public List<Integer> monsterArray;
    /**
     * Replaced by a new list on every checkForMonstersInPath call, holding only that call's
     * matches.
     */
    public List<Integer> collisions;
    public float exposureTime;
    public boolean disappear;
    public int shortestRoute;
    /**
     * After fromConfig this holds two counts: index 0 is obstacles next to the start tile, index 1
     * obstacles next to the finish tile.
     */
    public List<Integer> numberObstaclesNextToDot;

    @Override
    public SHRGameProblem fromConfig(NSDictionary nsDictionary) {

        startTag = (int) SHRPropertyListParser.intFromDictionary(nsDictionary, kMONConfigStartKey);
        finishTag = (int) SHRPropertyListParser.intFromDictionary(nsDictionary, kMONConfigFinishKey);
        gridNumber = (int) SHRPropertyListParser.intFromDictionary(nsDictionary, kMONConfigGridKey);
        uniqueID = (int) SHRPropertyListParser.intFromDictionary(nsDictionary, kMONConfigUniqueId);
        shortestRoute = (int) SHRPropertyListParser.intFromDictionary(nsDictionary, kMONConfigShortestRoute);
        // The parser yields a Double here, which is narrowed to float.
        exposureTime = SHRPropertyListParser.doubleFromDictionary(nsDictionary, kMONConfigExposure).floatValue();
        disappear = SHRPropertyListParser.booleanFromDictionary(nsDictionary, kMONConfigDisappear);

        monsterArray = new ArrayList<Integer>();
        gridArray = new ArrayList<Integer>();
        numberObstaclesNextToDot = new ArrayList<Integer>();

        // Every comma-separated piece must be a plain integer with no spaces, or Integer.valueOf
        // below throws NumberFormatException and the level is not built.
        String[] obstacles = SHRPropertyListParser.stringFromDictionary(nsDictionary, kMONConfigMonstersKey).split(",");

        PeakLog.debug(TAG, null, "MON config grid " + gridNumber);

        for (String obstacle : obstacles) {
            monsterArray.add(Integer.valueOf(obstacle));
        }

        PeakLog.debug(TAG, null, "MON monster array " + monsterArray);

        // Must come after monsterArray is filled, because the neighbour counts read it.
        checkObstaclesNearDots();

        return this;

    }


    /**
     * Counts obstacles orthogonally adjacent to the start tile, then to the finish tile, appending
     * one count for each. gridNumber must not be zero, or the modulo throws ArithmeticException.
     */
    private void checkObstaclesNearDots() {

        int tile = 0;
        int column;
        int obstacleTile;

        column = startTag % gridNumber;

        for (int obstacle = 0; obstacle < monsterArray.size(); ++obstacle) {

            obstacleTile = monsterArray.get(obstacle);

            // Left and right neighbours count only when they lie on the same row. With gridNumber
            // 4 and startTag 7 the column is 3, so obstacle 8 (start of the next row) is skipped,
            // while 6, 3 and 11 each count. An obstacle listed twice is counted twice.
            if ((obstacleTile == startTag + 1 && column != gridNumber - 1) || (obstacleTile == startTag - 1 && column != 0) || obstacleTile == startTag + gridNumber || obstacleTile == startTag - gridNumber) {
                tile++;
            }
        }

        numberObstaclesNextToDot.add(tile);

        // Reset so the finish count does not include the start's.
        tile = 0;
        column = finishTag % gridNumber;

        for (int i = 0; i < monsterArray.size(); ++i) {

            obstacleTile = monsterArray.get(i);

            if ((obstacleTile == finishTag + 1 && column != gridNumber - 1) || (obstacleTile == finishTag - 1 && column != 0) || obstacleTile == finishTag + gridNumber || obstacleTile == finishTag - gridNumber) {
                tile++;
            }

        }

        numberObstaclesNextToDot.add(tile);

    }

    /**
     * Returns every path tile tag that equals an obstacle tag, in path order, or null rather than
     * an empty list when nothing matches. A tile visited twice, or an obstacle listed twice, gives
     * repeated entries.
     */
    public List<Integer> checkForMonstersInPath(List<MONGrid> path) {

        collisions = new ArrayList<Integer>();

        for (MONGrid tile : path) {

            int tag = tile.gridTag;

            for (Integer monster : monsterArray) {

                if (tag == monster) {

                    collisions.add(tag);

                }

            }
        }

        if (collisions.size() > 0) {
            return collisions;

        } else {
            return null;
        }

    }

    @Override
    public Map<String, Object> toMap() {

        Map<String, Object> problemMap = new HashMap<String, Object>();

        problemMap.put("id", uniqueID);
        problemMap.put("gridsize", gridNumber);
        problemMap.put("number_obstacles", monsterArray.size());
        // reported as one less than the configured value
        problemMap.put("shortest_route", shortestRoute - 1);
        // Stores the list itself, so the map shows the start count first and then the finish
        // count.
        problemMap.put("obstacle_next_dots", numberObstaclesNextToDot);
        return problemMap;
    }

	/* SHRDictionaryDataType methods */

    @Override
    public NSDictionary toDictionary() {
        // No dictionary form is produced; callers get null.
        return null;
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary nsDictionary) {
        // Returns null and leaves every field unchanged; fromConfig is what fills the level.
        return null;
    }
}
