/*
 * Runs a timed block-placing puzzle. Each round gets a problem built from the previous round's
 * problem and a BLKRoundManager that holds the grid and score, and BLKSpritesManager does the
 * sprite work. With the first pointer, touchDown picks up a block, touchDragged moves it and
 * highlights the cells it would cover, and touchUp places it or sends it back. act ends the round
 * as a failure when the time-based score reaches zero, and a filled grid ends it as a success.
 * selectedBlock and isEventRunning are cleared only in animation callbacks, which keeps input out
 * while a block moves on its own.
 */
package com.quamelio.peak.games.blk.view;

import android.util.Pair;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.games.blk.asset.BLKAssetManager;
import com.quamelio.peak.games.blk.model.BLKAnalytics;
import com.quamelio.peak.games.blk.model.BLKProblem;
import com.quamelio.peak.games.blk.sprites.BLKBlockSprite;

public class BLKGameNode extends SHRGameNode {

    /**
     * Seconds to wait after a successful round before the end animation and the next round; a
     * failed round goes on at once.
     */
    private static final float SUCCESS_ANIM_WAIT = 1.25f;
    private static final float FAIL_ANIM_WAIT = 0f;
    /**
     * Pixels the finger must travel on either axis before a held block counts as moving; touchUp
     * places only a moving block, so a tap sends it back.
     */
    private static final int TOUCHED_DOWN_OFFSET = 5;

    private SHRRandom randomGenerator;
    private BLKRoundManager roundManager;
    private BLKSpritesManager spriteManager;

    private boolean isRoundRunning;
    private boolean wasRoundRunningBeforePause;
    private boolean isEventRunning;
    private BLKBlockSprite selectedBlock;
    private Point touchedDownPosition;
    private BLKAnalytics analytics;

    public BLKGameNode(SHRGameScene gameScene) {
        this(gameScene, new BLKAssetManager(gameScene.getContext(), gameScene.getAssetsLoadingConfig(), gameScene.getAssetPackageResolver(), gameScene.getGameSession().getGame().getIdentifier()));
    }

    public BLKGameNode(SHRGameScene scene, BLKAssetManager assetManager) {
        super(scene);
        // Stored in the inherited field, which getSpriteManager later casts back to
        // BLKAssetManager.
        this.assetManager = assetManager;
    }

    @Override
    public void startGame() {
        // Input stays off until the round start animation ends and startRoundAction turns it back
        // on.
        getGameScene().disableUserInteraction();
        startNextRound();
    }

    @Override
    public void startNextRound() {
        if(gameScene.isGameFinished()) {
            return;
        }
        // The index must be set before the problem is built, which reads this round's
        // configuration. The old roundManager must still be in place when createGameProblem reads
        // the previous problem, which evaluating it as the argument ensures.
        currentRoundIndex = gameScene.startNewRound();
        roundManager = createRoundManager(createGameProblem());
        startWithProblem(null);
    }

    @Override
    public void startWithProblem(SHRGameProblem problem) {

        // The argument is not read; the round comes from roundManager, so startNextRound must run
        // first.
        getSpriteManager().initRoundGraphic(roundManager.getBlocks(), roundManager.getGrid());

        if(currentRoundIndex == 0) {
            getSpriteManager().setupBackground();
        }

        analytics = new BLKAnalytics(this);

        // The runnable fires after the start animation; only then are interaction enabled and the
        // round marked running.
        getSpriteManager().startRoundAnimation(startRoundAction());
    }
    private RunnableAction startRoundAction() {
        return Actions.run(() -> {
            gameScene.enableUserInteraction();
            isRoundRunning = true;
            isEventRunning = false;
            selectedBlock = null;
        });
    }

    @Override
    public void gamePaused() {
        super.gamePaused();
        // The flag is saved so gameResumed can restore it, and cleared so act neither updates the
        // timer nor ends the round during the pause.
        wasRoundRunningBeforePause = isRoundRunning;
        isRoundRunning = false;
        getSpriteManager().stopBackgroundSound();

    }

    @Override
    public void gameResumed() {
        super.gameResumed();
        isRoundRunning = wasRoundRunningBeforePause;
        getSpriteManager().stopBackgroundSound();
        // Any block still held is sent back, so no drag carries over the pause.
        touchCanceled();
    }

    @Override
    public void act() {
        super.act();
        if(isRoundRunning) {
            int currentScore = roundManager.currentScore();
            // Uses the field directly; it is non-null here because startWithProblem created it
            // through getSpriteManager before the round could be marked running.
            spriteManager.updateTimer(currentScore, roundManager.remainingTimePercentage());
            // The score falls with time, so zero means time ran out: a held block is sent back and
            // the round fails. endRound clears isRoundRunning, so this fires only once.
            if(currentScore <= 0) {
                touchCanceled();
                endRound(false);
            }
        }
    }

    private void endRound(boolean success) {

        gameScene.disableUserInteraction();
        isRoundRunning = false;

        final SHRGameSessionCustomData customStats = new SHRGameSessionCustomData();
        customStats.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeRound);
        // A failed round records stat 0 and custom score 0; a success records 1 and the score left
        // at this moment.
        customStats.setStat(success ? 1 : 0);
        customStats.setProblem(roundManager.getProblem().toMap());
        customStats.setCustomScore(success ? roundManager.currentScore() : 0);
        customStats.setCustomAnalytics(analytics.toMap());

        // The steps run as: success animation (on success only), finishRound at the node centre,
        // the wait, the end round animation, then startNextRound, which returns early once the
        // game is finished.
        final RunnableAction nextRoundAction = Actions.run( this::startNextRound);
        RunnableAction nextAction = Actions.run(() -> getSpriteManager().endRoundAnimation(nextRoundAction));

        Runnable localUpdateAction = () -> {
            gameScene.finishRound(currentRoundIndex, success, customStats, new Point(getWidth() / 2, getHeight() / 2));
            addAction( Actions.sequence( Actions.delay( success ? SUCCESS_ANIM_WAIT : FAIL_ANIM_WAIT ), nextAction ));
        };

        if(success) {
            getSpriteManager().successAnimation(Actions.run(localUpdateAction));
        } else {
            localUpdateAction.run();
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Picks up only with the first pointer and only while nothing is held; selectedBlock stays
        // set until a snap or return animation ends, so pickups are also blocked during those
        // animations.
        if(selectedBlock == null && pointer == 0) {
            touchedDownPosition = new Point(screenX, screenY);

            for (Actor element : getActors()) {
                Vector2 vec = element.screenToLocalCoordinates(new Vector2(screenX, screenY));
                Actor hit = element.hit(vec.x, vec.y, true);
                if(hit != null) {
                    if (hit instanceof BLKBlockSprite) {
                        BLKBlockSprite block = (BLKBlockSprite)hit;
                        if( block.isValidPoint(new Point(vec.x,vec.y))) {
                            selectedBlock = block;
                            // A block already on the grid is lifted off first so it can be placed
                            // again, and the removal is logged.
                            if(roundManager.isBlockPlaced(selectedBlock.getBlock())) {
                                roundManager.removeBlock(selectedBlock.getBlock());
                                analytics.blockRemoved(selectedBlock.getBlock());
                            }
                            spriteManager.pickupBlock(selectedBlock);
                            return true;
                        }
                    } else {
                        // An overlay named BLK_TOUCH_OVERLAY carries its block sprite as the user
                        // object; through it, only blocks not on the grid can be picked up.
                        if("BLK_TOUCH_OVERLAY".equals(hit.getName())) {
                            BLKBlockSprite block = (BLKBlockSprite) hit.getUserObject();
                            if(!roundManager.isBlockPlaced(block.getBlock())) {
                                selectedBlock = block;
                                spriteManager.pickupBlock(selectedBlock);
                                return true;
                            }
                        }
                    }
                }

            }
        }

        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // Moves are ignored while a snap or return animation runs.
        if(selectedBlock != null && pointer == 0 && !isEventRunning) {

            float xoffset = Math.abs(touchedDownPosition.x - screenX);
            float yoffset = Math.abs(touchedDownPosition.y - screenY);
            if(xoffset > TOUCHED_DOWN_OFFSET || yoffset > TOUCHED_DOWN_OFFSET) {
                selectedBlock.setMoving(true);
            }
            // The block is positioned in stage coordinates, while the threshold above compares raw
            // screen coordinates.
            Vector2 coord = screenToStageCoordinates(new Vector2(screenX, screenY));
            Point screenPoint = new Point(coord.x, coord.y);
            getSpriteManager().blockMovedAtPoint(selectedBlock, screenPoint);
            Pair<Integer,Integer> index = getSpriteManager().cellIndexAtPoint(selectedBlock.anchorPoint());
            getSpriteManager().updateHoveredBlocks(roundManager.indexesOfBlock(selectedBlock.getBlock(), index), index);
            return true;
        }

        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if(selectedBlock != null && pointer == 0 && !isEventRunning) {

            final BLKBlockSprite dragged = selectedBlock;
            final Point touchedUpPostion = selectedBlock.anchorPoint();
            final Pair<Integer,Integer> index = getSpriteManager().cellIndexAtPoint(touchedUpPostion);

            // All three must hold; addBlock comes last, so the grid changes only when the block
            // moved and its anchor lies over a cell.
            if(selectedBlock.isMoving() && index != null && roundManager.addBlock(selectedBlock.getBlock(), index) ) {
                analytics.blockPlaced(selectedBlock.getBlock(), index);
                // The flag stays set until the snap ends, so drags and releases are ignored
                // meanwhile; completion is checked only after the snap.
                isEventRunning = true;
                getSpriteManager().snapBlockAtIndex(selectedBlock, index, Actions.run(() -> {
                    dragged.setMoving(false);
                    selectedBlock = null;
                    isEventRunning = false;
                    if(roundManager.roundCompleted()) {
                        endRound(true);
                    }
                }));
            } else {
                touchCanceled();
            }

            // Highlights are cleared whether the block was placed or sent back.
            getSpriteManager().updateHoveredBlocks(null, null);
            return true;
        }
        return false;
    }

    private void touchCanceled() {
        if(selectedBlock != null) {
            // replaceBlock animates the block back, and the selection and flag are cleared only
            // when that animation ends; with nothing held, nothing happens.
            isEventRunning = true;
            final BLKBlockSprite dragged = selectedBlock;
            spriteManager.replaceBlock(selectedBlock, Actions.run(() -> {
                dragged.setMoving(false);
                selectedBlock = null;
                isEventRunning = false;
            }));
        }
    }

	
	/**
     * Creates the problem for the new round, based on the previous round's problem
     *
     * @return the generated problem
     */
    protected BLKProblem createGameProblem() {
        BLKRoundManager prevRoundManager = roundManager;
        // The first round has no previous problem, so BLKProblem gets null.
        BLKProblem previousProblem = (prevRoundManager != null ? prevRoundManager.getProblem() : null);
        BLKProblem problem = new BLKProblem(previousProblem, getRandomGenerator());
        problem.fromConfig(gameScene.configurationForRound(currentRoundIndex));
        return problem;
    }

    /**
     * Create the round manager with the generated problem
     *
     * @return the created round manager
     */
    protected BLKRoundManager createRoundManager(BLKProblem problem) {
        return new BLKRoundManager(problem, gameScene, currentRoundIndex);
    }

    public SHRRandom getRandomGenerator() {
        // Created lazily, so setRandomGenerator must run before the first problem is built to
        // affect round one.
        if(randomGenerator == null) {
            randomGenerator = new SHRDefaultRandom();
        }
        return randomGenerator;
    }

    public void setRandomGenerator(SHRRandom randomGenerator) {
        this.randomGenerator = randomGenerator;
    }

    BLKSpritesManager getSpriteManager() {
        // Created on first call; the cast needs the node to hold a BLKAssetManager by then.
        if(spriteManager == null) {
            spriteManager = new BLKSpritesManager(this,(BLKAssetManager)assetManager);
        }
        return spriteManager;
    }

    /**
     * Replaces the sprite manager used by this node
     */
    void setSpriteManager(BLKSpritesManager spriteManager) {
        this.spriteManager = spriteManager;
    }
}
