/*
 * Builds, lays out and animates the scene2d actors of a block-placing round: two background
 * images, a timer bar, the grid and the shuffled block sprites in a holding area under the grid,
 * each block paired with an invisible touch actor. Layout depends on order: the timer must exist
 * before the grid is placed under it, the grid before the blocks fill the space beneath it, and
 * setupBackground reads the grid's Y when a grid exists. During a drag the caller uses
 * pickupBlock, blockMovedAtPoint and updateHoveredBlocks, then snapBlockAtIndex or replaceBlock.
 * Round transitions run startRoundAnimation, successAnimation and endRoundAnimation, which report
 * completion through RunnableAction callbacks.
 */
package com.quamelio.peak.games.blk.view;

import android.util.Pair;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.SHRTimer;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.games.blk.asset.BLKAssetManager;
import com.quamelio.peak.games.blk.model.BLKBlock;
import com.quamelio.peak.games.blk.model.BLKGrid;
import com.quamelio.peak.games.blk.sprites.BLKBlockSprite;
import com.quamelio.peak.games.blk.sprites.BLKGridSprite;

import java.util.ArrayList;
import java.util.List;

public class BLKSpritesManager {

    /**
     * Name given to each holding-area touch actor; the actor's user object is the block sprite it
     * stands for.
     */
    static final String TOUCH_SPRITE_NAME = "BLK_TOUCH_OVERLAY";

    private static final String BACKGROUND_TOP_NAME = "BLKBackgroundTop";
    private static final String BACKGROUND_BOTTOM_NAME = "BLKBackgroundBottom";

    /**
     * Share of node width taken by the timer and grid; the rest is split evenly on both sides,
     * e.g. width 1000 gives a 975-wide grid at x 12.5.
     */
    private static final float GRID_WIDTH_PERC = .975f;
    private static final float FINGER_Y_OFFSET = 50;//how far up from the finger a moved tile is shown
    /**
     * Delay before the success callback runs; the overlay sequence lasts 0.17 + 0.1 + 0.17 =
     * 0.44s, so the callback follows it by about 0.1s.
     */
    private static final float ROUND_SUCCESS_ANIM_TIME = 0.54f;
    private static final float SUCCESS_COLOR_FADING = 0.17f;
    private static final float SUCCESS_PAUSE = 0.1f;

    private static final float GRID_ANIM_START_TIME = 0.3f;
    private static final float GRID_ANIM_END_TIME = 0.2f;

    /**
     * Gap between holding-area cells as a share of node width, used for both horizontal and
     * vertical spacing.
     */
    private static final float HOLDING_AREA_MARGIN_PERC = 0.005f;
    /**
     * Vertical gap as a share of game-area height, used above the timer and between timer and
     * grid, and halved below the grid.
     */
    private static final float GRID_V_MARGIN_PERC = 0.02f;
    private static final float BLOCK_SNAP_TIME = 0.05f;
    private static final float BLOCK_REPOSITIONING_TIME = 0.15f;
    /**
     * Holding-area capacity of a single row; setupBlocks grows rows from this value.
     */
    private static final int BLOCKS_FIRST_ROW = 5;

    /**
     * Reused scratch vector for coordinate conversion, so toBackgroundNodeY allocates nothing;
     * callers keep only the returned y.
     */
    private final Vector2 backgroundPoint = new Vector2();
    private BLKGameNode gameNode;
    private BLKAssetManager gameAssetsManager;
    private TextureAtlas blockAtlas;
    private TextureAtlas overlayAtlas;

    private List<BLKBlockSprite> blockSprites;
    private List<Actor> overlaySprites;
    private BLKGridSprite gridSprite;
    private SHRTimer timerNode;

    private TexturedActor backgroundTop;
    private TexturedActor backgroundBottom;

    private Sound snapSound;
    private Sound replaceSound;
    private Sound pickupSound;
    private Sound ambientSound;
    private Sound successAnimSound;

    /**
     * Tracks whether the looping ambient sound was started, so resume and stop each act only once
     * per state change.
     */
    private boolean ambientSoundLooping;
    /**
     * Grid index last passed to updateHoveredBlocks; starts null.
     */
    private Pair<Integer, Integer> lastIndex;

    public BLKSpritesManager(BLKGameNode gameNode, BLKAssetManager gameAssetsManager) {
        this.gameNode = gameNode;
        this.gameAssetsManager = gameAssetsManager;

        blockSprites = new ArrayList<BLKBlockSprite>();
        overlaySprites = new ArrayList<Actor>();

        blockAtlas = gameAssetsManager.get(
                "drawable/BLKAssets.atlas/BLKAssets.atlas",
                TextureAtlas.class
        );

        overlayAtlas = gameAssetsManager.get(
                "drawable/BLKShapesWhite.atlas/BLKShapesWhite.atlas",
                TextureAtlas.class
        );

        snapSound = gameAssetsManager.get("audio/sfx_wordPath_returnTile.wav", Sound.class);
        ambientSound = gameAssetsManager.get("audio/amb_natureGeneric.m4a", Sound.class);

        // Returning a block to the holding area uses the same sound as snapping it into the grid.
        replaceSound = snapSound;
        pickupSound = gameAssetsManager.get("audio/sfx_wordPath_pickUp.wav", Sound.class);
        successAnimSound = gameAssetsManager.get("audio/sfx_slider_correct.m4a", Sound.class);

        ambientSoundLooping = false;
    }


    /**
     * Top image spans from just below the grid to the top of the background stage; bottom image
     * spans from 0 to 5% above that line, so the two overlap rather than leaving a gap, e.g. a
     * split at 400 gives a bottom image up to 420.
     */
    void setupBackground() {
        float gridMargin = .02f;
        TextureAtlas backgroundAtlas = gameAssetsManager.get("drawable/BLKBackground.atlas/BLKBackground.atlas", TextureAtlas.class);
        float backgroundSizeFactor = 0.05f;

        // Computed in game-node coordinates (one margin below the grid, or mid-height before any
        // grid exists) and then mapped into the background stage.
        float gridY = (gridSprite != null) ?
                gridSprite.getY() - gridMargin * (gameNode.getHeight() - gameNode.getGameScene().getHUDHeight()) :
                gameNode.getHeight() / 2;
        gridY = toBackgroundNodeY(gridY);

        backgroundTop = setupBackground(backgroundAtlas.findRegion(BACKGROUND_TOP_NAME),
                gridY, backgroundNodeHeight());

        backgroundBottom = setupBackground(backgroundAtlas.findRegion(BACKGROUND_BOTTOM_NAME),
                0, gridY * (1 + backgroundSizeFactor));

        // Removes the images of any earlier call so repeated setup does not stack backgrounds.
        gameNode.getGameScene().getBackgroundNode().getRoot().clearChildren();
        gameNode.getGameScene().getBackgroundNode().addActor(backgroundTop);
        gameNode.getGameScene().getBackgroundNode().addActor(backgroundBottom);
    }

    /**
     * Maps a y from the game stage to the background stage by going through screen coordinates;
     * with no background stage the value is returned as is.
     */
    private float toBackgroundNodeY(float y) {

        Stage backgroundNode = gameNode.getGameScene().getBackgroundNode();
        if (backgroundNode == null) {
            return y;
        }

        Vector2 p = backgroundPoint.set(0, y);
        gameNode.stageToScreenCoordinates(p);
        backgroundNode.screenToStageCoordinates(p);
        return p.y;
    }

    private float backgroundNodeWidth() {
        Stage backgroundNode = gameNode.getGameScene().getBackgroundNode();

        if (backgroundNode != null) {
            return backgroundNode.getWidth();
        } else {
            return gameNode.getWidth();
        }
    }

    private float backgroundNodeHeight() {
        Stage backgroundNode = gameNode.getGameScene().getBackgroundNode();

        if (backgroundNode != null) {
            return backgroundNode.getHeight();
        } else {
            return gameNode.getHeight();
        }
    }

    /**
     * Scales the region to cover the full background width and the requested height while keeping
     * its aspect ratio, enlarging whichever side falls short; e.g. a 200x100 region for 1000x300
     * gives candidate width 600, so the height becomes 500 and the image extends above endY.
     */
    private TexturedActor setupBackground(TextureRegion region, float startY, float endY) {
        TexturedActor background =  new TexturedActor(region);

        float newWidth = backgroundNodeWidth();
        float newHeight = endY - startY;
        float imgRatio = (float) region.getRegionWidth() / region.getRegionHeight();

        float candidateWidth = newHeight * imgRatio;
        if(candidateWidth < newWidth) {
            newHeight = newWidth / imgRatio;
        } else {
            newWidth = candidateWidth;
        }

        background.setSize(newWidth, newHeight);
        background.setPosition(0, startY);
        background.setTouchable(Touchable.disabled);

        return background;
    }

    /**
     * Game-area height excludes the HUD; the timer is created once and kept across rounds, while
     * grid and blocks are rebuilt every round.
     */
    void initRoundGraphic(List<BLKBlock> blocks, BLKGrid grid) {
        float gameAreaHeight = gameNode.getHeight() - gameNode.getGameScene().getHUDHeight();
        if (timerNode == null) {
            setupTimerNodeWithWidth(gameNode.getWidth() * GRID_WIDTH_PERC, gameAreaHeight);
        }
        setupGrid(grid, gameNode.getWidth() * GRID_WIDTH_PERC, gameAreaHeight);
        setupBlocks(blocks, gameAreaHeight);
        resumeBackgroundSound();
    }

    private void setupTimerNodeWithWidth(float gridWidth, float topGameAreaHeight) {
        timerNode = new SHRTimer(
                gameNode.getGameScene().getAssetManager(),
                gridWidth,
                DPUtil.screenScaleFor(gameNode.getHeight()));

        gameNode.addActor(timerNode);
        // Centred horizontally like the grid, with one vertical margin between the timer's top and
        // the top of the game area.
        timerNode.setPosition(gameNode.getWidth() * (1 - GRID_WIDTH_PERC) / 2,
                topGameAreaHeight - topGameAreaHeight * GRID_V_MARGIN_PERC - timerNode.getHeight());
        timerNode.refreshScore(0, false);
    }

    private void setupGrid(BLKGrid grid, float gridWidth, float topGameAreaHeight) {
        if (gridSprite != null)
            gridSprite.remove();

        gridSprite = new BLKGridSprite(grid, gridWidth);
        // Needs timerNode already set, since the grid hangs one margin below the timer.
        gridSprite.setPosition(
                gameNode.getWidth() * (1 - GRID_WIDTH_PERC) / 2,
                timerNode.getY() - (topGameAreaHeight * GRID_V_MARGIN_PERC) - gridSprite.getHeight()
        );

        gridSprite.setTouchable(Touchable.disabled);
        gameNode.addActor(gridSprite);
    }

    /**
     * Removes the previous round's block and touch actors before building new ones.
     */
    private void setupBlocks(List<BLKBlock> blocks, float topGameAreaHeight) {
        for (BLKBlockSprite s : blockSprites)
            s.remove();

        for (Actor a : overlaySprites)
            a.remove();

        blockSprites.clear();
        overlaySprites.clear();

        // Height from the node's bottom up to half a margin below the grid; all holding-area rows
        // must fit in it.
        float availableHeight = (gridSprite.getY() - topGameAreaHeight * GRID_V_MARGIN_PERC / 2);

        // grow the number of rows until the holding area can take all blocks
        int capacity = BLOCKS_FIRST_ROW;
        int rowCapacity = BLOCKS_FIRST_ROW;
        int rowNum = 1;

        // Thresholds grow as 5, 12, 21: six blocks give rowCapacity 6, capacity 5 + 1 + 6 = 12 and
        // two rows; thirteen give 12 + 2 + 7 = 21 and three rows.
        while (blocks.size() > capacity) {
            rowCapacity++;
            capacity += rowNum + rowCapacity;
            rowNum++;
        }

        // Blocks are spread over the rows evenly, e.g. 7 blocks in 2 rows need 4 columns.
        int colNum = (int) Math.ceil((float) blocks.size() / rowNum);
        float hMargin = HOLDING_AREA_MARGIN_PERC * gameNode.getWidth();
        float availableWidth = gameNode.getWidth() - (colNum + 1) * hMargin;
        float availableHeightNet = (availableHeight - (rowNum + 1) * hMargin);

        float targetCellWidth = availableWidth / colNum;
        // Each row also gives up half of the view's bottom padding.
        float targetCellHeight = (availableHeightNet) / (float)rowNum - gameNode.getViewPadding().bottom / 2;

        // One scale shared by all blocks, capped at 1 so blocks are never enlarged; it ends as the
        // factor that fits the largest block into a cell.
        float scaleFactorForBlocks = 1;
        List<BLKBlock> tempBlocks = new ArrayList<BLKBlock>(blocks);
        // Shuffling a copy leaves the caller's list order unchanged; blockSprites follows the
        // shuffled order, so index i matches in both loops.
        gameNode.getRandomGenerator().shuffle(tempBlocks);

        for (int i = 0; i < tempBlocks.size(); i++) {
            BLKBlockSprite si = new BLKBlockSprite(
                    blockAtlas,
                    overlayAtlas, tempBlocks.get(i),
                    gridSprite.getCellLength(),
                    gridSprite.getCellSpacing()
            );

            gameNode.addActor(si);

            float minimumScalingFactor = Math.min(
                    targetCellWidth / si.getWidth(),
                    targetCellHeight / si.getHeight()
            );

            scaleFactorForBlocks = Math.min(scaleFactorForBlocks, minimumScalingFactor);
            blockSprites.add(si);
        }

        //position blocks
        float currentCellX = 0;
        // Placement starts at the top row of the holding area and moves down one cell height per
        // row.
        float currentCellY = availableHeight - targetCellHeight;
        Point currentPoint = new Point(currentCellX, currentCellY);

        for (int i = 0; i < tempBlocks.size(); i++) {
            BLKBlockSprite si = blockSprites.get(i);
            // Random vertical jitter inside the cell's spare space: dh 20 gives nextInt(10) - 5,
            // an offset of -5 to 4; below 2 the bound dh / 2 would be zero, so no jitter is drawn.
            int dh = (int)(targetCellHeight - si.getHeight() * scaleFactorForBlocks);

            float dhr = dh < 2 ? 0 : gameNode.getRandomGenerator().nextInt(dh / 2) - dh / 4;
            int dw = (int)(targetCellWidth - si.getWidth() * scaleFactorForBlocks);

            float dwr = dw < 2 ? 0 : gameNode.getRandomGenerator().nextInt(dw / 2) - dw / 4;

            //set final position from bottom-left
            si.setOriginalPosition(new
                    Point(currentPoint.x + targetCellWidth / 2 - si.getWidth() / 2 + dwr,
                    currentPoint.y + targetCellHeight / 2 - si.getHeight() / 2 + dhr));

            //move sprite offscreen to start animation
            si.setPosition(si.getOriginalPosition().x,-availableHeight + si.getOriginalPosition().y);
            // Scaling about the centre keeps the shrunk sprite centred on the spot computed from
            // its unscaled size.
            si.setOrigin(si.getWidth()/2, si.getHeight()/2);
            si.setScale(scaleFactorForBlocks);
            // Remembered so replaceBlock can shrink the block back to its holding-area size after
            // a drag.
            si.setHoldingAreaScale(scaleFactorForBlocks);
            si.setTouchable(Touchable.enabled);

            //in this case we don't have one sprite per tile, but the touch actor is a little square that corresponds to it
            Actor touch = new Actor();
            // The touch area is the whole unscaled cell, not the block's shape.
            touch.setSize(targetCellWidth, targetCellHeight);
            touch.setPosition(currentPoint.x, currentPoint.y);
            touch.setName(TOUCH_SPRITE_NAME);
            touch.setTouchable(Touchable.enabled);
            // Links the touch actor back to its block sprite.
            touch.setUserObject(si);

            gameNode.addActor(touch);
            overlaySprites.add(touch);

            // The first column starts at x 0, with margins only between cells.
            currentPoint.x += targetCellWidth + hMargin;

            if (i % colNum == colNum - 1) {
                // Blocks still to place after this one; when fewer than a full row remain, the
                // next row is shifted right by half a cell per missing block, e.g. 7 blocks in 4
                // columns leave 3, so the second row starts at half a cell width.
                int remainingElements = blocks.size() - 1 - i;

                //decrease current y
                currentPoint.y -= targetCellHeight;

                //reset x to the first column, offset it when the next row is not full
                currentPoint.x = 0 + //first column
                        (remainingElements >= colNum ?
                                0 :
                                ((colNum - remainingElements) * targetCellWidth / 2));
            }
        }
    }

    /**
     * Delegates to the grid sprite, which defines the coordinate space of point.
     */
    Pair<Integer, Integer> cellIndexAtPoint(Point point) {
        return gridSprite.indexAtPoint(point);
    }

    /**
     * time drives the timer bar and value the displayed text.
     */
    void updateTimer(int value, float time) {
        timerNode.refreshScore(time, false);
        timerNode.updateScoreText(value);
    }

    /**
     * Restores full scale so the dragged block matches the grid's cell size; a null block is
     * ignored.
     */
    void pickupBlock(BLKBlockSprite movingBlock) {
        if (movingBlock != null) {
            movingBlock.addAction(Actions.scaleTo(1, 1, BLOCK_SNAP_TIME));
            SHRGameScene.playSound(pickupSound);
        }
    }

    /**
     * Centres the block horizontally on the finger and lifts it by the finger offset times (first
     * anchor value + 1), so the lift grows with that anchor value; moveTo without a duration jumps
     * straight to the point.
     */
    void blockMovedAtPoint(BLKBlockSprite movingBlock, Point currentPoint) {

        movingBlock.addAction(Actions.moveTo(
                currentPoint.x - movingBlock.getWidth() / 2,
                currentPoint.y + DPUtil.dp2px(FINGER_Y_OFFSET) * (movingBlock.getBlock().getAnchorPoint().first + 1) - movingBlock.getHeight() / 2));
    }

    /**
     * Scales back to the holding-area size and returns to the stored slot in parallel, then runs
     * the callback.
     */
    void replaceBlock(BLKBlockSprite lastBlock, RunnableAction callback) {
        SequenceAction replaceAction = Actions.sequence(
                Actions.parallel(
                        Actions.scaleTo(lastBlock.getHoldingAreaScale(), lastBlock.getHoldingAreaScale(), BLOCK_REPOSITIONING_TIME),
                        Actions.moveTo(lastBlock.getOriginalPosition().x, lastBlock.getOriginalPosition().y, BLOCK_REPOSITIONING_TIME)),
                callback
        );

        lastBlock.addAction(replaceAction);
        SHRGameScene.playSound(replaceSound);
    }

    /**
     * Converts the target cell's centre from grid-local to stage coordinates, places the block so
     * its anchor point lands there, then pulses it to 1.1 and back before the callback; the whole
     * sequence takes 0.1s.
     */
    void snapBlockAtIndex(BLKBlockSprite lastBlock, Pair<Integer, Integer> cellIndex, RunnableAction callback) {
        //Move block to grid position
        Point cellPosition = gridSprite.centerOfCellAtIndex(cellIndex);

        Vector2 centerPosition = gridSprite.localToStageCoordinates(
                new Vector2(cellPosition.x, cellPosition.y));

        Point movingBlockP = lastBlock.positionFromAnchorPoint(new Point(centerPosition.x, centerPosition.y));
        SequenceAction snapAction = Actions.sequence(
                Actions.moveTo(movingBlockP.x, movingBlockP.y, BLOCK_SNAP_TIME),
                Actions.scaleTo(1.1f, 1.1f, BLOCK_SNAP_TIME / 2),
                Actions.scaleTo(1, 1, BLOCK_SNAP_TIME / 2),
                callback
        );

        lastBlock.addAction(snapAction);
        SHRGameScene.playSound(snapSound);
    }

    void updateHoveredBlocks(List<Pair<Integer, Integer>> availableCells, Pair<Integer, Integer> currentIndex) {
        // Refreshes the highlight only when the index changes, including a change to null; two
        // nulls are equal by reference, so nothing is redrawn.
        if (lastIndex != currentIndex && (currentIndex == null || !currentIndex.equals(lastIndex))) {
            //highlight new snapping grid (for new anchor point)
            lastIndex = currentIndex;
            gridSprite.highlightCells(availableCells);
        }
    }

    void startRoundAnimation(RunnableAction callback) {
        // Z-indexes order each actor within its own parent, placing the bottom image under the top
        // one and the grid above lower-index actors in the game node.
        backgroundBottom.setZIndex(0);
        backgroundTop.setZIndex(1);
        gridSprite.setZIndex(3);

        // Only the grid animation carries the callback; blocks rise in 0.225s, inside its 0.3s.
        gridSprite.startAnimation(GRID_ANIM_START_TIME, gameNode.getRandomGenerator(), callback);

        for (BLKBlockSprite ss : blockSprites) {
            MoveToAction moveToStartPosition = Actions.moveTo(
                    ss.getOriginalPosition().x,
                    ss.getOriginalPosition().y,
                    GRID_ANIM_START_TIME * 0.75f);

            moveToStartPosition.setInterpolation(Interpolation.pow2);
            ss.addAction(moveToStartPosition);
        }

        // Refills the timer bar over the same time as the grid animation.
        timerNode.resetBar(GRID_ANIM_START_TIME);
    }

    /**
     * Each block gets a copy of its overlay texture at its current position and unscaled size; it
     * fades in while growing 5%, holds, fades out and removes itself.
     */
    void successAnimation(RunnableAction afterSuccessAnimCallback) {
        for (BLKBlockSprite sprite : blockSprites) {
            Actor overlay = new TexturedActor(sprite.getOverlayTexture());
            overlay.setSize(sprite.getWidth(), sprite.getHeight());
            overlay.setPosition(sprite.getX(), sprite.getY());
            overlay.setOrigin(overlay.getWidth() / 2, overlay.getHeight() / 2);
            overlay.setZIndex(1000);

            gameNode.addActor(overlay);
            overlay.addAction(
                    Actions.sequence(
                            Actions.fadeOut(0),
                            Actions.parallel(Actions.fadeIn(SUCCESS_COLOR_FADING), Actions.scaleTo(1.05f, 1.05f, SUCCESS_COLOR_FADING)),
                            Actions.delay(SUCCESS_PAUSE),
                            Actions.fadeOut(SUCCESS_COLOR_FADING),
                            Actions.removeActor()
                            )
            );
        }

        SHRGameScene.playSound(successAnimSound);
        // The callback runs after a fixed delay on the game node, not when the overlays finish.
        gameNode.addAction(Actions.sequence(
                        Actions.delay(ROUND_SUCCESS_ANIM_TIME),
                        afterSuccessAnimCallback
                )
        );
    }

    void endRoundAnimation(RunnableAction endAnimCallback) {
        // The grid fade carries the callback; blocks drop to half the node height below the bottom
        // in the same time, keeping their x.
        gridSprite.fadeOutGrid(GRID_ANIM_END_TIME, endAnimCallback);

        for (BLKBlockSprite ss : blockSprites) {
            MoveToAction moveOffScreenAction = Actions.moveTo(
                    ss.getX(),
                    -gameNode.getHeight() / 2,
                    GRID_ANIM_END_TIME);

            moveOffScreenAction.setInterpolation(Interpolation.pow2In);
            ss.addAction(moveOffScreenAction);
        }
    }

    /**
     * Stops the ambient loop only if resumeBackgroundSound started it.
     */
    void stopBackgroundSound() {
        if (ambientSoundLooping) {
            SHRBaseGameScene.stopSound(ambientSound);
            ambientSoundLooping = false;
        }
    }

    /**
     * Starts the ambient sound looping at a quarter volume; the flag keeps repeated calls, such as
     * one per round from initRoundGraphic, from starting extra loops.
     */
    void resumeBackgroundSound() {
        if (!ambientSoundLooping) {
            SHRGameScene.playSound(ambientSound, 0.25f, true);
            ambientSoundLooping = true;
        }
    }

}
