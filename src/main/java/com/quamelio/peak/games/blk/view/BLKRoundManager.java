/*
 * Holds one round's state: the problem, a grid built from it, one BLKBlock per descriptor, and the
 * set of placed blocks, which addBlock and removeBlock keep in step with the grid. It also turns
 * the time since the round began into a score and a remaining-time fraction.
 */
package com.quamelio.peak.games.blk.view;

import android.util.Pair;

import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.games.blk.model.BLKBlock;
import com.quamelio.peak.games.blk.model.BLKGrid;
import com.quamelio.peak.games.blk.model.BLKProblem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BLKRoundManager {

    private  BLKProblem problem;
    private BLKGrid grid;
    private SHRGameScene gameScene;
    private int currentRoundIndex;
    private List<BLKBlock> blocks;
    private Set<BLKBlock> placedBlocks;

    public BLKRoundManager(BLKProblem problem, SHRGameScene gameScene, int currentRoundIndex ) {
        this.gameScene = gameScene;
        this.currentRoundIndex = currentRoundIndex;
        this.problem = problem;
        placedBlocks = new HashSet<>();
        blocks = new ArrayList<>();
        createGrid();
    }

    private void createGrid() {
       grid = new BLKGrid(problem.getRows(), problem.getColumns(), problem.getBlockedCells());
        int i = 0;
        // Each block's index is its position in the descriptor list, starting at 0.
        for(String descr : problem.getBlocksDescriptors()) {
            blocks.add(new BLKBlock(descr,i));
            i++;
        }
    }

    public boolean addBlock(BLKBlock block, Pair<Integer,Integer> anchorCell) {
        // A block already placed is refused without asking the grid, since && stops at the first
        // false.
        boolean added = !placedBlocks.contains(block) && grid.addBlock(block, anchorCell);
        if(added) {
            placedBlocks.add(block);
        }
        return added;
    }

    public void removeBlock(BLKBlock block) {
        grid.removeBlock(block);
        placedBlocks.remove(block);
    }

    public boolean isBlockPlaced(BLKBlock block) {
        return placedBlocks.contains(block);
    }

    public List<Pair<Integer,Integer>> indexesOfBlock(BLKBlock block, Pair<Integer,Integer> anchor) {
        return grid.indexesOfBlock(block, anchor);
    }

    public boolean roundCompleted() {
        return grid.isCompleted();
    }

    public int currentScore() {
        // Seconds are truncated, so the score drops in whole steps: base 1000, reduction 10 and
        // 12.7 s give 1000 - 10 * 12 = 880. It keeps falling below zero.
        return problem.getBaseScore() - (problem.getScoreReduction() * (int)secondsSinceRoundStarted());
    }

    public float remainingTimePercentage() {
        // Uses untruncated seconds: the same numbers give 1 - 127 / 1000 = 0.873, and the value
        // goes below 0 after base / reduction seconds.
        return 1 - (problem.getScoreReduction() * secondsSinceRoundStarted() / (float)problem.getBaseScore());
    }

    private float secondsSinceRoundStarted() {
        // Treats the scene's value as milliseconds.
        return gameScene.timeSinceRoundStarted(currentRoundIndex)/1000f;
    }

    public BLKProblem getProblem() {
        return problem;
    }
    public BLKGrid getGrid() {
        return grid;
    }

    public List<BLKBlock> getBlocks() {
        return blocks;
    }
}
