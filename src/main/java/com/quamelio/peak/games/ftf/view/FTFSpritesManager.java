/*
 * Builds and animates the scene2d actors of one round: two rows of faces, a glow under the bottom
 * smiling face, rotating obstacles between the two smiling faces, the timer, the hint, particles
 * and penalty popups. configureTimer and configureHint create the timer and hint that later calls
 * use, so they must run before setupSpritesAndStartRound, which places faces and obstacles and
 * reveals them with delayed actions. Drag calls move the chosen face and the glow together, using
 * each sprite's stored initial centre. All timing is done with libGDX actions queued on sprites or
 * the game node, and cleanScreen removes what a round added.
 */
package com.quamelio.peak.games.ftf.view;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.SHRTimer;
import com.quamelio.peak.common.games.view.widget.ScalableHint;
import com.quamelio.peak.common.games.view.widget.ScalableScorePopup;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.games.ftf.R;
import com.quamelio.peak.games.ftf.asset.FTFAssetsManager;
import com.quamelio.peak.games.ftf.model.FTFFace;
import com.quamelio.peak.games.ftf.model.FTFProblem;
import com.quamelio.peak.games.ftf.sprites.FTFFaceSprite;
import com.quamelio.peak.games.ftf.sprites.FTFGlowSprite;
import com.quamelio.peak.games.ftf.sprites.FTFObstacleSprite;
import com.quamelio.peak.games.ftf.sprites.FTFRippleSprite;

import java.util.ArrayList;
import java.util.Arrays;

public class FTFSpritesManager {
    /**
     * Sets the face width: spriteWidth is the node width divided by this, e.g. 600 / 6 = 100,
     * whatever the round's face count.
     */
    private static final float MAX_FACES_NB = 6f;
    private static final float INSTANTLY = 0f;
    /**
     * Delay in seconds (1.5) between the top row showing and the bottom row showing together with
     * the round-start task.
     */
    private final static float INTERVAL_BETWEEN_TWO_ROWS_APPEARANCE = 1500f / 1000f;
    /**
     * Distance in dp that a dragged face is lifted above the touch point, so the finger does not
     * cover it.
     */
    private static final float FINGER_Y_OFFSET = 45f;
    /**
     * Held as a float because it is the bound of a float loop counter in
     * playCollisionAnimationWhereIs.
     */
    private static final float COLLISION_NUMBER_OF_PARTICLES = 16;
    private static final float OBSTACLE_ROTATION_LOWER_DURATION = 3.5f, OBSTACLE_ROTATION_UPPER_DURATION = 4.5f;
    private static final int NUMBER_OF_OBSTACLE_TYPES = 3;
    /**
     * Time from the start of the success animation to removing the ripple and running the end
     * action (0.33 s).
     */
    private static final float SUCCESS_ANIMATION_COMPLETION_DELAY = 330f / 1000f;
    /**
     * Z index given to the face being dragged or matched; the glow and ripple use one less so they
     * draw beneath it.
     */
    public static final int BOTTOM_HAPPY_FACE_Z_INDEX = 100;
    private static final int LABELS_Z_INDEX = 2000;
    private static final float HINT_WIDTH_RATIO = 0.975f;
    private static final float FACE_SCALE_DURATION = 100f / 1000f;
    private static final float PULSE_SCALES_DURATION = 150f / 1000f;
    private static final float PULSE_SCALES_INTERVAL = 100f / 1000f;
    private static final float FACES_SUPERPOSITION_MOVE_DURATION = 150f / 1000f;
    private static final float ADD_OFFSET_TO_FACE_ANIMATION_DURATION = 100f / 1000f;
    private static final float MOVE_TO_INITIAL_POSITION_ANIMATION_DURATION = 200f / 1000f;
    private static final float VERTICAL_MARGIN_RATIO = 0.02f;
    private static final float TIMER_WIDTH_PERC = 0.975f;
    private static final float RIPPLE_ANIMATIONS_DURATION = 600f / 1000f;
    private FTFGameNode gameNode;
    private FTFFaceSprite[] topFaceSprites, bottomFaceSprites;
    private FTFGlowSprite glowSprite;
    private ArrayList<TexturedActor> particlesSprites;
    private SHRTimer timer;

    private FTFObstacleSprite[] obstacleSprites;
    /**
     * Node height minus the HUD height, computed once in the constructor; all vertical layout is a
     * fraction of this.
     */
    private float availableHeight;
    private ScalableHint hint;
    /**
     * Copied from the problem each round and passed as the show flag of setInstructions.
     */
    private boolean shouldDisplayInstructions;
    private TextureAtlas atlas;
    private SHRRandom randomGenerator;
    private FTFAssetsManager assetsManager;
    /**
     * Penalty value shown in the popup after an obstacle collision.
     */
    private int penaltyByObstacle;
    /**
     * The top-row sprite whose face is smiling; the success animation and obstacle placement
     * target its initial position, so they need it set.
     */
    private FTFFaceSprite topHappyFace;
    private Sound collisionSound;
    private Sound errorSound;
    private Sound pickUpSound;
    private Sound placeTileSound;


    /**
     * Reads the random generator and available height from the node once, so a later resize of the
     * node does not change layout.
     */
    public FTFSpritesManager(FTFGameNode gameNode, FTFAssetsManager assetsManager) {
        this.gameNode = gameNode;
        this.randomGenerator = gameNode.getRandomGenerator();
        this.assetsManager = assetsManager;
        this.atlas = assetsManager.get("drawable/FTFAssets.atlas", TextureAtlas.class);
        this.availableHeight = gameNode.getHeight() - gameNode.getGameScene().getHUDHeight();

        initSounds(assetsManager);
    }

    /**
     * This method creates and initializes all the faces sprites of the current problem.
     *
     * @param topFaces              Array of the faces in the top row
     * @param bottomFaces           Array of the faces in the bottom row
     * @param currentProblem        Current problem
     * @param afterSpritesSetUpTask Task to be run when all sprites have been displayed
     */
    public void setupSpritesAndStartRound(FTFFace[] topFaces, FTFFace[] bottomFaces, FTFProblem currentProblem, final Runnable afterSpritesSetUpTask) {

        // Reads per-round settings before any sprite exists.
        shouldDisplayInstructions = currentProblem.isShowingTutorial();
        penaltyByObstacle = currentProblem.getObstaclePenalty();
        // A fresh list per round; addParticle appends to it, so particles need this method to have
        // run.
        particlesSprites = new ArrayList<TexturedActor>();
        // Uses the timer, so configureTimer must have been called; a fraction of 1 shows the timer
        // full.
        updateTimer(currentProblem.getBaseScore(), 1);

        final float spriteWidth = gameNode.getWidth() / MAX_FACES_NB;
        ArrayList<FTFFaceSprite> topFacesArrayList = new ArrayList<FTFFaceSprite>();
        ArrayList<FTFFaceSprite> bottomFacesArrayList = new ArrayList<FTFFaceSprite>();

        for (int faceIndex = 0; faceIndex < currentProblem.getNumberOfFaces(); faceIndex++) {

            // Spaces the faces evenly across the node: with width 600 and 4 faces, x is 600·k/5,
            // giving 120, 240, 360, 480.
            float xCoordinate = gameNode.getWidth() * (faceIndex + 1) / (currentProblem.getNumberOfFaces() + 1);

            FTFFace topFace = topFaces[faceIndex];
            // Only a smiling face receives the smile-type ratios; other faces get null.
            FTFFaceSprite topFaceSprite = new FTFFaceSprite(atlas, topFace, randomGenerator, topFace.isSmiling() ? currentProblem.getSmileTypeRatios() : null, spriteWidth);
            // Hangs the top row under the timer: timer bottom, minus a 2 % margin of the available
            // height, minus half the sprite's height, so the stored position is the face centre.
            float topFaceY = timer.getY() - availableHeight * VERTICAL_MARGIN_RATIO - topFaceSprite.getHeight() / 2;
            Point topFacePosition = new Point(xCoordinate, topFaceY);
            topFaceSprite.setInitialState(topFacePosition);
            gameNode.addActor(topFaceSprite);
            topFacesArrayList.add(topFaceSprite);
            // If several top faces smile, the last one wins.
            if (topFace.isSmiling())
                topHappyFace = topFaceSprite;

            FTFFace bottomFace = bottomFaces[faceIndex];
            FTFFaceSprite bottomFaceSprite = new FTFFaceSprite(atlas, bottomFace, randomGenerator, bottomFace.isSmiling() ? currentProblem.getSmileTypeRatios() : null, spriteWidth);
            // Bottom row centre sits a 2 % margin plus half the scaled height above the bottom
            // view padding.
            float bottomFaceY = availableHeight * VERTICAL_MARGIN_RATIO + bottomFaceSprite.getHeight() * bottomFaceSprite.getScaleY() / 2 + gameNode.getViewPadding().bottom;
            Point bottomFacePosition = new Point(xCoordinate, bottomFaceY);
            bottomFaceSprite.setInitialState(bottomFacePosition);
            bottomFacesArrayList.add(bottomFaceSprite);
            gameNode.addActor(bottomFaceSprite);

            // The glow is created only for a smiling bottom face; later drag, success and fail
            // calls use glowSprite directly.
            if (bottomFace.isSmiling()) {
                glowSprite = new FTFGlowSprite(atlas, bottomFaceSprite.getWidth());
                glowSprite.setGlowPosition(bottomFacePosition);
                gameNode.addActor(glowSprite);
            }
        }

        topFaceSprites = new FTFFaceSprite[topFacesArrayList.size()];
        topFacesArrayList.toArray(topFaceSprites);

        bottomFaceSprites = new FTFFaceSprite[bottomFacesArrayList.size()];
        bottomFacesArrayList.toArray(bottomFaceSprites);

        // Needs both face arrays and topHappyFace, so it runs after the loop.
        createObstacles(currentProblem);
        displayFaceSprites(afterSpritesSetUpTask);
    }

    /**
     * Snaps the dragged face and the glow onto the top smiling face's centre over 0.15 s, fading
     * the glow. At 0.15 s the ripple is added under the face, the background flashes blue, the
     * face pops to 1.2 and back (0.1 s each) and the ripple grows twentyfold while fading. At 0.33
     * s the ripple is removed and endAnimationAction runs.
     */
    public void runSuccessAnimationfor(FTFFaceSprite selectedFace, final Runnable endAnimationAction) {

        final FTFRippleSprite ripple = new FTFRippleSprite(atlas, selectedFace.getWidth());
        // The ripple is centred on the top smiling face by offsetting half its own size.
        ripple.setPosition(topHappyFace.getInitialPosition().x - ripple.getWidth() / 2, topHappyFace.getInitialPosition().y - ripple.getHeight() / 2);

        // Subtracting the scaled half-size turns the target centre into the bottom-left corner
        // that moveTo sets.
        selectedFace.addAction(Actions.moveTo(topHappyFace.getInitialPosition().x - (selectedFace.getWidth() * selectedFace.getScaleX()) / 2, topHappyFace.getInitialPosition().y - (selectedFace.getHeight() * selectedFace.getScaleY()) / 2, FACES_SUPERPOSITION_MOVE_DURATION));
        glowSprite.addAction(
                Actions.parallel(
                        Actions.moveTo(topHappyFace.getInitialPosition().x - glowSprite.getWidth() / 2, topHappyFace.getInitialPosition().y - glowSprite.getHeight() / 2, FACES_SUPERPOSITION_MOVE_DURATION),
                        Actions.fadeOut(FACES_SUPERPOSITION_MOVE_DURATION)
                ));
        // Adding the ripple and raising the face's z index are delayed until the face has arrived,
        // so the ripple appears only once the faces overlap.
        gameNode.addAction(Actions.sequence(
                Actions.delay(FACES_SUPERPOSITION_MOVE_DURATION),
                Actions.run(() -> {
                    gameNode.addActor(ripple);
                    ripple.setZIndex(BOTTOM_HAPPY_FACE_Z_INDEX - 1);
                    selectedFace.setZIndex(BOTTOM_HAPPY_FACE_Z_INDEX);
                    gameNode.getGameScene().flashBackgroundBlue(INSTANTLY);
                })
        ));
        selectedFace.addAction(
                Actions.sequence(
                        Actions.delay(FACES_SUPERPOSITION_MOVE_DURATION),
                        Actions.scaleTo(1.2f, 1.2f, FACE_SCALE_DURATION),
                        Actions.scaleTo(1f, 1f, FACE_SCALE_DURATION)
                ));
        ripple.addAction(
                Actions.sequence(
                        Actions.delay(FACES_SUPERPOSITION_MOVE_DURATION),
                        Actions.parallel(
                                Actions.scaleTo(20f, 20f, RIPPLE_ANIMATIONS_DURATION),
                                Actions.fadeOut(RIPPLE_ANIMATIONS_DURATION)
                        )
                ));
        // This end action runs on its own timer, not after the other sequences finish.
        gameNode.addAction(Actions.sequence(
                Actions.delay(SUCCESS_ANIMATION_COMPLETION_DELAY),
                Actions.removeActor(ripple),
                Actions.run(endAnimationAction)
        ));
    }

    /**
     * Hides the glow and sends it back under the face's start position over 0.2 s, while the face
     * pops to 1.2 and back (0.2 s) and then returns over 0.2 s. The node flashes red at 0.2 s, and
     * at 0.4 s, when the face has landed, plays the place-tile sound and runs endAnimationAction.
     */
    public void runFailAnimationfor(FTFFaceSprite incorrectFace, final Runnable endAnimationAction) {

        glowSprite.setVisible(false);
        glowSprite.addAction(Actions.moveTo(incorrectFace.getInitialPosition().x - (glowSprite.getWidth() * glowSprite.getScaleX()) / 2, incorrectFace.getInitialPosition().y - (glowSprite.getHeight() * glowSprite.getScaleY()) / 2, MOVE_TO_INITIAL_POSITION_ANIMATION_DURATION));
        incorrectFace.addAction(Actions.sequence(
                Actions.scaleTo(1.2f, 1.2f, FACE_SCALE_DURATION),
                Actions.scaleTo(1f, 1f, FACE_SCALE_DURATION),
                Actions.moveTo(incorrectFace.getInitialPosition().x - (incorrectFace.getWidth() * incorrectFace.getScaleX()) / 2, incorrectFace.getInitialPosition().y - (incorrectFace.getHeight() * incorrectFace.getScaleY()) / 2, MOVE_TO_INITIAL_POSITION_ANIMATION_DURATION)));
        gameNode.addAction(Actions.sequence(
                Actions.delay(MOVE_TO_INITIAL_POSITION_ANIMATION_DURATION),
                Actions.run(() -> gameNode.getGameScene().flashBackgroundRed(INSTANTLY)),
                Actions.delay(MOVE_TO_INITIAL_POSITION_ANIMATION_DURATION),
                Actions.run(this::playPlaceTileSound),
                Actions.run(endAnimationAction)
        ));
    }


    /**
     * This method removes all the sprites in the view (e.g. obstacles, faces, glow, particles, etc.)
     */
    public void cleanScreen() {

        // Each helper checks for null, so calling this before a round or twice in a row does
        // nothing extra.
        cleanObstacles();
        cleanFaces();
        // Cleared here as well as inside cleanFaces.
        topHappyFace = null;
        cleanGlow();
        cleanParticles();
    }

    /**
     * This method creates the game timer and places it at the top of the play area.
     */
    public void configureTimer() {
        timer = new SHRTimer(gameNode.getGameScene().getAssetManager(), gameNode.getWidth() * TIMER_WIDTH_PERC);

        gameNode.addActor(timer);

        // Centres the 97.5 % wide timer: each side gets 1.25 % of the width, e.g. width 800 gives
        // a 780 wide timer at x = 10.
        final float xCoordinate = gameNode.getWidth() * (1 - TIMER_WIDTH_PERC) / 2;
        // Top edge of the timer sits 2 % of the available height below the top of the play area.
        final float yCoordinate = availableHeight * (1 - VERTICAL_MARGIN_RATIO) - timer.getHeight();

        timer.setPosition(xCoordinate, yCoordinate);
        // Starts at fraction 0 without animation; each round start refills it to 1.
        timer.refreshScore(0, false);
    }

    /**
     * This method updates the information displayed on the timer.
     *
     * @param baseScore The score shown on the timer
     * @param fraction  Fill level of the timer
     */
    public void updateTimer(int baseScore, float fraction) {

        // Refreshes the fill before the score text.
        timer.refreshScore(fraction, true);
        timer.updateScoreText(baseScore);
    }

    /**
     * Creates the hint hidden and centred in the play area; it must exist before setInstructions
     * is first called with show set.
     */
    public void configureHint() {
        final float width = gameNode.getWidth() * HINT_WIDTH_RATIO;

        // HintStyle is an enum, so these assignments change the shared constant and apply to every
        // hint that uses this style.
        ScalableHint.HintStyle hintStyle = ScalableHint.HintStyle.Instruction2Lines;
        hintStyle.fontSize = 22;
        hintStyle.color = Color.WHITE;

        hint = new ScalableHint(gameNode.getGameScene().getAssetManager(), gameNode.getAssetManager().getContext().getString(R.string.ftf_interactive_instructions_2), hintStyle);
        hint.setWidth(width);
        hint.setPosition(gameNode.getWidth() / 2 - hint.getWidth() / 2, availableHeight / 2 - hint.getHeight() / 2);
        hint.setVisible(false);

        gameNode.addActor(hint);
    }

    /**
     * When show is false nothing changes, so the hint keeps its previous text and visibility. An
     * empty text hides it; any other text shows it above the game sprites at z index 2000.
     */
    public void setInstructions(String instructions, boolean show) {

        if (show) {
            hint.setLabelText(instructions);
            if (instructions.equals("")) {
                hint.setVisible(false);
            } else {
                hint.setVisible(true);
                hint.setZIndex(LABELS_Z_INDEX);
            }
        }
    }

    private void initSounds(FTFAssetsManager assetsManager) {
        collisionSound =  assetsManager.get("audio/sfx_bump2.wav", Sound.class);
        errorSound =  assetsManager.get("audio/sfx_wordPath_errorTile.wav", Sound.class);
        pickUpSound =  assetsManager.get("audio/sfx_wordPath_pickUp.wav", Sound.class);
        placeTileSound =  assetsManager.get("audio/sfx_wordPath_placeTile.wav", Sound.class);
    }

    public void playErrorSound() {
        SHRGameScene.playSound(errorSound);
    }

    public void playPlaceTileSound() {
        SHRGameScene.playSound(placeTileSound);
    }

    /**
     * Sets the instructions text, shows the top row at once, then shows every bottom face and runs
     * the round-start task after the same 1.5 s delay.
     */
    private void displayFaceSprites(final Runnable afterSpritesSetUpTask) {
        setInstructions(assetsManager.getContext().getResources().getString(R.string.ftf_interactive_instructions_1), shouldDisplayInstructions);
        for (final FTFFaceSprite face : topFaceSprites) {
            face.setVisible(true);
        }
        for (final FTFFaceSprite face : bottomFaceSprites) {
            // Each bottom face gets its own delayed action on the node, so the whole row appears
            // together.
            gameNode.addAction(Actions.sequence(
                    Actions.delay(INTERVAL_BETWEEN_TWO_ROWS_APPEARANCE),
                    Actions.run(() -> face.setVisible(true))
            ));
        }
        gameNode.addAction(Actions.sequence(
                Actions.delay(INTERVAL_BETWEEN_TWO_ROWS_APPEARANCE),
                Actions.run(afterSpritesSetUpTask)
        ));
    }

    /**
     * Runs two 1.1× pulses on each bottom face: up and down in 0.15 s each, a 0.1 s pause, then
     * again, 0.7 s in total.
     */
    public void pulseBottomFaces() {
        for (final FTFFaceSprite face : bottomFaceSprites)
            face.addAction(
                    Actions.sequence(
                            Actions.scaleTo(1.1f, 1.1f, PULSE_SCALES_DURATION),
                            Actions.scaleTo(1f, 1f, PULSE_SCALES_DURATION),
                            Actions.delay(PULSE_SCALES_INTERVAL),
                            Actions.scaleTo(1.1f, 1.1f, PULSE_SCALES_DURATION),
                            Actions.scaleTo(1f, 1f, PULSE_SCALES_DURATION)
                    ));
    }


    /**
     * Starts a drag: glow at 99 and face at 100 so the face draws on top, then both ease in 0.1 s
     * to a point lifted 45 dp above the touch, centred on it.
     */
    public void pickUpFaceSprite(FTFFaceSprite faceSprite, Point position) {

        glowSprite.setZIndex(BOTTOM_HAPPY_FACE_Z_INDEX - 1);
        faceSprite.setZIndex(BOTTOM_HAPPY_FACE_Z_INDEX);
        // Converts the dp offset to pixels so the lift looks the same across screen densities.
        Point adaptedPosition = new Point(position.x, position.y + DPUtil.dp2px(FINGER_Y_OFFSET));
        glowSprite.setVisible(true);
        faceSprite.addAction(Actions.moveTo(adaptedPosition.x - faceSprite.getWidth() / 2, adaptedPosition.y - faceSprite.getHeight() / 2, ADD_OFFSET_TO_FACE_ANIMATION_DURATION));
        glowSprite.addAction(Actions.moveTo(adaptedPosition.x - glowSprite.getWidth() / 2, adaptedPosition.y - glowSprite.getHeight() / 2, ADD_OFFSET_TO_FACE_ANIMATION_DURATION));
        SHRGameScene.playSound(pickUpSound);
    }

    /**
     * Called for each drag update; moveTo with no duration jumps at once, so the face and glow
     * follow the finger without lag.
     */
    public void moveFaceSpriteAtPoint(FTFFaceSprite faceSprite, Point position) {

        // A trail particle is added only while the round runs.
        if (gameNode.isRoundRunning())
            addParticle(faceSprite, new Color(((float) 244) / 255, ((float) 202) / 255, ((float) 32) / 255, 1.0f), 0.7f, 30f, 0.25f);
        Point adaptedPosition = new Point(position.x, position.y + DPUtil.dp2px(FINGER_Y_OFFSET));

        faceSprite.addAction(Actions.moveTo(adaptedPosition.x - faceSprite.getWidth() / 2, adaptedPosition.y - faceSprite.getHeight() / 2));
        moveGlowAtPoint(new Point(adaptedPosition.x - glowSprite.getWidth() / 2, adaptedPosition.y - glowSprite.getHeight() / 2));
    }

    /**
     * Sends the face back to its start centre and hides the glow there over 0.2 s, then runs
     * afterAnimationTask. Unlike the fail animation, it uses the unscaled size for the offset and
     * does not pulse or flash.
     */
    public void moveFaceSpriteToItsInitialPosition(FTFFaceSprite incorrectFace, final Runnable afterAnimationTask) {

        Point originalGlowPosition = new Point(incorrectFace.getInitialPosition().x - glowSprite.getWidth() / 2, incorrectFace.getInitialPosition().y - glowSprite.getHeight() / 2);
        glowSprite.setVisible(false);
        glowSprite.addAction(Actions.moveTo(originalGlowPosition.x, originalGlowPosition.y, MOVE_TO_INITIAL_POSITION_ANIMATION_DURATION));

        Point originalFacePosition = new Point(incorrectFace.getInitialPosition().x - incorrectFace.getWidth() / 2, incorrectFace.getInitialPosition().y - incorrectFace.getHeight() / 2);
        incorrectFace.addAction(Actions.moveTo(originalFacePosition.x, originalFacePosition.y, MOVE_TO_INITIAL_POSITION_ANIMATION_DURATION));
        gameNode.addAction(Actions.sequence(
                Actions.delay(MOVE_TO_INITIAL_POSITION_ANIMATION_DURATION),
                Actions.run(afterAnimationTask)
        ));
    }

    /**
     * Removes both rows from the stage and drops the arrays, so getTopFaceSprites returns null
     * until the next round.
     */
    private void cleanFaces() {

        if (topFaceSprites != null) {
            for (FTFFaceSprite topFaceSprite : topFaceSprites)
                topFaceSprite.remove();
            topFaceSprites = null;
        }
        if (bottomFaceSprites != null) {
            for (FTFFaceSprite bottomFaceSprite : bottomFaceSprites)
                bottomFaceSprite.remove();
            bottomFaceSprites = null;
        }
        if (topHappyFace != null) {
            topHappyFace = null;
        }
    }

    /**
     * The position is already the glow's bottom-left corner, worked out by the caller.
     */
    private void moveGlowAtPoint(Point position) {
        glowSprite.addAction(Actions.moveTo(position.x, position.y));
    }

    private void cleanGlow() {
        if (glowSprite != null) {

            glowSprite.remove();
            glowSprite = null;
        }
    }

    /**
     * Obstacles are placed only between the first smiling bottom face and topHappyFace; the loop
     * breaks after it. If no bottom face smiles, obstacleSprites is left unchanged.
     */
    private void createObstacles(FTFProblem currentProblem) {

        FTFObstacleSprite obstacle1;
        if (currentProblem.getNumberOfObstacles() > 0) {
            // Fills the list of types with 1 to NUMBER_OF_OBSTACLE_TYPES, i.e. {1, 2, 3}.
            Integer[] allPossibleObsTypes = new Integer[NUMBER_OF_OBSTACLE_TYPES];
            Integer obsType = 0;
            while (obsType < NUMBER_OF_OBSTACLE_TYPES) {
                allPossibleObsTypes[obsType] = obsType + 1;
                obsType++;
            }
            // Emptied and refilled as types are drawn, so across the round's obstacles each type
            // is used once before any repeats; with 4 obstacles the first three are a random order
            // of 1–3.
            ArrayList<Integer> remainingObsTypes = new ArrayList<Integer>();

            float obstacleScale;
            float obsLowerScaleBoundary = currentProblem.getObstacleScaleRange()[0];
            float obsUpperScaleBoundary = currentProblem.getObstacleScaleRange()[1];

            for (FTFFaceSprite bottomFaceSprite : bottomFaceSprites) {
                if (bottomFaceSprite.getFace().isSmiling()) {
                    // Both endpoints are shifted by one sprite height from the face centres,
                    // towards each other, to lie between the rows.
                    Point bottomFacePositionTop = new Point(bottomFaceSprite.getInitialPosition().x, bottomFaceSprite.getInitialPosition().y + bottomFaceSprite.getHeight());
                    Point topFacePositionBottom = new Point(topHappyFace.getInitialPosition().x, topHappyFace.getInitialPosition().y - topHappyFace.getHeight());
                    ArrayList<FTFObstacleSprite> obstacleTempSprites = new ArrayList<>();

                    for (int i = 1; i <= currentProblem.getNumberOfObstacles(); i++) {
                        obstacleScale = randomFloatInRange(obsLowerScaleBoundary, obsUpperScaleBoundary);
                        // Obstacle types are drawn without repetition until every type has been used
                        if (remainingObsTypes.isEmpty())
                            remainingObsTypes = new ArrayList<Integer>(Arrays.asList(allPossibleObsTypes));
                        obsType = randomGenerator.nextInt(remainingObsTypes.size());
                        int selectedObsType = remainingObsTypes.get(obsType);
                        // The int cast picks remove(int index); remove(Integer) would remove the
                        // object with that value instead.
                        remainingObsTypes.remove((int) obsType);

                        obstacle1 = new FTFObstacleSprite(atlas, obstacleScale, getObstaclePosition(currentProblem, i, bottomFacePositionTop, topFacePositionBottom), selectedObsType);
                        // Clamps the obstacle's X: below 0 it moves to 0, and past the width minus
                        // half its scaled width it is pulled back to that limit.
                        if (obstacle1.getX() < 0) {
                            obstacle1.setPosition(0, obstacle1.getY());
                        } else if (obstacle1.getX() > gameNode.getWidth() - (obstacle1.getWidth() * obstacle1.getScaleX()) / 2) {
                            obstacle1.setPosition(gameNode.getWidth() - (obstacle1.getWidth() * obstacle1.getScaleX()) / 2, obstacle1.getY());
                        }

                        obstacleTempSprites.add(obstacle1);

                        gameNode.addActor(obstacle1);

                    }
                    obstacleSprites = new FTFObstacleSprite[obstacleTempSprites.size()];
                    obstacleTempSprites.toArray(obstacleSprites);
                    break;
                }

            }
        }
    }

    /**
     * Obstacles are built hidden until this call; each one turns 360° forever with its own random
     * period between 3.5 and 4.5 s.
     */
    public void displayObstacles() {
        if (obstacleSprites != null)
            for (FTFObstacleSprite obs : obstacleSprites) {
                float obstacleRotationTime = randomFloatInRange(OBSTACLE_ROTATION_LOWER_DURATION, OBSTACLE_ROTATION_UPPER_DURATION);
                obs.setVisible(true);
                obs.addAction(Actions.forever(Actions.rotateBy(360f, obstacleRotationTime)));
            }
    }


    /**
     * Flashes red, plays the bump sound and bursts 16 particles from the obstacle. Then a
     * half-size penalty popup at the obstacle centre rises by half the obstacle height while
     * growing to 1.2 (0.16 s), returns to 1 (0.24 s), and shrinks to 0.6 while fading and flying
     * to the timer (0.24 s) before removing itself.
     */
    public void playCollisionAnimationWhereIs(FTFObstacleSprite collidingObstacle) {

        gameNode.getGameScene().flashBackgroundRed(INSTANTLY);
        SHRGameScene.playSound(collisionSound);
        for (float i = 0; i < COLLISION_NUMBER_OF_PARTICLES; i++) {
            addParticle(collidingObstacle, new Color(((float) 227) / 255, ((float) 15) / 255, ((float) 77) / 255, 1.0f), 0.4f, 70f, 0.1f);
        }

        final ScalableScorePopup popup = new ScalableScorePopup(gameNode.getGameScene().getAssetManager(), false);
        gameNode.addActor(popup);
        popup.setScale(0.5f);
        popup.setPosition(collidingObstacle.getX() + collidingObstacle.getWidth() * collidingObstacle.getScaleX() / 2,
                collidingObstacle.getY() +collidingObstacle.getHeight() * collidingObstacle.getScaleY()/ 2);
        popup.setOrigin(popup.getWidth() / 2, popup.getHeight() / 2);

        // The popup flies to a point 20 % across the timer at its mid-height.
        Point targetPosition = new Point(timer.getX() + timer.getWidth() * 0.2f, timer.getY() + timer.getHeight() / 2 );

        popup.pop(gameNode.getAssetManager().getContext().getString(R.string.ftf_penalty), penaltyByObstacle);
        popup.getScoreLabel().setFontColor(Color.RED);
        // Below the dragged face (100) and glow (99) but above the obstacles and particles, which
        // use 97 and 98.
        popup.setZIndex(90);
        popup.addAction(
                Actions.sequence(
                        Actions.fadeIn(INSTANTLY),
                        Actions.parallel(
                                Actions.moveBy(INSTANTLY, collidingObstacle.getHeight()/ 2, 0.16f), Actions.scaleTo(1.2f, 1.2f, 0.16f)
                        ),
                        Actions.scaleTo(1f, 1f, 0.24f),
                        Actions.parallel(
                                Actions.scaleTo(0.6f,0.6f,0.24f),
                                Actions.fadeOut(0.24f),
                                Actions.moveTo(targetPosition.x,targetPosition.y,0.24f)

                        ),
                        Actions.removeActor()
                )
        );
    }

    private void cleanObstacles() {
        if (obstacleSprites != null) {
            for (FTFObstacleSprite obstacleSprite : obstacleSprites)
                obstacleSprite.remove();
            obstacleSprites = null;
        }
    }

    /**
     * Makes one star particle the size of the source actor, scaled to particleSize ± 0.05 (0.25
     * gives 0.2 to 0.3) and placed at its centre ± spreadSize on each axis. It fades over
     * fadeTime, then removes itself from the stage and from particlesSprites.
     */
    private void addParticle(Actor sprite, Color color, float fadeTime, float spreadSize, float particleSize) {
        final TexturedActor particle = new TexturedActor(atlas.findRegion("FTFStar"));
        particle.setColor(color);
        particle.setSize(sprite.getWidth(), sprite.getHeight());
        particle.setScale(particleSize + randomFloatInRange(-0.05f, 0.05f));
        particle.setPosition(sprite.getX() + sprite.getWidth() / 2 + randomFloatInRange(-spreadSize, spreadSize), sprite.getY() + sprite.getHeight() / 2 + randomFloatInRange(-spreadSize, spreadSize));
        particlesSprites.add(particle);
        gameNode.addActor(particle);
        // Orders layers: for a face, particle 98, glow 99, face 100; for an obstacle, particle 97,
        // obstacle 98, so the particles trail behind.
        if (sprite instanceof FTFFaceSprite) {
            particle.setZIndex(98);
            glowSprite.setZIndex(99);
            sprite.setZIndex(100);
        } else if (sprite instanceof FTFObstacleSprite) {
            particle.setZIndex(97);
            sprite.setZIndex(98);
        }
        particle.addAction(Actions.sequence(
                Actions.fadeOut(fadeTime),
                Actions.removeActor(),
                Actions.run(() -> particlesSprites.remove(particle))));
    }

    /**
     * Removes particles still fading and drops the list; setupSpritesAndStartRound creates a new
     * one.
     */
    public void cleanParticles() {
        if (particlesSprites != null) {
            for (TexturedActor particle : particlesSprites) {
                particle.remove();
            }
            particlesSprites = null;
        }
    }

    /**
     * Maps nextFloat() linearly onto the range: 0 gives from, 1 gives to, e.g. 0.5 on 3.5–4.5
     * gives 4.0.
     */
    private float randomFloatInRange(float from, float to) {
        return FTFSpritesManager.this.randomGenerator.nextFloat() * (to - from) + from;
    }

    /**
     * Places obstacle obstacleIndex of n between the two points. Its ratio is index/(n + 1), or
     * 0.5 when n is 1. Y and, for index 1 only, X are interpolated from the left point towards the
     * right one; other obstacles get a random X within spread/2 of the midpoint X, kept inside the
     * node. Example: points (100, 200) and (300, 800), n = 3, index 1 gives ratio 0.25 and (150,
     * 350).
     */
    private Point getObstaclePosition(FTFProblem currentProblem, int obstacleIndex, Point leftFaceCenter, Point rightFaceCenter) {
        float spread = currentProblem.getSpreadOfObstacles() / 2;
        // Clamps the random X window to the node's width.
        float leftBoundary = Math.max(0, (leftFaceCenter.x + rightFaceCenter.x) / 2 - spread);
        float rightBoundary = Math.min(gameNode.getWidth(), (leftFaceCenter.x + rightFaceCenter.x) / 2 + spread);
        float horizontalCoordinate;
        float ratio;
        if (currentProblem.getNumberOfObstacles() > 1)
            ratio = ((float) obstacleIndex) / (currentProblem.getNumberOfObstacles() + 1);
        else
            ratio = 0.5f;
        if (obstacleIndex == 1)
            horizontalCoordinate = ratio * rightFaceCenter.x + (1 - ratio) * leftFaceCenter.x;
        else
            horizontalCoordinate = randomFloatInRange(leftBoundary, rightBoundary);
        float verticalCoordinate = ratio * rightFaceCenter.y + (1 - ratio) * leftFaceCenter.y;
        return new Point(horizontalCoordinate, verticalCoordinate);
    }

    public FTFFaceSprite getTopHappyFace() {
        return topHappyFace;
    }

    /**
     * Returns the live array, not a copy; it is null after cleanScreen.
     */
    public FTFFaceSprite[] getTopFaceSprites() {
        return topFaceSprites;
    }

    public FTFObstacleSprite[] getObstacleSprites() {
        return obstacleSprites;
    }

    /**
     * Used to reorder the glow relative to faces from outside; glowSprite must exist, i.e. a
     * bottom face smiled this round.
     */
    public void setGlowZIndex(int zIndex) {
        glowSprite.setZIndex(zIndex);
    }

    /**
     * Removes the glow and clears the field; calls that use the glow after this need a new round.
     */
    public void destroyGlow() {
        cleanGlow();
    }
}
