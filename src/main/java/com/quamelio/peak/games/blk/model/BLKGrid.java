/*
 * Tracks which cells of a rows-by-columns board are empty, blocked or covered by placed blocks,
 * and whether every free cell has been filled. The constructor marks blocked cells from
 * "row,column" strings. addBlock maps a block's occupied mask onto board cells relative to its
 * anchor, places it only if every target cell is in bounds and empty, and records the position so
 * removeBlock can clear the same cells later. availableSpace goes down once per blocked or filled
 * cell and up on removal, and isCompleted turns true when it reaches zero.
 */
package com.quamelio.peak.games.blk.model;

import android.util.Pair;

import com.quamelio.peak.games.blk.enums.BLKCellState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BLKGrid {

    /**
     * cellStates and cellBlocks are parallel arrays indexed [row][column]; a FULL cell's entry in
     * cellBlocks is the block covering it.
     */
    private BLKCellState[][] cellStates;
    private BLKBlock[][] cellBlocks;
    private int rows;
    private int columns;
    /**
     * Counts cells that are neither blocked nor covered; for example, a 6x8 board with 4 blocked
     * cells starts with 44 to fill.
     */
    private int availableSpace;
    /**
     * Anchor position each placed block was added at, keyed by the block object, so removeBlock
     * must be given the same key that addBlock stored.
     */
    private Map<BLKBlock, Pair<Integer, Integer>> reverseIndex;

    /**
     * setupGrid must run before setupBlockedCells, because the latter writes into the arrays
     * setupGrid allocates.
     */
    public BLKGrid(int rows, int columns, List<String> blockedCells) {
        this.rows = rows;
        this.columns = columns;
        this.availableSpace = rows * columns;
        reverseIndex = new HashMap<BLKBlock, Pair<Integer, Integer>>();
        setupGrid();
        setupBlockedCells(blockedCells);
    }

    private void setupGrid() {
        cellStates = new BLKCellState[rows][columns];
        cellBlocks = new BLKBlock[rows][columns];
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                cellStates[i][j] = BLKCellState.EMPTY;
                cellBlocks[i][j] = null;
            }
        }
    }

    private void setupBlockedCells(List<String> blockedCells) {
        for (String blockedCell : blockedCells) {
            // Each entry is "row,column"; for example, "2,5" marks row 2, column 5 as BLOCKED.
            String[] components = blockedCell.split(",");
            cellStates[Integer.valueOf(components[0])][Integer.valueOf(components[1])] = BLKCellState.BLOCKED;
            availableSpace--;
        }
    }

    /**
     * Cells are written only after isBlockPlaceable accepts all of them, so a rejected placement
     * changes nothing and returns false.
     */
    public boolean addBlock(BLKBlock block, Pair<Integer, Integer> position) {
        if (isBlockPlaceable(block, position)) {
            for (Pair<Integer, Integer> index : getBlockIndexes(block, position)) {
                cellStates[index.first][index.second] = BLKCellState.FULL;
                cellBlocks[index.first][index.second] = block;
                availableSpace--;
            }
            reverseIndex.put(block, position);

            return true;
        }
        return false;
    }

    public void removeBlock(BLKBlock block) {
        // Blocks that were never placed are ignored; cells are recomputed from the stored anchor
        // position, which gives the same cells addBlock filled.
        if (reverseIndex.containsKey(block)) {
            for (Pair<Integer, Integer> index : getBlockIndexes(block, reverseIndex.get(block))) {
                cellStates[index.first][index.second] = BLKCellState.EMPTY;
                cellBlocks[index.first][index.second] = null;
                availableSpace++;
            }
            reverseIndex.remove(block);
        }
    }

    /**
     * Gives the cells the block would cover at position, or an empty list when position is null or
     * the placement would be rejected.
     */
    public List<Pair<Integer, Integer>> indexesOfBlock(BLKBlock block, Pair<Integer, Integer> position) {
        List<Pair<Integer, Integer>> ret = new ArrayList<Pair<Integer, Integer>>();
        if (position != null && isBlockPlaceable(block, position)) {
            return getBlockIndexes(block, position);
        }
        return ret;
    }

    public boolean isCellBlocked(Pair<Integer, Integer> position) {
        return position != null && cellStates[position.first][position.second] == BLKCellState.BLOCKED;
    }

    public boolean isCompleted() {
        return availableSpace <= 0;
    }


    /**
     * Bounds are checked before cellStates is read, so an off-board cell returns false instead of
     * throwing; BLOCKED and FULL cells also reject.
     */
    private boolean isBlockPlaceable(BLKBlock block, Pair<Integer, Integer> position) {
        List<Pair<Integer, Integer>> blockIndexes = getBlockIndexes(block, position);
        for (Pair<Integer, Integer> index : blockIndexes) {
            if (index.first < 0 || index.first >= rows || index.second < 0 || index.second >= columns || cellStates[index.first][index.second] != BLKCellState.EMPTY) {
                return false;
            }
        }

        return true;
    }

    /**
     * Shifts the mask so its anchor lands on position: with anchor (1,0) and position (3,4) the
     * offsets are 2 and 4, so mask cell (0,0) maps to (2,4). Results may fall off the board;
     * callers check.
     */
    private List<Pair<Integer, Integer>> getBlockIndexes(BLKBlock block, Pair<Integer, Integer> position) {
        List<Pair<Integer, Integer>> ret = new ArrayList<Pair<Integer, Integer>>();
        int rowOffset = position.first - block.getAnchorPoint().first;
        int columnOffset = position.second - block.getAnchorPoint().second;
        for (int i = 0; i < block.getRows(); i++) {
            for (int j = 0; j < block.getColumns(); j++) {
                if (block.getOccupiedCells()[i][j]) {
                    ret.add(new Pair<Integer, Integer>(i + rowOffset, j + columnOffset));
                }
            }
        }
        return ret;
    }

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }
}
