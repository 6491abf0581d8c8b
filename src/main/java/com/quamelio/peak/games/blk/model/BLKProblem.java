/*
 * Builds one level for the block-fitting game from a property-list config. basicConfig reads the
 * base score, score reduction and level id, and fromConfig then picks a level descriptor whose
 * level_difficulty equals that id. Matching descriptors are shuffled with the shared random
 * generator into a stack, and each problem pops one. A following problem with the same level id
 * reuses that stack, so no descriptor repeats until it empties and is rebuilt. levelConfig splits
 * the chosen descriptor's pipe-separated blocked cells and block descriptors, and toMap joins them
 * back the same way.
 */
package com.quamelio.peak.games.blk.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class BLKProblem implements SHRGameProblem {

    public static final String BLOCKS_KEY = "blocks";
    public static final String BLOCKED_CELLS_KEY = "blocked_cells";
    public static final String ROWS_KEY = "rows";
    public static final String COLUMNS_KEY = "columns";
    public static final String DIFFICULTY_KEY = "level_difficulty";

    private static final String SCORE_REDUCTION_KEY = "score_reduction";
    private static final String LEVEL_ID_KEY = "level_id";
    private static final String BASE_SCORE_KEY = "base_score";
    private static final String TABLE_NAME = "levels";

    /**
     * Source of the remaining level stack when the level id is unchanged.
     */
    private BLKProblem previousProblem;
    private int rows;
    private int columns;
    private int baseScore;
    private int scoreReduction;
    private int levelID;
    private List<String> blocksDescriptors;
    private List<String> blockedCells;
    private SHRRandom randomGenerator;
    /**
     * The same Stack object is handed to the next problem when the level id repeats, so every pop
     * by either problem draws from one pool.
     */
    private Stack<Map<String, String>> nextLevels;

    public BLKProblem(BLKProblem previousProblem, SHRRandom randomGenerator) {
        this.randomGenerator = randomGenerator;
        this.previousProblem = previousProblem;
    }

    /**
     * basicConfig must run first, because the reuse check and the difficulty filter both read
     * levelID. For example, with level id 3 after a level-3 problem whose stack holds 2 entries,
     * the stack is reused and 1 is left after the pop.
     */
    public SHRGameProblem fromConfig(NSDictionary configNDict){
        basicConfig(configNDict);
        // If we are on the same level and if the previous one has not been already consumed
        if (previousProblem == null || (previousProblem != null && previousProblem.levelID != levelID) || previousProblem.nextLevels.isEmpty()) {
            List<Map<String, String>> levels = new ArrayList<Map<String, String>>();
            NSArray levelList = SHRPropertyListParser.arrayFromDictionary(configNDict, TABLE_NAME);
            for (int i = 0; i < levelList.count(); i++) {
                NSDictionary levelDict = (NSDictionary)levelList.objectAtIndex(i);
                // Only entries whose level_difficulty equals levelID enter the pool, and each is
                // flattened to strings for levelConfig to parse later.
                int difficulty = Integer.parseInt(levelDict.get(DIFFICULTY_KEY).toString());
                if (difficulty == levelID) {
                    Map<String, String> levelDescriptor = new HashMap<String, String>();
                    levelDescriptor.put(DIFFICULTY_KEY, levelDict.get(DIFFICULTY_KEY).toString());
                    levelDescriptor.put(ROWS_KEY, levelDict.get(ROWS_KEY).toString());
                    levelDescriptor.put(COLUMNS_KEY, levelDict.get(COLUMNS_KEY).toString());
                    levelDescriptor.put(BLOCKED_CELLS_KEY, levelDict.get(BLOCKED_CELLS_KEY).toString());
                    levelDescriptor.put(BLOCKS_KEY, levelDict.get(BLOCKS_KEY).toString());
                    levels.add(levelDescriptor);
                }
            }

            // The order is shuffled before stacking, so the pops at the top of the stack come out
            // in random order.
            randomGenerator.shuffle(levels);
            nextLevels = new Stack<Map<String, String>>();
            nextLevels.addAll(levels);
        } else {
            nextLevels = previousProblem.nextLevels;
        }
        // If no table entry matched levelID, the stack is empty and pop throws
        // EmptyStackException.
        levelConfig(nextLevels.pop());

        return this;

    }

    private void basicConfig(NSDictionary dictionary) {
        baseScore = SHRPropertyListParser.intFromDictionary(dictionary, BASE_SCORE_KEY);
        scoreReduction = SHRPropertyListParser.intFromDictionary(dictionary, SCORE_REDUCTION_KEY);
        levelID = SHRPropertyListParser.intFromDictionary(dictionary, LEVEL_ID_KEY);
    }

    /**
     * Splits on a literal pipe (escaped because split takes a regex), so "0,1|2,3" becomes ["0,1",
     * "2,3"]; an empty or missing string gives an empty list rather than [""].
     */
    private void levelConfig(Map<String, String> levelConfig) {
        rows = Integer.valueOf(levelConfig.get(ROWS_KEY));
        columns = Integer.valueOf(levelConfig.get(COLUMNS_KEY));
        blockedCells = new ArrayList<String>();

        String blockedCellsString = levelConfig.get(BLOCKED_CELLS_KEY);
        if (blockedCellsString != null && blockedCellsString.length() > 0) {
            blockedCells.addAll(Arrays.asList(blockedCellsString.split("\\|")));
        }

        blocksDescriptors = new ArrayList<String>();

        String blocksDescriptorsString = levelConfig.get(BLOCKS_KEY);
        if (blocksDescriptorsString != null && blocksDescriptorsString.length() > 0) {
            blocksDescriptors.addAll(Arrays.asList(blocksDescriptorsString.split("\\|")));
        }
    }

    public NSDictionary toDictionary() {
        return null;
    }

    /**
     * Reverses levelConfig by rejoining the lists with "|". blocked_cells is left out when there
     * are none, while blocks is always written. Must follow fromConfig, which creates both lists.
     */
    public Map<String, Object> toMap(){
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put(ROWS_KEY, rows);
        dataMap.put(COLUMNS_KEY, columns);
        dataMap.put(BASE_SCORE_KEY, baseScore);
        dataMap.put(SCORE_REDUCTION_KEY, scoreReduction);
        if (blockedCells.size() > 0) {
            dataMap.put(BLOCKED_CELLS_KEY, Joiner.on("|").join(blockedCells));
        }
        dataMap.put(BLOCKS_KEY, Joiner.on("|").join(blocksDescriptors));
        return dataMap;
    }

    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dataDictionary) {
        return null;
    }

    public List<String> getBlocksDescriptors() {
        return blocksDescriptors;
    }

    public List<String> getBlockedCells() {
        return blockedCells;
    }

    public int getColumns() {
        return columns;
    }

    public int getRows() {
        return rows;
    }

    public int getScoreReduction() {
        return scoreReduction;
    }

    public int getBaseScore() {
        return baseScore;
    }

    public int getLevelID() {
        return levelID;
    }
}
