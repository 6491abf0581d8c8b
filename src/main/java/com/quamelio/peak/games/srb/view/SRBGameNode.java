/*
 * Runs the shape-matching game loop on a scene2d node. startGame disables input, builds the
 * yes/no/partly button bar and starts the first round. Each round asks SRBRoundManager for the
 * next card, and SRBSpritesManager animates it and re-enables input once the animation ends. Round
 * 0 also configures the problem and builds the graphics, then after a pause shows a second card,
 * the instructions and the buttons. A button press checks the answer, reports the attempt to the
 * scene and queues the next round, with the problem, round manager and sprite manager created
 * lazily around one shared SRBProblem instance.
 */
package com.quamelio.peak.games.srb.view;

import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButton;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonGroupFactory;
import com.quamelio.peak.common.games.view.widget.bottombutton.event.BottomButtonTouchListener;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.srb.asset.SRBAssetManager;
import com.quamelio.peak.games.srb.model.SRBAnalytics;
import com.quamelio.peak.games.srb.model.SRBAnswer;
import com.quamelio.peak.games.srb.model.SRBProblem;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class SRBGameNode extends SHRGameNode {
    private static final String TAG = SRBGameNode.class.getSimpleName();

    /**
     * Seconds the very first card stays alone on screen before the second card, the instructions
     * and the buttons appear in round 0.
     */
    private static final float FIRST_CARD_DISPLAY_TIME = 2f;
    /**
     * Multiplied by the scene's frame duration in endRound, so with 0 the next round is queued
     * with no added delay.
     */
    private static final float END_ROUND_WAIT_TIME = 0f;

    private SHRRandom randomGenerator;

    private SRBRoundManager roundManager;
    private SRBSpritesManager spriteManager;
    private SRBProblem currentProblem;

    /**
     * Builds the game's own asset manager from the scene's context, loading config, package
     * resolver and game identifier; the second constructor accepts one directly.
     */
    public SRBGameNode(SHRGameScene scene) {
        this(scene, new SRBAssetManager(scene.getContext(), scene.getAssetsLoadingConfig(), scene.getAssetPackageResolver(), scene.getGameSession().getGame().getIdentifier()));
    }

    public SRBGameNode(SHRGameScene scene, SRBAssetManager assetManager) {
        super(scene);
        this.assetManager = assetManager;
    }

    @Override
    public void startGame() {
        gameScene.disableUserInteraction();
        initializeButtons();
        startNextRound();
    }

    @Override
    public void startNextRound() {
        if (gameScene.isGameFinished()) {
            return;
        }
        // The returned index is kept in currentRoundIndex, which startWithProblem and endRound use
        // to single out the first round and to time the answer.
        currentRoundIndex = gameScene.startNewRound();

        // Order matters: the problem must be filled from the round 0 config before
        // getSpriteManager first runs, because the sprite manager reads the problem's level when
        // it is created.
        if (currentRoundIndex == 0) {
            getCurrentProblem().fromConfig(gameScene.configurationForRound(0));
            getSpriteManager().initGameGraphics();
        }

        startWithProblem(currentProblem);
    }

    @Override
    public void startWithProblem(SHRGameProblem problem) {
        // Input comes back only through the callback that displayShape queues after the card
        // animation, so taps during the animation are not received.
        getSpriteManager().displayShape(getRoundManager().getNewShape(), enableInteractionAction());
        if (currentRoundIndex == 0) {
            // In round 0 the first card is only to be memorized; after 2 seconds the instruction
            // text replaces the hint, a second card is drawn and the button bar is shown.
            addAction(sequence(delay(FIRST_CARD_DISPLAY_TIME), run(() -> {
                getSpriteManager().displayGameHint();
                getSpriteManager().displayShape(getRoundManager().getNewShape(), enableInteractionAction());
                displayButtons(true);
            })));
        }
    }

    private void endRound(boolean isCorrect) {
        PeakLog.debug(TAG, null, "The answer is " + (isCorrect ? "correct" : "incorrect"));
        gameScene.disableUserInteraction();

        // The attempt stat is 1 for a correct answer and 0 otherwise, sent with the problem map
        // and analytics holding correctness and the time since this round started.
        SHRGameSessionCustomData data = new SHRGameSessionCustomData();
        data.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeAttempt);
        data.setStat(isCorrect ? 1 : 0);
        data.setProblem(currentProblem.toMap());
        data.setCustomAnalytics(new SRBAnalytics(isCorrect, gameScene.timeSinceRoundStarted(currentRoundIndex)).toMap());

        // Anchor at the top edge of the grid, lowered by a share of the background width
        Point anchor = new Point(getWidth() / 2,
                getSpriteManager().getGridCenterY() + getSpriteManager().getGridLength() / 2
                        - gameScene.getBackgroundNode().getWidth() * 0.35f / 2);

        // The anchor y is the grid's top edge minus 17.5% of the background width; for example,
        // grid center 600, grid length 900 and background width 1000 give 600 + 450 - 175 = 875.
        gameScene.finishRound(currentRoundIndex, isCorrect, data, anchor);

        // The next round is queued as an action rather than called directly, so it runs from the
        // node's action update after this touch handler returns; startNextRound returns early once
        // the scene reports the game finished.
        addAction(sequence(delay(gameScene.getFrameDuration() * END_ROUND_WAIT_TIME), run(this::startNextRound)));
    }

    @Override
    protected void initializeButtons() {
        super.initializeButtons();

        // The bar starts hidden and is only shown in round 0 after the first card's display time;
        // it is raised by the bottom view padding.
        buttonGroup = BottomButtonGroupFactory.buildYesNoPartlyButtons(gameScene.getAssetManager());
        buttonGroup.setScaledSizeWithWidth(getWidth());
        float x = buttonGroup.getX(), y = buttonGroup.getY();
        buttonGroup.setPosition(x, y + getViewPadding().bottom);
        displayButtons(false);
        addActor(buttonGroup);
        buttonGroup.setName("buttonGroup");

        buttonGroup.setClickListener(new BottomButtonTouchListener() {
            @Override
            public void touchDown(BottomButton button) {
                // Maps the pressed button's value to an answer, checks it against the problem's
                // cards and ends the round with the result.
                endRound(roundManager.checkAnswer(SRBAnswer.fromButtonValue(button.getValue())));
            }
        });
    }

    /**
     * Wraps enabling input as an action so it can be queued to run after a card animation.
     */
    private RunnableAction enableInteractionAction() {
        return run(() -> gameScene.enableUserInteraction());
    }

    /**
     * Defaults to SHRDefaultRandom on first use; setRandomGenerator must be called before
     * getRoundManager first runs for the replacement to reach the round manager.
     */
    public SHRRandom getRandomGenerator() {
        if (randomGenerator == null) {
            randomGenerator = new SHRDefaultRandom();
        }
        return randomGenerator;
    }

    public void setRandomGenerator(SHRRandom randomGenerator) {
        this.randomGenerator = randomGenerator;
    }

    /**
     * Created lazily with the same problem instance that getCurrentProblem returns, so cards it
     * stores appear in the problem map that endRound sends.
     */
    SRBRoundManager getRoundManager() {
        if (roundManager == null) {
            roundManager = new SRBRoundManager(getCurrentProblem(), getRandomGenerator());
        }
        return roundManager;
    }

    void setRoundManager(SRBRoundManager roundManager) {
        this.roundManager = roundManager;
    }

    /**
     * The difficulty level is read once here, so later changes to the problem's level do not
     * change which card atlas is loaded.
     */
    SRBSpritesManager getSpriteManager() {
        if (spriteManager == null) {
            spriteManager = new SRBSpritesManager(this, (SRBAssetManager) assetManager, getCurrentProblem().getLevel());
        }
        return spriteManager;
    }

    void setSpriteManager(SRBSpritesManager spriteManager) {
        this.spriteManager = spriteManager;
    }

    /**
     * Created lazily as an empty problem until the round 0 configuration fills it.
     */
    SRBProblem getCurrentProblem() {
        if (currentProblem == null) {
            currentProblem = new SRBProblem();
        }
        return currentProblem;
    }

    void setCurrentProblem(SRBProblem currentProblem) {
        this.currentProblem = currentProblem;
    }
}
