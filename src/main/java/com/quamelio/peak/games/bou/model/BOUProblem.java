/*
 * Reads one puzzle's settings from a property-list dictionary: the bumper list, whether bumpers
 * disappear, the grid size and the start value. fromConfig fills the fields and returns the same
 * instance, after which the getters expose them and toMap reports the grid size, the bumper count
 * and the bumper entries.
 */
package com.quamelio.peak.games.bou.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.HashMap;
import java.util.Map;

public class BOUProblem implements SHRGameProblem {
    private static final String BUMPERS = "bumpers";
    private static final String BUMPERS_DISAPPEAR = "bumpers_disappear";
    private static final String GRID_SIZE = "grid_size";
    private static final String SHOW_TIME = "show_time";
    private static final String START = "start";
    private static final String NUMBER_OF_BUMPERS = "number_bumpers";
    private static final String BUMPER_POSITIONS = "bumper_positions";

    private String[] bumpers;
    private boolean bumpersDisappear;
    private int gridSize;
    private double showTime;
    private int start;

    @Override
    public SHRGameProblem fromConfig(NSDictionary problemDictionary) {
        // The bumpers value is one comma-separated string, split with no trimming; an empty string
        // still yields one empty entry, so toMap would then report a bumper count of 1.
        bumpers = SHRPropertyListParser.stringFromDictionary(problemDictionary, BUMPERS).split(",");
        // A missing key means false rather than a parse failure.
        bumpersDisappear = problemDictionary.containsKey(BUMPERS_DISAPPEAR) ? SHRPropertyListParser.booleanFromDictionary(problemDictionary, BUMPERS_DISAPPEAR) : false;
        gridSize = SHRPropertyListParser.intFromDictionary(problemDictionary, GRID_SIZE);
        // Show time is set only when bumpers disappear, to a fixed 2.0 rather than a dictionary
        // value; otherwise it keeps its current value, which is 0.0 on a new instance.
        if (bumpersDisappear)
            showTime = 2.0;
        start = SHRPropertyListParser.intFromDictionary(problemDictionary, START);
        return this;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dictionary) {
        return null;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(GRID_SIZE, gridSize);
        // The count is the array length, and the next entry stores the array itself.
        map.put(NUMBER_OF_BUMPERS, bumpers.length);
        map.put(BUMPER_POSITIONS, bumpers);
        return map;
    }

    public String[] getBumpers() {
        return this.bumpers;
    }

    public boolean isBumpersDisappear() {
        return this.bumpersDisappear;
    }

    public int getGridSize() {
        return this.gridSize;
    }

    public double getShowTime() {
        return this.showTime;
    }

    public int getStart() {
        return this.start;
    }

}
