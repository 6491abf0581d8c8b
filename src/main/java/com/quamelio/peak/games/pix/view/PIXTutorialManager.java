/*
 * Wraps a PIXGameManager for the interactive tutorial, and most IPIXGameManager calls pass
 * straight through to it. While a tutorial is active, a cell touch reaches the game manager only
 * if that cell's node is one of the current step's active elements. After each accepted touch and
 * after every mode change, the step's end condition decides whether to finish the step.
 * lazilyCalculateHintBoxFrame places the tutorial hint box in the space below the grid, and its
 * size depends on whether the current tutorial hides the action HUD.
 */
package com.quamelio.peak.games.pix.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quamelio.peak.common.games.model.game.manager.SHRBaseGameManager;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Rect;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.games.pix.interactiveTutorial.controller.SHRInGameTutorialManager;
import com.quamelio.peak.games.pix.model.PIXCell;
import com.quamelio.peak.games.pix.model.PIXGrid;
import com.quamelio.peak.games.pix.model.PIXHint;
import com.quamelio.peak.games.pix.model.PIXTutorial;
import com.quamelio.peak.games.pix.sprites.PIXCellNode;
import com.quamelio.peak.games.pix.sprites.PIXGridNode;

import java.util.Map;

public class PIXTutorialManager extends SHRInGameTutorialManager implements IPIXGameManager {

    private static final float PIX_TUTORIAL_HINT_BOX_HEIGHT_SMALL = 0.11f;
    private static final float PIX_TUTORIAL_HINT_BOX_HEIGHT_BIG = 0.15f;
    private static final float PIX_TUTORIAL_HINT_BOX_WIDTH = 0.95f;

    private PIXGameManager gameManager;

    public PIXTutorialManager(PIXGameNode gameNode, PIXGameManager pixGameManager) {
        super(gameNode, new PIXTutorial(gameNode).createTutorials());
        gameManager = pixGameManager;
    }

    @Override
    public Rect lazilyCalculateHintBoxFrame() {
        // Finds the grid by the name PIXGraphicManager gives it; without a grid an empty Rect is
        // returned.
        Actor actor = getGameNode().getRoot().findActor("PIX_ID_GRID");
        if (actor != null && actor instanceof PIXGridNode) {
            PIXGridNode pixGridNode = (PIXGridNode) actor;
            float gridY = pixGridNode.getY();
            Point destination;
            Size size;
            if (getCurrentTutorial().getHiddenElements().contains("PIX_ID_ACTIONS_BUTTON_CONTAINER")) {
                // With the HUD hidden, the box is 15% of the node height, capped at 90% of the
                // grid's y so it fits under the grid, then centred there and raised by half the
                // bottom padding; e.g. height 1000 and grid y 120 give min(150, 108) = 108 and y =
                // 6 plus half the padding.
                float height = Math.min(getGameNode().getHeight() * PIX_TUTORIAL_HINT_BOX_HEIGHT_BIG, gridY * 0.9f);
                size = new Size(getGameNode().getWidth() * PIX_TUTORIAL_HINT_BOX_WIDTH, height);
                destination = new Point((getGameNode().getWidth() - size.w) / 2,
                        (gridY - height) / 2 + getGameNode().getViewPadding().bottom / 2);
            } else {
                // With the HUD shown, the box is centred between the top of the 10%-high HUD and
                // the grid bottom, then floored; e.g. height 1000 and grid y 300 give 100 +
                // (300-100-110)/2 = 145, plus half the padding.
                float actionHeight = getGameNode().getHeight() * 0.1f;
                size = new Size(getGameNode().getWidth() * PIX_TUTORIAL_HINT_BOX_WIDTH,
                        getGameNode().getHeight() * PIX_TUTORIAL_HINT_BOX_HEIGHT_SMALL);
                destination = new Point((getGameNode().getWidth() - size.w) / 2,
                        (float) Math.floor(actionHeight + (gridY - actionHeight - size.h) / 2) + getGameNode().getViewPadding().bottom / 2);
            }
            return new Rect(destination.x, destination.y, size.w, size.h);
        } else {
            return new Rect();
        }
    }

    @Override
    public SHRBaseGameManager retrieveGameManager() {
        return gameManager;
    }

    @Override
    public boolean cellTouched(PIXCell cell, PIXCell.PIXCellState state) {
        if (isActive()) {
            PIXCellNode cellNode = getCellNode(cell);
            if (isCellNodeActive(cellNode)) {
                // finish hint flashing/glowing before user taps
                // an empty cell
                if (cell.getState() == PIXCell.PIXCellState.PIXCellStateEmpty) {
                    // The cell's state is read before the touch, so a highlight is interrupted
                    // only when an empty cell is about to be painted.
                    getTutorialGraphicManager().interruptHightlight(cellNode);
                }

                boolean result = gameManager.cellTouched(cell, state);

                // restart hint flashing/glowing if
                // cell was unpainted
                if (cell.getState() == PIXCell.PIXCellState.PIXCellStateEmpty) {
                    getTutorialGraphicManager().resumeStepHightlight(cellNode, getCurrentStep());
                }

                checkEndCondition();

                return result;
            } else {
                // Touches on cells outside the step's active elements are dropped without reaching
                // the game manager.
                return false;
            }
        } else {
            return gameManager.cellTouched(cell, state);
        }
    }

    @Override
    public void checkEndCondition() {
        if (getCurrentStep().isEndCondition()) {
            finishTutorialStep();
        }
    }

    /**
     * Linear search by identity over the current grid node's cells; returns null when none
     * matches, and isCellNodeActive then returns false.
     */
    private PIXCellNode getCellNode(PIXCell cell) {
        for (PIXCellNode cellNode : ((PIXGameNode) getGameNode()).getGraphicManager().getGridNode().getCells()) {
            if (cellNode.getCell() == cell) {
                return cellNode;
            }
        }

        return null;
    }

    /**
     * Resolves each active element id through findActor and compares by identity, so a node counts
     * only if it carries the exact name the step lists.
     */
    private boolean isCellNodeActive(PIXCellNode cellNode) {
        for (String id : getCurrentStep().getActiveElements()) {
            Actor actor = getGameNode().getRoot().findActor(id);
            if (actor != null && actor == cellNode) {
                return true;
            }
        }

        return false;
    }

    @Override
    public PIXGrid startRoundWithProblem(SHRGameProblem problem) {
        return gameManager.startRoundWithProblem(problem);
    }

    @Override
    public int getCurrentScore() {
        return gameManager.getCurrentScore();
    }

    @Override
    public float remainingTimePercentage() {
        return gameManager.remainingTimePercentage();
    }

    @Override
    public boolean isSolved() {
        return gameManager.isSolved();
    }

    @Override
    public PIXHint requestRandomHint() {
        return gameManager.requestRandomHint();
    }

    @Override
    public Map<String, Object> roundProblemMap() {
        return gameManager.roundProblemMap();
    }

    @Override
    public PIXGameManager.PIXGameManagerMode getMode() {
        return gameManager.getMode();
    }

    @Override
    public void setMode(PIXGameManager.PIXGameManagerMode mode) {
        gameManager.setMode(mode);
        // A mode switch can also satisfy the current step, so the end condition is checked after
        // forwarding.
        checkEndCondition();
    }

    @Override
    public PIXGrid getGrid() {
        return gameManager.getGrid();
    }
}
