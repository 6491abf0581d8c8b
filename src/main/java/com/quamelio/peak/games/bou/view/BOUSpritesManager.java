/*
 * Builds and animates one round of a grid puzzle on a libGDX scene node: a grid slides into place,
 * bumper sprites appear on its cells, end points appear around all four edges with one of them
 * acting as the emitter, and after a touch a laser travels the bumper path to an exit, the exits
 * are recolored and the round's sprites are removed. drawGraphicsAndStart must run before
 * animateRoundAfterTouch, because it fills tileSide, startPoint, emitterSprite, exitButtonSprites
 * and bumperSpritesPath, which the touch animation reads. Each drawing step returns its duration,
 * and the caller sums these into delayed actions on the game node, so steps run in order without
 * callbacks between them. The sound fields are only assigned in initSounds.
 */
package com.quamelio.peak.games.bou.view;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.games.bou.assets.BOUAssetsManager;
import com.quamelio.peak.games.bou.model.BOUBumper;
import com.quamelio.peak.games.bou.model.BOUProblem;
import com.quamelio.peak.games.bou.sprites.BOUBumperSprite;
import com.quamelio.peak.games.bou.sprites.BOUEmitterSprite;
import com.quamelio.peak.games.bou.sprites.BOUExitButtonSprite;
import com.quamelio.peak.games.bou.sprites.BOUGlowSprite;
import com.quamelio.peak.games.bou.sprites.BOUGridSprite;
import com.quamelio.peak.games.bou.sprites.BOULaserSprite;
import com.quamelio.peak.games.bou.sprites.BOUParticle;
import com.quamelio.peak.games.bou.sprites.BOURingSprite;

import java.util.ArrayList;
import java.util.List;

public class BOUSpritesManager {
    private static final float TOUCH_DELAY = 0.25f; // duration (in seconds) between the appearance of the exit-points and the activation of touch listeners
    private static final float GRID_MOVE_DURATION = 0.3f; // duration (in secs) of the grid sTile transition on each cycle
    private static final float EXIT_POINTS_FADE_IN_DELAY = 0.3f; // delay (in seconds) between the appearance of the grid and the first exit point that appears
    private static final float EXIT_POINTS_APPEARANCE_INTERVAL = 0.035f; // delay interval (in seconds) between the appearance of one exit point and the next
    private static final String SUCCESS_TEXTURE_NAME = "BOUExitButtonBigGreen";
    private static final String FAIL_TEXTURE_NAME = "BOUExitButtonBigRed";
    private static final float EXIT_POINTS_PAINT_DELAY = 0.08f; // duration (in seconds) to keep the exit point painted before it disappears
    private static final float EXIT_POINTS_PAINT_INTERVAL = 0.035f; // delay interval (in secs) between the appearance of the exit point and the next that appears after a touch
    private static final float EXIT_POINTS_SCALE_ANIMATIONS_DURATION = 0.03f; // duration (in seconds) of the scale animations of the paint exit-points that appear after a touch
    private static final float BUMPER_APPEARANCE_DELAY = 0.2f; // time (in secs) between the appearance of the grid and the first of the bumpers
    private static final float SPRITES_FADE_OUT_DELAY = 0.1f; // extra delay (in seconds) before the end-point sprites are hidden after painting
    private static final float RING_SPRITE_SCALE_DURATION = 0.15f; //time (in secs) needed for the ring sprite to reach the final scale and size and disappear
    private static final float END_ROUND_DELAY = 0.4f; // duration between the last rays disappear - move to next problem
    private static final float GLOW_SPRITE_FADE_OUT_DELAY = 0.2f; // time (in seconds) between the appearance of the glow sprite and its self-disappearance
    /**
     * Bound passed to nextInt in playEndSound; it must match the three cases of that switch.
     */
    private static final int NUMBER_OF_CORRECT_SOUNDS = 3;

    private BOUGameNode gameNode;
    private BOUAssetsManager assetsManager;

    /**
     * Node height minus the HUD height, computed once in the constructor; the grid and its end
     * points are centered vertically within this band.
     */
    private float availableHeight;

    private TextureAtlas firstAtlas;
    private TextureAtlas secondAtlas;
    private TextureAtlas thirdAtlas;

    private ParticleEffect particleEffect;

    /**
     * Side of one grid cell in node units, recomputed each round as gridWidth divided by the grid
     * size; it positions and scales bumpers and sets the ring target size.
     */
    private float tileSide;
    /**
     * Width of the playable cell area, taken as 63% of the scaled grid sprite width; the rest of
     * the sprite is frame border, where the end points sit.
     */
    private float gridWidth;
    private BOUGridSprite gridSprite;
    private BOUBumperSprite[] bumperSprites;
    /**
     * End points of the round in edge order, with the emitter's slot left out, so any edge index
     * above the emitter's tag sits one slot lower in this array.
     */
    private BOUExitButtonSprite[] exitButtonSprites;
    private BOUEmitterSprite emitterSprite;
    /**
     * Position of the emitter; the laser, the glow and the first particle all start here.
     */
    private Point startPoint;
    /**
     * Bumper sprites in the order the laser visits them, matched from the model path in
     * drawBumpers.
     */
    private BOUBumperSprite[] bumperSpritesPath;
    private BOULaserSprite laserSprite;
    private BOUGlowSprite glowSprite;

    /**
     * Set per round from the problem; when true, the bumpers are hidden after the show time and
     * shown again as soon as the player touches an exit.
     */
    private boolean bumpersDisappear;

    private Sound bumperBounceSound;
    private Sound exitsAppearSound;
    private Sound laserFireSound;
    private Sound reachEndWrongSound;
    private Sound reachEndFirstSound;
    private Sound reachEndSecondSound;
    private Sound reachEndThirdSound;
    private Sound selectEndSound;

    /**
     * Starts at 0, so the first round with any nonzero grid size builds a grid; after that a new
     * grid is built only when the size changes.
     */
    private int previousGridSize;


    public BOUSpritesManager(BOUGameNode gameNode, BOUAssetsManager assetsManager) {
        this.gameNode = gameNode;
        this.assetsManager = assetsManager;

        // All three atlases go to the grid sprite, while every other sprite and texture swap uses
        // only firstAtlas.
        firstAtlas = assetsManager.get("drawable/BOUAssets-0.atlas", TextureAtlas.class);
        secondAtlas = assetsManager.get("drawable/BOUAssets-1.atlas", TextureAtlas.class);
        thirdAtlas = assetsManager.get("drawable/BOUAssets-2.atlas", TextureAtlas.class);

        particleEffect = assetsManager.get("particles/BOUParticleFx.p", ParticleEffect.class);
        // Mutates the shared effect once; every BOUParticle created later uses these rescaled
        // values.
        scaleGlowParticle(particleEffect);

        // Not recomputed later, so a later change to the node or HUD size does not move the
        // layout.
        availableHeight = gameNode.getHeight() - gameNode.getGameScene().getHUDHeight();

        previousGridSize = 0;
    }

    private void scaleGlowParticle(ParticleEffect particleEffect) {
        // Factor relative to a 64-unit tile with ten tiles across the width; for example, width
        // 640 gives 640 / 10 / 64 = 1.0 and width 1280 gives 2.0.
        float scaleDownRate = gameNode.getWidth() / 10.f / 64.f; //scales the particle assets relative to a 64-size tile
        // Each high and low bound of the first emitter only is set to its former maximum times the
        // factor.
        particleEffect.getEmitters().get(0).getXScale().setHigh(particleEffect.getEmitters().get(0).getXScale().getHighMax() * scaleDownRate);
        particleEffect.getEmitters().get(0).getXScale().setLow(particleEffect.getEmitters().get(0).getXScale().getLowMax() * scaleDownRate);
        particleEffect.getEmitters().get(0).getYScale().setHigh(particleEffect.getEmitters().get(0).getYScale().getHighMax() * scaleDownRate);
        particleEffect.getEmitters().get(0).getYScale().setLow(particleEffect.getEmitters().get(0).getYScale().getLowMax() * scaleDownRate);
        // Velocity is also scaled by the height ratio to 1136; for example, height 2272 doubles it
        // on top of the width factor.
        particleEffect.getEmitters().get(0).getVelocity().setHigh(particleEffect.getEmitters().get(0).getVelocity().getHighMax() * scaleDownRate * gameNode.getHeight() / 1136);
        particleEffect.getEmitters().get(0).getVelocity().setLow(particleEffect.getEmitters().get(0).getVelocity().getLowMax() * scaleDownRate * gameNode.getHeight() / 1136);
    }


    /* ---- Graphic Elements Drawing & Animation ---- */
    public void drawGraphicsAndStart (BOUProblem problem, BOUBumper[] bumpers, BOUBumper[] pathBumpers, Runnable completion) {
        int gridSize = problem.getGridSize();
        int startPosition = problem.getStart();

        // Returns 0 when the grid size is unchanged, 0.3 s for a first grid, and 0.6 s when an old
        // grid must slide out first.
        float gridDelay = drawGrid(gridSize);

        // Reads the sprite that drawGrid just set, so drawGrid has to come first.
        gridWidth = gridSprite.getWidth() * 0.63f * gridSprite.getScaleX();

        // For example, gridWidth 504 with a 6-cell grid gives tileSide 84.
        tileSide = gridWidth / gridSize;

        // The offsets center the cell area horizontally in the node and vertically in
        // availableHeight; cell (0,0) starts at this corner.
        float xGridOffset = (gameNode.getWidth() - gridWidth) / 2;
        float yGridOffset = (availableHeight - gridWidth) / 2;

        // drawBumpers returns only its own 0.2 s, so gridDelay is added here to get the moment
        // bumpers become visible.
        float bumpersDelay = gridDelay + drawBumpers(bumpers, pathBumpers, xGridOffset, yGridOffset, gridDelay);

        bumpersDisappear = problem.isBumpersDisappear();             //handles fading in/out bumpers sprites
        // With disappearing bumpers, the show time is added so end points start only after the
        // bumpers hide; for example, bumpersDelay 0.8 and showTime 2 give 2.8.
        float bumperAction = bumpersDisappear ? bumpersDelay + fadeOutBumpers(problem.getShowTime(), bumpersDelay) : bumpersDelay;

        float endPointsDelay = drawEndPoints(gridSize, startPosition,
                xGridOffset, yGridOffset, bumperAction);

        // drawEndPoints returns its time relative to bumperAction, so bumperAction is added back;
        // for example, a 6-cell grid gives 24 × 0.035 + 0.3 = 1.14, and 2.8 + 1.14 + 0.25 = 4.19 s
        // before completion runs.
        float totalDelay = bumperAction + (endPointsDelay + TOUCH_DELAY);

        gameNode.addAction(Actions.delay(totalDelay, Actions.run(completion)));
    }

    //****DRAW GRID
    //returns the duration of the action
    private float drawGrid(int gridSize) { // draw only when problem grid size differs
        float delay = 0;
        if (gridSize != previousGridSize) {
            // The old grid slides one node width to the right and is removed once that move ends;
            // the new grid then waits the same 0.3 s before entering.
            if (gridSprite != null) { // animate previous grid exit
                gridSprite.addAction(Actions.moveBy(gameNode.getWidth(), 0, GRID_MOVE_DURATION));
                gameNode.addAction(Actions.delay(GRID_MOVE_DURATION, Actions.removeActor(gridSprite)));
                delay = GRID_MOVE_DURATION;
            }

            // Centered one full width to the right of the visible area, so the later move of one
            // width to the left lands it at the center.
            gridSprite = new BOUGridSprite(firstAtlas, secondAtlas, thirdAtlas, new Point(3 * gameNode.getWidth() / 2, availableHeight / 2), gridSize);
            // Scales the sprite to span 90% of the node width.
            gridSprite.setScale(0.9f * gameNode.getWidth() / gridSprite.getWidth());
            gameNode.addActor(gridSprite);
            gridSprite.addAction(Actions.delay(delay, Actions.moveBy(-gameNode.getWidth(), 0, GRID_MOVE_DURATION)));

            previousGridSize = gridSize;

            return delay + GRID_MOVE_DURATION;
        }

        return delay;
    }


    //****DRAW BUMPERS
    //returns the duration of the action
    private float drawBumpers(final BOUBumper[] bumpers, final BOUBumper[] path, float xOffset, float yOffset, float gridDelay) {
        // Sprites start hidden and are shown together after the grid has arrived plus
        // BUMPER_APPEARANCE_DELAY.
        bumperSprites = new BOUBumperSprite[bumpers.length];

        for (int i = 0; i < bumpers.length; i++) {
            BOUBumper model = bumpers[i];
            // Cell centre; for example, column 2 with tileSide 84 and xOffset 68 gives 68 + 2.5 ×
            // 84 = 278.
            float x = xOffset + (model.getColumn() + 0.5f) * tileSide;
            float y = yOffset + (model.getRow() + 0.5f) * tileSide;

            BOUBumperSprite bumperSprite = new BOUBumperSprite(firstAtlas, new Point(x, y), model);
            // The bumper is drawn at 1.2 tile sides, so it slightly overflows its cell.
            bumperSprite.setScale(1.2f * tileSide / bumperSprite.getWidth());
            bumperSprite.setVisible(false);
            gameNode.addActor(bumperSprite);
            bumperSprites[i] = bumperSprite;

            bumperSprite.addAction(Actions.delay(gridDelay + BUMPER_APPEARANCE_DELAY, Actions.visible(true)));
        }

        // Path entries are matched to sprites by reference, so each must be the same object as in
        // bumpers; an entry with no match stays null in this array.
        bumperSpritesPath = new BOUBumperSprite[path.length];

        for (int i = 0; i < path.length; i++) {
            for (BOUBumperSprite bumperSprite : bumperSprites)
                if (path[i] == bumperSprite.getBumper())
                    bumperSpritesPath[i] = bumperSprite;
        }

        return BUMPER_APPEARANCE_DELAY;
    }


    /**
     * Called on touch, so bumpers hidden by fadeOutBumpers reappear at once while the laser
     * travels their path.
     */
    private void fadeInBumpers() {
        for (BOUBumperSprite bumperSprite : bumperSprites)
            bumperSprite.addAction(Actions.visible(true));
    }


    //returns the duration of the action
    private float fadeOutBumpers(double showTime, float gridDelay) {
        // The caller passes the moment bumpers became visible as gridDelay, so each bumper stays
        // visible for exactly showTime.
        for (BOUBumperSprite bumperSprite : bumperSprites)
            bumperSprite.addAction(Actions.delay(gridDelay + (float) showTime, Actions.visible(false)));

        // Only the show time is returned; the caller adds the earlier delay itself.
        return (float) showTime;
    }


    //****DRAW END-POINTS
    //returns the duration of the action - exit points begin placing -> emitter begins firing
    private float drawEndPoints(int gridSize, int startPosition, float xOffset, float yOffset, float gridDelay) {
        List<BOUExitButtonSprite> exitButtonSpritesList = new ArrayList<BOUExitButtonSprite>(); //temp list to collect all of the exit button sprites of the round

        // margin is the gap between the node edge and the scaled grid sprite; offset is half the
        // frame border on one side, so margin + offset equals xOffset - offset and every edge
        // point sits mid-border.
        float margin = (gameNode.getWidth() - gridSprite.getWidth() * gridSprite.getScaleX()) / 2;
        float offset = (gridSprite.getWidth() * gridSprite.getScaleX() - gridWidth) / 4;

        // Edge indices run 0..n-1 up the left side, n..2n-1 along the top left to right, 2n..3n-1
        // down the right side, and 3n..4n-1 along the bottom right to left.
        for (int i = 0; i < gridSize * 4; i++) {
            boolean isStartingPoint = i == startPosition;

            // The shift always points toward the grid: +x on the left, -y on top, -x on the right,
            // +y on the bottom.
            float globalOffsetPositioning = isStartingPoint ? 0.02f * gameNode.getWidth() : 0; //if the emitter is at the starting point, push it slightly inward.
            float x, y;
            if (i < gridSize) {
                x = margin + offset + globalOffsetPositioning;
                y = yOffset + (i % gridSize + 0.5f) * tileSide;
            } else if (i < 2 * gridSize) {
                x = xOffset + (i % gridSize + 0.5f) * tileSide;
                y = yOffset + (gridSize) * tileSide + offset - globalOffsetPositioning;
            } else if (i < 3 * gridSize) {
                x = xOffset + (gridSize) * tileSide + offset - globalOffsetPositioning;
                // The right side is reversed so indices keep going around the grid; for example, n
                // 6 and i 13 give row 6 - 1 - 1 = 4.
                y = yOffset + ((gridSize) - 1 - (i - 2 * gridSize) % gridSize + 0.5f) * tileSide;
            } else {
                x = xOffset + ((gridSize) - 1 - (i - 3 * gridSize) % gridSize + 0.5f) * tileSide;
                y = yOffset - offset + globalOffsetPositioning;
            }
            Point position = new Point(x, y);

            // Points appear one after another in edge order, 35 ms apart; for example, i 10
            // appears at gridDelay + 0.3 + 0.35 s.
            float appearanceDelay = gridDelay + EXIT_POINTS_FADE_IN_DELAY + i * EXIT_POINTS_APPEARANCE_INTERVAL; // delay of when each exit point appears

            if (isStartingPoint) { // create emitter sprite in the position of the start
                startPoint = position;
                // The emitter keeps its edge index as its tag, which later converts edge indices
                // into array indices; its rotation comes from the edge it sits on.
                emitterSprite = new BOUEmitterSprite(firstAtlas, position, getEmitterRotation(gridSize, startPosition), i);
                emitterSprite.setScale(0.13f * gameNode.getWidth() / emitterSprite.getWidth());

                fadeInEndPoint(emitterSprite, appearanceDelay);
            } else {
                BOUExitButtonSprite exitButtonSprite = new BOUExitButtonSprite(firstAtlas, position, i);
                exitButtonSprite.setScale(0.08f * gameNode.getWidth() / exitButtonSprite.getWidth());

                fadeInEndPoint(exitButtonSprite, appearanceDelay);

                exitButtonSpritesList.add(exitButtonSprite);
            }
        }

        exitButtonSprites = new BOUExitButtonSprite[exitButtonSpritesList.size()];
        exitButtonSpritesList.toArray(exitButtonSprites);

        // Time relative to gridDelay, one interval past the last point's appearance, which is at
        // (4n - 1) × 0.035 + 0.3.
        return gridSize * 4 * EXIT_POINTS_APPEARANCE_INTERVAL + EXIT_POINTS_FADE_IN_DELAY;
    }


    //adds an end-point sprite to the scene grid with an action
    private void fadeInEndPoint(Actor sprite, float appearanceDelay) {
        // Hidden before it is added, so the point does not flash before its delay; the appear
        // sound then plays once per point.
        sprite.setVisible(false);
        gameNode.addActor(sprite);
        sprite.addAction(Actions.sequence(
                Actions.delay(appearanceDelay),
                Actions.visible(true),
                Actions.run(() -> SHRGameScene.playSound(exitsAppearSound))
        ));
    }


    /**
     * toIndex is the touched exit's edge index; fromGridIndex is passed to fireLaser, which uses
     * it as the edge index of the exit the laser ends on.
     */
    public void animateRoundAfterTouch(int fromGridIndex, int toIndex, boolean correct, Runnable completion) {
        //sounds:
        SHRGameScene.playSound(selectEndSound);

        // Bumpers are shown again only if this round hid them.
        if (bumpersDisappear) fadeInBumpers();

        float laserDelay = fireLaser(fromGridIndex, correct);

        // Converts an edge index into an array index by skipping the emitter's slot; for example,
        // with the emitter tag 8, edge 10 maps to 9 and edge 5 stays 5.
        int exitIndex = toIndex > emitterSprite.getTag() ? toIndex - 1 : toIndex;
        BOUExitButtonSprite touchedExit = exitButtonSprites[exitIndex];
        String textureName = correct ? SUCCESS_TEXTURE_NAME : FAIL_TEXTURE_NAME;
        TextureRegion region = firstAtlas.findRegion(textureName);

        // The touched exit grows by 0.1 scale right away, before the laser reaches any exit.
        touchedExit.setScale(touchedExit.getScaleX() + 0.1f);

        // The result sound, the texture swap and the painting wave wait until the laser has
        // finished its last segment.
        gameNode.addAction(Actions.delay(laserDelay, Actions.run(() -> {
            if(correct){
                playEndSound();
            } else{
                SHRGameScene.playSound(reachEndWrongSound);
            }
            touchedExit.setTextureRegion(region);
            paintEndPointSprites(region, exitIndex, completion);
        })));
    }


    //****FIRE LASER TO TARGET REGION
    //returns the duration of the action
    private float fireLaser(int startIndex, boolean correct) {
        SHRGameScene.playSound(laserFireSound);
        // laser sprite
        laserSprite = new BOULaserSprite(firstAtlas, startPoint);
        // Scaled from the laser's height, so its thickness is 6.5% of the node width.
        laserSprite.setScale(0.065f * gameNode.getWidth() / laserSprite.getHeight());
        laserSprite.setRotation(emitterSprite.getRotation() + 90);
        gameNode.addActor(laserSprite);

        // glow sprite
        glowSprite = new BOUGlowSprite(firstAtlas, startPoint, emitterSprite.getRotation(), 0.07f * gameNode.getWidth());
        glowSprite.setScale(0.2f * gameNode.getWidth() / glowSprite.getWidth());
        gameNode.addActor(glowSprite);

        //init glowSprite to invisible, then fade in and out
        glowSprite.addAction(Actions.sequence(
                Actions.alpha(0),
                Actions.alpha(0.5f, GLOW_SPRITE_FADE_OUT_DELAY),
                Actions.fadeOut(GLOW_SPRITE_FADE_OUT_DELAY)
        ));

        // emitter particle
        final BOUParticle particle = new BOUParticle(particleEffect, Color.CYAN, startPoint);
        particle.setScale(0.1f * gameNode.getWidth() / particle.getWidth());
        gameNode.addActor(particle);
        // The emitter burst is cleared and removed after 0.2 s.
        gameNode.addAction(Actions.sequence(
                Actions.delay(0.2f),
                Actions.run(() -> {
                    particle.clear();
                    particle.remove();
                })));

        float accumulatedLaserDuration = 0;
        // Segment i runs from the previous bumper's centre, or from startPoint for the first
        // bumper, to bumper i's centre.
        for (int i = 0; i < bumperSpritesPath.length; i++) {
            Point centerPoint = bumperSpritesPath[i].getCenter();
            Vector2 direction = new Vector2();

            //fire causes delay for actions
            if (i == 0) {//first bumper *from source point
                direction.x = centerPoint.x - startPoint.x;
                direction.y = centerPoint.y - startPoint.y;
            } else{//bumper i *from bounce i-1
                direction.x = centerPoint.x - bumperSpritesPath[i - 1].getCenter().x;
                direction.y = centerPoint.y - bumperSpritesPath[i - 1].getCenter().y;
            }

            // duration proportional to the distance travelled relative to the screen width
            float laserDuration = (0.7f * ((Math.abs(direction.x) + Math.abs(direction.y)) / gameNode.getWidth()));
            float delay = accumulatedLaserDuration;

            // Actions added to one actor run side by side, so each segment waits for the summed
            // duration of the earlier segments to play them in turn; rotateBy without a duration
            // turns the sprite instantly at each bounce.
            laserSprite.addAction(Actions.sequence(
                    Actions.delay(delay),
                    Actions.moveBy(direction.x, direction.y, laserDuration),
                    Actions.rotateBy(90),
                    Actions.run(() -> SHRGameScene.playSound(bumperBounceSound))));

            // Now equals the moment the laser reaches bumper i, which times the ring and particle
            // below.
            accumulatedLaserDuration += laserDuration;

            // ring sprite
            final BOURingSprite ringSprite = new BOURingSprite(firstAtlas, centerPoint);
            // The ring grows from a tenth of its target, 1.4 tile sides, to full size over 0.15 s
            // at 0.3 alpha, then fades out and removes itself.
            float targetScale = 1.4f * tileSide / ringSprite.getWidth();
            ringSprite.setScale(targetScale / 10.f);
            ringSprite.addAction(Actions.alpha(0));
            gameNode.addActor(ringSprite);
            ringSprite.addAction(Actions.sequence(
                    Actions.delay(accumulatedLaserDuration),
                    Actions.alpha(0.3f),
                    Actions.scaleTo(targetScale, targetScale, RING_SPRITE_SCALE_DURATION),
                    Actions.fadeOut(RING_SPRITE_SCALE_DURATION),
                    Actions.removeActor()
            ));
            // bumper particle
            final BOUParticle particle1 = new BOUParticle(particleEffect, Color.YELLOW, centerPoint);
            particle1.setScale(0.1f * gameNode.getWidth() / particle1.getWidth());
            // The particle is added only when the laser arrives, then cleared and removed 0.2 s
            // later.
            gameNode.addAction(Actions.sequence(
                    Actions.delay(accumulatedLaserDuration),
                    Actions.run(() -> gameNode.addActor(particle1)),
                    Actions.delay(0.2f),
                    Actions.run(() -> {
                        particle1.clear();
                        particle1.remove();
                    })));
        }

        // Same edge-to-array shift as in animateRoundAfterTouch.
        if(startIndex > emitterSprite.getTag()) {
            startIndex--;
        }
        BOUExitButtonSprite endSprite = exitButtonSprites[startIndex];
        //land on the breaking point of path passed through centers (from source point)
        Vector2 lastPointDirection = new Vector2(endSprite.getCenter().x - bumperSpritesPath[bumperSpritesPath.length - 1].getCenter().x,
                endSprite.getCenter().y - bumperSpritesPath[bumperSpritesPath.length - 1].getCenter().y);

        float endQuadrantDeltaDuration = (0.7f * ((Math.abs(lastPointDirection.x) + Math.abs(lastPointDirection.y)) / gameNode.getWidth()));

        // The laser is hidden as soon as it reaches the exit's centre.
        laserSprite.addAction(Actions.sequence(
                Actions.delay(accumulatedLaserDuration),
                Actions.moveBy(lastPointDirection.x, lastPointDirection.y, endQuadrantDeltaDuration),
                Actions.visible(false))
        );

        accumulatedLaserDuration += endQuadrantDeltaDuration;

        //laser hits end
        final BOUParticle particle2 = new BOUParticle(particleEffect, correct ? Color.GREEN : Color.RED, endSprite.getCenter());
        particle2.setScale(0.1f * gameNode.getWidth() / particle2.getWidth());
        gameNode.addAction(Actions.sequence(
                Actions.delay(accumulatedLaserDuration),
                Actions.run(() -> gameNode.addActor(particle2)),
                Actions.delay(0.2f),
                Actions.run(() -> {
                    particle2.clear();
                    particle2.remove();
                })));

        // The laser's total travel time only; the glow and particles run on their own timers.
        return accumulatedLaserDuration;
    }


    /**
     * successRegion is whichever texture the caller picked, green or red.
     */
    private void paintEndPointSprites(TextureRegion successRegion, int endIndex, Runnable completion) {
        // Starts one after the touched exit and wraps, reaching every other exit once; for
        // example, with 23 exits and endIndex 20, i 1 paints 21 and i 3 paints 0.
        for (int i = 1; i < exitButtonSprites.length; i++) {
            int index = endIndex + i;
            if (index >= exitButtonSprites.length)
                index -= exitButtonSprites.length;
            final BOUExitButtonSprite sprite = exitButtonSprites[index];

            // The scale is read before the action is built so each exit scales back to its own
            // size.
            float spriteScale = sprite.getScaleX();
            sprite.addAction(Actions.sequence(
                    Actions.delay(i * EXIT_POINTS_PAINT_INTERVAL),
                    Actions.parallel(Actions.run(()->sprite.setTextureRegion(successRegion)),
                            Actions.scaleTo(spriteScale + 0.1f, spriteScale + 0.1f, EXIT_POINTS_SCALE_ANIMATIONS_DURATION)),
                    Actions.delay(EXIT_POINTS_PAINT_DELAY),
                    Actions.scaleTo(spriteScale, spriteScale, EXIT_POINTS_SCALE_ANIMATIONS_DURATION),
                    Actions.delay(EXIT_POINTS_PAINT_DELAY),
                    Actions.visible(false)));
        }

        // For example, 23 exits give 0.035 × 23 + 0.1 = 0.905 s before the touched exit and the
        // emitter are hidden.
        float delay = EXIT_POINTS_PAINT_INTERVAL * exitButtonSprites.length + SPRITES_FADE_OUT_DELAY;

        exitButtonSprites[endIndex].addAction(Actions.delay(delay, Actions.visible(false)));
        emitterSprite.addAction(Actions.delay(delay, Actions.visible(false)));

        // The grid is not cleaned here; it stays for the next round and is replaced only by
        // drawGrid or cleanGridSprite.
        gameNode.addAction(Actions.sequence(
                Actions.delay(delay),
                Actions.run(() -> {
                    cleanBumperSprites();
                    cleanEndPointSprites();
                    cleanGlowSprite();
                    cleanLaserSprite();
                }),
                Actions.delay(END_ROUND_DELAY),
                Actions.run(completion)));
    }


    /**
     * The null checks in these helpers make repeated calls do nothing; nulling the fields drops
     * the references to the removed actors.
     */
    private void cleanBumperSprites() {
        if (bumperSprites == null) return;

        for (BOUBumperSprite bumperSprite : bumperSprites)
            bumperSprite.remove();
        bumperSprites = null;
    }

    private void cleanEndPointSprites() {
        if (emitterSprite != null) {
            emitterSprite.remove();
            emitterSprite = null;
        }

        if (exitButtonSprites == null) return;

        for (BOUExitButtonSprite endPointSprite : exitButtonSprites)
            endPointSprite.remove();
        exitButtonSprites = null;
    }


    private void cleanGlowSprite(){
        if (glowSprite != null) {
            glowSprite.remove();
            glowSprite = null;
        }
    }

    /**
     * Public counterpart of the per-round cleanups for the grid, which survives between rounds.
     */
    public void cleanGridSprite() {
        if (gridSprite != null){
            gridSprite.remove();
            gridSprite = null;
        }
    }

    private void cleanLaserSprite(){
        if (laserSprite != null) {
            laserSprite.remove();
            laserSprite = null;
        }
    }

    /**
     * Must run before any round plays sound, because until then every sound field is null.
     */
    public void initSounds(){
        bumperBounceSound = assetsManager.get("audio/BOULaserBounce2.wav", Sound.class);
        exitsAppearSound = assetsManager.get("audio/BOUExitsAppear.wav", Sound.class);
        laserFireSound = assetsManager.get("audio/BOULaserFire.wav", Sound.class);
        reachEndFirstSound = assetsManager.get("audio/BOU_correct01.m4a", Sound.class);
        reachEndSecondSound = assetsManager.get("audio/BOU_correct02.m4a", Sound.class);
        reachEndThirdSound = assetsManager.get("audio/BOU_correct03.m4a", Sound.class);
        reachEndWrongSound = assetsManager.get("audio/BOU_bounce_incorrect.m4a", Sound.class);
        selectEndSound = assetsManager.get("audio/BOUSelectStart.wav", Sound.class);
    }

    private void playEndSound() {
        // nextInt(3) yields 0, 1 or 2, so one of the three correct sounds is chosen with equal
        // odds.
        int randomSound = gameNode.getRandomGenerator().nextInt(NUMBER_OF_CORRECT_SOUNDS);

        switch (randomSound) {
            case 0:
                SHRGameScene.playSound(reachEndFirstSound);
                break;
            case 1:
                SHRGameScene.playSound(reachEndSecondSound);
                break;
            case 2:
                SHRGameScene.playSound(reachEndThirdSound);
                break;
        }

    }

    /*************
     * AUX METHODS
     *************/
    public float getAvailableHeight() {
        return availableHeight;
    }


    /**
     * Returns the internal array itself, not a copy.
     */
    public BOUBumperSprite[] getBumperSpritesPath() {
        return bumperSpritesPath;
    }


    /**
     * Follows the edge order of drawEndPoints: left 270, top 180, right 90, bottom 0 degrees.
     */
    private int getEmitterRotation(int size, int position) {
        if (position < size) {
            return 270;
        } else if (position < 2 * size) {
            return 180;
        } else if (position < 3 * size) {
            return 90;
        } else {
            return 0;
        }
    }
}
