/*
 * Runs the rounds of the game. startGame sets up looping background sound, the shared effect layer
 * and the timer bar, then startNextRound builds a model and nodes for targets, enemies and the
 * avatar. While updatingRound is false, each act polls the model for enemy contact (fire loop,
 * shake, red bar), for target collection (points and sounds) and for wrong targets, then refreshes
 * the score. When the model reports the round finished, act reports to the scene and stops all
 * objects. If the game is not over, the avatar's end animation then clears the nodes and starts
 * the next round. Drags of the first pointer become avatar movement measured in percent of the
 * screen.
 */
package com.quamelio.peak.games.dod.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.SHRTimer;
import com.quamelio.peak.games.dod.asset.DODAssetManager;
import com.quamelio.peak.games.dod.model.DODEnemy;
import com.quamelio.peak.games.dod.model.DODModel;
import com.quamelio.peak.games.dod.model.DODTarget;

import java.util.ArrayList;
import java.util.List;

public class DODGameNode extends SHRGameNode {

    private DODModel roundModel;
    private List<DODEnemyNode> enemyNodesArray;
    private List<DODTargetNode> targetNodesArray;
    private DODAvatarNode avatarNode;
    private SHRTimer timerNode;
    /**
     * Last screen position of pointer 0. It is null until the first touch, so a drag with no
     * preceding touchDown is ignored.
     */
    private Point lastTouchedPoint;
    /**
     * Non-null exactly while the fire loop is playing; it serves as the on/off flag for
     * playFireSound and stopFireSound.
     */
    private Sound fireSound;
    /**
     * True from construction until a round's nodes are ready, and again from the end of a round
     * until the next one starts; act skips all game logic while it is set.
     */
    private boolean updatingRound;

    private final int kDODShakeDistance = 10;
    /**
     * The timer is this much narrower than the node and sits at x 20, so a width W gives a bar
     * from 20 to W-20.
     */
    private static final float TIMER_HORIZONTAL_PADDING = 40;

    /**
     * Holds every effect and the timer. It is added in baseSetup before any round nodes, so
     * effects and the timer draw beneath them, and cleanGameCanvas leaves it in place.
     */
    private Group particleLayer = new Group();
    private SHRRandom rand = new SHRDefaultRandom();

    public DODGameNode(SHRGameScene scene) {
        super(scene);
        // Keeps act idle until startGame has built the timer and the first round.
        updatingRound = true;
        assetManager = new DODAssetManager(scene.getContext(),
                scene.getAssetsLoadingConfig(),
                scene.getAssetPackageResolver(),
                scene.getGameSession().getGame()
                        .getIdentifier());
    }

    @Override
    public void startWithProblem(SHRGameProblem problem) {

    }

    @Override
    public void preStartGame() {
        super.preStartGame();
        gameScene.setBackgroundImage(((DODAssetManager) assetManager).getBackgroundImage(), 10);
    }

    public float maxHeight() {
        // Uses timerNode, so the result is valid only after baseSetup has run.
        return getHeight() - gameScene.getHUDHeight() - timerNode.getHeight();
    }

    @Override
    public void startGame() {
        // baseSetup must come first because startNextRound and act use the timer it creates.
        baseSetup();
        startNextRound();
    }

    @Override
    public void startNextRound() {
        // Once the game is finished, nothing is built and updatingRound stays true, so act stays
        // idle.
        if (!gameScene.isGameFinished()) {
            currentRoundIndex = gameScene.startNewRound();
            roundModel = new DODModel(gameScene, currentRoundIndex);
            enemyNodesArray = generateEnemyNodesFromModel(roundModel.enemies);
            targetNodesArray = generateTargetNodesFromModel(roundModel.targets);
            avatarNode = new DODAvatarNode(roundModel.avatar, (DODAssetManager) assetManager, this);
            // Children draw in the order they are added, so the avatar is drawn over enemies and
            // enemies over targets.
            addTargetNodes();
            addEnemyNodes();
            addAvatar();
            roundModel.startModel();
            // The flag is cleared only after every node exists and the model has started, so act
            // never polls a half-built round.
            updatingRound = false;
        }
    }

    @Override
    public void gamePaused() {
        super.gamePaused();
        roundModel.pauseGame();
        stopFireSound();
    }

    @Override
    public void gameResumed() {
        super.gameResumed();
        roundModel.resumeGame();
    }

    @Override
    public void act() {
        super.act();
        if (!updatingRound) {
            DODEnemy currentEnemy = roundModel.touchingEnemy();
            if (currentEnemy != null) {
                playFireSound();
                // This is read before setCollidingWithEnemy(true) sets the flag, so the sad sound
                // plays once per contact while the fire loop and shake run on every contact frame.
                if (!avatarNode.stillCollidingWithEnemy) {
                    SHRGameScene.playSound(((DODAssetManager) assetManager).getSadSound());
                }
                avatarNode.setCollidingWithEnemy(true);
                shakeScreen(2);
                // The bar colour changes on every contact frame and is reverted on every frame
                // without contact.
                timerNode.changeBarColorTo(new Color(1, 45 / 255.0f, 85 / 255.0f, 1));
            } else {
                stopFireSound();
                avatarNode.setCollidingWithEnemy(false);
                timerNode.revertBarToOriginalColor();
            }
            roundModel.cleanUpTargetCollisions();

            DODTarget currentTarget = roundModel.touchingTarget();
            // At most one target outcome per frame: a correct target is collected and scores
            // mid-round points; otherwise a wrong target touch is only flagged on the model.
            if (currentTarget != null) {
                roundModel.collectTarget(currentTarget);
                gameScene.addMidPointsToRound(currentRoundIndex);
                SHRGameScene.playSound(((DODAssetManager) assetManager).getHappySound());
                SHRGameScene.playSound(((DODAssetManager) assetManager).getWaterSound());
            } else {
                DODTarget wrongTarget = roundModel.touchingWrongTarget();
                if (wrongTarget != null) {
                    wrongTarget.hasWrongCollision = true;
                }
            }
            // Lets each target node reflect model changes such as a target just collected.
            for (DODTargetNode targetNode : targetNodesArray) {
                targetNode.updateObjectExistence();
            }
            // The cast truncates the model's score to a whole number for display.
            timerNode.updateScoreText((int) roundModel.currentScore());
            timerNode.refreshScore(roundModel.currentScorePercentage(), false);
            if (roundModel.roundFinished) {
                // Set before finishing so later act calls skip the round while the end animation
                // plays.
                updatingRound = true;
                finishRoundWithSuccess(roundModel.successRound());
            }
        }
    }

    private void finishRoundWithSuccess(boolean success) {
        SHRGameSessionCustomData customData = roundModel.customData();
        gameScene.finishRound(currentRoundIndex, success, customData, new Point(-getWidth(), -getHeight()));
        stopAllObjects();
        // On the last round only the timer is removed and the round's nodes stay on screen;
        // otherwise the end animation's completion clears the nodes and starts the next round.
        if (gameScene.isGameFinished()) {
            timerNode.remove();
        } else {
            avatarNode.playEndOfRoundAnimation(() -> {
                cleanGameCanvas();
                startNextRound();
            });
        }
    }

    private void stopAllObjects() {
        // Stops every model object so nothing moves during the end-of-round animation.
        for (DODEnemy enemy : roundModel.enemies) {
            enemy.stopObject();
        }

        for (DODTarget target : roundModel.targets) {
            target.stopObject();
        }
        roundModel.avatar.stopObject();
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Only the first pointer steers; touches from other pointers are not handled.
        if (pointer != 0) return false;
        lastTouchedPoint = new Point(screenX, screenY);
        return super.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if (pointer != 0 || lastTouchedPoint == null) return false;
        float dx = screenX - lastTouchedPoint.x;
        float dy = screenY - lastTouchedPoint.y;
        lastTouchedPoint = new Point(screenX, screenY);
        // Converts the drag to percent of the screen, e.g. 54 px across a 1080-wide screen becomes
        // 5; the point is replaced first so the next drag measures from here.
        Size size = new Size(dx * 100 / Gdx.graphics.getWidth(), dy * 100 / Gdx.graphics.getHeight());
        roundModel.avatar.addSomeMovement(size);
        return super.touchDragged(screenX, screenY, pointer);
    }

    /**
     * Removes only the finished round's nodes; the lists are replaced by startNextRound.
     */
    private void cleanGameCanvas() {
        for (DODEnemyNode enemy : enemyNodesArray) {
            enemy.remove();
        }
        for (DODTargetNode target : targetNodesArray) {
            target.remove();
        }
        avatarNode.remove();
    }

    private void addEnemyNodes() {
        for (DODEnemyNode sprite : enemyNodesArray) {
            addActor(sprite);
            sprite.addAnimations();
        }
    }

    private void addTargetNodes() {
        for (DODTargetNode sprite : targetNodesArray) {
            addActor(sprite);
        }
    }

    private void addAvatar() {
        addActor(avatarNode);
        avatarNode.addAnimations();
    }

    private List<DODEnemyNode> generateEnemyNodesFromModel(List<DODEnemy> enemies) {
        List<DODEnemyNode> newNodesArray = new ArrayList<DODEnemyNode>();
        for (DODEnemy enemy : enemies) {
            newNodesArray.add(new DODEnemyNode(enemy, (DODAssetManager) assetManager, this));
        }
        return newNodesArray;
    }

    private List<DODTargetNode> generateTargetNodesFromModel(List<DODTarget> targets) {
        List<DODTargetNode> newNodesArray = new ArrayList<DODTargetNode>();
        for (DODTarget target : targets) {
            newNodesArray.add(new DODTargetNode(target, (DODAssetManager) assetManager, this));
        }
        return newNodesArray;
    }

    private void baseSetup() {
        SHRGameScene.playSound(((DODAssetManager) assetManager).getBackgroundSound(), true);

        updatingRound = true;
        gameScene.enableUserInteraction();

        addActor(particleLayer);

        // Width is the node width less padding; the height comes from the screen-scale helper
        // applied to the node height.
        timerNode = new SHRTimer(assetManager, getWidth() - TIMER_HORIZONTAL_PADDING, DPUtil.screenScaleFor(getHeight()));
        timerNode.changeBackgroundColorTo(new Color(65 / 255.0f, 51 / 255.0f, 77 / 255.0f, 1));
        timerNode.changeBarBackgroundColorTo(new Color(89 / 255.0f, 78 / 255.0f, 102 / 255.0f, 1));
        addEffect(timerNode);
        // Places the timer 10 below the HUD; with height 1000, HUD 100 and timer 50 it sits at y
        // 840.
        float timerY = getHeight() - (gameScene.getHUDHeight() + 10 + timerNode.getHeight());
        timerNode.setPosition(20, timerY);
    }

    public void addEffect(Actor effect) {
        particleLayer.addActor(effect);
    }

    /**
     * Queues one 0.02 s move per repetition, each delayed 0.02 s more than the last, then a move
     * back to (0, 0). Two repetitions move at 0 and 0.02 s and return at 0.04 s. Offsets are taken
     * from the root's position when the moves are queued, and the return assumes the root rests at
     * the origin.
     */
    private void shakeScreen(int repetitions) {
        Group root = getRoot();
        float seconds = 0;
        for (int i = 0; i < repetitions; i++) {
            // random offset of -5..5 on each axis
            root.addAction(Actions.sequence(
                    Actions.delay(seconds),
                    Actions.moveTo(root.getX() + rand.nextInt(11) - 5.0f, root.getY() + rand.nextInt(11) - 5.0f, 0.02f)
            ));
            seconds += 0.02f;
        }

        root.addAction(Actions.sequence(
                Actions.delay(seconds),
                Actions.moveTo(0, 0, 0.02f)
        ));
    }

    private void playFireSound() {
        // Starts the loop only when none is playing, so the per-frame calls during contact do not
        // stack sounds.
        if (fireSound == null) {
            fireSound = ((DODAssetManager) assetManager).getFireSound();
            SHRGameScene.playSound(fireSound, true);
        }
    }

    private void stopFireSound() {
        // Safe to call on every frame without contact; it stops the loop once and clears the flag.
        if (fireSound != null) {
            SHRGameScene.stopSound(fireSound);
            fireSound = null;
        }
    }

}
