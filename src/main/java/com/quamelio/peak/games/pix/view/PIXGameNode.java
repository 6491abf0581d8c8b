/*
 * Drives the game's rounds on screen. startGame picks a tutorial-wrapped manager at difficulty 0
 * and a plain one otherwise, then startNextRound fetches a problem (from the tutorial or the
 * scene's round configuration) and startWithProblem builds the grid, analytics and graphic grid.
 * When the start animation ends, either a tutorial step runs or touch and the timer begin. While
 * roundStarted is set, act refreshes the timer and fails the round at a score of zero; touches
 * arrive through selectCellIfNeeded, and a solve shows the picture until the continue button
 * finishes the round and starts the next one. A single dispatcher is shared by the game manager's
 * grid and the graphic manager.
 */
package com.quamelio.peak.games.pix.view;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.games.pix.asset.PIXAssetManager;
import com.quamelio.peak.games.pix.model.PIXAnalytics;
import com.quamelio.peak.games.pix.model.PIXCell.PIXCellState;
import com.quamelio.peak.games.pix.model.PIXGrid;
import com.quamelio.peak.games.pix.model.PIXHint;
import com.quamelio.peak.games.pix.model.PIXProblem;
import com.quamelio.peak.games.pix.sprites.PIXCellNode;
import com.quamelio.peak.games.pix.view.PIXGameManager.PIXGameManagerMode;
import com.dd.plist.NSDictionary;

public class PIXGameNode extends SHRGameNode {
    private PIXGraphicManager graphicManager;
    private PIXSoundManager soundManager;
    private IPIXGameManager gameManager;
    private PIXAnalytics analytics;
    private PIXCellNode lastTouchedCellNode;
    private PIXCellNode firstTouchedNode;
    private long roundStartTime;
    private int navBarPadding;
    private boolean roundStarted;
    private boolean shouldShowPostGame;
    private SHREventDispatcher dispatcher;

    public PIXGameNode(SHRGameScene scene) {
        this(scene, new PIXAssetManager(scene.getContext(), scene.getAssetsLoadingConfig(), scene.getAssetPackageResolver(), scene.getGameSession().getGame().getIdentifier()));
    }

    public PIXGameNode(SHRGameScene scene, PIXAssetManager assetManager) {
        super(scene);
        this.assetManager = assetManager;
        this.dispatcher = new SHREventDispatcher();
        // Read once at construction, so later padding changes are not picked up.
        this.navBarPadding = getViewPadding().bottom;
    }

    public int getNavBarPadding() {
        return this.navBarPadding;
    }

    /**
     * Graphic setup and button wiring run before the manager exists; the button actions read
     * gameManager only when pressed. The tutorial's completion handler opens the round for play or
     * finishes it, depending on whether the current tutorial allows continuation.
     */
    public void startGame() {
        this.initialGameSetup();
        if (this.getGameScene().getGameSession().getCurrentDifficulty() == 0) {
            this.gameManager = new PIXTutorialManager(this, new PIXGameManager(this, this.dispatcher));
            ((PIXTutorialManager) this.gameManager).setTutorialCompletionHandler(() -> {
                if (((PIXTutorialManager) this.gameManager).retrieveCurrentTutorial().isContinuationEnabled()) {
                    this.startRoundInteraction();
                } else {
                    this.finishRound();
                }
            });
        } else {
            this.gameManager = new PIXGameManager(this, this.dispatcher);
        }

        this.startNextRound();
    }

    private void initialGameSetup() {
        this.getGraphicManager().initialGraphicSetup();
        this.getGraphicManager().addButtonActions(this.hintButtonAction(), this.switchControlAction(), this.continueButtonAction());
    }

    public void startNextRound() {
        if (this.gameScene.isGameFinished()) {
            return;
        }

        // The round index is set before retrieveGameProblem, whose non-tutorial path reads the
        // configuration for it. A null problem comes only from the tutorial path, which has
        // already finished the round itself.
        this.currentRoundIndex = this.gameScene.startNewRound();

        SHRGameProblem problem = this.retrieveGameProblem();
        if (problem == null) {
            return;
        }
        this.startWithProblem(problem);
    }

    /**
     * Passed to the graphic manager as the start-animation callback. In a tutorial it starts the
     * next step with a callback that makes the mode switch untouchable.
     */
    private void roundStartAnimationCompleted() {
        if (this.gameManager instanceof PIXTutorialManager) {
            ((PIXTutorialManager) this.gameManager).startNextTutorialStep(() -> {
                this.getGraphicManager().getActionButtonContainer().getCommandSelection().setTouchable(Touchable.disabled);
            });
        } else {
            this.startRoundInteraction();
        }
    }

    private PIXProblem retrieveGameProblem() {
        if (this.gameManager instanceof PIXTutorialManager) {
            PIXProblem problem = (PIXProblem) ((PIXTutorialManager) this.gameManager).startNextTutorial();

            if (problem == null) {
                this.shouldShowPostGame = false;
                this.finishRound();
            }
            return problem;
        } else {
            NSDictionary gameConfiguration = this.gameScene.configurationForRound(this.currentRoundIndex);
            PIXProblem problem = new PIXProblem();
            problem.fromConfig(gameConfiguration);
            return problem;
        }
    }

    public void startWithProblem(SHRGameProblem problem) {
        PIXGrid grid = this.gameManager.startRoundWithProblem(problem);
        // Recreated each round and sized to the new grid.
        this.analytics = new PIXAnalytics(this, grid.getGridSize());
        this.getGraphicManager().setupGraphicGrid(grid, ((PIXProblem) problem).getHintCost(), this::roundStartAnimationCompleted);
    }

    /**
     * Clearing roundStarted stops act from checking the score again, so the round is ended only
     * once. A solved round shows the picture and waits for the continue button to call
     * finishRound; a failed one finishes at once, and roundEnd then starts the next round.
     */
    private void preFinishRound(boolean shouldShowPostGame) {
        this.roundStarted = false;
        this.shouldShowPostGame = shouldShowPostGame;
        if (shouldShowPostGame) {
            this.getGraphicManager().displayPicture();
        } else {
            this.finishRound();
            this.getGraphicManager().roundEnd(false, this::startNextRound);
        }
    }

    public void dispose() {
        if (this.getGraphicManager().getShapeRenderer() != null) {
            this.getGraphicManager().getShapeRenderer().dispose();
        }
        super.dispose();
    }

    private void startRoundInteraction() {
        this.getGraphicManager().setTouchable(Touchable.enabled);
        // Records how far into the round play began; remainingTimePercentage subtracts this
        // through delayedStartTime, so time spent on the start animation or the tutorial does not
        // drain the timer fraction.
        this.roundStartTime = this.gameScene.timeSinceRoundStarted(this.currentRoundIndex);
        this.roundStarted = true;
    }

    private void finishRound() {
        SHRGameSessionCustomData customData = new SHRGameSessionCustomData();
        customData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeRound);
        // Stat is 1 when the round ended with the picture shown and 0 otherwise; the timer node's
        // score is clamped at zero.
        customData.setStat(this.shouldShowPostGame ? 1 : 0);
        customData.setCustomScore(Math.max(this.graphicManager.getTimerNode().getScore(), 0));
        customData.setProblem(this.gameManager.roundProblemMap());
        customData.setCustomAnalytics(this.analytics.toMap());

        // A solved round targets one and a half widths along x, at y 0. Otherwise the target is
        // the centre of the area below the HUD, e.g. width 1080, height 1920 and HUD 120 give
        // (540, 900).
        Point destination = (this.shouldShowPostGame ?
                (new Point(this.getWidth() * 1.5f, 0))
                : new Point(this.getWidth() / 2, (this.getHeight() - gameScene.getHUDHeight()) / 2));
        this.gameScene.finishRound(this.currentRoundIndex, this.shouldShowPostGame, customData, destination);
    }

    private Runnable hintButtonAction() {
        // The button stays disabled while the hint is applied and is re-enabled only if the round
        // goes on. The score is checked before the solve, so a hint that both completes the grid
        // and drops the score to zero or below ends the round as failed.
        return () -> {
            this.getGraphicManager().getActionButtonContainer().getHintButton().setTouchable(Touchable.disabled);
            this.getSoundManager().playHintRequestedSound();

            PIXHint hint = this.gameManager.requestRandomHint();
            this.analytics.hintRequested(hint);

            int newScore = this.gameManager.getCurrentScore();
            float timeProgress = this.gameManager.remainingTimePercentage();

            if (newScore <= 0) {
                this.preFinishRound(false);
            } else if (this.gameManager.isSolved()) {
                this.preFinishRound(true);
            } else {
                this.getGraphicManager().getActionButtonContainer().getHintButton().setTouchable(Touchable.enabled);
            }

            // A negative score shows as 0 with an empty bar; at exactly 0 the computed fraction is
            // still shown.
            this.getGraphicManager().updateTimer((newScore >= 0 ? newScore : 0), (newScore < 0 ? 0 : timeProgress));
        };
    }

    private Runnable switchControlAction() {
        return () -> {
            // The switch's on position selects insert mode, and off selects block mode.
            this.gameManager.setMode(this.getGraphicManager().getActionButtonContainer().getCommandSelection().isOn() ? PIXGameManagerMode.PIXGameManagerModeInsert : PIXGameManagerMode.PIXGameManagerModeBlock);
            this.getSoundManager().playToolSwitchSound();
        };
    }

    private Runnable continueButtonAction() {
        return () -> {
            this.finishRound();
            this.getGraphicManager().roundEnd(true, this::startNextRound);
        };
    }

    public void act() {
        super.act();
        if (roundStarted) {
            int timeScore = this.gameManager.getCurrentScore();
            this.getGraphicManager().updateTimer(timeScore, this.gameManager.remainingTimePercentage());
            if (timeScore <= 0) {
                this.preFinishRound(false);
            }
        }
    }

    /**
     * Events repeated on the node handled last are ignored, so sliding within one cell does not
     * toggle it again. Passing the first touched node's current state lets a drag copy it. Returns
     * true whenever the node is new, even if the cell did not change.
     */
    public boolean selectCellIfNeeded(PIXCellNode touchedCellNode) {
        if (touchedCellNode != this.lastTouchedCellNode) {
            PIXCellState lastState = this.firstTouchedNode != null ? this.firstTouchedNode.getCell().getState() : null;
            boolean changed = this.gameManager.cellTouched(touchedCellNode.getCell(), lastState);

            if (changed) {
                // Sound and analytics follow the state the cell ended in.
                switch (touchedCellNode.getCell().getState()) {
                    case PIXCellStateBlocked:
                        this.getSoundManager().playBlockSetSound();
                        this.analytics.cellBlocked(touchedCellNode.getCell().getGridIndex());
                        break;
                    case PIXCellStateSelected:
                        this.getSoundManager().playPaintCellSound();
                        this.analytics.cellSelected(touchedCellNode.getCell().getGridIndex());
                        break;
                    case PIXCellStateEmpty:
                        this.getSoundManager().playUnpaintCellSound();
                        this.analytics.cellUnselected(touchedCellNode.getCell().getGridIndex());
                        break;
                }
                if (this.gameManager.isSolved()) {
                    this.preFinishRound(true);
                }
            }

            this.lastTouchedCellNode = touchedCellNode;
            return true;
        }
        return false;
    }

    public void resetLastTouchedNode() {
        this.lastTouchedCellNode = null;
    }

    public void resetFirstTouchedNode() {
        this.firstTouchedNode = null;
    }

    public PIXCellNode getFirstTouchedNode() {
        return this.firstTouchedNode;
    }

    public void setFirstTouchedNode(PIXCellNode firstTouchedNode) {
        this.firstTouchedNode = firstTouchedNode;
    }

    /**
     * The in-round time at which interaction began; it keeps the previous value until
     * startRoundInteraction sets it for the current round.
     */
    public long delayedStartTime() {
        return this.roundStartTime;
    }

    /**
     * Created lazily with the shared dispatcher.
     */
    public PIXGraphicManager getGraphicManager() {
        if (this.graphicManager == null) {
            this.graphicManager = new PIXGraphicManager(this, this.dispatcher);
        }
        return this.graphicManager;
    }

    public PIXSoundManager getSoundManager() {
        if (this.soundManager == null) {
            this.soundManager = new PIXSoundManager(this);
        }
        return this.soundManager;
    }

    public SHREventDispatcher getDispatcher() {
        return this.dispatcher;
    }

    public IPIXGameManager getGameManager() {
        return this.gameManager;
    }
}
