/*
 * Runs a lane-and-gate reflex game inside a scene2d node. Each round lays out the configured
 * number of coloured lanes (layouts exist for one, two or three), drops orbs down them, and scores
 * the player for opening a lane's gate on orbs of other colours while letting orbs of the lane's
 * own colour pass. Rounds chain as follows: startNextRound parses the round configuration into a
 * ZAGProblem, and startWithProblem decides whether lanes are rebuilt or reused. setupLanes and
 * displayLanes then place lanes, gates and separators and start spawn loops, and setupWaveTimer
 * schedules lane state changes and finally endRound, which reports the round and calls
 * startNextRound again. Touch listeners open and close each lane's gate, and draw checks every
 * active orb against its lane's gate line each frame, handing hits to the two handleOrb overloads
 * for points, feedback, sound and analytics. All timing is done with scene2d actions on this node,
 * its lanes and its orbs.
 */
package com.quamelio.peak.games.zag.view;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.game.SHRRatioObject;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.game.node.SHRRatioFitGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.ParticleActor;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.zag.R;
import com.quamelio.peak.games.zag.asset.ZAGAssetManager;
import com.quamelio.peak.games.zag.model.ZAGAnalytics;
import com.quamelio.peak.games.zag.model.ZAGFeedbackObject.ZAGFeedbackGroup;
import com.quamelio.peak.games.zag.model.ZAGGate;
import com.quamelio.peak.games.zag.model.ZAGGateAnim;
import com.quamelio.peak.games.zag.model.ZAGGateLine;
import com.quamelio.peak.games.zag.model.ZAGLane;
import com.quamelio.peak.games.zag.model.ZAGOrb;
import com.quamelio.peak.games.zag.model.ZAGOrbFactory;
import com.quamelio.peak.games.zag.model.ZAGProblem;
import com.quamelio.peak.games.zag.model.ZAGScoreType;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Coordinates are in this node's space: lanes are a third of the node wide and sit at y 0, and
 * orbs fall from above the top edge to just below y 0.
 */
public class ZAGGameNode extends SHRRatioFitGameNode {

    private final static String TAG = "ZAGGameNode";

    /**
     * Keys passed to showFeedback to choose its text and colour; they are compared by content and
     * never shown to the player.
     */
    private final static String feedbackOOPS = "FEEDBACK_OOPS";
    private final static String feedbackOK = "FEEDBACK_OK";
    private final static String feedbackPERFECT = "FEEDBACK_PERFECT";

    /**
     * Frames in each explosion strip; it also fixes how long an exploded orb lingers, (9 - 1) ×
     * kZAGfps = 0.32 s.
     */
    private static int kZAGExplosionFrameCount = 9;
    /**
     * Seconds per explosion frame, 0.04 s, or 25 frames a second.
     */
    private final static float kZAGfps = 0.04f;

    /**
     * Lane count of the round now on screen; startWithProblem compares it with the next problem's
     * count to choose between sliding lanes out and reusing them.
     */
    private int currentLaneQuantity;
    /**
     * Horizontal slide for outgoing lanes and separators: the node width, its negative, or 0 when
     * lanes are reused.
     */
    private float moveDist;

    private ZAGProblem problem;
    private ZAGAnalytics analytics;

    /**
     * laneSprites, gateArray, gateLineArray and gateAnimArray are appended together in
     * displayLanes, so index i in each belongs to the same lane; swapLanes relies on that pairing.
     */
    private List<ZAGLane> laneSprites;
    private List<Image> separatorSprites;
    private List<ZAGGate> gateArray;
    private List<ZAGGateAnim> gateAnimArray;
    private List<ZAGGateLine> gateLineArray;
    /**
     * Column origins for this round, shuffled; for newly built lanes entry i is where laneSprites
     * entry i is placed, and swapLanes reshuffles it to pick new columns.
     */
    private List<Point> lanePositions;
    private List<Point> separatorPositions;
    /**
     * One spawn rate per laneID, all distinct, handed to that lane's orb factory.
     */
    private List<Float> laneSpawnRates;

    private Random rand;
    /**
     * Index returned by gameScene.startNewRound, used to finish the round, add mid-round points
     * and time analytics events.
     */
    private int runningRoundIndex;

    private List<TextureRegion> laneTextures;
    private TextureRegion laneSeparatorTexture;
    private TextureRegion orbCoreTexture;
    private TextureRegion gateCorrectTexture;
    private TextureRegion gateIncorrectTexture;

    /**
     * Explosion strips that handleOrb swaps onto an orb: core for a core hit, white for a plain
     * hit, red for destroying an orb of the lane's own colour.
     */
    private TextureRegion[] orbExplosionCore;
    private TextureRegion[] orbExplosionWhite;
    private TextureRegion[] orbExplosionRed;

    private ParticleEffect emitterRight;
    private ParticleEffect emitterWrong;

    /**
     * Set when spawning starts; draw skips all orb checks until then.
     */
    private boolean lanesActive;

    //state change/waves
    private SHRRatioObject stateRatios; //lane state change ratios
    /**
     * Named column origins used to turn a lane's point into LEFT, CENTRE or RIGHT; a column the
     * current lane count does not use stays at (0, 0).
     */
    private Point leftPosition;
    private Point centerPosition;
    private Point rightPosition;

    /**
     * Wave steps scheduled so far this round; once it reaches problem.laneChangeFreq,
     * setupWaveTimer schedules the round end instead of a state check.
     */
    private int stateChangeCount;
    /**
     * True when the new round has the same lane count, so lanes stay on screen and only get new
     * orb factories and spawn loops.
     */
    private boolean reuseLanes;

    //sound
    private Sound touchLoopSound;
    /**
     * Running count of touch events entering or leaving lanes; it is only written to the log.
     */
    private int touchCount;
    /**
     * Whether the shared loop sound is playing, so that it is started once and stopped once across
     * all lanes.
     */
    private boolean touchSoundOn;

    public ZAGGameNode() {
        super();
    }

    public ZAGGameNode(SHRGameScene gameScene) {
        super(gameScene);
        // Each node gets its own asset manager, built from the scene's context, loading config,
        // package resolver and this game's identifier; every texture, sound and particle lookup
        // here goes through it.
        assetManager = new ZAGAssetManager(gameScene.getContext(), gameScene.getAssetsLoadingConfig(), gameScene.getAssetPackageResolver(), gameScene.getGameSession().getGame().getIdentifier());
    }

    @Override
    public void startGame() {
        // Particle scaling reads getWidth, so the node must already be sized when startGame runs;
        // moveDist and every later layout depend on the width in the same way.
        loadParticleEffect();
        setupLaneTextures();
        setupOtherTextures();

        rand = new Random();
        moveDist = this.getWidth();

        // Starting at 0 makes any first problem's lane count larger, so the first round takes the
        // add-lanes path and builds its lanes fresh.
        currentLaneQuantity = 0;
        touchCount = 0;
        touchSoundOn = false;

        laneSprites = new ArrayList<>();
        separatorSprites = new ArrayList<>();
        gateArray = new ArrayList<>();
        gateLineArray = new ArrayList<>();
        gateAnimArray = new ArrayList<>();

        // The loop sound is fetched once and shared; showGate starts it and hideGate stops it.
        touchLoopSound = assetManager.get("audio/ZAG_touch_lp.wav", Sound.class);

        // The scene's end-of-round sounds are turned off; sound feedback here comes per orb from
        // handleOrb.
        gameScene.setPlayEndRoundSounds(false);
        startNextRound();
    }

    @Override
    public void startNextRound() {

        // startNextRound is also the last step of endRound's action chain, so this check is what
        // ends the round loop once the game is over.
        if (gameScene.isGameFinished()) {
            return;
        }

        // The round index comes from the scene, and that round's configuration dictionary is
        // parsed into a fresh ZAGProblem.
        runningRoundIndex = gameScene.startNewRound();
        NSDictionary configuration = gameScene.configurationForRound(runningRoundIndex);
        ZAGProblem problem = new ZAGProblem();
        problem.fromConfig(configuration);

        startWithProblem(problem);
    }

    @Override
    public void startWithProblem(SHRGameProblem problem) {
        // The cast is unchecked, so callers must pass a ZAGProblem.
        this.problem = (ZAGProblem) problem;
        // Analytics are kept per round; endRound stores this object's map in the round's custom
        // data.
        analytics = new ZAGAnalytics();

        // Interaction stays off while the lane mode and wave state are reset and is turned back on
        // before layout starts.
        gameScene.disableUserInteraction();

        reuseLanes = false; //default

        PeakLog.debug(TAG, null, "Lanes: current: " + currentLaneQuantity + " problem: " + this.problem.laneQuantity);

        // The lane count decides the transition. More lanes slide the old ones right by the node
        // width, and fewer slide them left. An equal count keeps the lanes, replaces their
        // orb factories and restarts their spawn loops.
        if (currentLaneQuantity < this.problem.laneQuantity) {
            //add lanes
            moveDist = this.getWidth();
        } else if (currentLaneQuantity > this.problem.laneQuantity)  {
            //remove lanes
            moveDist = -this.getWidth();
        } else {
            //keep lanes
            reuseLanes = true;
            moveDist = 0;
        }

        // Stored after the comparison so that the next round compares against this one.
        currentLaneQuantity = this.problem.laneQuantity;

        //set up state object for this round
        stateRatios = new SHRRatioObject(this.problem.laneStateRatios);
        // The ratio object draws each wave outcome from laneStateRatios, and resetting the counter
        // restarts the wave schedule that setupWaveTimer builds.
        stateChangeCount = 0;

        gameScene.enableUserInteraction();

        setupLanes();
    }

    @Override
    public void gamePaused() {
        super.gamePaused();

        // Every lane is released, held or not; hideGate stops the loop sound once it reaches a
        // lane with no other lane still flagged as held.
        for (int i = 0; i < laneSprites.size(); i++) {
            hideGate(laneSprites.get(i).laneID);
            laneSprites.get(i).isTouchedDown = false;
            touchCount--;
            PeakLog.debug(TAG, null, "Touch decrease: " + touchCount);
        }
    }

    private void setupLanes() {

        // The delay waits out the 0.2 s slide in swipeLanes before new lanes appear; reused lanes
        // carry on at once.
        float delay = 0.0f;

        if (!reuseLanes) {

            PeakLog.debug(TAG, null, "ZAG swipe lanes");
            swipeLanes();
            delay = 0.2f;
        }

        // Positions and rates are rebuilt every round, reused or not, because both depend on
        // problem.laneQuantity and the spawn frequency range.
        makeLanePositions();
        makeLaneSpawnRates();

        // Shuffling assigns lanes, and so lane colours, to random columns for newly built lanes.
        Collections.shuffle(lanePositions);

        //add action parameters
        this.addAction(Actions.sequence(
                Actions.delay(delay),
                Actions.run(this::displayLanes)
        ));
    }

    /**
     * Gates, gate lines and gate animations vanish at once, while lanes and separators slide by
     * moveDist over 0.2 s and then remove themselves. On the first round all the lists are empty
     * and nothing moves.
     */
    private void swipeLanes() {

        for (ZAGGate gate : gateArray) {
            gate.remove();
        }
        for (ZAGGateLine gateLine : gateLineArray) {
            gateLine.remove();
        }
        for (ZAGGateAnim gateAnim : gateAnimArray) {
            gateAnim.remove();
        }
        for (ZAGLane lane : laneSprites) {
            lane.addAction(Actions.sequence(
                    Actions.moveBy(moveDist, 0.0f, 0.2f),
                    Actions.removeActor()
                ));
        }
        for (Image separator : separatorSprites) {
            separator.addAction(Actions.sequence(
                    Actions.moveBy(moveDist, 0.0f, 0.2f),
                    Actions.removeActor()
                ));
        }
    }

    /**
     * Both branches end by starting the spawn loops and the wave timer for the round.
     */
    private void displayLanes() {

        if (!reuseLanes) {

            // Old spawn loops are stopped, and old lanes and their orbs removed, before the lists
            // are emptied.
            clearRound();

            // Clearing all four lists together keeps their indexes aligned for the new lanes.
            laneSprites.clear();
            gateArray.clear();
            gateLineArray.clear();
            gateAnimArray.clear();

            PeakLog.debug(TAG, null, "ZAG - new lanes");

            // Lane i gets texture i, colour frequencies i, spawn rate i and laneID i; orbs are
            // judged by comparing orbColour with laneID, so the texture order in setupLaneTextures
            // decides which colour is the lane's own.
            for (int i = 0; i < problem.laneQuantity; i++) {

                //alter lane colour frequencies for each lane
                ArrayList colourRatioObject = problem.orbColourFrequencies.get(i);

                ZAGOrbFactory orbFactory = new ZAGOrbFactory(
                        assetManager,
                        laneSpawnRates.get(i),
                        i,
                        problem.orbForceChangeCount,
                        colourRatioObject
                );

                // Each lane is a third of the node wide and two thirds of its height tall.
                ZAGLane lane = new ZAGLane(
                        laneTextures.get(i),
                        new Size(getWidth() / 3.0f, getHeight() * 2.0f / 3.0f),
                        i,
                        orbFactory,
                        this.assetManager
                );

                Point point = lanePositions.get(i);
                lane.setPosition(point.x, point.y);
                lane.setName("lane" + i);
                // The lane counts as held after touch down, drag or pointer entry and as released
                // on exit, and each event opens or closes only this lane's gate.
                lane.addListener(new InputListener() {

                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        showGate(lane.laneID);
                        lane.isTouchedDown = true;
                        touchCount++;
                        PeakLog.debug(TAG, null, "Touch increase: " + touchCount);
                        return super.touchDown(event, x, y, pointer, button);
                    }

                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        showGate(lane.laneID);
                        lane.isTouchedDown = true;
                        touchCount++;
                        PeakLog.debug(TAG, null, "Touch increase: " + touchCount);
                        super.touchDragged(event, x, y, pointer);
                    }

                    @Override
                    public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                        showGate(lane.laneID);
                        lane.isTouchedDown = true;
                        touchCount++;
                        PeakLog.debug(TAG, null, "Touch increase: " + touchCount);
                        super.enter(event, x, y, pointer, fromActor);
                    }

                    @Override
                    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                        hideGate(lane.laneID);
                        lane.isTouchedDown = false;
                        touchCount--;
                        PeakLog.debug(TAG, null, "Touch decrease: " + touchCount);
                        super.exit(event, x, y, pointer, toActor);
                    }
                });

                // The gate sits at the lane origin, the gate line one gateAnim height up and the
                // gate animation half that height up, so this layout follows gateAnim's height.
                lane.gate.setPosition(point.x, point.y);
                lane.gateLine.setPosition(point.x, point.y + lane.gateAnim.getHeight());
                lane.gateAnim.setPosition(point.x, point.y + lane.gateAnim.getHeight() / 2.0f);

                // Adding order sets drawing order: the lane is at the bottom, then the gate line,
                // the gate and the gate animation on top.
                addActor(lane);
                addActor(lane.gateLine);
                addActor(lane.gate);
                addActor(lane.gateAnim);

                // The four lists are appended in the same step, which keeps index i pointing at
                // one lane's parts.
                laneSprites.add(lane);
                gateArray.add(lane.gate);
                gateLineArray.add(lane.gateLine);
                gateAnimArray.add(lane.gateAnim);

                //analytics
                analytics.laneSetAtPosition(lane, getLanePosition(point));
            }

            // Add lane separators
            if (separatorSprites.size() > 0) {
                for (Image separat0r : separatorSprites) {
                    separat0r.remove();
                }
            }
            // Separators are rebuilt whenever lanes are, and added after them, so they draw over
            // lane edges; each one spans the node's full height.
            separatorSprites.clear();
            for (Point point : separatorPositions) {

                Image separatorSprite = new Image(laneSeparatorTexture);
                separatorSprite.setPosition(point.x, point.y);
                separatorSprite.setHeight(this.getHeight());

                separatorSprites.add(separatorSprite);
                addActor(separatorSprite);
            }

            startLaneOrbs();

        } else {
            //reuse lanes
            PeakLog.debug(TAG, null, "ZAG - reuse lanes");

            // Reused lanes keep their columns, colours and any orbs still falling; only the orb
            // factory is replaced.
            for (ZAGLane lane : laneSprites) {

                //alter lane colour frequencies for each lane
                ArrayList colourRatioObject = problem.orbColourFrequencies.get(lane.laneID);

                ZAGOrbFactory orbFactory = new ZAGOrbFactory(
                        assetManager,
                        laneSpawnRates.get(lane.laneID),
                        lane.laneID,
                        problem.orbForceChangeCount,
                        colourRatioObject
                );

                //update orb factory
                lane.updateOrbFactory(orbFactory);
                // Clearing drops the previous forever spawn loop before startLaneOrbs adds a new
                // one, so a reused lane does not run two loops; it also drops any move or fade
                // still running on the lane.
                lane.clearActions();
            }
            startLaneOrbs();
        }
        setupWaveTimer();
    }

    /**
     * determines the position of which a lane is currently on
     * left, centre or right
     * @param position Point position of the lane
     * @return String of position, empty if not found
     */
    private String getLanePosition(Point position) {

        // Matching uses exact float equality, so only a lane resting exactly on a column point is
        // named and a mid-slide point gives the empty string. With two lanes centerPosition stays
        // (0, 0), and with one lane leftPosition and rightPosition do.
        if (position.x == leftPosition.x && position.y == leftPosition.y) {
            PeakLog.debug(TAG, null, "Point = LEFT");
            return "LEFT";
        } else if (position.x == centerPosition.x && position.y == centerPosition.y) {
            PeakLog.debug(TAG, null, "Point = CENTRE");
            return "CENTRE";
        } else if (position.x == rightPosition.x && position.y == rightPosition.y) {
            PeakLog.debug(TAG, null, "Point = RIGHT");
            return "RIGHT";
        }
        return "";
    }

    private void showGate(int index) {

        // The loop sound and its flag are shared by all lanes. The first gate to open starts the
        // sound, and it stops once no other lane is held when a gate closes.
        if (!touchSoundOn) {
            PeakLog.debug(TAG, null, "ZAG - play sound");
            touchSoundOn = true;
            SHRBaseGameScene.playSound(touchLoopSound, true);
        }

        // Gate state is shown by zero-length fades that take effect on the next act: the gate line
        // hides and the gate animation shows, and checkOrbInLane treats a gateAnim alpha of
        // exactly 1 as an open gate.
        for (ZAGGateLine gate : gateLineArray) {

            if (gate.laneID == index) {
                gate.addAction(Actions.fadeOut(0.0f));
            }
        }
        for (ZAGGateAnim gateAnim : gateAnimArray) {

            if (gateAnim.laneID == index) {
                gateAnim.addAction(Actions.fadeIn(0.0f));
            }
        }
    }

    private void hideGate(int index) {

        // Every lane other than this one is scanned, so the sound keeps playing while any other
        // lane is still held.
        boolean otherLaneHeld = false;
        for (ZAGLane lane : laneSprites) {
            if (lane.laneID != index && lane.isTouchedDown) {
                otherLaneHeld = true;
            }
        }

        if (touchSoundOn && !otherLaneHeld) {
            touchSoundOn = false;

            PeakLog.debug(TAG, null, "ZAG - stop sound");
            SHRGameScene.stopSound(touchLoopSound);
        }

        // The reverse of showGate: the gate line returns and the gate animation hides, which
        // closes the gate for checkOrbInLane.
        for (ZAGGateLine gate : gateLineArray) {

            if (gate.laneID == index) {
                gate.addAction(Actions.fadeIn(0.0f));
            }
        }
        for (ZAGGateAnim gateAnim : gateAnimArray) {

            if (gateAnim.laneID == index) {
                gateAnim.addAction(Actions.fadeOut(0.0f));
            }
        }
    }

    private void makeLanePositions() {

        //lane positon, separator postion
        lanePositions = new ArrayList<>();
        separatorPositions = new ArrayList<>();

        leftPosition = new Point(0, 0);
        centerPosition = new Point(0, 0);
        rightPosition = new Point(0, 0);

        // With a node width of 900 and a separator width of 6, laneWidth is 300 and centerOffset
        // 300. Three lanes go at x 606, 300 and -6 with separators at 600 and 294. Two lanes go at
        // 453 and 153 with separators at 750, 450 and 147, the middle one straddling the shared
        // edge at 453. One lane goes at 300 with separators at 600 and 294.
        float laneWidth = getWidth() / 3.0f;
        float centerOffset = getWidth() / 2.0f - laneWidth / 2.0f;
        float lineWidth = laneSeparatorTexture.getRegionWidth();

        // Every lane and separator sits at y 0; only the x offsets change with the lane count.
        switch (problem.laneQuantity) {
            case 1:
                //center
                lanePositions.add(new Point(centerOffset, 0.0f));
                centerPosition = new Point(centerOffset, 0.0f);

                separatorPositions.add(new Point(centerOffset + laneWidth, 0.0f));
                separatorPositions.add(new Point(centerOffset - lineWidth, 0.0f));
                break;

            case 2:
                //centerRight
                lanePositions.add(new Point(centerOffset + (laneWidth / 2.0f) + (lineWidth / 2.0f), 0.0f));

                //centerLeft
                lanePositions.add(new Point(centerOffset - (laneWidth / 2.0f) + (lineWidth / 2.0f), 0.0f));
                leftPosition = new Point(centerOffset - (laneWidth / 2.0f) + (lineWidth / 2.0f), 0.0f);
                rightPosition = new Point(centerOffset + (laneWidth / 2.0f) + (lineWidth / 2.0f), 0.0f);

                separatorPositions.add(new Point(centerOffset + (laneWidth * 1.5f), 0.0f));
                separatorPositions.add(new Point((centerOffset + (laneWidth / 2.0f)), 0.0f));
                separatorPositions.add(new Point((centerOffset - (laneWidth / 2.0f)) - (lineWidth / 2.0f), 0.0f));
                break;

            case 3:
                lanePositions.add(new Point(centerOffset + laneWidth + lineWidth, 0.0f));
                lanePositions.add(new Point(centerOffset, 0.0f));
                lanePositions.add(new Point(centerOffset - laneWidth - lineWidth, 0.0f));
                leftPosition = new Point(centerOffset - laneWidth - lineWidth, 0.0f);
                centerPosition = new Point(centerOffset, 0.0f);
                rightPosition = new Point(centerOffset + laneWidth + lineWidth, 0.0f);

                separatorPositions.add(new Point((centerOffset + laneWidth), 0.0f));
                separatorPositions.add(new Point((centerOffset - lineWidth), 0.0f));
                break;

            // Any other lane count leaves both lists empty and all three named columns at (0, 0).
            default:
                return;
        }
    }

    private void makeLaneSpawnRates() {
        //orb spawn rate

        laneSpawnRates = new ArrayList<>();

        // Draws until laneQuantity distinct values are held and redraws any value already taken,
        // so no two lanes share a spawn rate.
        while (laneSpawnRates.size() < problem.laneQuantity) {

            float spawnRate = getLaneSpawnRate();

            if (!laneSpawnRates.contains(spawnRate)) {
                laneSpawnRates.add(spawnRate);
            }
        }
        Collections.shuffle(laneSpawnRates);
    }

    private float getLaneSpawnRate() {

        float lowerSpawnFreq = problem.orbSpawnFreqLower;
        float upperSpawnFreq = problem.orbSpawnFreqUpper;

        // The rate is uniform in [lower, upper): with lower 1.0, upper 3.0 and nextFloat 0.25 it
        // is 1.0 + 0.25 × 2.0 = 1.5.
        return lowerSpawnFreq + rand.nextFloat() * (upperSpawnFreq - lowerSpawnFreq);
    }

    /**
     * Spawn loops and orb motion are stopped first, so no lane action adds an orb while the old
     * lanes and their orbs leave the stage.
     */
    private void clearRound() {

        stopLaneOrbs();

        for (ZAGLane lane : laneSprites) {

            for (ZAGOrb orb : lane.orbArray) {
                orb.remove();
            }

            lane.remove();
        }
    }

    /**
     * Splits the wave into laneChangeFreq + 1 equal steps. With waveLength 30 and laneChangeFreq
     * 2, waveTime is 10: checks run at 10 s and 20.5 s, counting the 0.5 s that checkStateChange
     * waits before calling back, and the round ends at 31 s.
     */
    private void setupWaveTimer() {

        float waveTime = problem.waveLength / (problem.laneChangeFreq + 1);

        // Each call schedules one step and then bumps the counter, so laneChangeFreq state checks
        // run before the round ends; with laneChangeFreq 0 the round ends after one full
        // waveLength.
        if (stateChangeCount < problem.laneChangeFreq) {
            this.addAction(Actions.sequence(
                    Actions.delay(waveTime),
                    Actions.run(() -> {
                        checkStateChange();
                        PeakLog.debug(TAG, null, "Check for state change");
                    })
            ));
        } else {
            this.addAction(Actions.sequence(
                    Actions.delay(waveTime),
                    Actions.run(() -> {
                        // The wave path always reports the round with result true.
                        endRound(true);
                        PeakLog.debug(TAG, null, "End round (wave)");
                    })
            ));
        }
        stateChangeCount++;
    }

    /*
    No state change = 0
    Colour off = 1
    Lane swap = 2
    Colour off + Lane swap = 3
    */
    private void checkStateChange() {

        // A drawn value outside the four codes above falls to a lane swap.
        int stateResult = stateRatios.returnRandomValue();

        PeakLog.debug(TAG, null, "--- STATE CHANGE ---");

        switch (stateResult) {
            case 0:
                PeakLog.debug(TAG, null, "--- NO CHANGE ---");
                break;

            case 1:
                PeakLog.debug(TAG, null, "--- COLOUR OFF ---");
                hideColours();
                break;

            case 2:
                PeakLog.debug(TAG, null, "--- SWAP LANE ---");
                swapLanes();
                break;

            case 3:
                PeakLog.debug(TAG, null, "--- COLOUR OFF & SWAP ---");
                hideColours();
                swapLanes();
                break;

            default:
                PeakLog.debug(TAG, null, "--- DEFAULT SWAP LANE ---");
                swapLanes();
                break;
        }

        // The next wave step is scheduled 0.5 s later, which leaves room for a swap's 0.45 s slide
        // before the next wave delay starts counting.
        this.addAction(Actions.sequence(
                Actions.delay(0.5f),
                Actions.run(this::setupWaveTimer)
        ));
    }

    private void swapLanes() {

        // A single lane has no other column to move to, so there is nothing to swap.
        if (laneSprites.size() == 1) {
            return;
        }

        //freeze all orbs
        pauseOrbs();

        // Orbs stay frozen and touches are ignored during the swap; the delayed action at the end
        // undoes both.
        gameScene.disableUserInteraction();

        //shuffle until at most one lane keeps its position
        do {
            // With two lanes both either keep or change their columns, so only the swapped order
            // passes; with three lanes only the unchanged order is rejected.
            Collections.shuffle(lanePositions);
        } while (!lanePositionCheck());

        //create list of orb lists
        Map<String, List<ZAGOrb>> orbArrayList = new HashMap<>();

        // Orbs do not move during a swap. Each lane's orb list is copied and filed under the
        // column it is leaving, so the lane that arrives in that column takes the list over and
        // draw checks orbs against the lane now under them.
        for (ZAGLane lane : laneSprites) {

            List<ZAGOrb> orbList = new ArrayList<>(lane.orbArray);

            // The lane must rest exactly on a column point here, or its orbs would be filed under
            // the empty string.
            String lanePosition = getLanePosition(new Point(lane.getX(), lane.getY()));

            orbArrayList.put(lanePosition, orbList);

            PeakLog.debug(TAG, null, "Position: " + lanePosition + " orb list " + orbList);
        }

        //swap lane positions
        for (int i = 0; i < laneSprites.size(); i++) {
            //move the sprites to other positions
            ZAGLane lane = laneSprites.get(i);

            // A held lane is released and its gate closed before the lane moves.
            if (lane.isTouchedDown) {
                hideGate(lane.laneID);
                lane.isTouchedDown = false;
            }

            // Index i in the gate lists names the same lane as laneSprites entry i, as built in
            // displayLanes.
            ZAGGate gate = gateArray.get(i);
            ZAGGateAnim gateAnim = gateAnimArray.get(i);
            ZAGGateLine gateLine = gateLineArray.get(i);

            // newPosition also names the orb list this lane takes over: a lane moving from LEFT to
            // RIGHT gets a copy of the orbs filed under RIGHT.
            Point newPosition = lanePositions.get(i);

            PeakLog.debug(TAG, null, "Swap start: " + lane.getX() + " finish: " + newPosition.x);
            PeakLog.debug(TAG, null, "Move lane from " + getLanePosition(new Point(lane.getX(), lane.getY())) + " to " + getLanePosition(newPosition));

            //assign orb list to new lane
            lane.orbArray = new ArrayList<>(orbArrayList.get(getLanePosition(newPosition)));

            // Lanes and their gate parts slide over 0.45 s; the gate parts keep their own y and
            // only change x.
            lane.addAction(Actions.moveTo(
                    newPosition.x,
                    newPosition.y,
                    0.45f
            ));

            gate.addAction(Actions.moveTo(
                    newPosition.x,
                    gate.getY(),
                    0.45f
            ));

            gateAnim.addAction(Actions.moveTo(
                    newPosition.x,
                    gateAnim.getY(),
                    0.45f
            ));

            gateLine.addAction(Actions.moveTo(
                    newPosition.x,
                    gateLine.getY(),
                    0.45f
            ));

            // The move actions have not run yet, so the lane's x still gives the column it is
            // leaving.
            analytics.laneMovedPosition(lane, getLanePosition(new Point(lane.getX(), lane.getY())), getLanePosition(newPosition), gameScene.timeSinceRoundStarted(runningRoundIndex));
        }

        // The 0.5 s wait outlasts the 0.45 s slides, so orbs resume and touches come back only
        // after the lanes reach their columns.
        this.addAction(Actions.sequence(
                Actions.delay(0.5f),
                Actions.run(() -> {
                    resumeOrbs();
                    gameScene.enableUserInteraction();
                })
        ));
    }

    /**
     * method that checks whether or not the shuffled list has most of it's lanes in the same place
     * @return true if at most one lane keeps its position, false otherwise
     */
    private boolean lanePositionCheck() {

        int doubleUp = 0;

        if (laneSprites.size() <= 1) {
            return true;
        }

        // Counts lanes whose current x equals the x they would be given; each lane that stays put
        // adds one.
        for (int i = 0; i < laneSprites.size(); i++) {

            ZAGLane lane = laneSprites.get(i);
            Point point = lanePositions.get(i);

            if (lane.getX() == point.x) {
                doubleUp++;
            }
        }

        if (doubleUp > 1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Each lane flickers twice over 0.45 s, nine 0.05 s steps, and ends faded out, while orbs,
     * being separate actors, stay visible. When the drawn state also swaps lanes, this runs
     * alongside the swap's slide, since an actor runs all of its actions at once.
     */
    private void hideColours() {

        for (ZAGLane lane : laneSprites) {
            lane.addAction(Actions.sequence(
                    Actions.fadeOut(0.05f),
                    Actions.delay(0.05f),
                    Actions.fadeIn(0.05f),
                    Actions.delay(0.05f),
                    Actions.fadeOut(0.05f),
                    Actions.delay(0.05f),
                    Actions.fadeIn(0.05f),
                    Actions.delay(0.05f),
                    Actions.fadeOut(0.05f)
            ));
        }
    }

    private void startLaneOrbs() {

        // Turns on the per-frame orb checks in draw.
        lanesActive = true;

        for (ZAGLane lane : laneSprites) {

            float spawnRate = lane.spawnRate;

            SequenceAction sequence = Actions.sequence(
                    Actions.run(() -> {

                        // A skipped spawn still uses up its interval: while the lane is paused or
                        // the game is finished, each cycle passes without an orb.
                        if (!gameScene.isGameFinished() && !lane.isPaused) {
                            ZAGOrb nextOrb = lane.addOrb();

                            //position orb above the screen, then move it down past the bottom
                            nextOrb.setPosition(
                                    (lane.getX() + (lane.getWidth() / 2.0f)) - (nextOrb.getWidth() / 2.0f),
                                    this.getHeight() + (nextOrb.getHeight() * 2.0f)
                            );

                            // The orb is a child of this node, not of the lane, so it keeps
                            // falling in place when the lane slides or loses its actions.
                            addActor(nextOrb);

                            // Travel runs from height + 2h down to -h, a total of height + 3h for
                            // an orb of height h; resumeOrbs scales the remaining fall time by
                            // this value.
                            nextOrb.orbDistance = this.getHeight() + (nextOrb.getHeight() * 3.0f);
                            // orbSpeed is used as the fall duration in seconds, so a larger value
                            // gives a slower orb.
                            nextOrb.orbSpeed = problem.getOrbSpeed();

                            nextOrb.addAction(Actions.sequence(
                                    Actions.moveTo(
                                            (lane.getX() + (lane.getWidth() / 2.0f)) - (nextOrb.getWidth() / 2.0f),
                                            0.0f - nextOrb.getHeight(),
                                            nextOrb.orbSpeed
                                    ),
                                    Actions.removeActor()

                            ));
                            // The orb is marked active only after its actions are set; draw,
                            // pauseOrbs and resumeOrbs act only on active orbs.
                            nextOrb.isOrbActive = true;
                        }
                    })
            );

            // The first orb appears one spawnRate after the start, then one every spawnRate
            // seconds until the lane's actions are cleared.
            lane.addAction(Actions.forever(Actions.sequence(Actions.delay(spawnRate), sequence)));
        }
    }

    /**
     * Clearing a lane drops its spawn loop, and clearing an orb stops both its fall and its
     * scheduled removal, so a stopped orb stays on screen until something removes it.
     */
    private void stopLaneOrbs() {
        for (ZAGLane lane : laneSprites){

            lane.clearActions();

            for (ZAGOrb orb : lane.orbArray) {
                orb.clearActions();
            }
        }
    }

    /**
     * isPaused holds back new spawns, and active orbs lose their fall action so they freeze;
     * inactive orbs, already hit or passed, keep their actions running.
     */
    private void pauseOrbs() {

        PeakLog.debug(TAG, null, "-- PAUSE orbs ---");

        for (ZAGLane lane : laneSprites) {
            lane.isPaused = true;

            for (ZAGOrb orb : lane.orbArray) {
                if (orb.isOrbActive) {
                    orb.clearActions();
                }
            }
        }
    }

    private void resumeOrbs() {

        PeakLog.debug(TAG, null, "-- RESUME orbs ---");

        for (ZAGLane lane : laneSprites) {
            lane.isPaused = false;

            for (ZAGOrb orb : lane.orbArray) {
                // Each resumed orb gets a fresh fall at its own x to the same end point, followed
                // by removal, as at spawn.
                if (orb.isOrbActive) {

                    //ratio = distance left / total distance. move to the end based on this
                    float ratio = (orb.getY() + orb.getHeight()) / orb.orbDistance;
                    PeakLog.debug(TAG, null, "Orb scale " + ratio);

                    // The remaining fall time scales orbSpeed by (y + orb height) / orbDistance.
                    // With a node height of 900 and an orb height of 50, orbDistance is 1050, so
                    // an orb at y 475 resumes with half of orbSpeed.
                    orb.addAction(Actions.sequence(
                            Actions.moveTo(
                                    orb.getX(),
                                    0.0f - orb.getHeight(),
                                    (orb.orbSpeed * ratio)
                            ),
                            Actions.removeActor()
                    ));
                }
            }
        }
    }

    /**
     * Texture order is laneID order, 0 to 2, by region name pink, yellow and blue; an orb whose
     * orbColour equals a lane's laneID is that lane's own colour.
     */
    private void setupLaneTextures() {

        laneTextures = new ArrayList<>();

        TextureAtlas atlas = assetManager.get("drawable/ZAGAssets.atlas/ZAGAssets.atlas", TextureAtlas.class);

        TextureAtlas.AtlasRegion laneRaspberry = atlas.findRegion("ZAGLanePink");
        laneTextures.add(laneRaspberry);

        TextureAtlas.AtlasRegion laneLemon = atlas.findRegion("ZAGLaneYellow");
        laneTextures.add(laneLemon);

        TextureAtlas.AtlasRegion laneLagoon = atlas.findRegion("ZAGLaneBlue");
        laneTextures.add(laneLagoon);
    }

    private void setupOtherTextures() {

        //load orb textures
        TextureAtlas atlas;
        atlas = assetManager.get("drawable/ZAGAssets.atlas/ZAGAssets.atlas", TextureAtlas.class);

        orbCoreTexture = atlas.findRegion("ZAGOrbCore");
        laneSeparatorTexture = atlas.findRegion("ZAGLane");

        gateCorrectTexture = atlas.findRegion("ZAGGlowCorrect");
        gateIncorrectTexture = atlas.findRegion("ZAGGlowWrong");

        // All three strips share kZAGExplosionFrameCount frames, filled from three separate
        // atlases.
        orbExplosionCore = new TextureRegion[kZAGExplosionFrameCount];
        orbExplosionRed = new TextureRegion[kZAGExplosionFrameCount];
        orbExplosionWhite = new TextureRegion[kZAGExplosionFrameCount];

        TextureAtlas atlasCore = assetManager.get("drawable/ZAGExplosionCoreAnim/ZAGExplosionCoreAnim.atlas", TextureAtlas.class);
        TextureAtlas atlasWhite = assetManager.get("drawable/ZAGExplosionWhiteAnim/ZAGExplosionWhite.atlas", TextureAtlas.class);
        TextureAtlas atlasRed = assetManager.get("drawable/ZAGExplosionRedAnim/ZAGExplosionRed.atlas", TextureAtlas.class);

        for (int i = 0 ; i < kZAGExplosionFrameCount ; i++) {

            // Frame names count from 1 with four-digit padding, so i 0 gives suffix 0001 and i 8
            // gives 0009; Locale.ENGLISH keeps the digits ASCII whatever the device locale.
            TextureAtlas.AtlasRegion coreAtlasRegion = atlasCore.findRegion("ZAGOrbExplosionWhitePerfect" + String.format(Locale.ENGLISH, "%04d", i + 1));
            orbExplosionCore[i] = coreAtlasRegion;

            TextureAtlas.AtlasRegion whiteAtlasRegion = atlasWhite.findRegion("ZAGOrbExplosionWhite" + String.format(Locale.ENGLISH, "%04d", i + 1));
            orbExplosionWhite[i] = whiteAtlasRegion;

            TextureAtlas.AtlasRegion redAtlasRegion = atlasRed.findRegion("ZAGOrbExplosionRed" + String.format(Locale.ENGLISH, "%04d", i + 1));
            orbExplosionRed[i] = redAtlasRegion;
        }
    }

    /**
     * Hit testing runs once per frame after drawing. It walks every lane's orb list and checks
     * each orb against the lane whose list holds it, which after a swap is the lane now in that
     * orb's column.
     */
    @Override
    public void draw() {
        super.draw();

        //check orb positions
        if (lanesActive) {
            for (ZAGLane lane : laneSprites) {

                for (ZAGOrb orb : lane.orbArray) {
                    if (orb.isOrbActive) {
                        checkOrbInLane(orb, lane);
                    }
                }
            }
        }
    }

    /**
     * Measures the distance from the orb centre to the middle of the gate line. The core band is
     * within half the core texture height, using integer division, and the outer band is within
     * 1.5 heights; a height of 40 gives 20 and 60. A closed gate only marks the orb, and it is
     * scored as passing once it is 60 or more away.
     */
    private void checkOrbInLane(ZAGOrb orb, ZAGLane lane) {

        //take into account the gate line and not glow
        float orbMin;
        float orbCenter;
        float diff;

        // Both points are vertical centres, so the measure does not depend on the orb's or the
        // gate line's height.
        orbCenter = orb.getY() + (orb.getHeight() / 2.0f);
        orbMin = lane.gateLine.getY() + (lane.gateLine.getHeight() / 2.0f);

        if (orbCenter > orbMin) {
            diff = orbCenter - orbMin;
        } else {
            diff = orbMin - orbCenter;
        }

        //difference where the orb gets destroyed
        if (diff < orbCoreTexture.getRegionHeight() / 2) {

            if (lane.gateAnim.getColor().a == 1.0) {
                //destroy orb correctly
                handleOrb(orb, lane, true);
            } else {

                if (!orb.hasTouchedGate) {
                    orb.hasTouchedGate = true;
                }
            }
        } else if (diff < (orbCoreTexture.getRegionHeight() * 1.5)) {

            // A falling orb reaches the outer band first, so a gate that is already open takes it
            // there as a plain hit; a core hit needs the gate opened while the orb is already in
            // the inner band.
            if (lane.gateAnim.getColor().a == 1.0) {
                //check lane
                handleOrb(orb, lane, false);
            } else {

                if (!orb.hasTouchedGate) {
                    orb.hasTouchedGate = true;
                }
            }
        } else {
            //check if the orb has touched the gate
            if (orb.hasTouchedGate) {
                //orb has left the gate
                //check lane
                handleOrb(orb, lane);
            }
        }
    }

    /**
     * destroy orb, beside gate
     * @param orb ZAGOrb
     * @param lane ZAGLane
     * @param isCore boolean, true for core destruciton
     */
    private void handleOrb(ZAGOrb orb, ZAGLane lane, boolean isCore){

        orb.isOrbActive = false;
        boolean goodTouch;

        Map<String, Object> pointsData = new HashMap<>();

        if (lane.laneID == orb.orbColour) {
            //lane/orb match, destroy orb
            orb.changeAnimation(orbExplosionRed);

            pointsData.put("score_type", ZAGScoreType.ZAGScoreTypeMatchDestroy.value);
            pointsData.put("score_success", false);
            pointsData.put("score_core", false);

            showFeedback(lane, feedbackOOPS);
            SHRBaseGameScene.playSound(assetManager.get("audio/ZAGOrbBurstIncorrect.wav", Sound.class));
            goodTouch = false;
        } else {
            //match core or non core correct
            if (isCore) {
                orb.changeAnimation(orbExplosionCore);

                pointsData.put("score_type", ZAGScoreType.ZAGScoreTypeNonMatchCore.value);
                pointsData.put("score_success", true);
                pointsData.put("score_core", true);
                showFeedback(lane, feedbackPERFECT);
                SHRBaseGameScene.playSound(assetManager.get("audio/ZAGOrbBurstCore.wav", Sound.class));
            } else {
                orb.changeAnimation(orbExplosionWhite);

                pointsData.put("score_type", ZAGScoreType.ZAGScoreTypeNonMatchDestroy.value);
                pointsData.put("score_success", true);
                pointsData.put("score_core", false);
                showFeedback(lane, feedbackOK);
                SHRBaseGameScene.playSound(assetManager.get("audio/ZAGOrbBurstCorrect.wav", Sound.class));
            }
            goodTouch = true;
        }

        // The explosion plays for (9 - 1) × 0.04 = 0.32 s before removal, while the orb's fall
        // action keeps running alongside it.
        orb.addAction(Actions.sequence(
                Actions.delay((kZAGExplosionFrameCount - 1) * kZAGfps),
                Actions.removeActor()
        ));

        analytics.touchedOrb(orb, lane, gameScene.timeSinceRoundStarted(runningRoundIndex), isCore, goodTouch);

        // The value returned by the scene is only logged here.
        int success = gameScene.addMidPointsToRound(runningRoundIndex, pointsData);
        PeakLog.debug(TAG, null, "Mid Points destroy: " + success);
    }

    /**
     * orb escape from gate
     * @param orb ZAGOrb
     * @param lane ZAGLane
     */
    private void handleOrb(ZAGOrb orb, ZAGLane lane){

        orb.isOrbActive = false;

        Map<String, Object> pointsData = new HashMap<>();
        boolean goodPass;

        //orb has left the gate
        if (lane.laneID == orb.orbColour) {

            PeakLog.debug(TAG, null, "Orb left correctly");

            lane.updateGateColour(gateCorrectTexture);
            pointsData.put("score_type", ZAGScoreType.ZAGScoreTypeMatchPass.value);
            pointsData.put("score_success", true);
            pointsData.put("score_gate", true);

            SHRBaseGameScene.playSound(assetManager.get("audio/ZAGOrbEscapeCorrect.wav", Sound.class));

            gameScene.flashBackgroundBlue(0.2f);

            //add particle effect
            ParticleActor particleGood = new ParticleActor(emitterRight);
            // The particle actor removes itself when its effect completes, and it is placed at the
            // lane origin.
            particleGood.removeOnCompletion();
            particleGood.setPosition(lane.getX(), lane.getY());
            this.addActor(particleGood);

            goodPass = true;
        } else {
            PeakLog.debug(TAG, null, "Orb left incorrectly");

            lane.updateGateColour(gateIncorrectTexture);
            pointsData.put("score_type", ZAGScoreType.ZAGScoreTypeNonMatchPass.value);
            pointsData.put("score_success", false);
            pointsData.put("score_gate", true);

            SHRBaseGameScene.playSound(assetManager.get("audio/ZAGOrbEscapeIncorrect.wav", Sound.class));

            gameScene.flashBackgroundRed(0.2f);

            //add particle effect
            ParticleActor particleWrong = new ParticleActor(emitterWrong);
            particleWrong.removeOnCompletion();
            particleWrong.setPosition(lane.getX(), lane.getY());
            this.addActor(particleWrong);

            goodPass = false;
        }

        analytics.orbPassedGate(orb, lane, gameScene.timeSinceRoundStarted(runningRoundIndex), goodPass);

        int success = gameScene.addMidPointsToRound(runningRoundIndex, pointsData);
        PeakLog.debug(TAG, null, "Mid Points past gate: " + success);
    }

    /**
     * Reports one attempt with the problem and analytics maps, finishes the round 0.1 s later,
     * then calls startNextRound after another 0.3 s, and that call returns early once the game is
     * over. Spawn loops are left running; the next round's displayLanes clears or replaces them.
     */
    private void endRound(boolean result) {

        final SHRGameSessionCustomData customData = new SHRGameSessionCustomData();

        // Set type of round
        customData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeAttempt);

        // Set item quantity for all types
        customData.setStat(1);

        // Set Problem data
        customData.setProblem(problem.toMap());

        // Set Round Analytics data
        customData.setCustomAnalytics(analytics.toMap());

        addAction(Actions.sequence(
                Actions.delay(0.1f),
                new Action() {
                    // An Action that returns true runs finishRound once on its first act and then
                    // completes, which lets the sequence go on to the next delay.
                    @Override
                    public boolean act(float delta) {
                        gameScene.finishRound(runningRoundIndex, result, customData, false);
                        return true;
                    }
                },
                Actions.delay(0.3f),
                Actions.run(this::startNextRound)
        ));
    }


    /**
     * OOPS shows in red and PERFECT in light blue, OK stays white, and an unknown key shows an
     * empty text in white.
     */
    private void showFeedback(ZAGLane lane, String feedback) {

        PeakLog.debug(TAG, null, "Show feedback: " + feedback);

        String feedbackText;
        Color color = new Color(1.0f, 1.0f, 1.0f, 1.0f);

        if (feedback.contentEquals(feedbackOOPS)) {
            feedbackText = assetManager.getContext().getResources().getString(R.string.feedback_oops);
            color = new Color(237.0f / 255.0f, 22.0f / 255.0f, 27.0f / 255.0f, 1.0f);

        } else if (feedback.contentEquals(feedbackOK)) {
            feedbackText = assetManager.getContext().getResources().getString(R.string.feedback_ok);

        } else if (feedback.contentEquals(feedbackPERFECT)) {
            feedbackText = assetManager.getContext().getResources().getString(R.string.feedback_perfect);
            color = new Color(0.0f, 204.0f / 255.0f, 1.0f, 1.0f);
        } else {
            feedbackText = "";
        }

        ZAGFeedbackGroup feedbackGroup = new ZAGFeedbackGroup(assetManager, feedbackText, color);
        this.addActor(feedbackGroup);

        // The feedback is centred over the lane, placed one feedback height above the gate line,
        // and given a z index just above the lane's.
        feedbackGroup.setPosition(lane.getX() + (lane.getWidth() / 2) - (feedbackGroup.getWidth() / 2.0f), lane.gateLine.getY() + feedbackGroup.getHeight());
        feedbackGroup.setZIndex(lane.getZIndex() + 1);

        // The animation lasts 0.72 s: wait 0.12, grow to 1.15 while fading in over 0.16, settle to
        // 1 over 0.12, hold 0.16, then drop at once to 0.6 while fading out over 0.16.
        feedbackGroup.addAction(Actions.sequence(
                Actions.delay(0.12f),
                Actions.parallel(
                        Actions.scaleTo(1.15f, 1.15f, 0.16f),
                        Actions.fadeIn(0.16f)
                ),
                Actions.scaleTo(1f, 1f, 0.12f),
                Actions.delay(0.16f),
                Actions.parallel(
                        Actions.scaleTo(0.6f, 0.6f),
                        Actions.fadeOut(0.16f)
                ),
                Actions.removeActor()
        ));
    }

    /**
     * Only the first emitter of each effect is rescaled. scaleXY maps a tenth of the node width
     * onto 64 units, so a width of 1280 gives 2, and offsets use a lane-width scale of a third of
     * the width over 140, so a width of 1260 gives 3.
     */
    private void loadParticleEffect() {

        // Adjust particle emitter size based on node width so it scales across all resolutions
        float scaleXY = (this.getWidth() / 10.0f) / 64.0f;

        //right orb emitter
        emitterRight = assetManager.get("particles/WhiteRise.p", ParticleEffect.class);

        //fix Emitter scale
        float xScaleHigh = emitterRight.getEmitters().get(0).getXScale().getHighMax();
        // setHigh and setLow with a single value set both ends of that range, so each scale and
        // velocity range collapses to its old maximum times scaleXY.
        emitterRight.getEmitters().get(0).getXScale().setHigh(xScaleHigh * scaleXY);

        float xScaleLow = emitterRight.getEmitters().get(0).getXScale().getLowMax();
        emitterRight.getEmitters().get(0).getXScale().setLow(xScaleLow * scaleXY);

        float yScaleHigh = emitterRight.getEmitters().get(0).getYScale().getHighMax();
        emitterRight.getEmitters().get(0).getYScale().setHigh(yScaleHigh * scaleXY);

        float yScaleLow = emitterRight.getEmitters().get(0).getYScale().getLowMax();
        emitterRight.getEmitters().get(0).getYScale().setLow(yScaleLow * scaleXY);

        //Emitter fix velocity
        float velocityHigh = emitterRight.getEmitters().get(0).getVelocity().getHighMax();
        emitterRight.getEmitters().get(0).getVelocity().setHigh(velocityHigh * scaleXY);

        float velocityLow = emitterRight.getEmitters().get(0).getVelocity().getLowMax();
        emitterRight.getEmitters().get(0).getVelocity().setLow(velocityLow * scaleXY);

        //Emitter fix offsets
        float xOffsetLM = emitterRight.getEmitters().get(0).getXOffsetValue().getLowMax();

        float particleWidthScale = (this.getWidth() / 3.0f) / 140.0f;
        PeakLog.debug(TAG, null, "Particle width scale : " + particleWidthScale);
        // Offset ranges instead set their min and max separately, each scaled from its own old
        // value, so their spread is kept.
        emitterRight.getEmitters().get(0).getXOffsetValue().setLowMax(xOffsetLM * particleWidthScale);

        float xOffsetLMi = emitterRight.getEmitters().get(0).getXOffsetValue().getLowMin();
        emitterRight.getEmitters().get(0).getXOffsetValue().setLowMin(xOffsetLMi * particleWidthScale);

        float yOffsetLM = emitterRight.getEmitters().get(0).getYOffsetValue().getLowMax();
        emitterRight.getEmitters().get(0).getYOffsetValue().setLowMax(yOffsetLM * particleWidthScale);

        float yOffsetLMi = emitterRight.getEmitters().get(0).getYOffsetValue().getLowMin();
        emitterRight.getEmitters().get(0).getYOffsetValue().setLowMin(yOffsetLMi * particleWidthScale);

        //bad orb emitter
        emitterWrong = assetManager.get("particles/RedRise.p", ParticleEffect.class);

        //fix Emitter scale
        float badXScaleHigh = emitterWrong.getEmitters().get(0).getXScale().getHighMax();
        // The red effect's first emitter gets the same scale, velocity and offset adjustments as
        // the white one.
        emitterWrong.getEmitters().get(0).getXScale().setHigh(badXScaleHigh * scaleXY);

        float badXScaleLow = emitterWrong.getEmitters().get(0).getXScale().getLowMax();
        emitterWrong.getEmitters().get(0).getXScale().setLow(badXScaleLow * scaleXY);

        float badYScaleHigh = emitterWrong.getEmitters().get(0).getYScale().getHighMax();
        emitterWrong.getEmitters().get(0).getYScale().setHigh(badYScaleHigh * scaleXY);

        float badYScaleLow = emitterWrong.getEmitters().get(0).getYScale().getLowMax();
        emitterWrong.getEmitters().get(0).getYScale().setLow(badYScaleLow * scaleXY);

        //Emitter fix velocity
        float badVelocityHigh = emitterWrong.getEmitters().get(0).getVelocity().getHighMax();
        emitterWrong.getEmitters().get(0).getVelocity().setHigh(badVelocityHigh * scaleXY);

        float badVelocityLow = emitterWrong.getEmitters().get(0).getVelocity().getLowMax();
        emitterWrong.getEmitters().get(0).getVelocity().setLow(badVelocityLow * scaleXY);

        //Emitter fix offsets
        float badXOffsetLM = emitterWrong.getEmitters().get(0).getXOffsetValue().getLowMax();

        float badParticleWidthScale = (this.getWidth() / 3.0f) / 140.0f;
        PeakLog.debug(TAG, null, "Particle width scale : " + badParticleWidthScale);
        emitterWrong.getEmitters().get(0).getXOffsetValue().setLowMax(badXOffsetLM * badParticleWidthScale);

        float badXOffsetLMi = emitterWrong.getEmitters().get(0).getXOffsetValue().getLowMin();
        emitterWrong.getEmitters().get(0).getXOffsetValue().setLowMin(badXOffsetLMi * badParticleWidthScale);

        float badYOffsetLM = emitterWrong.getEmitters().get(0).getYOffsetValue().getLowMax();
        emitterWrong.getEmitters().get(0).getYOffsetValue().setLowMax(badYOffsetLM * badParticleWidthScale);

        float badYOffsetLMi = emitterWrong.getEmitters().get(0).getYOffsetValue().getLowMin();
        emitterWrong.getEmitters().get(0).getYOffsetValue().setLowMin(badYOffsetLMi * badParticleWidthScale);
    }
}
