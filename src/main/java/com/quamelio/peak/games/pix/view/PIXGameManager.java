/*
 * Runs the rules of one picture-grid round. startRoundWithProblem stores the problem, picks a
 * level this manager has not yet handed out, builds the grid, and resets the mode to insert and
 * the hint penalty to zero. It must be called before any method that reads the grid, problem or
 * level. Touches and hints then change cell states and report each change to the grid, and hints
 * also add to the penalty. The score and the remaining-time fraction both derive from the
 * problem's base score and score step, the elapsed round time from the game node's scene, and that
 * penalty.
 */
package com.quamelio.peak.games.pix.view;

import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.model.game.manager.SHRBaseGameManager;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.games.pix.model.PIXCell;
import com.quamelio.peak.games.pix.model.PIXCell.PIXCellState;
import com.quamelio.peak.games.pix.model.PIXGrid;
import com.quamelio.peak.games.pix.model.PIXHint;
import com.quamelio.peak.games.pix.model.PIXHint.PIXHintLineType;
import com.quamelio.peak.games.pix.model.PIXIndex;
import com.quamelio.peak.games.pix.model.PIXLevel;
import com.quamelio.peak.games.pix.model.PIXProblem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PIXGameManager extends SHRBaseGameManager implements IPIXGameManager {
    private PIXGameNode gameNode;
    private SHREventDispatcher dispatcher;
    
    private PIXGrid grid;
    private PIXProblem problem;
    private PIXGameManagerMode mode;
    /**
     * Sum of hint costs charged this round; it is subtracted from both the score and the
     * remaining-time fraction.
     */
    private int penaltyPoints;

    private PIXLevel currentLevel;
    /**
     * Kept across rounds, and cleared only when every level of the current problem has been handed
     * out.
     */
    private List<PIXLevel> playedLevels;

    /**
     * Insert mode paints cells as selected and block mode marks them blocked; id is the numeric
     * form looked up by getById.
     */
    public enum PIXGameManagerMode {
        PIXGameManagerModeInsert(0),
        PIXGameManagerModeBlock(1);

        public int id;

        PIXGameManagerMode(int id) {
            this.id = id;
        }

        /**
         * Returns null for an id that matches no constant.
         */
        public static PIXGameManagerMode getById(int id) {
            for (PIXGameManagerMode mode : PIXGameManagerMode.values()) {
                if (mode.id == id) {
                    return mode;
                }
            }
            return null;
        }
    }

    public PIXGameManager(PIXGameNode gameNode, SHREventDispatcher dispatcher) {
        super(gameNode);

        this.gameNode = gameNode;
        this.playedLevels = new ArrayList<>();
        this.dispatcher = dispatcher;
    }

    public Map<String, Object> roundProblemMap() {
        return this.problem.toMap(this.currentLevel);
    }

    /**
     * The problem is stored first because pickLevel reads it; a problem that is not a PIXProblem
     * makes the cast throw ClassCastException.
     */
    public PIXGrid startRoundWithProblem(SHRGameProblem problem) {
        this.problem = (PIXProblem) problem;
        this.currentLevel = this.pickLevel();
        this.grid = PIXGrid.createGrid(this.currentLevel, this.dispatcher);
        this.mode = PIXGameManagerMode.PIXGameManagerModeInsert;
        this.penaltyPoints = 0;
        return this.grid;
    }

    public void checkEndCondition() {

    }

    /**
     * Shuffles a copy of the levels with the node's random source and returns the first one not
     * already played (matched by equals), recording it. When all have been played, the history is
     * cleared and the first shuffled level is returned unrecorded. An empty level list makes
     * get(0) throw.
     */
    private PIXLevel pickLevel() {
        List<PIXLevel> problemLevels = new ArrayList<>(this.problem.getLevels());
        this.gameNode.getRandom().shuffle(problemLevels);

        for (PIXLevel level : problemLevels) {
            if (!this.playedLevels.contains(level)) {
                this.playedLevels.add(level);
                return level;
            }
        }

        this.playedLevels.clear();
        return problemLevels.get(0);
    }

    public int getCurrentScore() {
        // Long division floors. With a step of 5 and an elapsed 12345, 61725 / 5000 gives 12, i.e.
        // the elapsed time divided by 1000 and rounded down.
        long timeScore = this.problem.getScoreStep() * this.gameNode.getGameScene().timeSinceRoundStarted(this.gameNode.getCurrentRoundIndex()) / (this.problem.getScoreStep() * 1000);
        // The cast binds to timeScore before the multiplication. Continuing the example, a base of
        // 1000 and a penalty of 50 give 1000 - 50 - 12 * 5 = 890. The delayed start is not
        // subtracted here.
        return this.problem.getBaseScore() - this.penaltyPoints - (int) timeScore * this.problem.getScoreStep();
    }

    public float remainingTimePercentage() {
        long timeSinceRorundStarted = this.gameNode.getGameScene().timeSinceRoundStarted(this.gameNode.getCurrentRoundIndex());    // Time since round started
        long tutorialDuration = this.gameNode.delayedStartTime();
        float timeScore = this.problem.getScoreStep() * (timeSinceRorundStarted - tutorialDuration) / 1000.0f;         // Points lost until now
        float decrementedScore = timeScore + this.penaltyPoints;
        // Returns a fraction, and it goes below zero once losses exceed the base. Step 5, elapsed
        // 12000, delay 2000, penalty 50 and base 1000 give 1 - (50 + 50) / 1000 = 0.9.
        return 1 - (decrementedScore / this.problem.getBaseScore());
    }

    /**
     * When both this cell and the drag's first-cell state fit the current mode, the cell copies
     * that state, so a drag paints or clears a run uniformly; otherwise the touch toggles this
     * cell alone. Returns true only if the cell changed.
     */
    public boolean cellTouched(PIXCell cell, PIXCellState lastInteractedState) {
        // A cell fits block mode when it is blocked or empty, and fits insert mode when it is
        // selected or empty; a blocked cell in insert mode, or a selected one in block mode, is
        // left unchanged.
        boolean isBlockTouch = this.mode == PIXGameManagerMode.PIXGameManagerModeBlock && (cell.getState() == PIXCellState.PIXCellStateBlocked || cell.getState() == PIXCellState.PIXCellStateEmpty);
        boolean isInsertTouch = this.mode == PIXGameManagerMode.PIXGameManagerModeInsert && (cell.getState() == PIXCellState.PIXCellStateSelected || cell.getState() == PIXCellState.PIXCellStateEmpty);

        boolean isBlockInteraction = this.mode == PIXGameManagerMode.PIXGameManagerModeBlock && (lastInteractedState == PIXCellState.PIXCellStateBlocked || lastInteractedState == PIXCellState.PIXCellStateEmpty);
        boolean isInsertInteraction = this.mode == PIXGameManagerMode.PIXGameManagerModeInsert && (lastInteractedState == PIXCellState.PIXCellStateSelected || lastInteractedState == PIXCellState.PIXCellStateEmpty);

        if (lastInteractedState == null || !((isBlockTouch && isBlockInteraction) || (isInsertTouch && isInsertInteraction))) {
            if (cell.getState() == PIXCellState.PIXCellStateEmpty) {
                PIXCellState newState = this.mode == PIXGameManagerMode.PIXGameManagerModeInsert ? PIXCellState.PIXCellStateSelected : PIXCellState.PIXCellStateBlocked;
                cell.setState(newState);
                this.grid.cellStateChanged(cell);
                return true;
            } else if (isBlockTouch || isInsertTouch) {
                cell.setState(PIXCellState.PIXCellStateEmpty);
                this.grid.cellStateChanged(cell);
                return true;
            } else {
                return false;
            }
        } else if (cell.getState() != lastInteractedState) {
            cell.setState(lastInteractedState);
            this.grid.cellStateChanged(cell);
            return true;
        } else {
            return false;
        }

    }

    public boolean isSolved() {
        return this.grid.isCompleted();
    }

    /**
     * Writes the grid's solution for one random incomplete line into every cell of that line; a
     * null hint changes nothing and costs nothing.
     */
    public PIXHint requestRandomHint() {
        PIXHint hint = this.grid.getSolutionForRandomIncompleteLine(this.gameNode.getRandom());
        if (hint != null) {
            for (int i = 0; i < this.grid.getGridSize(); i++) {
                // For a row hint, i walks along that row; for a column hint, i walks down that
                // column. The hint's index is the fixed coordinate.
                int lineIndex = (hint.getLineType() == PIXHintLineType.PIXHintLineTypeRow ? hint.getLineIndex() : i);
                int crossIndex = (hint.getLineType() == PIXHintLineType.PIXHintLineTypeRow ? i : hint.getLineIndex());
                PIXIndex index = PIXIndex.getIndex(lineIndex, crossIndex);

                PIXCell oldCell = this.grid.getCell(PIXIndex.getIndex(lineIndex, crossIndex));
                // Empty counts as blocked here, so an empty cell that the hint blocks is not
                // reported to the grid.
                PIXCellState oldState = (oldCell.getState() == PIXCellState.PIXCellStateEmpty ? PIXCellState.PIXCellStateBlocked : oldCell.getState());

                PIXCellState newState = (hint.getCorrectIndexes().contains(i) ? PIXCellState.PIXCellStateSelected : PIXCellState.PIXCellStateBlocked);
                oldCell.setState(newState);

                if (oldState != oldCell.getState()) {
                    this.grid.cellStateChanged(index);
                }
            }

            this.penaltyPoints += this.problem.getHintCost();
        }
        return hint;
    }

    public PIXGameManagerMode getMode(){
        return this.mode;
    }

    public void setMode(PIXGameManagerMode mode){
        this.mode = mode;
    }

    public PIXGrid getGrid() {
        return this.grid;
    }
}
