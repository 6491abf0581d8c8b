/*
 * Holds one level of the memory game. fromConfig reads the grid size, the number of hidden tiles
 * and the show time from a property list. getGrid builds and shuffles the tiles, and
 * isProblemSolved checks the player's selection against the obstacles recorded by that same
 * getGrid call. getGrid must run first, since obstacleArray is only created there.
 */
package com.quamelio.peak.games.mem.model;

import android.content.Context;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.mem.asset.MEMAssetManager;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MEMProblem implements SHRGameProblem {

    private static final String kMEMConfigGridX = "grid_x";
    private static final String kMEMConfigGridY = "grid_y";
    private static final String kMEMConfigObstacles = "obstacles";
    private static final String kMEMConfigShowTime = "show_time";
    public int gridX;
    public int gridY;
    public int obstacles;
    public float showTime;

    public List<MEMGrid> gridArray;
    public List<MEMGrid> obstacleArray;
    private SHRBaseAssetManager assetManager;

    public MEMProblem (SHRBaseAssetManager assetManager) {
        this.assetManager = assetManager;
    }

    @Override
    public SHRGameProblem fromConfig(NSDictionary dic) {
        gridX = SHRPropertyListParser.intFromDictionary(dic, kMEMConfigGridX);
        gridY = SHRPropertyListParser.intFromDictionary(dic, kMEMConfigGridY);
        obstacles = SHRPropertyListParser.intFromDictionary(dic, kMEMConfigObstacles);
        // The show time is stored as a double in the config and narrowed to float.
        showTime = SHRPropertyListParser.doubleFromDictionary(dic, kMEMConfigShowTime).floatValue();
        return this;
    }

    /**
     * Each call replaces both lists with new tiles, so tiles selected from an earlier grid no
     * longer match.
     */
    public List<MEMGrid> getGrid(float cellSize) {
        gridArray = new ArrayList<MEMGrid>();
        obstacleArray = new ArrayList<MEMGrid>();
        int numberOfCells = gridX * gridY;
        // All tiles share this one MEMTile region, so the atlas must be loaded before the grid is
        // built.
        TextureRegion defaultCellTexture = assetManager.get(MEMAssetManager.MEM_TEXTURE_ATLAS, TextureAtlas.class).findRegion(MEMAssetManager.MEM_TILE);

        // The first cells are the obstacles; shuffling spreads them over the grid
        for(int i = 0; i < numberOfCells; i++) {
            // With a 3 by 3 grid and 2 obstacles, cells 0 and 1 are obstacles and the other 7 are
            // plain until the shuffle. If obstacles exceeds the cell count, every cell is one.
            boolean obstacle = i < obstacles;
            MEMGrid gridImage = new MEMGrid(defaultCellTexture, cellSize, obstacle);
            if (obstacle) {
                obstacleArray.add(gridImage);
            }
            gridArray.add(gridImage);
        }
        // Only gridArray is shuffled. obstacleArray keeps creation order, which the identity
        // checks below do not depend on.
        Collections.shuffle(gridArray);
        return gridArray;
    }

    public boolean isProblemSolved(List<MEMGrid> selected) {
        int count = 0;
        // Counts selected tiles that are the same objects as obstacles. Plain tiles add nothing,
        // and a tile listed twice counts twice. For example, with 3 obstacles, selecting two of
        // them plus one plain tile gives count 2 and returns false.
        for (MEMGrid selectedGrid : selected) {
            for (MEMGrid obstacleGrid : obstacleArray) {
                if (selectedGrid == obstacleGrid) {
                    count++;
                }
            }
        }
        PeakLog.debug("MEMProblem", null, "Count " + count + " obstacles " + obstacles);
        return count == obstacles;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("grid_x", this.gridX);
        map.put("grid_y", this.gridY);
        // The obstacle count is reported under the key number_tiles_to_guess.
        map.put("number_tiles_to_guess", this.obstacles);
        return map;
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary map) {
        return null;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }
}
