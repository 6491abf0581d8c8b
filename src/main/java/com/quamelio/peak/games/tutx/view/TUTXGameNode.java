/*
 * Game node for the turtle game that wires the scene lifecycle to a game manager (rules and
 * timing), a graphic manager (actors and physics), a sound manager and per-round analytics.
 * preStartGame builds the managers, startGame starts a round, and each round either starts at once
 * or after a tutorial popup. Every frame, act advances the game manager, updates graphics and
 * switches the turtle between swimming and jumping when its centre crosses a sea line at 65% of
 * the node height. Touches, hits and eaten objects come in through public methods that apply
 * physics impulses, points, extra time, sounds and analytics; willFinishGame reports the round
 * with the problem and analytics as custom data.
 */
package com.quamelio.peak.games.tutx.view;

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
import com.quamelio.peak.games.tutx.R;
import com.quamelio.peak.games.tutx.asset.TUTXAssetManager;
import com.quamelio.peak.games.tutx.model.TUTXAnalytics;
import com.quamelio.peak.games.tutx.model.TUTXFormation;
import com.quamelio.peak.games.tutx.model.TUTXObject;
import com.quamelio.peak.games.tutx.model.TUTXProblem;
import com.quamelio.peak.games.tutx.model.TUTXTurtle;
import com.quamelio.peak.games.tutx.sprites.TUTXObjectActor;
import com.dd.plist.NSDictionary;

import java.util.HashMap;
import java.util.Map;

public class TUTXGameNode extends SHRGameNode {
    private TUTXGraphicManager graphicManager;
    private TUTXSoundManager soundManager;
    private TUTXGameManager gameManager;

    private TUTXAnalytics analytics;

    private TUTXAssetManager assetManager;
    /**
     * Width divided by 375, used to scale horizontal speeds across screen sizes.
     */
    private float hScreenSizeRatio;
    /**
     * Fixed factor of 2 applied to vertical forces.
     */
    private float vScreenSizeRatio;

    public TUTXGameNode(SHRGameScene scene) {
        this(scene,
             new TUTXAssetManager(scene.getContext(), scene.getAssetsLoadingConfig(), scene.getAssetPackageResolver(),
                                  scene.getGameSession().getGame().getIdentifier()));
    }

    public TUTXGameNode(SHRGameScene scene, TUTXAssetManager assetManager) {
        super(scene);
        // Both the inherited field and this typed field point to the same asset manager, so game
        // code can use it without casting.
        super.assetManager = assetManager;
        this.assetManager = assetManager;
    }

    @Override
    public void preStartGame() {
        super.preStartGame();

        gameManager = new TUTXGameManager(this);
        graphicManager = new TUTXGraphicManager(this);
        graphicManager.preStartSetup(gameManager.getEnvironment());
    }

    @Override
    public void startGame() {
        // Input stays off until the start animation's callback or the tutorial popup re-enables
        // it.
        gameScene.disableUserInteraction();

        soundManager = new TUTXSoundManager(this);

        startNextRound();
    }

    @Override
    public void startNextRound() {
        if (gameScene.isGameFinished()) {
            return;
        }

        currentRoundIndex = gameScene.startNewRound();
        NSDictionary config = gameScene.configurationForRound(currentRoundIndex);
        TUTXProblem problem = new TUTXProblem();
        // A fresh problem is built from this round's configuration each time a round starts.
        problem.fromConfig(config);

        if (problem.isSymbolsTutorial()) {
            // The popup's button later calls startWithProblem, so the round only begins once the
            // player dismisses it.
            showInGamePopup(problem);
        } else {
            startWithProblem(problem);
        }
    }

    @Override
    public void startWithProblem(SHRGameProblem problem) {
        // Set before the game manager starts the round, because that call already converts the
        // starting speed through hForceDeviceIndependent.
        hScreenSizeRatio = getWidth() / 375f;
        vScreenSizeRatio = 2f;
        gameManager.startRoundWithProblem(problem);
        // Analytics is recreated per round, so touches and collisions are recorded only for the
        // current round.
        analytics = new TUTXAnalytics(this);

        Runnable startedAni = () -> {
            graphicManager.enableUserInteraction();
            gameScene.enableUserInteraction();
            graphicManager.displayHandPopup();
        };

        graphicManager.startSetup(gameManager.getTurtle(), (TUTXProblem)problem, startedAni);
        soundManager.startUnderwaterSound();
        soundManager.startMusic();
    }

    public void screenTouched() {
        graphicManager.dismissHandPopup();
        // The turtle height is reported as a fraction of the node height, so values stay
        // comparable across screens.
        analytics.screenTouched(graphicManager.getTurtle().getY() / getHeight());
        // Touches while the turtle is out of the water are recorded but give no thrust.
        if (gameManager.getTurtle().getState() != TUTXTurtle.TUTTurtleState.TUTTurtleStateJumping) {
            graphicManager.getTurtle().setGravityScale(0.9f);
            applyImpulse();
        }
    }

    private void showInGamePopup(TUTXProblem problem) {
        if (gameScene.getStatus() != SHRGameSceneStatus.SHRGameSceneStatusPlaying) {
            return;
        }

        gameScene.enableUserInteraction();

        Map<String, String> strings = new HashMap<>();

        strings.put("title", ResUtils.getStringResource(assetManager.getContext(), R.string.tutorial_symbols_head).toUpperCase());
        strings.put("subtitle",ResUtils.getStringResource(assetManager.getContext(), R.string.tutorial_symbols_body).toUpperCase());
        strings.put("buttonText", ResUtils.getStringResource(assetManager.getContext(), R.string.tutorial_btn).toUpperCase());

        Runnable action = () -> {
            gameScene.disableUserInteraction();
            startWithProblem(problem);
        };

        Map<String, Color> colours = new HashMap<>();
        colours.put("title", ColourUtils.colorInRGB(71, 21, 89));
        colours.put("subtitle", ColourUtils.colorInRGB(74, 74, 74));
        colours.put("background", ColourUtils.colorInRGB(242, 242, 242));
        colours.put("button_background", ColourUtils.colorInRGB(71, 21, 89));
        colours.put("button_text", Color.WHITE);

        // A missing texture will make this lookup fail, so the popup image must be among the
        // loaded assets.
        TextureRegion textureRegion = new TextureRegion(assetManager.get("drawable/TUTXCardsPopup.png", Texture.class));

        gameScene.showPopup(getWidth(), getHeight(), colours, strings, textureRegion, action);
    }

    @Override
    public void willFinishGame() {
        super.willFinishGame();
        gameScene.disableUserInteraction();

        SHRGameSessionCustomData customData = new SHRGameSessionCustomData();
        customData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeRound);
        customData.setStat(1);
        customData.setProblem(gameManager.getProblem().toMap());
        customData.setCustomAnalytics(analytics.toMap());
        gameScene.finishRound(gameScene.getContext(), currentRoundIndex, true, customData);
    }

    @Override
    public void act(float delta) {
        // Frames before the managers exist, or while the scene is not playing, only run the base
        // act.
        if (gameScene.getStatus() == SHRGameSceneStatus.SHRGameSceneStatusPlaying && gameManager != null && graphicManager != null) {
            long currentTime = gameScene.getGameSession().timeSinceRoundStarted(currentRoundIndex);

            gameManager.act();

            graphicManager.timeUpdated(currentTime, delta);

            if (gameManager.getTurtle() != null && graphicManager.getTurtle() != null) {
                // The turtle's centre is compared with the sea line at 65% of the height; with a
                // height of 1000 the line is at 650, and a swimming turtle centred at 660 starts
                // jumping.
                if (gameManager.getTurtle().getState() == TUTXTurtle.TUTTurtleState.TUTTurtleStateSwimming && graphicManager.getTurtle().getY()  + graphicManager.getTurtle().getHeight() / 2f > getHeight() * 0.65f ) {
                    // The state check on each branch makes each crossing fire once, since the new
                    // state blocks the same branch on the next frame.
                    seaLineCrossedUp();
                } else if ((gameManager.getTurtle().getState() == TUTXTurtle.TUTTurtleState.TUTTurtleStateJumping) && (graphicManager.getTurtle().getY()  + graphicManager.getTurtle().getHeight() / 2f < getHeight() * 0.65f )) {
                    seaLineCrossedDown();
                }
            }
        }

        super.act(delta);
    }

    @Override
    public void gamePaused() {
        super.gamePaused();
        soundManager.pauseLoopingSounds();
    }

    @Override
    public void gameResumed() {
        super.gameResumed();
        soundManager.resumeLoopingSounds();
    }

    public void obstacleSpawned(TUTXObject object) {
        graphicManager.obstacleSpawned(object);
    }

    public void formationSpawned(TUTXFormation formation) {
        graphicManager.formationSpawned(formation);
    }

    public void increaseSpeed(float percentage) {
        graphicManager.increaseSpeed(percentage);
    }

    private void applyImpulse() {
        // Downward velocity is cleared and upward velocity kept at 30%: a y velocity of -50
        // becomes 0 and 100 becomes 30, so repeated taps do not stack full speed.
        graphicManager.getTurtle().setVelocity(0f, Math.max(0, graphicManager.getTurtle().getVelocity().y * 0.3f));
        // The upward impulse is the turtle's mass times 2.2, doubled by the vertical ratio.
        graphicManager.getTurtle().applyImpulse( 0f, vForceDeviceIndependent(graphicManager.getTurtle().getMass() * 2.2f));
        graphicManager.getTurtle().impulseApplied();
        soundManager.turtleFlapsFin();
    }

    private void seaLineCrossedUp() {
        // Full gravity out of the water makes the jump fall back faster than the 0.9 scale used
        // while swimming.
        graphicManager.getTurtle().setGravityScale(1.0f);
        gameManager.getTurtle().setState(TUTXTurtle.TUTTurtleState.TUTTurtleStateJumping);
        graphicManager.getTurtle().turtleStateChanged(assetManager);
        soundManager.turtleJumpOutOfWater();
        soundManager.pauseUnderwaterSound();
        graphicManager.splashAnimation(false);
    }

    private void seaLineCrossedDown() {
        // Damps the vertical velocity to 80% on re-entry, so -100 becomes -80.
        graphicManager.getTurtle().getVelocity().y = graphicManager.getTurtle().getVelocity().y * 0.8f;
        graphicManager.getTurtle().setGravityScale(0.9f);
        gameManager.getTurtle().setState(TUTXTurtle.TUTTurtleState.TUTTurtleStateSwimming);
        graphicManager.getTurtle().turtleStateChanged(assetManager);
        soundManager.turtleJumpInTheWater();
        soundManager.resumeUnderwaterSound();
        graphicManager.splashAnimation(true);
    }

    public void obstacleHit(TUTXObjectActor obstacleActor) {
        // Types without a case here, such as orbs, play no collision sound but still get the rest
        // of the hit handling.
        switch (obstacleActor.getObject().getType()) {
            case TUTObjectTypeBag:
                soundManager.turtlePlasticBagCollision();
                break;
            case TUTObjectTypeTrawlerNet:
                soundManager.turtleNetCollision();
                break;
            case TUTObjectTypeBottomObstacle:
                soundManager.turtleBottomObstacleCollision();
                break;
        }
        graphicManager.getTurtle().hitAnimation();
        graphicManager.displayDelayPopup();
        shake(5,15,15,false);
        // A hit costs time rather than points by adding extra time to the current round.
        gameScene.addMidRoundExtraTimeForRound(currentRoundIndex);
        analytics.objectTouched(obstacleActor.getObject(), graphicManager.getTurtle().getY() / getHeight());

    }

    public void eatObject(TUTXObjectActor objectActor) {
        graphicManager.glowAnimation(objectActor);
        graphicManager.turtleEatAnimation(objectActor);
        soundManager.turtleEatJellyFish();
        int points;
        // Any object that is not a jellyfish is scored as an orb.
        if (objectActor.getObject().getType() == TUTXObject.TUTObjectType.TUTObjectTypeJellyFish) {
            points = gameManager.getProblem().getPointJellyFish();
        } else {
            points = gameManager.getProblem().getPointOrb();
        }

        gameScene.addMidPointsToRound(currentRoundIndex, points);
        analytics.objectTouched(objectActor.getObject(), graphicManager.getTurtle().getY() / getHeight());

    }

    public float vForceDeviceIndependent (float basicForce) {
        return basicForce * vScreenSizeRatio;
    }

    public float hForceDeviceIndependent (float basicForce) {
        // Example: with a width of 750 the ratio is 2, so a force of 300 becomes 300 * 2 / 1000 =
        // 0.6.
        return (basicForce * hScreenSizeRatio) / 1000;
    }


    @Override
    public void dispose() {
        // graphicManager is only created in preStartGame, so it can still be null here.
        if (graphicManager != null) {
            graphicManager.dispose();
        }
        super.dispose();
    }

    public TUTXAnalytics getAnalytics() {
        return analytics;
    }
}
