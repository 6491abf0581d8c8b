/*
 * Runs one round-based game in which a ball is traced through a grid of bumpers and the player
 * taps the exit they expect it to leave by. startGame disables input, loads sounds and calls
 * startNextRound. That method builds a BOUProblem from the scene's config for the new round and
 * passes it to startWithProblem. There the round manager computes the bumpers and their path, and
 * the sprites manager draws them; input is re-enabled only when drawing completes. A tap on an
 * exit button checks the tap, plays the result animation, reports the round to the scene and
 * queues the next round after a fixed delay.
 */
package com.quamelio.peak.games.bou.view;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.games.bou.assets.BOUAssetsManager;
import com.quamelio.peak.games.bou.model.BOUAnalytics;
import com.quamelio.peak.games.bou.model.BOUProblem;
import com.quamelio.peak.games.bou.sprites.BOUExitButtonSprite;
import com.dd.plist.NSDictionary;

public class BOUGameNode extends SHRGameNode {

    /**
     * Seconds that Actions.delay waits after finishRound before startNextRound runs, giving the
     * end-of-round feedback time to play.
     */
    private static final float END_ROUND_ANIMATION_DURATION = 0.8f;

    private BOUProblem currentProblem;

    private BOURoundManager roundManager;

    private BOUSpritesManager spritesManager;

    private BOUAnalytics analytics;

    private SHRRandom randomGenerator;

    //constructors

    public BOUGameNode(SHRGameScene gameScene) {
        // Builds the game's assets manager from the scene's context, loading config, package
        // resolver and game identifier, then defers to the two-argument constructor.
        this(gameScene, new BOUAssetsManager(gameScene.getContext(), gameScene.getAssetsLoadingConfig(), gameScene.getAssetPackageResolver(), gameScene.getGameSession().getGame().getIdentifier()));
    }

    public BOUGameNode(SHRGameScene gameScene, BOUAssetsManager assetsManager) {
        super(gameScene);
        // Stored in the inherited field; getSpritesManager casts it back to BOUAssetsManager when
        // it first builds the sprites manager.
        assetManager = assetsManager;
    }

    @Override
    public void startGame() {
        // Input stays off until the completion callback passed to drawGraphicsAndStart in
        // startWithProblem turns it back on.
        gameScene.disableUserInteraction();

        //init sounds
        getSpritesManager().initSounds();

        //start first round
        startNextRound();
    }

    @Override
    public void stopGame() {

    }

    @Override
    public void endGame() {

    }

    @Override
    public void startNextRound() {
        //checking if game is finished
        if (gameScene.isGameFinished()) {
            // Once the scene reports the game finished, the grid sprites are cleared and no round,
            // config or analytics object is created.
            getSpritesManager().cleanGridSprite();
            return;
        }

        // Fresh analytics for each round, so the touch times logged in touchDown belong only to
        // this round.
        analytics = new BOUAnalytics();

        //getting round config
        currentRoundIndex = gameScene.startNewRound();
        // The index returned by startNewRound selects this round's config and is kept in
        // currentRoundIndex for finishRound later.
        NSDictionary config = gameScene.configurationForRound(currentRoundIndex);

        //starting new round
        BOUProblem problem = new BOUProblem();
        problem.fromConfig(config);
        startWithProblem(problem);
    }

    @Override
    public void startWithProblem(SHRGameProblem problem) {
        // Only BOUProblem instances are accepted; any other SHRGameProblem fails this cast with a
        // ClassCastException.
        currentProblem = (BOUProblem) problem;

        //building bumpers array and finding the bumpers' path
        getRoundManager().setupRoundBumpers(getCurrentProblem());

        //drawing the round backgrounds, bumpers, path and targets, then enabling input
        getSpritesManager().drawGraphicsAndStart(getCurrentProblem(), getRoundManager().getBumpersArray(), getRoundManager().getBumpersPath(), () -> {
            // The start timestamp is taken only after the board is drawn and input is live, so
            // getReactionTime counts from when the player can actually answer.
            gameScene.enableUserInteraction();
            getRoundManager().setRoundStartTimestamp();
        });
    }

    /**
     * Reports the round as a round-type stat. On success the stat is the number of bumper sprites
     * on the path, so a path through 4 bumpers scores 4; on failure it is 0.
     */
    private void finishRoundWithSuccess(boolean success) {
        //finishing round
        SHRGameSessionCustomData customData = new SHRGameSessionCustomData();
        customData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeRound);
        customData.setStat(success ? getSpritesManager().getBumperSpritesPath().length : 0);
        customData.setProblem(getCurrentProblem().toMap());
        customData.setCustomAnalytics(analytics.toMap());

        // Feedback is placed at the horizontal centre and half of the sprites manager's available
        // height.
        gameScene.finishRound(currentRoundIndex, success, customData, new Point(getWidth() / 2f, getSpritesManager().getAvailableHeight() / 2f));

        //starting next round
        addAction(Actions.delay(END_ROUND_ANIMATION_DURATION, Actions.run(this::startNextRound)));
    }

    //touch listener

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Only the first pointer is handled; other fingers fall through and return false.
        if (pointer == 0) {
            //get the actor hit by the screen touch
            for (Actor actor : getActors()) {
                // Each actor converts the screen point into its own local space before
                // hit-testing, because hit expects local coordinates; passing true limits the test
                // to touchable actors.
                Vector2 vectorForActor = actor.screenToLocalCoordinates(new Vector2((float) screenX, (float) screenY));
                Actor hitActor = actor.hit(vectorForActor.x, vectorForActor.y, true);
                if (hitActor != null && hitActor instanceof BOUExitButtonSprite) {
                    //log touch time for analytics
                    analytics.logTouchTime(0L, (long) getCurrentProblem().getShowTime(), getRoundManager().getReactionTime());

                    // Disabling input here stops a second tap from answering the same round again;
                    // it is re-enabled only after the next round has been drawn.
                    gameScene.disableUserInteraction();

                    //check answer
                    int tag = ((BOUExitButtonSprite) hitActor).getTag();
                    // The exit button's tag is its border index, which checkAnswer compares with
                    // the end point the round manager computed.
                    final boolean success = getRoundManager().checkAnswer(tag);

                    Runnable endRoundFunc = new Runnable() {
                        @Override
                        public void run() {
                            finishRoundWithSuccess(success);
                        }
                    };
                    // The animation runs from the real exit to the tapped one, then endRoundFunc
                    // reports the round and schedules the next.
                    int startPoint = getRoundManager().getEndPoint();
                    getSpritesManager().animateRoundAfterTouch(startPoint, tag, success, endRoundFunc);
                    return true;
                }
            }
        }
        return false;
    }

    //setters and getters

    public BOUProblem getCurrentProblem() {
        // Falls back to an empty BOUProblem when no round has started, so callers always get a
        // problem object.
        if (currentProblem == null) {
            currentProblem = new BOUProblem();
        }
        return currentProblem;
    }

    public BOURoundManager getRoundManager() {
        if (roundManager == null) {
            roundManager = new BOURoundManager();
        }
        return roundManager;
    }

    public BOUSpritesManager getSpritesManager() {
        if (spritesManager == null) {
            // Created on first use, which in normal flow is the initSounds call in startGame.
            spritesManager = new BOUSpritesManager(this, (BOUAssetsManager) assetManager);
        }
        return spritesManager;
    }

    public SHRRandom getRandomGenerator() {
        // A SHRDefaultRandom is created on the first call, and the same instance is returned
        // afterwards.
        if (randomGenerator == null) {
            randomGenerator = new SHRDefaultRandom();
        }
        return randomGenerator;
    }
}
