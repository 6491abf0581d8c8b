/*
 * Runs a touch-and-jump round game on a scene2d stage, with a Box2D world used to detect when the
 * player avatar crosses ring segments. startGame shows a popup on its first call, then builds the
 * touch lanes and the first round; each round comes from startNextRound, which reads the round
 * config into a JMPProblem and hands it to startWithProblem to place rings and pick which lanes
 * must be held. Every frame act steps the world and calls touchCheck; once exactly the required
 * lanes are held, movePlayer animates the avatar onto the current ring, and beginContact turns a
 * hit on a segment of another colour into returnPlayer and a failed round. A success instead runs
 * changeRings, whose final action reports the round and starts the next. Rings are found by their
 * actor names, and objectsMoving and conflictOccurred gate input and animation across these steps.
 */
package com.quamelio.peak.games.jmp.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.HalfSpriteActor;
import com.quamelio.peak.common.games.view.widget.ParticleActor;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.quamelio.peak.games.jmp.asset.JMPAssetManager;
import com.quamelio.peak.games.jmp.model.JMPDashedLine;
import com.quamelio.peak.games.jmp.model.JMPPlayer;
import com.quamelio.peak.games.jmp.model.JMPProblem;
import com.quamelio.peak.games.jmp.model.JMPRingGroup;
import com.quamelio.peak.games.jmp.model.JMPRipple;
import com.quamelio.peak.games.jmp.model.JMPSegment;
import com.quamelio.peak.games.jmp.model.JMPTextureManager;
import com.quamelio.peak.games.jmp.model.JMPTouchLane;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also registered as the world's contact listener, so beginContact runs inside world.step, which
 * is called from act.
 */
public class JMPGameNode extends SHRGameNode implements ContactListener {

    private static final String TAG = " JMPGameNode";
    /**
     * Reference screen height that sf is measured against.
     */
    private static final float IPHONE_HEIGHT = 1136f;
    /**
     * Actor names are how rings are found with findActor; changeRings renames the next ring to the
     * current one, and an old ring gets an empty name so lookups stop finding it.
     */
    private static final String kJMPNextRingName = "next_ring";
    private static final String kJMPCurrentRingName = "current_ring";
    /**
     * Portrait aspect ratio used in sf and in randomRingXPosition to size a 16:9 column inside the
     * node.
     */
    private static final float kJMP_ScreenRatio = 16f / 9f;
    /**
     * Sizes the arrangement arrays; xPositionForTouchPad lays out only indices 0, 1 and everything
     * else as the third slot.
     */
    private static final int kJMPTouchLaneCount = 3;
    /**
     * Passed to sT with the distance and sf to get the duration of every movementSequence and
     * jump.
     */
    private static final float kJMPPlayerSpeed = 1600f;
    /**
     * Fraction of node height at which the current ring rests; with height 1280 that is y = 960.
     */
    private static final float kJMPRingHeight = 0.75f;

    private JMPPlayer player;
    private JMPRipple ripple;
    /**
     * True from the start of a jump until the round ends or the player is back; while it is set,
     * movePlayer ignores calls and act skips touchCheck and hides both dashed lines.
     */
    private boolean objectsMoving;
    private JMPProblem problem;
    /**
     * Selects the player, indicator and lane textures, and beginContact lets the player pass
     * segments whose colour equals it.
     */
    private JMPProblem.JMPColour currentPlayerColour;
    private JMPTextureManager textureManager;
    /**
     * Player centre just before a jump; returnPlayer moves back to it, and changeRings reuses its
     * y so the player returns to the same row.
     */
    private Point originalPoint;

    private List<JMPTouchLane> touchLanes;
    /**
     * Lane indices that must be held this round and in the last one; currentTouchArrangement is
     * swapped for an empty array once matched, and the next pick is made against
     * previousTouchArrangement.
     */
    private int[] currentTouchArrangement, previousTouchArrangement;
    /**
     * emitter is reused for each successful landing and emitterWrong for each collision.
     */
    private ParticleEffect emitter, emitterWrong;
    /**
     * Set on the first wrong-colour hit; it blocks further contact handling and makes changeRings
     * do nothing until returnPlayer finishes.
     */
    private boolean conflictOccurred;

    private World world;
    /**
     * The first startGame call clears this and shows the popup; the popup's runnable calls
     * startGame again, which then does the real setup.
     */
    private boolean showPreGamePopup = true;
    /**
     * Title of the last tutorial popup shown, so the same tutorial is not shown again in
     * consecutive rounds with that title.
     */
    private String lastPopup;
    private float sf;

    private Point currentRingPoint;
    private JMPDashedLine firstLine, secondLine;
    /**
     * Finger errors for the running round; reset in startWithProblem and reported as "f_e" in
     * endRoundWithResult.
     */
    private List<Map<String, Object>> fingerPlacementAnalytics;
    /**
     * Difficulty at the end of the last startWithProblem; a drop below it triggers
     * replaceCurrentRing.
     */
    private int previousDifficulty;
    /**
     * Millisecond timestamps of penalised finger lifts, pruned to a 10 second window by
     * checkNumberOfDelays.
     */
    private List<Long> touchReleaseArray;

    /**
     * Top of the lane row (bottom padding plus scaled lane height); set in setupTouchInterface,
     * which runs before setupPlayer reads it.
     */
    private float touchLaneHeight;
    private int runningRoundIndex;
    /**
     * Debounce flag so a lift penalty fires at most once per 0.75 seconds.
     */
    private boolean delayStarted;
    /**
     * While true, lane enter and exit events are ignored; set by popups and pause, cleared by a
     * popup's runnable or gameResumed.
     */
    private boolean popupPause;
    /**
     * Result of the last round; a colour change happens only after a success.
     */
    private boolean previousAnswer;

    public JMPGameNode() {
    }

    public JMPGameNode(SHRGameScene gameScene) {
        super(gameScene);
        this.assetManager = new JMPAssetManager(gameScene.getContext(), gameScene.getAssetsLoadingConfig(), gameScene.getAssetPackageResolver(), gameScene.getGameSession().getGame().getIdentifier());

        // Zero gravity, so world bodies are not pulled in any direction by the world; the listener
        // routes contacts to beginContact.
        world = new World(new Vector2(0, 0), true);
        world.setContactListener(this);

        currentRingPoint = new Point(0, 0);
        Gdx.input.setInputProcessor(this);
    }

    /**
     * Created on first use with the sf value at that moment; the float is copied into the
     * constructor call, so later changes to sf do not reach it.
     */
    private JMPTextureManager textureManager() {
        if (this.textureManager == null) {
            this.textureManager = new JMPTextureManager(this.assetManager, this, sf);
        }
        return this.textureManager;
    }

    @Override
    public void preStartGame() {
        TextureAtlas atlas = assetManager.get("drawable/JMPAssets/JMPAssets.atlas", TextureAtlas.class);
        gameScene.setBackgroundImage(atlas.findRegion("JMPBackground"));
    }

    @Override
    public void startGame() {

        // Scale factor against a 1136-high reference, using the height a 16:9 portrait screen of
        // this width would have. Width 720 gives 720 × 16/9 = 1280, and 1280 / 1136 ≈ 1.13. It
        // must be set before the texture manager is first created, and before loadParticle,
        // setupTouchInterface and the first round, which all read sf.
        sf = getRatioWidth() * kJMP_ScreenRatio / IPHONE_HEIGHT;

        // If this is the first time showing the pre-game popup then show it and don't start the game
        if (this.showPreGamePopup) {
            // Cleared before the popup so the re-entrant startGame from the runnable skips this
            // branch and does the real setup.
            this.showPreGamePopup = false;
            Runnable runnable = () -> {
                gameScene.disableUserInteraction();
                startGame();
            };
            // Input is enabled so the popup can be used; the runnable disables it again, and
            // startWithProblem re-enables it once the round is set up.
            this.gameScene.enableUserInteraction();
            this.textureManager().preGamePopup(runnable);
            return;
        }

        // Empty so the first tutorial popup of the game is always shown.
        lastPopup = "";

        previousAnswer = false;
        loadParticle();
        touchReleaseArray = new ArrayList<>();

        // Setup scene with initial states
        previousDifficulty = gameScene.getGameSession().getCurrentDifficulty();
        // New game
        setupTouchInterface();
        // The first round runs before the dashed lines and ripple exist; act checks both lines for
        // null for this reason.
        startNextRound();

        firstLine = new JMPDashedLine(sf);
        secondLine = new JMPDashedLine(sf);
        addActor(firstLine);
        addActor(secondLine);
        ripple = new JMPRipple(textureManager().rippleTexture, sf);
        // Centred and coloured Color.CLEAR, so it stays invisible until showSuccessAnimationOnRing
        // gives it a colour.
        ripple.setPosition(getWidth() / 2f - ripple.getWidth() / 2, getHeight() / 2 - ripple.getHeight() / 2);
        ripple.setColor(Color.CLEAR);
        addActor(ripple);
    }

    @Override
    public void startNextRound() {
        // Makes the startNextRound call at the end of endRoundWithResult a no-op after the final
        // round.
        if (gameScene.isGameFinished()) {
            return;
        }
        // Index 0 makes startWithProblem create the player and the first current ring.
        runningRoundIndex = gameScene.startNewRound();
        NSDictionary roundConfig = gameScene.configurationForRound(runningRoundIndex);
        JMPProblem newProblem = new JMPProblem(assetManager);
        newProblem.fromConfig(roundConfig);
        startWithProblem(newProblem);
    }

    @Override
    public void startWithProblem(SHRGameProblem problem) {
        // The cast requires a JMPProblem, which startNextRound always passes.
        this.problem = (JMPProblem) problem;
        fingerPlacementAnalytics = new ArrayList<>();
        // First round: the current ring sits at 0.75 of the height, the player is aimed at it, and
        // the arrangement is {0, 1, 2}, so all three lanes must be held.
        if (runningRoundIndex == 0) {
            setupPlayer();
            addNewRing(kJMPCurrentRingName, getHeight() * kJMPRingHeight);
            // Found by name right after addNewRing added it under that name.
            JMPRingGroup rg = (JMPRingGroup) getRoot().findActor(kJMPCurrentRingName);
            currentRingPoint = new Point(rg.getX(), rg.getY());
            player.setRotation(rotationForPlayer(currentRingPoint));
            previousTouchArrangement = new int[kJMPTouchLaneCount];
            previousTouchArrangement[0] = 0;
            previousTouchArrangement[1] = 1;
            previousTouchArrangement[2] = 2;
            currentTouchArrangement = new int[kJMPTouchLaneCount];
            currentTouchArrangement[0] = 0;
            currentTouchArrangement[1] = 1;
            currentTouchArrangement[2] = 2;
            updateCurrentIndicators();
        } else {
            // Set next arrangement and change player colour if needed
            pickCurrentTouchArrangement();
            // The colour changes only when the problem asks for it and the last round was won.
            if (this.problem.changeAvatar() && previousAnswer) {
                changePlayerColour();
            }
        }
        // Regenerate current ring if difficulty has decreased
        if (previousDifficulty > gameScene.getGameSession().getCurrentDifficulty() && previousDifficulty > 0) {
            replaceCurrentRing();
        }
        // Add next ring so it moves in over the round
        addNewRing(kJMPNextRingName, getHeight());
        JMPRingGroup rg = (JMPRingGroup) getRoot().findActor(kJMPNextRingName);
        // Updated after the comparison above so the next round compares against this round's
        // difficulty.
        previousDifficulty = gameScene.getGameSession().getCurrentDifficulty();
        gameScene.enableUserInteraction();
        // A tutorial popup appears only when the problem asks for one and its title differs from
        // the last one shown.
        if (this.problem.dictionaryForTutorial() && !this.problem.tutorialTitle().equals(lastPopup) ) {
            lastPopup = this.problem.tutorialTitle();
            showPopup(false);
        }
    }

    /**
     * Releases held touches without penalty and gates lane input until the popup's runnable clears
     * popupPause; force is passed through to the texture manager.
     */
    private void showPopup(boolean force) {
        popupPause = true;
        cancelTouchesOnPause();
        Runnable runnable = () -> popupPause = false;
        gameScene.enableUserInteraction();
        textureManager().midGamePopup(force, runnable, problem);
    }

    /**
     * Add rings to the scene according to their name tags
     */
    private void addNewRing(String name, float height) {
        // Already a ring with the same name
        if (checkNextRing() && name.equals(kJMPNextRingName)) {
            return;
        }
        JMPRingGroup ring = new JMPRingGroup(problem, sf, world);
        // Next rings start above the given height by one diameter; with height 1280 and diameter
        // 200 the ring starts at y = 1480.
        float ypos = name.equals(kJMPNextRingName) ? height + ring.diameter() : height;
        ring.setPosition(randomRingXPosition(ring.diameter()), ypos);
        ring.setName(name);
        PeakLog.debug(TAG, null, "RingNode offset " + ring.getX() + ":" + ring.getY());
        addActor(ring);
        // Segments take the ring's position as their centre offset; after every ring move the
        // offset is set again to the resting point.
        for (JMPSegment segment : ring.segments) {
            segment.setCenterOffset(new Point(ring.getX(), ring.getY()));
        }
        // Keeps the player drawn above rings added after it.
        player.setZIndex(5000);
    }

    private void replaceCurrentRing() {
        JMPRingGroup rg = (JMPRingGroup) getRoot().findActor(kJMPCurrentRingName);
        // Physics bodies go and the name is cleared at once, so no more contacts come from this
        // ring and findActor returns the new ring below.
        rg.removeSegmentsPhysicsBody();
        rg.setName("");
        final JMPRingGroup ring = rg;
        // Pulse to 1.2 with a red flash, shrink to 0.3, clear segments, then remove the actor.
        ring.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.scaleTo(1.2f, 1.2f, 0.15f),
                        Actions.run(() -> gameScene.flashBackgroundRed(0f))),
                Actions.scaleTo(0.3f, 0.3f, 0.23f),
                Actions.run(ring::clearSegments),
                Actions.removeActor()
        ));
        // Add the current ring and move it from the next ring position
        addNewRing(kJMPCurrentRingName, getHeight());
        final JMPRingGroup newRing = (JMPRingGroup) getRoot().findActor(kJMPCurrentRingName);
        currentRingPoint = new Point(newRing.getX(), newRing.getY());
        final Point adjustedPoint = new Point(newRing.getX(), getHeight() * kJMPRingHeight);
        // Segment offsets move to the resting point only after the slide ends.
        newRing.addAction(Actions.sequence(
                movementSequence(new Point(newRing.getX(), newRing.getY()), new Point(newRing.getX(), getHeight() * kJMPRingHeight), 0f, 1.0f),
                Actions.run(() -> {
                    for (JMPSegment segment : newRing.segments) {
                        segment.setCenterOffset(adjustedPoint);
                    }
                })
        ));
    }

    private boolean checkNextRing() {
        Actor ring = getRoot().findActor(kJMPNextRingName);
        return (ring != null);
    }

    private void loadParticle() {
        emitter = assetManager.get("particles/JMPParticle.p", ParticleEffect.class);
        emitterWrong = assetManager.get("particles/JMPParticleWrong.p", ParticleEffect.class);
        scaleEmitter(emitter);
        scaleEmitter(emitterWrong);
    }

    /**
     * Scale is width / 640, so width 720 gives 1.125; each property of the first emitter is set to
     * its max value times scale, and setHigh and setLow with one argument set both ends of the
     * range, so each range collapses to that value.
     */
    private void scaleEmitter(ParticleEffect emitter) {
        float scale = getWidth() / 10 / 64;

        float xh = emitter.getEmitters().get(0).getXScale().getHighMax();
        emitter.getEmitters().get(0).getXScale().setHigh(xh * scale);

        float xl = emitter.getEmitters().get(0).getXScale().getLowMax();
        emitter.getEmitters().get(0).getXScale().setLow(xl * scale);

        float yh = emitter.getEmitters().get(0).getYScale().getHighMax();
        emitter.getEmitters().get(0).getYScale().setHigh(yh * scale);

        float yl = emitter.getEmitters().get(0).getYScale().getLowMax();
        emitter.getEmitters().get(0).getYScale().setLow(yl * scale);

        float h = emitter.getEmitters().get(0).getVelocity().getHighMax();
        // Velocity is also multiplied by sf.
        emitter.getEmitters().get(0).getVelocity().setHigh(h * scale * sf);

        float l = emitter.getEmitters().get(0).getVelocity().getLowMax();
        emitter.getEmitters().get(0).getVelocity().setLow(l * scale * sf);
    }

    private void popScore(Point point) {
        // The popup rises from the lane top and heads toward the score indicator.
        textureManager().showDelayPopup(touchLaneHeight, point, this.gameScene.getScoreIndicatorCenter());
    }

    private void showHintLabel() {
        textureManager().showHint();
    }

    private void hideHintLabel() {
        textureManager().hideHint();
    }

    private void setupCurrentColour() {
        // Set to JMPColourNone first so randomColour drops None from the choice instead of a
        // previous colour.
        currentPlayerColour = JMPProblem.JMPColour.JMPColourNone;
        currentPlayerColour = randomColour();
    }

    /**
     * Shuffles all colours, drops the current one and takes the first, so a change always gives a
     * different colour; if no other colour is left, get(0) throws.
     */
    private JMPProblem.JMPColour randomColour() {
        ArrayList<JMPProblem.JMPColour> colours = problem.allColours();
        problem.shuffle(colours);
        colours.remove(currentPlayerColour);
        return colours.get(0);
    }

    private void changePlayerColour() {
        currentPlayerColour = randomColour();
        player.setTextureRegion(textureManager().playerTextures.get(currentPlayerColour));
        // Re-colours the required lanes to match the new player colour.
        updateCurrentIndicators();
    }

    // **********
    // SCENE SETUP
    // **********

    /**
     * Setup avatar for player
     */
    private void setupPlayer() {
        // The colour must be picked before its texture is looked up.
        setupCurrentColour();
        player = new JMPPlayer(textureManager().playerTextures.get(currentPlayerColour), world, sf);
        // Centred horizontally, standing on top of the lane row.
        player.setPosition(getWidth() / 2f - player.getWidth() / 2, touchLaneHeight + player.getHeight() / 2f);
        player.setScale(sf);
        addActor(player);
    }

    /**
     * Angle from the player's centre to the point, minus 90 degrees so that 0 means facing up; a
     * point straight above gives atan2 of 90 degrees, minus 90, which is 0, and a point to the
     * right gives -90.
     */
    private float rotationForPlayer(Point point) {
        double deltaX = point.x - (player.getX() + (player.getWidth() * sf) / 2);
        double deltaY = point.y - (player.getY() + (player.getHeight() * sf) / 2);
        double angle = Math.atan2(deltaY, deltaX) - (Math.PI / 2);
        return (float) Math.toDegrees(angle);
    }

    /**
     * Set up touch lanes
     */
    private void setupTouchInterface() {
        // Builds three grey lanes in a row at the bottom padding, each spaced by half its scaled
        // width.
        touchLanes = new ArrayList<JMPTouchLane>();
        for (int i = 0; i < kJMPTouchLaneCount; i++) {
            HalfSpriteActor touchIndicator = new HalfSpriteActor(textureManager().greyTouchArea, true);

            final JMPTouchLane touchLane = new JMPTouchLane((ArrayList) textureManager().greyTouchTextures, touchIndicator);

            touchLane.setPosition(xPositionForTouchPad(i, (touchLane.getWidth() * sf) / 2), getViewPadding().bottom);
            touchLane.setScale(sf);
            touchLane.laneIdx = i;
            touchLane.isColoured = false;
            addActor(touchLane);
            // Recomputed for each lane; all lanes share the same height, so the last value is the
            // same as the first.
            touchLaneHeight = getViewPadding().bottom + (touchLane.getHeight() * sf);

            // Enter and exit events raise and lower each lane's touch count; both are ignored
            // while popupPause is set.
            touchLane.addListener(new InputListener() {
                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    super.enter(event, x, y, pointer, fromActor);
                    if (!popupPause) {
                        touchLane.touchLaneBegan();
                    }
                }

                @Override
                public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                    super.exit(event, x, y, pointer, toActor);
                    if (!popupPause) {
                        // The count is read before ending the touch, so checkTouchUp runs only for
                        // a touch this lane had actually counted.
                        int startTouchCount = touchLane.touchCount;
                        touchLane.touchLaneEnded();
                        if (startTouchCount > 0) {
                            checkTouchUp(touchLane);
                        }
                    }
                }
            });

            touchLanes.add(touchLane);
        }
    }

    /**
     * Ends every outstanding touch so all counts reach zero; checkTouchUp is not called here, so
     * these releases carry no penalty.
     */
    private void cancelTouchesOnPause() {
        if (touchLanes != null) {
            for (JMPTouchLane lane : touchLanes) {
                while (lane.touchCount > 0) {
                    lane.touchLaneEnded();
                }
            }
        }
    }

    /**
     * Records t_s as time since the round started, r_p as the required arrangement array itself,
     * and a_p as the lanes still held.
     */
    private void logFingerError(ArrayList<Integer> touchesRemaining) {
        Map finger = new HashMap<String, Object>();
        finger.put("t_s", gameScene.timeSinceRoundStarted(runningRoundIndex));
        finger.put("r_p", currentTouchArrangement);
        finger.put("a_p", touchesRemaining == null ? "none" : touchesRemaining);
        fingerPlacementAnalytics.add(finger);
    }

    private List<Integer> touchesRemaining() {
        List<Integer> touches = new ArrayList<>();
        for (JMPTouchLane lane : touchLanes) {
            if (lane.touchCount > 0) {
                touches.add(lane.laneIdx);
            }
        }
        return touches;
    }

    /**
     * Penalises only the release of a coloured lane's last touch; delayStarted limits it to one
     * penalty per 0.75 seconds.
     */
    private void checkTouchUp(JMPTouchLane touchLane) {
        if (touchLane.isColoured && touchLane.touchCount == 0) {
            if (!delayStarted) {
                delayStarted = true;
                // The popup starts at the top centre of the lane.
                causeDelay(new Point(touchLane.getX() + ((touchLane.getWidth() * sf) / 2),
                        touchLane.getY() + (touchLane.getHeight() * sf)));
                addAction(Actions.sequence(Actions.delay(0.75f), Actions.run(() -> {
                    delayStarted = false;
                })));
            }
        }
    }

    private void causeDelay(Point point) {
        displayTimePopup(point);
        // Adds extra time to the running round.
        gameScene.addMidRoundExtraTimeForRound(runningRoundIndex);
        // A finger was lifted from one of the required lanes
        causeDelay();
        // touchesRemaining builds an ArrayList, so this cast holds.
        logFingerError((ArrayList<Integer>) touchesRemaining());
        showHintLabel();
    }

    private void displayTimePopup(Point point) {
        popScore(point);
    }

    private void causeDelay() {
        // No shake or counting once the game is finished.
        if (gameScene.isGameFinished()) {
            return;
        }
        shake(5, DPUtil.screenScale() * 24, DPUtil.screenScale() * 12, true);
        // Add to delay array
        long newDelayTime = TimeUtils.currentTimeMillis();
        touchReleaseArray.add(newDelayTime);
        checkNumberOfDelays();
    }

    /**
     * Drops timestamps older than 10 seconds and counts the rest; lifts at 0, 4 and 9 seconds
     * reach a count of 3 and force the popup, while lifts at 0, 4 and 11 seconds leave a count of
     * 2 because the first has expired.
     */
    private void checkNumberOfDelays() {
        long currentTime = TimeUtils.currentTimeMillis();
        List<Long> keysForRemoval = new ArrayList<>();
        int count = 0;
        for (int i = 0; i < touchReleaseArray.size(); i++) {
            long number = touchReleaseArray.get(i);
            if (currentTime - number > 10000) {
                keysForRemoval.add(number);
                continue;
            }
            count++;
        }
        touchReleaseArray.removeAll(keysForRemoval);
        if (count >= 3) {
            // Cleared so the next forced popup needs three fresh lifts.
            touchReleaseArray.clear();
            showPopup(true);
        }
    }

    /**
     * Lanes whose index is in the arrangement get the player-colour textures and isColoured; all
     * others go grey, and isColoured decides which releases checkTouchUp penalises.
     */
    private void updateCurrentIndicators() {
        for (int i = 0; i < touchLanes.size(); i++) {
            boolean isColoured = false;
            final JMPTouchLane lane = touchLanes.get(i);
            for (int idx : currentTouchArrangement) {
                if (i == idx) {
                    isColoured = true;
                    lane.touchIndicator.setTextureRegion(textureManager().indicatorTextures.get(currentPlayerColour));
                    lane.setTextureRegions(textureManager().touchAreaTextures.get(currentPlayerColour));
                    lane.isColoured = true;
                    break;
                }
            }
            if (!isColoured) {
                lane.touchIndicator.setTextureRegion(textureManager().greyTouchArea);
                lane.setTextureRegions((ArrayList) textureManager().greyTouchTextures);
                lane.isColoured = false;
            }
        }
    }

    // **********
    // GAME LOGIC
    // **********

    //Pick new arrangement for the next round
    private void pickCurrentTouchArrangement() {
        // The problem picks the new lanes relative to the last arrangement.
        currentTouchArrangement = problem.fingerArrangementAgainstLast(previousTouchArrangement);
        updateCurrentIndicators();
    }

    //Move the player onto the current ring
    private void movePlayer() {
        // Ignores further calls while a jump or return is running.
        if (objectsMoving) {
            return;
        }
        objectsMoving = true;
        // Player centre, used later as the point to return to.
        originalPoint = new Point(player.getX() + player.getWidth() / 2, player.getY() + player.getHeight() / 2);
        final JMPRingGroup ring = (JMPRingGroup) getRoot().findActor(kJMPCurrentRingName);
        Point p2 = new Point(ring.getX(), ring.getY());
        float time = sT(jmpDistance(originalPoint, p2), sf, kJMPPlayerSpeed);
        // Runs at the end of the next ring's slide in changeRings, so the round is reported as won
        // only after the rings settle.
        Action action = Actions.run(() -> {
            objectsMoving = false;
            endRoundWithResult(true);
        });
        // Moves the player's centre onto the ring's x and y, stretching to 1.35 times height over
        // 30% of the time and back over the next 20%.
        player.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.moveTo(ring.getX() - player.getWidth() / 2, ring.getY() - player.getHeight() / 2, time, Interpolation.sine),
                        Actions.sequence(
                                Actions.scaleTo(1f * sf, 1.35f * sf, time * 0.3f, Interpolation.pow3In),
                                Actions.scaleTo(1f * sf, 1f * sf, time * 0.2f, Interpolation.pow3In)
                        )
                ),
                Actions.run(() -> {
                    // If a collision happened, returnPlayer clears the player's actions, so this
                    // run never executes.
                    showSuccessAnimationOnRing(ring);
                    changeRings(action);
                })
        ));
    }

    /**
     * Delay, a pow2In move, then a 0.07 second squash to 1.15 wide and 0.85 tall while dipping by
     * 10 × sf, then a 0.07 second restore; scale is sf for the player and 1 for rings.
     */
    private Action movementSequence(Point from, Point to, float delay, float scale) {
        final float shift = 10.0f * sf;
        return Actions.sequence(
                Actions.delay(delay),
                Actions.moveTo(to.x, to.y, sT(jmpDistance(from, to), sf, kJMPPlayerSpeed), Interpolation.pow2In),
                Actions.parallel(
                        Actions.scaleTo(1.15f * scale, 0.85f * scale, 0.07f),
                        Actions.moveTo(to.x, to.y - shift, 0.07f)
                ),
                Actions.parallel(
                        Actions.scaleTo(1.0f * scale, 1.0f * scale, 0.07f),
                        Actions.moveTo(to.x, to.y, 0.07f)
                )
        );
    }

    //Send player back to position - answer wrong
    private void returnPlayer() {
        // Red collision particles appear at the player's position.
        final ParticleActor particleActor = new ParticleActor(emitterWrong);
        particleActor.removeOnCompletion();
        particleActor.setPosition(player.getX(), player.getY());
        particleActor.setColor(Color.RED);
        // Adding the actor is deferred to a node action instead of happening inside the contact
        // callback.
        addAction(Actions.sequence(Actions.run(() -> {
            addActor(particleActor);
            particleActor.setZIndex(player.getZIndex() + 1);
        })));
        // Stops the jump midway, cancelling its success step, and undoes any stretch.
        player.clearActions();
        player.setScale(1f * sf);

        gameScene.flashBackgroundRed(0f);

        final JMPRingGroup ring = (JMPRingGroup) getRoot().findActor(kJMPCurrentRingName);

        shake(5, DPUtil.screenScale() * 24, DPUtil.screenScale() * 12, false);
        SHRBaseGameScene.playSound(assetManager.get("audio/JMP_sfx_bump.wav", Sound.class));

        // originalPoint is a centre, so half the size is subtracted to get the actor position to
        // move back to.
        player.addAction(Actions.sequence(
                movementSequence(
                        new Point(player.getX(), player.getY()),
                        new Point(originalPoint.x - player.getWidth() / 2, originalPoint.y - player.getHeight() / 2),
                        0.08f, sf),
                Actions.run(() -> {
                    // Both flags clear only once the player is back; the player is re-aimed at the
                    // same current ring and the round ends as failed.
                    conflictOccurred = false;
                    objectsMoving = false;
                    Point p2 = new Point(ring.getX(), ring.getY());
                    player.setRotation(rotationForPlayer(p2));
                    endRoundWithResult(false);
                })
        ));
    }

    //Show success animation on ring
    private void showSuccessAnimationOnRing(JMPRingGroup ring) {
        // Removing the bodies first stops any further contacts from a ring that is about to be
        // removed.
        ring.removeSegmentsPhysicsBody();
        // The ripple goes behind the ring, centred on it, and after 0.07 seconds grows to 4 × sf
        // while fading out.
        ripple.setZIndex(ring.getZIndex() - 1);
        ripple.setPosition(ring.getX() - ripple.getWidth() / 2, ring.getY() - ripple.getHeight() / 2);
        ripple.resetRipple();
        ripple.setColor(this.problem.colourForType(currentPlayerColour));
        // The shared success emitter is reset before each reuse.
        emitter.reset();
        ParticleActor particleActor = new ParticleActor(emitter);
        particleActor.removeOnCompletion();
        particleActor.setPosition(ring.getX(), ring.getY());
        particleActor.setColor(this.problem.colourForType(currentPlayerColour));
        ripple.addAction(Actions.sequence(
                Actions.delay(0.07f),
                Actions.parallel(
                        Actions.scaleTo(4f * sf, 4f * sf, 0.5f),
                        Actions.fadeOut(0.5f)
                )));
        addActor(particleActor);
        SHRBaseGameScene.playSound(assetManager.get("audio/JMP_sfx_jump_land.m4a", Sound.class));
        // Pulse to 1.2 with a white flash, shrink to 0.3, clear segments, then remove.
        ring.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.scaleTo(1.2f, 1.2f, 0.15f),
                        Actions.run(() -> {
                            gameScene.flashBackgroundWhite(0f, 0.12f, 0.24f);
                        })),
                Actions.scaleTo(0.3f, 0.3f, 0.23f),
                Actions.run(ring::clearSegments),
                Actions.removeActor()
        ));
    }

    //Change rings to prepare for new round
    private void changeRings(Action action) {
        // Does nothing after a collision, so the next ring stays in place for the retry.
        if (conflictOccurred) {
            return;
        }
        JMPRingGroup currentRing = (JMPRingGroup) getRoot().findActor(kJMPCurrentRingName);
        JMPRingGroup nextRing = (JMPRingGroup) getRoot().findActor(kJMPNextRingName);
        // Renamed before any animation, so lookups during the slide already find the new current
        // ring.
        nextRing.setName(kJMPCurrentRingName);
        currentRing.setName("");

        Point nextRingPoint = new Point(nextRing.getX(), getHeight() * kJMPRingHeight);
        // Same x, back on the original row.
        Point playerPoint = new Point(player.getX(), originalPoint.y - player.getHeight() / 2);
        nextRing.addAction(Actions.sequence(
                movementSequence(new Point(nextRing.getX(), nextRing.getY()), nextRingPoint, 0.2f, 1.0f),
                Actions.run(() -> {
                    for (JMPSegment segment : nextRing.segments) {
                        segment.setCenterOffset(nextRingPoint);
                    }
                }),
                action
        ));

        // Move the player to next point
        player.addAction(Actions.sequence(
                movementSequence(new Point(player.getX(), player.getY()), playerPoint, 0.20f, sf),
                Actions.run(() -> player.addAction(Actions.rotateTo(rotationForPlayer(nextRingPoint)))))
        );

        // The old ring slides down to the player's target point and is removed.
        currentRing.addAction(Actions.sequence(
                movementSequence(new Point(currentRing.getX(), currentRing.getY()), new Point(playerPoint.x, playerPoint.y), 0.2f, 1.0f),
                Actions.removeActor()));
    }

    // **********
    // COORDINATE HELPERS
    // **********

    /**
     * Returns the x position for the touch pad at the given index
     */
    private float xPositionForTouchPad(int idx, float spacing) {
        // spacing is half a scaled lane width, so lanes are 2 × spacing wide and touch edge to
        // edge; width 720 with spacing 60 gives left edges at 180, 300 and 420.
        switch (idx) {
            case 0:
                return getWidth() / 2 - (spacing * 3);
            case 1:
                return getWidth() / 2 - spacing;
            default:
                return getWidth() / 2 + spacing;
        }
    }

    /**
     * Randomly get ring position on the left or right
     */
    private float randomRingXPosition(float diameter) {
        // w is the width of a 16:9 column at this height and b is the side margin outside it;
        // height 1280 and width 720 give w = 720 and b = 0.
        float w = getHeight() / kJMP_ScreenRatio;
        float b = (getWidth() - w) / 2;
        float start;
        start = problem.randomFloat((w - diameter) / 2, 3);
        if (problem.nextBoolean()) {
            // The left choice adds half a diameter and the margin to start; the right choice
            // starts from the centre line.
            return start + diameter / 2 + b;
        }
        return getWidth() / 2 + start;
    }

    /**
     * Get the point at the front of the player at all times
     *
     * @return Point
     */
    private Point pointForPlayer() {
        // Offset (-r sin a, r cos a) from the centre; at rotation 0 the point is r above the
        // centre, and at -90 it is r to the right, matching rotationForPlayer.
        float a = player.getRotation();
        double r = player.getWidth() / 2 * sf;
        float x = (float) (r * Math.cos(Math.toRadians(a)));
        float y = (float) (r * Math.sin(Math.toRadians(a)));
        float ux = player.getX() + player.getWidth() / 2;
        float uy = player.getY() + player.getHeight() / 2;
        return new Point(ux - y, uy + x);
    }

    // **********
    // BOX 2D
    // **********

    @Override
    public void act() {
        // Nothing below runs once the game is finished.
        super.act();
        if (gameScene.isGameFinished()) {
            return;
        }
        // Fixed 1/60 second step regardless of frame time, with 6 velocity and 2 position
        // iterations.
        world.step(1 / 60f, 6, 2);

        // Check whether the required lanes are being touched
        if (currentTouchArrangement != null && !objectsMoving) {
            touchCheck();
        }

        JMPRingGroup currentRing = ((JMPRingGroup) getRoot().findActor(kJMPCurrentRingName));
        JMPRingGroup nextRing = ((JMPRingGroup) getRoot().findActor(kJMPNextRingName));

        // The first line runs from the player's front to the current ring; both lines go clear
        // while objects move or a ring is missing.
        if (player != null && currentRing != null && !objectsMoving) {
            firstLine.setColor(ColourUtils.colorInRGB(255, 255, 255, 0.2f));
            firstLine.setPoints(pointForPlayer(), new Point(currentRing.getX(), currentRing.getY()));
            firstLine.setZIndex(currentRing.getZIndex() - 1);
        } else {
            if (firstLine != null) {
                firstLine.setColor(Color.CLEAR);
            }
        }

        if (currentRing != null && nextRing != null && !objectsMoving) {
            secondLine.setColor(ColourUtils.colorInRGB(255, 255, 255, 0.2f));
            secondLine.setPoints(new Point(currentRing.getX(), currentRing.getY()), new Point(nextRing.getX(), nextRing.getY()));
            secondLine.setZIndex(currentRing.getZIndex() - 1);
        } else {
            if (secondLine != null) {
                secondLine.setColor(Color.CLEAR);
            }
        }
    }

    /**
     * Counts required lanes that are touched and touched lanes outside the arrangement; with
     * arrangement {0, 2}, holding 0 and 2 jumps, while holding 0, 1 and 2 does not because lane 1
     * is a wrong touch.
     */
    private void touchCheck() {
        int matchTouch = 0;
        int wrongTouchCount = 0;
        for (JMPTouchLane lane : touchLanes) {
            boolean matched = false;
            for (int idx : currentTouchArrangement) {
                if (lane.laneIdx.equals(idx) && lane.touchCount > 0) {
                    matchTouch++;
                    matched = true;
                    // The hint hides as soon as any required lane is touched.
                    hideHintLabel();
                    break;
                }
            }
            // A touched lane that is not part of the arrangement
            if (!matched && lane.touchCount > 0) {
                wrongTouchCount++;
            }
        }
        if (matchTouch == currentTouchArrangement.length && wrongTouchCount == 0) {
            PeakLog.debug(TAG, null, "Call move player");
            // Kept for the next pick; the current array is emptied until startWithProblem picks a
            // new one.
            previousTouchArrangement = currentTouchArrangement;
            currentTouchArrangement = new int[0];
            SHRBaseGameScene.playSound(assetManager.get("audio/JMP_sfx_jump.m4a", Sound.class));
            movePlayer();
        }
    }

    private void endRoundWithResult(boolean result) {
        Map customAnalytics = new HashMap<String, Object>();
        // The list of finger errors, or "none" when the round had none.
        customAnalytics.put("f_e", (fingerPlacementAnalytics.size() > 0 ? fingerPlacementAnalytics : "none"));

        SHRGameSessionCustomData data = new SHRGameSessionCustomData();
        data.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeAttempt);
        data.setProblem(problem.toMap());
        data.setStat(1);
        data.setCustomAnalytics(customAnalytics);

        PeakLog.debug(TAG, null, "Round data Problem: " + data.getProblem().toString() + " analytics " + data.getCustomAnalytics().toString());

        // Stored before startNextRound, which reads it to decide a colour change.
        previousAnswer = result;
        // Finish this round and start the next one.
        gameScene.finishRound(runningRoundIndex, result, data, false);
        startNextRound();
    }

    // Contact listener methods
    @Override
    public void beginContact(Contact contact) {
        // Only the case with a segment as fixture A and the player as fixture B is handled;
        // segments of the player's colour are passed through.
        if (!conflictOccurred) {
            PeakLog.debug(TAG, null, "before check - bEGAN CONTACT a: " + contact.getFixtureA().getUserData() + " b: " + contact.getFixtureB().getUserData());

            if (contact.getFixtureA().getUserData() instanceof JMPSegment && contact.getFixtureB().getUserData() instanceof JMPPlayer) {
                JMPSegment segment = (JMPSegment) contact.getFixtureA().getUserData();
                if (segment.segmentColour == currentPlayerColour) {
                    return;
                }

                JMPPlayer player = (JMPPlayer) contact.getFixtureB().getUserData();
                // a is the distance from the current ring's centre to the player's centre plus
                // half the player's width; with radius 150 and half width 40, a distance of 100
                // gives 140 < 150 and is ignored, while 130 gives 170 and counts as a hit.
                float a = this.distanceFromCenter(player) + this.player.getWidth() / 2;
                float b = segment.radius;

                PeakLog.debug(TAG, null, "1.Distance:" + a + " Radius:" + b);
                if (a < b) {
                    // Player is already past the segment
                    PeakLog.debug(TAG, null, "Past segment");
                    return;
                }
                PeakLog.debug(TAG, null, "Hit segment");
                // Player hit a segment of a different colour
                conflictOccurred = true;
                returnPlayer();
            }
        }
    }

    /**
     * Measured to the ring currently named current_ring, which must exist.
     */
    private float distanceFromCenter(JMPPlayer player) {
        JMPRingGroup currentRing = ((JMPRingGroup) getRoot().findActor(kJMPCurrentRingName));
        return jmpDistance(new Point(player.getX() + player.getWidth() / 2, player.getY() + player.getHeight() / 2), new Point(currentRing.getX(), currentRing.getY()));
    }

    /**
     * Required by ContactListener; only beginContact reacts to contacts.
     */
    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }

    // **********
    // PAUSE AND RESUME HANDLING
    // **********

    @Override
    public void gamePaused() {
        // Touches are released under popupPause so the pause causes no lift penalties, then every
        // game actor is hidden through an action.
        super.gamePaused();
        textureManager().pauseGame();
        // Set global pause
        popupPause = true;
        cancelTouchesOnPause();
        // Hide all game nodes
        if (touchLanes != null) {
            for (JMPTouchLane lane : touchLanes) {
                lane.addAction(Actions.hide());
            }
        }
        if (player != null) {
            player.addAction(Actions.hide());
        }
        JMPRingGroup currentRing = (JMPRingGroup) getRoot().findActor(kJMPCurrentRingName);
        if (currentRing != null) {
            currentRing.addAction(Actions.hide());
        }
        JMPRingGroup nextRing = (JMPRingGroup) getRoot().findActor(kJMPNextRingName);
        if (nextRing != null) {
            nextRing.addAction(Actions.hide());
        }
        if (firstLine != null) {
            firstLine.addAction(Actions.hide());
        }
        if (secondLine != null) {
            secondLine.addAction(Actions.hide());
        }
    }

    @Override
    public void gameResumed() {
        super.gameResumed();
        // Clears the pause gate and shows the same actors that gamePaused hid.
        textureManager().resumeGame();
        // Reset pause gate
        popupPause = false;
        // Show all game nodes after pause
        if (touchLanes != null) {
            for (JMPTouchLane lane : touchLanes) {
                lane.addAction(Actions.show());
            }
        }
        if (player != null) {
            player.addAction(Actions.show());
        }
        JMPRingGroup currentRing = (JMPRingGroup) getRoot().findActor(kJMPCurrentRingName);
        if (currentRing != null) {
            currentRing.addAction(Actions.show());
        }
        JMPRingGroup nextRing = (JMPRingGroup) getRoot().findActor(kJMPNextRingName);
        if (nextRing != null) {
            nextRing.addAction(Actions.show());
        }
        if (firstLine != null) {
            firstLine.addAction(Actions.show());
        }
        if (secondLine != null) {
            secondLine.addAction(Actions.show());
        }
    }

    @Override
    public void dispose() {
        // The world's bodies and fixtures go with it.
        world.dispose();
        super.dispose();
    }
}
