/*
 * Runs a card game on a game scene, in a set order of calls. preStartGame loads the problem from
 * the scene's initial configuration. The first startGame shows a pre-game popup with the problem's
 * back number, and a later call builds the yes/no buttons and starts rounds. Each round shows a
 * new card from the round manager, and rounds advance on a timer until the problem reports all
 * cards on the table. After that, a button press checks the answer against the current card,
 * reports a score and schedules the next round. The collaborators are created lazily by the
 * getters and share the same problem and random generator.
 */
package com.quamelio.peak.games.tun.view;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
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
import com.quamelio.peak.common.util.time.TimeUtils;
import com.quamelio.peak.games.tun.asset.TUNAssetManager;
import com.quamelio.peak.games.tun.model.TUNAnalytics;
import com.quamelio.peak.games.tun.model.TUNCard;
import com.quamelio.peak.games.tun.model.TUNProblem;
import com.dd.plist.NSDictionary;

public class TUNGameNode extends SHRGameNode {
    private static final String TAG = "TUNGameNode";
    /**
     * Seconds each card stays on screen before the next round starts by itself while the table is
     * still filling.
     */
    private static final float MEMORIZING_TIME_INTERVAL = 1.4f;
    /**
     * Delay after a card is shown, once all cards are on the table, before the instructions and
     * buttons appear.
     */
    private static final float NEW_ROUND_TIME_INTERVAL = 0.2f;
    /**
     * Pause between reporting a round and starting the next one.
     */
    private static final float END_OF_ROUND_ANIMATION_TIME = 0.5f;

    private TUNProblem currentProblem;
    private TUNRoundManager roundManager;
    private TUNSpritesManager spritesManager;
    private boolean preGamePopupDisplayed;

    private SHRRandom randomGenerator;
    /**
     * Card shown in the current round; the button listener checks answers against it and
     * calculateScore stores its map.
     */
    TUNCard currentCard;

    /**
     * Builds the default asset manager from the scene's context, loading configuration, package
     * resolver and game identifier, then delegates.
     */
    public TUNGameNode(SHRGameScene gameScene) {
        this(gameScene, new TUNAssetManager(gameScene.getContext(), gameScene.getAssetsLoadingConfig(), gameScene.getAssetPackageResolver(), gameScene.getGameSession().getGame().getIdentifier()));
    }

    public TUNGameNode(SHRGameScene gameScene, TUNAssetManager assetManager) {
        super(gameScene);

        // getSpriteManager casts this inherited field to TUNAssetManager, so the other constructor
        // must receive one.
        this.assetManager = assetManager;
    }

    @Override
    public void preStartGame() {
        NSDictionary config = this.gameScene.getInitialConfiguration();
        getCurrentProblem().fromConfig(config);
    }

    @Override
    public void startGame() {
        // startGame and startWithProblem read the currentProblem field directly, so preStartGame
        // must run first to create it through getCurrentProblem.
        if (!preGamePopupDisplayed) {
            preGamePopupDisplayed = true;

            getSpriteManager().displayPreGamePopupNode(currentProblem.getBackNumber());
            gameScene.enableUserInteraction();
        }
        else {
            // The buttons are built hidden; they appear only after the table is full.
            initializeButtons();
            getSpriteManager().displayHint();
            startNextRound();
        }
    }

    @Override
    public void startNextRound() {
        // Stops the chain of delayed startNextRound calls once the scene reports the game
        // finished.
        if (gameScene.isGameFinished())
            return;

        // The inherited round index is passed back later to finishRound in endRound.
        currentRoundIndex = gameScene.startNewRound();
        startWithProblem(currentProblem);
    }

    @Override
    public void startWithProblem(SHRGameProblem gameProblem) {
        currentCard = getRoundManager().generateNewCard();
        getSpriteManager().displayCard(currentCard);

        getSpriteManager().getHint().setVisible(true);

        // Until the table is full, no answer is taken: the round re-arms itself after 1.4 seconds,
        // so the cards are shown one after another.
        if (!currentProblem.areAllCardsOnTheTable()){
            // Memorizing times
            SequenceAction actionSequence = Actions.sequence(Actions.delay(MEMORIZING_TIME_INTERVAL), Actions.run(this::startNextRound));
            addAction(actionSequence);
        }
        else {
            gameScene.enableUserInteraction();

            // Buttons and instructions appear 0.2 seconds after the card, and interaction is
            // already on by then.
            addAction(Actions.sequence(Actions.delay(NEW_ROUND_TIME_INTERVAL), Actions.run(() -> {
                getSpriteManager().setInstructions();
                displayButtons(true);
            })));
        }
    }

    /**
     * This is the eventHandler of buttons
     */
    private void endRound(boolean isTheAnswerCorrect) {
        PeakLog.debug(TAG, null, "The answer is " + (isTheAnswerCorrect ? "correct" : "incorrect"));
        // Blocks further taps until the next round, so a round cannot be finished twice.
        gameScene.disableUserInteraction();
        SHRGameSessionCustomData score = calculateScore(isTheAnswerCorrect);

        // Notify the pb there is a score to calculate
        gameScene.finishRound(currentRoundIndex, isTheAnswerCorrect, score, new Point(getWidth() / 2f, getHeight() / 2f + getViewPadding().bottom));

        // A little bit of smooth transition
        SequenceAction actionSequence = Actions.sequence(Actions.delay(END_OF_ROUND_ANIMATION_TIME), Actions.run(this::startNextRound));
        addAction(actionSequence);
    }

    private SHRGameSessionCustomData calculateScore(boolean isTheAnswerCorrect) {
        SHRGameSessionCustomData score = new SHRGameSessionCustomData();
        score.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeRound);

        score.setStat(isTheAnswerCorrect ? 1 : 0);
        score.setProblem(currentCard.toMap());
        // Scales the millisecond clock by 1000, so 1,500 ms is recorded as 1,500,000.
        score.setCustomAnalytics(new TUNAnalytics(TimeUtils.currentTimeMillis() * 1000, currentProblem.getBackNumber()).toMap());

        return score;
    }

    @Override
    protected void initializeButtons() {
        super.initializeButtons();

        // Uses the scene's asset manager, not this node's, and scales the buttons to the screen.
        buttonGroup = BottomButtonGroupFactory.buildYesNoButtons(gameScene.getAssetManager(), buttonScreenScale());
        buttonGroup.setScaledSizeWithWidth(getWidth());
        // Keeps the group's x and places it just above the bottom padding.
        buttonGroup.setPosition(buttonGroup.getX(), getViewPadding().bottom);

        displayButtons(false);
        addActor(buttonGroup);

        buttonGroup.setName("buttonGroup");
        buttonGroup.setClickListener(new BottomButtonTouchListener() {
            @Override
            public void touchDown(BottomButton button) {
                PeakLog.debug(TAG, null, "Button pressed: " + button.getValue());
                // Reads the roundManager field directly; startWithProblem has already created it
                // through getRoundManager before any button is shown.
                boolean isTheAnswerCorrect = roundManager.checkAnswer(button.getValue(), currentCard);
                endRound(isTheAnswerCorrect);
            }
        });
    }

    //region Getters and Setters
    public SHRRandom getRandomGenerator() {
        if (this.randomGenerator == null) {
            this.randomGenerator = new SHRDefaultRandom();
        }

        return this.randomGenerator;
    }
    public void setRandomGenerator(SHRRandom rand) { this.randomGenerator = rand; }

    public TUNRoundManager getRoundManager() {
        if (this.roundManager == null) {
            // The manager captures the current problem and generator when it is created, so
            // setCurrentProblem or setRandomGenerator must be called before the first get to take
            // effect.
            this.roundManager = new TUNRoundManager(this.getCurrentProblem(), this.getRandomGenerator());
        }

        return this.roundManager;
    }
    public void setRoundManager(TUNRoundManager manager) { this.roundManager = manager; }

    public TUNProblem getCurrentProblem() {
        if (this.currentProblem == null) {
            this.currentProblem = new TUNProblem();
        }

        return this.currentProblem;
    }
    public void setCurrentProblem(TUNProblem problem) { this.currentProblem = problem; }

    public TUNSpritesManager getSpriteManager() {
        if (this.spritesManager == null) {
            this.spritesManager = new TUNSpritesManager(this, (TUNAssetManager) this.assetManager);
        }

        return this.spritesManager;
    }
    public void setSpriteManager(TUNSpritesManager spriteManager) {this.spritesManager = spriteManager; }
    //endregion
}
