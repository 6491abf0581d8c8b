/*
 * Runs a yes/no card game round by round. startGame turns input off, sets up the answer buttons
 * and starts the first round. Each round asks the round manager for a fresh card and question, has
 * the sprite manager show it, and turns input back on. A button press judges the answer, records
 * an attempt statistic, lets the hints follow win and lose streaks, and schedules the next round
 * after a delay. The problem, round manager, sprite manager and random generator are created
 * lazily by getters and can be replaced through setters; the round manager and sprites share the
 * same problem and random generator.
 */
package com.quamelio.peak.games.rfp.view;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButton;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonValue;
import com.quamelio.peak.common.games.view.widget.bottombutton.event.BottomButtonTouchListener;
import com.quamelio.peak.games.rfp.asset.RFPAssetManager;
import com.quamelio.peak.games.rfp.model.RFPAnalytics;
import com.quamelio.peak.games.rfp.model.RFPProblem;

public class RFPGameNode extends SHRGameNode {

    /**
     * Multiplied by the scene's frame duration, so the pause before the next round scales with it;
     * a frame duration of 0.02 gives a delay of 0.175.
     */
    private static final float END_ROUND_WAIT_TIME = 8.75f;
    private RFPRoundManager roundManager;
    private RFPProblem currentProblem;
    private SHRRandom randomGenerator;
    private RFPSpritesManager spriteManager;

    public RFPGameNode(SHRGameScene scene) {
        this(scene, new RFPAssetManager(scene.getContext(), scene.getAssetsLoadingConfig(), scene.getAssetPackageResolver(), scene.getGameSession().getGame().getIdentifier()));
    }

    public RFPGameNode(SHRGameScene scene, RFPAssetManager assetsManager) {
        super(scene);
        // assetManager is an inherited field; getSpriteManager later casts it back to
        // RFPAssetManager, so it must be one.
        this.assetManager = assetsManager;
    }

    @Override
    public void startGame() {
        // Input stays off until startWithProblem has shown the first card.
        gameScene.disableUserInteraction();
        gameScene.setPlayEndRoundSounds(false);
        initializeButtons();
        startNextRound();
    }

    @Override
    public void startNextRound() {
        // Returns without starting anything once the scene reports the game finished, which ends
        // the chain of delayed calls scheduled by endRound.
        if (gameScene.isGameFinished()) {
            return;
        }
        currentRoundIndex = gameScene.startNewRound();

        // Only the first round loads round 0's configuration into the problem and builds the card
        // and hint sprites; getSpriteManager also creates the round manager, so later rounds reuse
        // both.
        if (currentRoundIndex == 0){
            getCurrentProblem().fromConfig(gameScene.configurationForRound(0));
            getSpriteManager().initGameGraphics();
        }

        // Every round passes the same shared problem; startWithProblem replaces its game state.
        startWithProblem(currentProblem);
    }

    @Override
    public void startWithProblem(SHRGameProblem problem) {
        // Reads the roundManager and spriteManager fields directly, so it relies on round 0 of
        // startNextRound having created them.
        RFPRoundManager.RFPGameState gameState= roundManager.updateGameState();
        currentProblem.setCurrentGameState(gameState);

        spriteManager.displayCard(gameState.getCard(), gameState.getType());

        gameScene.enableUserInteraction();
    }

    private void endRound(boolean success) {
        String soundUrl = success? "audio/RFPCorrect.wav" : "audio/RFPWrong.wav";
        Sound sound = assetManager.get(soundUrl, Sound.class);
        SHRGameScene.playSound(sound);
        // Turning input off here stops a second press from ending the same round again before the
        // delayed next round starts.
        gameScene.disableUserInteraction();

        SHRGameSessionCustomData stat = new SHRGameSessionCustomData();
        stat.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeAttempt);
        stat.setStat(success ? 1 : 0);
        stat.setProblem(currentProblem.toMap());
        // RFPAnalytics is given the time elapsed since this round started.
        stat.setCustomAnalytics(new RFPAnalytics(gameScene.timeSinceRoundStarted(currentRoundIndex)).toMap());

        // The point passed is centred horizontally at the height of the first card row.
        gameScene.finishRound(currentRoundIndex, success, stat, new Point(getWidth()/2, (spriteManager.getFirstRowY())));

        // The hints fade out after a streak of right answers and back in after a streak of wrong ones.
        Boolean hintsVisible = roundManager.checkHintsVisibility(success);
        // A null result means no streak threshold was reached, so the hints keep their current
        // visibility.
        if (hintsVisible != null) spriteManager.showHints(hintsVisible);

        // The next round starts from an action on this actor, so it runs when the node's actions
        // are updated after the delay rather than inside the touch handler.
        Action action = Actions.sequence(Actions.delay(gameScene.getFrameDuration() * END_ROUND_WAIT_TIME), Actions.run(this::startNextRound));
        this.addAction(action);
    }

    @Override
    protected void initializeButtons() {
        super.initializeButtons();
        buttonGroup.setName("buttonGroup");
        // Keeps the group's x and lifts it to the bottom view padding.
        buttonGroup.setPosition(buttonGroup.getX(), getViewPadding().bottom);
        buttonGroup.setClickListener(new BottomButtonTouchListener() {
            @Override
            public void touchDown(BottomButton button) {
                // The true button means yes; checkAnswer compares it with the card property the
                // current question asks about.
                endRound(roundManager.checkAnswer(button.getValue() == BottomButtonValue.BottomButtonValueTrue));
            }
        });
        displayButtons(true);
    }

    /** Getters and setters for dependencies **/

    public SHRRandom getRandomGenerator() {
        // Created on first use, so a generator set through setRandomGenerator beforehand is used
        // instead; both the problem and the round manager take it from here.
        if(randomGenerator == null) {
            randomGenerator = new SHRDefaultRandom();
        }
        return randomGenerator;
    }

    public void setRandomGenerator(SHRRandom randomGenerator) {
        this.randomGenerator = randomGenerator;
    }

    RFPRoundManager getRoundManager() {
        if(roundManager == null) {
            // Building the round manager reads the problem's card count and flags, so round 0's
            // configuration must be loaded into the problem before the first call.
            roundManager = new RFPRoundManager(getCurrentProblem(), getRandomGenerator());
        }
        return roundManager;
    }

    void setRoundManager(RFPRoundManager roundManager) {
        this.roundManager = roundManager;
    }

    RFPSpritesManager getSpriteManager() {
        if(spriteManager == null) {
            // The sprite manager takes the round manager's ordered question types, so each type
            // keeps the same card slot for the whole game.
            spriteManager = new RFPSpritesManager(this, (RFPAssetManager)assetManager, getRoundManager().getQuestionTypes(), getCurrentProblem().isOdd());
        }
        return spriteManager;
    }

    void setSpriteManager(RFPSpritesManager spriteManager) {
        this.spriteManager = spriteManager;
    }

    RFPProblem getCurrentProblem() {
        if(currentProblem == null) {
            currentProblem = new RFPProblem(getRandomGenerator());
        }
        return currentProblem;
    }

    void setCurrentProblem(RFPProblem currentProblem) {
        this.currentProblem = currentProblem;
    }
}
