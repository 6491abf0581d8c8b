package com.quamelio.peak.games.whu.model;

import android.util.Pair;

import com.quamelio.peak.common.games.utils.view.Index;

import java.util.ArrayList;
import java.util.List;

/**
 * User object used by the search tree
 */
public class WHUTreeUserObject {

    // public fields used as plain data holders instead of getters and setters

    public String[][] grid;
    public List<Pair<Index, Index>> wordsIndexes;
    public List<Index> filledCellIndexes;
    public List<Index> emptyCellIndexes;

    /**
     * User object for the root node
     * @param gridSize grid size
     */
    public WHUTreeUserObject(int gridSize) {
        super();
        // Every cell starts as a single space and is listed as empty, in row-major order. The
        // filled list starts empty.
        this.grid = new String[gridSize][gridSize];
        this.wordsIndexes = new ArrayList<>();
        this.emptyCellIndexes = new ArrayList<>();
        this.filledCellIndexes = new ArrayList<>();
        for (int i = 0; i < gridSize; i++) {
            for (int j = 0; j < gridSize; j++) {
                grid[i][j] = " ";
                emptyCellIndexes.add(new Index(i, j));
            }
        }
    }

    /**
     * User object for a node
     * @param grid grid of characters
     * @param wordsIndexes indexes of words
     * @param emptyCellIndexes indexes of empty cells
     * @param filledCellIndexes indexes of filled cells
     */
    public WHUTreeUserObject(String[][] grid, List<Pair<Index, Index>> wordsIndexes,
                             List<Index> emptyCellIndexes, List<Index> filledCellIndexes) {
        super();
        // Keeps the given grid and lists as they are, so each node needs its own copies (e.g. from
        // cloneGrid) if its changes must not reach the parent.
        this.grid = grid;
        this.wordsIndexes = wordsIndexes;
        this.emptyCellIndexes = emptyCellIndexes;
        this.filledCellIndexes = filledCellIndexes;
    }

}
