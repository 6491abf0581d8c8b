/*
 * Contract for the per-round puzzle logic that the game node drives. It covers starting a round
 * from a problem, handling cell touches and hints, and reporting the score, the remaining-time
 * fraction and whether the grid is solved.
 */
package com.quamelio.peak.games.pix.view;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.games.pix.model.PIXCell;
import com.quamelio.peak.games.pix.model.PIXCell.PIXCellState;
import com.quamelio.peak.games.pix.model.PIXGrid;
import com.quamelio.peak.games.pix.model.PIXHint;

import java.util.Map;

public interface IPIXGameManager {
    PIXGrid getGrid();
    PIXHint requestRandomHint();
    Map<String, Object> roundProblemMap();
    void checkEndCondition();
    PIXGameManager.PIXGameManagerMode getMode();
    void setMode(PIXGameManager.PIXGameManagerMode mode);
    PIXGrid startRoundWithProblem(SHRGameProblem problem);
    float remainingTimePercentage();
    int getCurrentScore();
    /**
     * lastInteractedState is null when no drag's first cell is known.
     */
    boolean cellTouched(PIXCell cell, PIXCellState lastInteractedState);
    boolean isSolved();
}
