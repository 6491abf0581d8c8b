/*
 * Runs the rounds of a drag game. Each round builds a problem from the scene's round
 * configuration, the round manager turns it into two face arrays, and the sprites manager lays
 * them out and, once ready, enables input and starts the round clock. act polls the remaining
 * bonus each frame, pulses the bottom faces every 2 seconds while idle, and ends the round as a
 * failure when the bonus runs out. The touch handlers pick up the one movable face, drag it while
 * testing for hits on top faces and cogs, and return it on release. finishRoundWithSuccess reports
 * the result to the scene and schedules cleanup and the next round.
 */
package com.quamelio.peak.games.ftf.view;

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
import com.quamelio.peak.games.ftf.R;
import com.quamelio.peak.games.ftf.asset.FTFAssetsManager;
import com.quamelio.peak.games.ftf.model.FTFAnalytics;
import com.quamelio.peak.games.ftf.model.FTFFace;
import com.quamelio.peak.games.ftf.model.FTFProblem;
import com.quamelio.peak.games.ftf.sprites.FTFFaceSprite;
import com.quamelio.peak.games.ftf.sprites.FTFObstacleSprite;
import com.dd.plist.NSDictionary;

public class FTFGameNode extends SHRGameNode {

    /**
     * The interval is in seconds; act divides the millisecond round-time difference by 1000 before
     * comparing.
     */
    private static final float BOTTOM_FACES_PULSE_ANIMATION_INTERVAL = 2f;
    private static final float FAIL_ANIMATION_DELAY = 0.5f;
    private static final float END_ANIMATION_DELAY = 1.2f;

    private SHRRandom randomGenerator;
    private FTFRoundManager roundManager;
    private FTFSpritesManager spritesManager;
    private FTFProblem currentProblem;
    private FTFAnalytics analytics;

    private FTFFaceSprite selectedFaceSprite;

    /**
     * Holds the round time in ms of the last pulse or release; -1 while a touch is down stops
     * pulsing, because act requires a value of 0 or more.
     */
    private long pulseInterval;
    /**
     * Holds the round time in ms captured when the round ends, used for analytics and the result
     * text.
     */
    private long elapsedTime;

    /**
     * Holds the latest remainingBonus value, which becomes the custom score on success.
     */
    private int roundBonus;
    private boolean isRoundRunning;
    /**
     * Stays true while the held face keeps overlapping a cog, so one continuous overlap counts as
     * one collision.
     */
    private boolean collisionAlreadyHappened;
    /**
     * Obstacles are shown on the first valid pickup of a round; the flag is reset when the round
     * finishes.
     */
    private boolean obstaclesAlreadyDisplayed;
    private boolean roundRunningBeforePause;

    public FTFGameNode(SHRGameScene gameScene) {
        this(gameScene, new FTFAssetsManager(gameScene.getContext(), gameScene.getAssetsLoadingConfig(), gameScene.getAssetPackageResolver(), gameScene.getGameSession().getGame().getIdentifier()));
    }

    public FTFGameNode(SHRGameScene gameScene, FTFAssetsManager assetsManager) {
        super(gameScene);
        // Stores the manager in the inherited assetManager field, which getSpritesManager casts
        // back to FTFAssetsManager.
        this.assetManager = assetsManager;
    }

    public SHRRandom getRandomGenerator() {
        if (randomGenerator == null) {
            randomGenerator = new SHRDefaultRandom();
        }

        return randomGenerator;
    }

    public FTFRoundManager getRoundManager() {
        if (roundManager == null) {
            // The manager is built once, with whatever problem is current on the first call; later
            // rounds hand it their problem through setProblem in startWithProblem.
            roundManager = new FTFRoundManager(currentProblem, getRandomGenerator());
        }

        return roundManager;
    }

    public FTFSpritesManager getSpritesManager() {
        if (spritesManager == null) {
            spritesManager = new FTFSpritesManager(this, (FTFAssetsManager) assetManager);
        }

        return spritesManager;
    }

    public void startGame() {
        // Input stays off until the first round's sprites report they are ready; the timer and
        // hint are configured once before any round.
        gameScene.disableUserInteraction();

        getSpritesManager().configureTimer();
        getSpritesManager().configureHint();

        startNextRound();
    }

    public void startNextRound() {
        // startNextRound is also reached from the end-of-round action, so this check is what stops
        // the chain once the game is finished.
        if (this.gameScene.isGameFinished()) {
            return;
        }
        // Counters and analytics are reset per round, so each round's custom data covers only that
        // round.
        elapsedTime = 0;
        pulseInterval = 0;
        roundBonus = 0;

        analytics = new FTFAnalytics();

        currentRoundIndex = gameScene.startNewRound();

        NSDictionary config = gameScene.configurationForRound(currentRoundIndex);

        currentProblem = new FTFProblem();
        currentProblem.fromConfig(config);

        startWithProblem(currentProblem);
    }

    public void startWithProblem(SHRGameProblem shrGameProblem) {
        getRoundManager().setProblem(this.currentProblem);
        // createRoundModel returns two face arrays that go to the sprites manager in the same
        // order.
        FTFFace[][] createdFaces = getRoundManager().createRoundModel();

        // The callback runs after setup, and initTime comes before isRoundRunning, so the clock
        // and the per-frame checks start only once sprites are placed and input is on.
        getSpritesManager().setupSpritesAndStartRound(createdFaces[0], createdFaces[1], this.currentProblem, () -> {

            getSpritesManager().setInstructions(assetManager.getContext().getString(R.string.ftf_interactive_instructions_2), this.currentProblem.isShowingTutorial());

            gameScene.enableUserInteraction();

            getRoundManager().initTime();

            isRoundRunning = true;
        });
    }

    @Override
    public void act() {
        super.act();

        if (isRoundRunning) {
            // A pulse fires when more than 2 s have passed since pulseInterval: with pulseInterval
            // at 3000 and the round time at 5200, 2.2 exceeds 2, so the faces pulse and
            // pulseInterval becomes 5200.
            if (pulseInterval >= 0 &&
                    (((double) (getRoundManager().timeSinceRoundStarted() - pulseInterval)) / 1000) > BOTTOM_FACES_PULSE_ANIMATION_INTERVAL) {
                getSpritesManager().pulseBottomFaces();
                pulseInterval = getRoundManager().timeSinceRoundStarted();
            }

            this.roundBonus = getRoundManager().remainingBonus();
            getSpritesManager().updateTimer(roundBonus, getRoundManager().remainingTimePercentage());

            // A bonus that falls to 0 ends the round as a failure; the elapsed time is recorded
            // first so the analytics include it.
            if (this.roundBonus <= 0) {
                this.setElapsedTime();
                finishRoundWithSuccess(false);
            }
        }
    }

    @Override
    public void gamePaused() {
        super.gamePaused();
        // The clock is paused, and the running state is remembered so that resume restarts
        // per-frame checks only for a round that was running.
        getRoundManager().pauseGame();
        if (isRoundRunning) {
            roundRunningBeforePause = true;
        }
        isRoundRunning = false;
    }

    @Override
    public void gameResumed() {
        super.gameResumed();
        getRoundManager().resumeGame();
        if (roundRunningBeforePause) {
            isRoundRunning = true;
            roundRunningBeforePause = false;
        }
    }

    private void finishRoundWithSuccess(boolean success) {
        // Per-round flags are cleared before the custom data is built, and the custom data reads
        // roundBonus and elapsedTime as they stand now.
        isRoundRunning = false;
        gameScene.disableUserInteraction();
        obstaclesAlreadyDisplayed = false;
        selectedFaceSprite = null;

        getSpritesManager().destroyGlow();
        getSpritesManager().cleanParticles();

        SHRGameSessionCustomData customData = createCustomData(success);

        Runnable onFinishAnimation = () -> {
            getSpritesManager().cleanScreen();

            String instructionText = "";
            if (success) {
                // The literal %.2f placeholder is replaced with raw seconds, so 3456 ms shows as
                // 3.456.
                instructionText = assetManager.getContext().getString(R.string.ftf_display_elapsed_time).replace("%.2f", "" + elapsedTime / 1000f);
            }

            getSpritesManager().setInstructions(instructionText, true);
        };

        Runnable onFinishSuccessAnimation = () -> {
            getSpritesManager().setInstructions("", true);
            startNextRound();
        };

        gameScene.finishRound(currentRoundIndex, success, customData, new Point(getWidth() / 2, getHeight() / 2));
        // Both action sequences start now: cleanup runs at 1.2 s, and the next round starts at 2.4
        // s after a success or 1.7 s after a failure.
        addAction(Actions.sequence(Actions.delay(END_ANIMATION_DELAY), Actions.run(onFinishAnimation)));
        addAction(Actions.sequence(Actions.delay(success
                ? END_ANIMATION_DELAY + 1.2f
                : END_ANIMATION_DELAY + FAIL_ANIMATION_DELAY), Actions.run(onFinishSuccessAnimation)));
    }

    private SHRGameSessionCustomData createCustomData(boolean success) {
        SHRGameSessionCustomData sessionCustomData = new SHRGameSessionCustomData();
        sessionCustomData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeRound);
        sessionCustomData.setStat(success ? 1 : 0);
        sessionCustomData.setProblem(currentProblem.toMap());
        // A failed round scores 0 regardless of any bonus left.
        sessionCustomData.setCustomScore(success ? this.roundBonus : 0);

        analytics.setElapsedTime(elapsedTime);
        analytics.setNumberOfCollisions(getRoundManager().getNumberOfCollisions());

        sessionCustomData.setCustomAnalytics(analytics.toMap());

        return sessionCustomData;
    }

    @Override
    public boolean touchDown(int gameX, int gameY, int pointer, int button) {
        // Pulsing is disabled on every touch down, even one that hits no face.
        pulseInterval = -1;
        // Only the first pointer counts, and only while nothing is held. The first face sprite hit
        // decides the outcome; hits on other actors let the loop continue.
        if (selectedFaceSprite == null && pointer == 0) {
            // Find the face sprite under the touch
            FTFFaceSprite sprite;
            for (Actor actor : this.getActors()) {
                Vector2 coords = new Vector2(gameX, gameY);

                // Converts the screen point into each actor's local space so that hit can test it.
                coords = actor.screenToLocalCoordinates(coords);
                Actor res = actor.hit(coords.x, coords.y, true);
                if (res != null) {
                    if (res instanceof FTFFaceSprite) {
                        sprite = (FTFFaceSprite) res;

                        // Can it be moved?
                        if (getRoundManager().faceSpriteIsTheOneToMove(sprite)) {
                            analytics.selectedBottomFaceAt(getRoundManager().timeSinceRoundStarted(), true);

                            if (!obstaclesAlreadyDisplayed) {
                                obstaclesAlreadyDisplayed = true;
                                getSpritesManager().displayObstacles();
                            }

                            selectedFaceSprite = sprite;
                            // This name marks the held sprite; touchUp clears it.
                            selectedFaceSprite.setName("SmilingBottomFace");

                            Vector2 trans = new Vector2(gameX, gameY);
                            trans = screenToStageCoordinates(trans);
                            getSpritesManager().pickUpFaceSprite(selectedFaceSprite, new Point(trans.x, trans.y));
                            getSpritesManager().setInstructions("", true);
                            return true;
                        } else {
                            getSpritesManager().playErrorSound();
                            // A tap on a top face shows the instruction again and returns without
                            // logging a bottom-face selection.
                            if (getRoundManager().faceSpriteIsAtTheTop(sprite)) {
                                getSpritesManager().setInstructions(assetManager.getContext().getString(R.string.ftf_interactive_instructions_2), true);
                                return false;
                            }
                        }

                        analytics.selectedBottomFaceAt(getRoundManager().timeSinceRoundStarted(), false);
                        return false;

                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean touchDragged(int gameX, int gameY, int pointer) {
        if (selectedFaceSprite != null && pointer == 0) {
            Vector2 trans = new Vector2(gameX, gameY);
            trans = this.screenToStageCoordinates(trans);
            getSpritesManager().moveFaceSpriteAtPoint(selectedFaceSprite, new Point(trans.x, trans.y));

            // Collisions are tested after every drag step, once the sprite has moved.
            collisionHandler();

            return true;
        }
        return false;
    }

    @Override
    public boolean touchUp(int gameX, int gameY, int pointer, int button) {
        if (selectedFaceSprite != null && pointer == 0) {

            // The return animation runs on its own, while the selection is cleared at once so
            // later drags are ignored. The callback restores the instruction only if the round is
            // still running.
            getSpritesManager().moveFaceSpriteToItsInitialPosition(selectedFaceSprite, () -> {
                getSpritesManager().playPlaceTileSound();

                if (isRoundRunning) {
                    getSpritesManager().setInstructions(assetManager.getContext().getString(R.string.ftf_interactive_instructions_2), true);
                }
            });

            selectedFaceSprite.setName("");
            selectedFaceSprite = null;

            // Restarts the pulse countdown from the moment of release.
            pulseInterval = getRoundManager().timeSinceRoundStarted();

            return true;
        }
        return false;
    }

    private void collisionHandler() {
        //Is it overlapping the top smiley?
        if (selectedFaceSprite.getY() + selectedFaceSprite.getHeight() >= getSpritesManager().getTopHappyFace().getY()) {
            for (FTFFaceSprite topFaceSprite : getSpritesManager().getTopFaceSprites()) {
                // A distance of 0 or less means the two circles touch.
                if (distanceBetween(selectedFaceSprite, topFaceSprite, false) <= 0) {
                    boolean totalSuccess = getRoundManager().faceSpriteIsTarget(topFaceSprite);
                    analytics.reachedTopFaceAt(getRoundManager().timeSinceRoundStarted(), totalSuccess);

                    if (totalSuccess) {
                        gameScene.disableUserInteraction();
                        isRoundRunning = false;

                        this.setElapsedTime();
                        Runnable onSuccessAction = () -> {
                            finishRoundWithSuccess(true);
                        };
                        // The round is stopped before the success animation, and
                        // finishRoundWithSuccess runs only when that animation completes.
                        getSpritesManager().runSuccessAnimationfor(selectedFaceSprite, onSuccessAction);
                    } else {
                        getSpritesManager().playErrorSound();
                        Runnable onFailureAction = () -> {
                            pulseInterval = getRoundManager().timeSinceRoundStarted();
                        };
                        getSpritesManager().runFailAnimationfor(selectedFaceSprite, onFailureAction);
                        // Dropping the selection stops further drags from moving the face while
                        // the failure animation plays; pulsing resumes once the animation ends.
                        selectedFaceSprite = null;
                    }
                    return;
                }
            }
        }

        //Is it overlapping any cog?
        else {
            if (currentProblem.getNumberOfObstacles() != 0) {
                FTFObstacleSprite cog = collidedCog(selectedFaceSprite);
                if (cog != null) {
                    analytics.collidedWithACogAt(getRoundManager().timeSinceRoundStarted());
                    getRoundManager().applyPenaltyAfterCollision();
                    getSpritesManager().playCollisionAnimationWhereIs(cog);
                    getSpritesManager().setGlowZIndex(99);
                    // These z-indexes keep the face drawn above the glow after a cog hit.
                    selectedFaceSprite.setZIndex(100);
                }
            }
        }

    }

    /**
     * Returns a cog only on the first check that finds an overlap. Overlaps on the following
     * checks return null until a check finds no overlap, which resets the flag: overlap, overlap,
     * clear, overlap gives cog, null, null, cog. The flag is shared across all cogs, so moving
     * straight from one cog into another counts once.
     */
    private FTFObstacleSprite collidedCog(FTFFaceSprite faceSprite) {
        FTFObstacleSprite res = null;

        for (FTFObstacleSprite obstacle : getSpritesManager().getObstacleSprites()) {
            double overlap = distanceBetween(faceSprite, obstacle, true);
            if (overlap <= 0) {
                res = obstacle;
                break;
            }
        }

        if (res != null) {
            if (collisionAlreadyHappened) {
                return null;
            } else {
                collisionAlreadyHappened = true;
                return res;
            }
        } else {
            if (collisionAlreadyHappened) {
                collisionAlreadyHappened = false;
            }
        }
        return null;
    }

    /**
     * Takes the distance between the unscaled centres, then subtracts half the face's scaled width
     * and half, or a quarter when scaleDown is set, of the target's scaled width; only widths are
     * used. With centres 100 apart, a face 80 wide and a cog 120 wide at scale 1 with scaleDown,
     * the result is 100 - 40 - 30 = 30, which is no hit.
     */
    private double distanceBetween(FTFFaceSprite faceSprite, Actor targetActor, boolean scaleDown) {
        Point point1 = new Point(faceSprite.getX() + faceSprite.getWidth() / 2, faceSprite.getY() + faceSprite.getHeight() / 2);
        Point point2 = new Point(targetActor.getX() + targetActor.getWidth() / 2, targetActor.getY() + targetActor.getHeight() / 2);

        return Math.sqrt(Math.pow(point1.x - point2.x, 2) + Math.pow(point1.y - point2.y, 2))
                - ((faceSprite.getWidth() * faceSprite.getScaleX()) / 2) - ((targetActor.getWidth() * targetActor.getScaleX()) / (scaleDown ? 4 : 2));
    }

    /**
     * Stores the milliseconds since the round clock started.
     */
    public void setElapsedTime() {
        this.elapsedTime = getRoundManager().timeSinceRoundStarted();
    }

    public boolean isRoundRunning() {
        return isRoundRunning;
    }
}
