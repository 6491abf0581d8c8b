/*
 * Runs one Turtle Traffic round by coordinating a game manager for model state, a graphic manager
 * for the turtle actor and animations, a sound manager and an analytics recorder. The base
 * lifecycle calls preStartGame to build the game and graphic managers, then startGame to build the
 * sound manager and start the first round, whose configuration becomes a TUTProblem that starts at
 * once or after a tutorial popup. Each frame, act advances the game manager, passes elapsed round
 * time to the graphics and switches the turtle between swimming and jumping when its centre
 * crosses a line at 65% of the node height. Touches, hits and eaten objects arrive as callbacks
 * that combine physics, sounds, points, extra time and analytics, and willFinishGame packs the
 * problem and analytics into the round result.
 */
package com.quamelio.peak.games.tut.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameSceneStatus;
import com.quamelio.peak.games.tut.R;
import com.quamelio.peak.games.tut.asset.TUTAssetManager;
import com.quamelio.peak.games.tut.model.TUTAnalytics;
import com.quamelio.peak.games.tut.model.TUTFormation;
import com.quamelio.peak.games.tut.model.TUTObject;
import com.quamelio.peak.games.tut.model.TUTProblem;
import com.quamelio.peak.games.tut.model.TUTTurtle;
import com.quamelio.peak.games.tut.sprites.TUTObjectActor;
import com.dd.plist.NSDictionary;

import java.util.HashMap;
import java.util.Map;

/**
 * TUTGameNode
 * <p/>
 * Main game class of the Turtle Traffic game.
 */
public class TUTGameNode extends SHRGameNode {

    /**
     * Holds the model turtle, whose state drives the sea-line checks, and the current problem used
     * for points and the round result; it is created in preStartGame, so act checks it for null.
     */
    private TUTGameManager gameManager;
    /**
     * Owns the turtle actor whose position, velocity, gravity and animations this node drives; it
     * is null until preStartGame, hence the checks in act and dispose.
     */
    private TUTGraphicManager graphicManager;
    /**
     * Created in startGame rather than with the other managers, and it looks up all its audio on
     * construction, so the pause and resume callbacks assume startGame has already run.
     */
    private TUTSoundManager soundManager;
    private TUTAssetManager assetManager;
    /**
     * Recreated by each startWithProblem call; screenTouched, obstacleHit and eatObject write to
     * it and willFinishGame reads it.
     */
    private TUTAnalytics analytics;
    /**
     * Multiplier for vertical forces, fixed at 2 in startWithProblem, so an impulse of mass * 2.2
     * becomes mass * 4.4.
     */
    private float vScreenSizeRatio;
    /**
     * Node width divided by 375, set in startWithProblem and scaled again by 1/1000 in
     * hForceDeviceIndependent.
     */
    private float hScreenSizeRatio;

    public TUTGameNode(SHRGameScene scene) {
        // Builds the asset manager from the scene's context, loading configuration, package
        // resolver and game identifier, then delegates to the other constructor.
        this(scene, new TUTAssetManager(scene.getContext(), scene.getAssetsLoadingConfig(), scene.getAssetPackageResolver(), scene.getGameSession().getGame().getIdentifier()));
    }

    public TUTGameNode(SHRGameScene config, TUTAssetManager assetManager) {
        super(config);
        this.assetManager = assetManager;
        // Hands the same instance to the base class field, so the base node and this subclass read
        // assets from one manager.
        super.assetManager = this.assetManager;
    }

    @Override
    public void preStartGame() {
        super.preStartGame();

        // The game manager must exist before the graphic setup, which takes its environment.
        this.gameManager = new TUTGameManager(this);
        this.graphicManager = new TUTGraphicManager(this);

        graphicManager.preStartSetup(gameManager.getEnvironment());
    }

    @Override
    public void startGame() {
        // Input stays off until the start callback in startWithProblem or the tutorial popup turns
        // it back on.
        gameScene.disableUserInteraction();
        this.soundManager = new TUTSoundManager(this);

        this.startNextRound();
    }

    @Override
    public void startNextRound() {
        // No new round starts once the scene reports the game finished.
        if (gameScene.isGameFinished()) {
            return;
        }

        this.currentRoundIndex = gameScene.startNewRound();

        NSDictionary config = gameScene.configurationForRound(this.currentRoundIndex);

        TUTProblem problem = new TUTProblem();

        problem.fromConfig(config);

        // Symbol tutorial problems wait behind a popup whose button starts this same problem;
        // every other problem starts immediately.
        if (problem.isSymbolsTutorial()) {
            showInGamePopup(problem);
        } else {
            this.startWithProblem(problem);
        }
    }

    @Override
    public void startWithProblem(SHRGameProblem problem) {
        // Example: a 750-wide node gives a horizontal ratio of 2.
        hScreenSizeRatio = getWidth() / 375;
        vScreenSizeRatio = 2;

        gameManager.startRoundWithProblem(problem);
        // A fresh analytics object is made for each started problem, so earlier touches are not
        // carried over.
        analytics = new TUTAnalytics(this);

        // Passed to the graphic setup; it re-enables input on both the graphics and the scene and
        // shows the hand hint that the first touch dismisses.
        Runnable startCallback = () -> {
            graphicManager.enableUserInteraction();
            gameScene.enableUserInteraction();
            graphicManager.displayHandPopup();
        };

        graphicManager.startSetup(gameManager.getTurtle(), (TUTProblem) problem, startCallback);

        soundManager.startUnderwaterSound();
        soundManager.startMusic();
    }

    /**
     * Function called to notify that the screen has been touched.
     */
    public void screenTouched() {
        // Any touch dismisses the hand hint shown by the start callback.
        graphicManager.dismissHandPopup();

        // Records touch height as a fraction of node height, e.g. a turtle at y 400 in an 800-high
        // node gives 0.5.
        analytics.screenTouched(graphicManager.getTurtle().getY() / this.getHeight());

        // Only a swimming turtle reacts to touches; while it is jumping above the sea line a touch
        // has no physical effect.
        if (gameManager.getTurtle().getState() != TUTTurtle.TUTTurtleState.TUTTurtleStateJumping) {
            // Restores the underwater gravity scale before the impulse.
            graphicManager.getTurtle().setGravityScale(0.9f);
            applyImpulse();
        }
    }

    private void showInGamePopup(TUTProblem problem) {
        // The popup is shown only while the scene is playing; otherwise the method returns and the
        // problem is not started from here.
        if (gameScene.getStatus() != SHRGameSceneStatus.SHRGameSceneStatusPlaying) {
            return;
        }

        // Input is enabled so the popup button can be pressed; the callback disables it again
        // before the round starts, and the start callback in startWithProblem re-enables it.
        gameScene.enableUserInteraction();

        Map<String, String> texts = new HashMap<>();

        texts.put("title", ResUtils.getStringResource(assetManager.getContext(), R.string.tutorial_symbols_head).toUpperCase());
        texts.put("subtitle", ResUtils.getStringResource(assetManager.getContext(), R.string.tutorial_symbols_body).toUpperCase());
        texts.put("buttonText", ResUtils.getStringResource(assetManager.getContext(), R.string.tutorial_btn).toUpperCase());

        Runnable callback = () -> {
            gameScene.disableUserInteraction();
            startWithProblem(problem);
        };

        Map<String, Color> colors = new HashMap<>();

        colors.put("title", ColourUtils.colorInRGB(0, 184, 252));
        colors.put("subtitle", ColourUtils.colorInRGB(74, 74, 74));
        colors.put("background", ColourUtils.colorInRGB(242, 242, 242));
        colors.put("button_background", ColourUtils.colorInRGB(0, 184, 252));
        colors.put("button_text", Color.WHITE);

        TextureRegion textureRegion = new TextureRegion(assetManager.get("drawable/TUTCardsPopup.png", Texture.class));

        gameScene.showPopup(this.getWidth(), this.getHeight(), colors, texts, textureRegion, callback);
    }

    @Override
    public void willFinishGame() {
        super.willFinishGame();

        // Input stops before the result is reported.
        gameScene.disableUserInteraction();

        SHRGameSessionCustomData customData = new SHRGameSessionCustomData();

        customData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeRound);
        // Reports a round-type stat of 1 together with the problem and analytics maps, and passes
        // true to finishRound for this round.
        customData.setStat(1);
        customData.setProblem(gameManager.getProblem().toMap());
        customData.setCustomAnalytics(analytics.toMap());

        gameScene.finishRound(gameScene.getContext(), currentRoundIndex, true, customData);
    }

    @Override
    public void act(float deltaTime) {

        // Game updates are skipped when the scene is not playing or before preStartGame has built
        // the managers, but super.act below still runs every frame.
        if (gameScene.getStatus() == SHRGameSceneStatus.SHRGameSceneStatusPlaying && gameManager != null && graphicManager != null) {

            // Milliseconds since this round started drive the graphic time update.
            long ms = gameScene.getGameSession().timeSinceRoundStarted(currentRoundIndex);

            gameManager.act();
            graphicManager.timeUpdated(ms, deltaTime);

            if (gameManager.getTurtle() != null && graphicManager.getTurtle() != null) {
                // The sea line sits at 65% of node height and is compared with the turtle's
                // vertical centre; e.g. height 800 puts it at 520, and a swimming turtle at y 500
                // with height 60 has centre 530 and crosses up. Because each branch also checks
                // the current state, each crossing fires only once per direction.
                if (gameManager.getTurtle().getState() == TUTTurtle.TUTTurtleState.TUTTurtleStateSwimming && graphicManager.getTurtle().getY() + graphicManager.getTurtle().getHeight() / 2 > getHeight() * 0.65f) {
                    // Turtle is crossing water
                    seaLineCrossedUp();

                } else if (gameManager.getTurtle().getState() == TUTTurtle.TUTTurtleState.TUTTurtleStateJumping && graphicManager.getTurtle().getY() + graphicManager.getTurtle().getHeight() / 2 < getHeight() * 0.65f) {
                    seaLineCrossedDown();
                }
            }
        }

        super.act(deltaTime);
    }

    @Override
    public void gamePaused() {
        super.gamePaused();

        // Looping music and ambience pause together with the scene.
        soundManager.pauseLoopingSounds();
    }

    @Override
    public void gameResumed() {
        super.gameResumed();

        soundManager.resumeLoopingSounds();
    }

    /**
     * Function that gets called when a new obstacle has been spawned in the scene.
     *
     * @param object The obstacle spawned
     */
    public void obstacleSpawned(TUTObject object) {
        graphicManager.obstacleSpawned(object);
    }

    /**
     * Function that gets called when a new formation has been spawned in the scene.
     *
     * @param formation The formation spawned
     */
    public void formationSpawned(TUTFormation formation) {
        graphicManager.formationSpawned(formation);
    }

    /**
     * Function that gets called to increase the speed of all elements of the scene.
     *
     * @param multiplier The speed multiplier
     */
    public void increaseSpeed(float multiplier) {
        graphicManager.increaseSpeed(multiplier);
    }

    private void applyImpulse() {
        // Keeps 30% of any upward velocity and drops downward velocity to 0 before pushing up,
        // e.g. vy 10 becomes 3 and vy -8 becomes 0; the impulse is mass * 2.2 scaled by the
        // vertical ratio.
        graphicManager.getTurtle().setVelocity(0f, Math.max(0, (graphicManager.getTurtle().getVelocity().y * 0.30f)));
        graphicManager.getTurtle().applyImpulse(0, vForceDeviceIndependent(graphicManager.getTurtle().getMass() * 2.2f));
        graphicManager.getTurtle().impulseApplied();

        soundManager.turtleFlapsFin();
    }

    private void seaLineCrossedUp() {
        // Air uses gravity scale 1, against 0.9 underwater; the model state then switches to
        // jumping and the actor refreshes its look from the assets.
        graphicManager.getTurtle().setGravityScale(1);

        // Jumping logic
        gameManager.getTurtle().setState(TUTTurtle.TUTTurtleState.TUTTurtleStateJumping);
        graphicManager.getTurtle().turtleStateChanged(assetManager);
        soundManager.turtleJumpOutOfWater();

        // Sound of water
        soundManager.pauseUnderwaterSound();

        graphicManager.splashAnimation(false);
    }

    private void seaLineCrossedDown() {
        // Entering the water keeps 80% of vertical speed, e.g. -10 becomes -8, and restores the
        // 0.9 underwater gravity.
        graphicManager.getTurtle().getVelocity().y *= 0.8f;
        graphicManager.getTurtle().setGravityScale(0.9f);

        // Swimming logic
        this.gameManager.getTurtle().setState(TUTTurtle.TUTTurtleState.TUTTurtleStateSwimming);
        graphicManager.getTurtle().turtleStateChanged(assetManager);
        soundManager.turtleJumpInTheWater();

        // Sound of water
        soundManager.resumeUnderwaterSound();

        graphicManager.splashAnimation(true);
    }

    /**
     * Function that gets called when an obstacle has been hit by the turtle.
     *
     * @param object The obstacle that has been hit
     */
    public void obstacleHit(TUTObjectActor object) {
        // Picks a collision sound by object type; other types play no sound but still get the hit
        // animation, delay popup, shake and extra time below.
        switch (object.getObject().getType()) {
            case TUTObjectTypeBag:
                soundManager.turtlePlasticBagCollision();
                break;
            case TUTObjectTypeTrawlerNet:
                soundManager.turtleNetCollision();
                break;
            case TUTObjectTypeBottomObstacle:
                soundManager.turtleBottomObstacleCollision();
                break;
            default:
                break;
        }
        graphicManager.getTurtle().hitAnimation();

        graphicManager.displayDelayPopup();

        shake(5, 15, 15, false);
        // Each hit adds the scene's mid-round extra time to the current round.
        gameScene.addMidRoundExtraTimeForRound(this.currentRoundIndex);

        analytics.objectTouched(object.getObject(), graphicManager.getTurtle().getY() / this.getHeight());
    }

    /**
     * Function that gets called when an object has been eaten by the turtle.
     *
     * @param object The object that has been eaten
     */
    public void eatObject(TUTObjectActor object) {
        graphicManager.glowAnimation(object);
        graphicManager.turtleEatAnimation(object);

        soundManager.turtleEatJellyFish();

        // Jellyfish award the problem's jellyfish points; every other eaten type awards its orb
        // points.
        int points = object.getObject().getType() == TUTObject.TUTObjectType.TUTObjectTypeJellyFish ? gameManager.getProblem().getPointJellyFish() : gameManager.getProblem().getPointOrb();

        gameScene.addMidPointsToRound(this.currentRoundIndex, points);

        analytics.objectTouched(object.getObject(), graphicManager.getTurtle().getY() / this.getHeight());
    }


    public float vForceDeviceIndependent(float originalForce) {
        // vScreenSizeRatio is 0 until startWithProblem sets it to 2, so forces computed earlier
        // are 0.
        return originalForce * vScreenSizeRatio;
    }

    public float hForceDeviceIndependent(float originalForce) {
        // Example: width 750 gives a ratio of 2, so a force of 500 becomes 500 * 2 / 1000 = 1.
        return originalForce * hScreenSizeRatio / 1000;
    }

    @Override
    public void dispose() {
        // The null check covers disposal before preStartGame has built the graphic manager.
        if (graphicManager != null) graphicManager.dispose();
        super.dispose();
    }

    public TUTAnalytics getAnalytics() {
        return analytics;
    }
}
