/*
 * Runs a letter-carrying plane game on a scene2d group: planes spawn at screen edges, the player
 * drags a path from each to a landing pad, and once every pad holds a plane the pad letters, read
 * in pad order, are checked against a dictionary. startGame builds the pads, the optional symbol
 * panel, touch handling and a spawn loop that reschedules itself. Each frame, act advances the
 * planes, drops finished ones and raises proximity warnings, while draw rebuilds the path-line
 * actors and restacks children. Physics contacts between flying planes crash them, shake the
 * screen and steer the next letters toward a word reusing letters of planes still in play. A valid
 * word plays an animated score label that ends the round and starts the next; an invalid one shows
 * a label until a landed plane is picked up.
 */
package com.quamelio.peak.games.flp.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Rect;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.SymbolPanel;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.common.games.view.widget.physics.SHRPhysicsManager;
import com.quamelio.peak.common.games.view.widget.shape.SHRShapeRenderer;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.flp.R;
import com.quamelio.peak.games.flp.asset.FLPAssetManager;
import com.quamelio.peak.games.flp.model.FLPAnalytics;
import com.quamelio.peak.games.flp.model.FLPDictionary;
import com.quamelio.peak.games.flp.model.FLPLandingPad;
import com.quamelio.peak.games.flp.model.FLPLandingPadPoints;
import com.quamelio.peak.games.flp.model.FLPPlane;
import com.quamelio.peak.games.flp.model.FLPProblem;
import com.quamelio.peak.games.flp.model.FLPStartingPoints;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Owns every plane, landing pad and overlay of a session; its lists are shared between the touch
 * listener, act, draw and the actions it schedules on itself, so each of those paths must tolerate
 * changes made by the others.
 */
public class FLPGameNode extends SHRGameNode {

    private static final String TAG = "FLPGameNode";
    /**
     * White is used for a plane's path while it has no landing pad.
     */
    private static final Color IDLE_COLOR_LINE      = new Color(1f, 1f, 1f, 1f);
    /**
     * Cyan-like colour used for a path once its plane has a landing pad assigned.
     */
    private static final Color TARGETED_COLOR_LINE  = new Color(18f/255f, 233f/255f, 1f, 1f);
    /**
     * Gap kept between the symbol panel and the node's right edge and the area under the HUD.
     */
    private static final int SYMBOL_MARGIN = 3;
    /**
     * Shake span in dp; shake converts it to pixels and offsets the root by up to half of it
     * either way.
     */
    private static final float CRASH_SCREEN_MOVING = 20f;
    /**
     * Seconds the incoming alert is shown before the plane is revealed; also subtracted from the
     * spawn wait so spawns stay nextSpawnWaitTime apart.
     */
    private static final float WARNING_SECONDS = 2f;

    private FLPProblem problem;
    private SHRRandom randomGenerator;
    private List<FLPPlane> planes;
    /**
     * Planes that landed a valid word or crashed; each stays in planes, still moving and
     * collision-tested, until it is no longer a child of this group.
     */
    private List<FLPPlane> planesToRemove;
    private List<FLPLandingPad> landingPads;
    private SHRShapeRenderer shapeRenderer;
    private SymbolPanel symbolPanel;
    private Group feedbackBackgroundNode;

    /**
     * Words not yet used for letters; refilled from dictionaryComplete whenever it runs empty.
     */
    private List<String> dictionary;
    /**
     * Every dictionary word whose length matches the problem's letter count.
     */
    private List<String> dictionaryComplete;

    /**
     * Plane being dragged by pointer 0; set by touchedOnPlane and cleared by breakTouch, so drags
     * after a pad connection are ignored.
     */
    private FLPPlane movingPlane;

    /**
     * Whether the dragged plane was landed when it was picked up, reported in swipe analytics.
     */
    private boolean currentPlaneWasLanded;
    /**
     * Millisecond timestamp of the symbol currently shown, shared by its display and answer
     * analytics entries.
     */
    private long currentSymbolCreationTimestamp;
    /**
     * Wall-clock millis of the previous act, used to compute plane movement deltas.
     */
    private long lastUpdateTime;
    /**
     * Holds the pause start while paused, then the pause duration after resume, until act
     * subtracts it once.
     */
    private long pausedTime;
    private SHRPhysicsManager physicsManager;
    private FLPDictionary wordChecker;
    /**
     * Queue of letters for upcoming planes, taken in random order one per spawn.
     */
    private List<String> lettersToAdd;
    private FLPAnalytics analytics;
    /**
     * Path-line actors created by drawLines; all are removed and recreated every frame.
     */
    private List<Actor> planeLines;
    private FLPStartingPoints startingPoints;
    /**
     * Seconds between a word result and its correct or incorrect sound.
     */
    private static final float SOUND_DELAY = 0.3f;
    private Sound touchPlaneSound;
    private Sound planeConnectedToLandingPadSound;
    private Sound collisionWarningSound;
    private Sound planeLandsSound;
    private Sound planeCrashedSound;
    private Sound correctSound;
    private Sound incorrectSound;
    private Music ambientSound;
    /**
     * Alert of the most recent spawn only; each spawn replaces it, and updateZIndex stacks this
     * one.
     */
    private TexturedActor warningImage;
    /**
     * Set by crash; the next letter request consumes it to rebuild lettersToAdd around the planes
     * still flying.
     */
    private boolean planesCollided;

    /**
     * Creates a new node for the game scene passed. A new instance of {@link FLPAssetManager} will be
     * created to load and retrieve the game assets for this game.
     *
     * @param gameScene a {@link SHRGameScene} this node will be using
     */
    public FLPGameNode(SHRGameScene gameScene) {
        // Builds the asset manager from the scene's context, loading config, package resolver and
        // game identifier, then delegates to the injecting constructor.
        this(gameScene, new FLPAssetManager(gameScene.getContext(),
                                            gameScene.getAssetsLoadingConfig(),
                                            gameScene.getAssetPackageResolver(),
                                            gameScene.getGameSession().getGame().getIdentifier()));
    }

    /**
     * Constructor to allow the injection of a pre-configured asset manager.
     *
     * @param gameScene a {@link SHRGameScene} this node will be using
     * @param assetManager a {@link FLPAssetManager} to retrieve the game assets
     */
    public FLPGameNode(SHRGameScene gameScene, FLPAssetManager assetManager) {
        super(gameScene);
        this.assetManager = assetManager;
        // Collections are created here rather than in startGame so act, draw and updateZIndex can
        // iterate empty lists before the game starts.
        shapeRenderer =  new SHRShapeRenderer();
        lettersToAdd = new ArrayList<>();
        planes = new ArrayList<>();
        planesToRemove = new ArrayList<>();
        planeLines = new ArrayList<>();
        landingPads = new ArrayList<>();
        dictionary = new ArrayList<>();
        dictionaryComplete = new ArrayList<>();
    }

    @Override
    public void preStartGame() {
        super.preStartGame();

        // Background atlas region is fetched before startGame so it shows during the pre-start
        // phase.
        TextureAtlas atlas = assetManager.get("drawable/FLPBackgroundAsset.atlas", TextureAtlas.class);
        gameScene.setBackgroundImage(atlas.findRegion("flp-background"), 20f);
    }

    @Override
    public void startGame() {
        // Input stays off during setup; startNextRound re-enables it through startWithProblem
        // unless the game is already finished.
        gameScene.disableUserInteraction();
        pausedTime = 0;
        planesCollided = false;

        NSDictionary initialConfiguration = gameScene.getInitialConfiguration();

        // The problem is configured first because every setup step below reads it: letter count,
        // pad layout, symbol settings, spawn points and plane cap.
        getProblem().fromConfig(initialConfiguration);
        analytics = new FLPAnalytics();

        // Must precede spawnPlane, which needs startingPoints and the word list the first letter
        // is drawn from.
        setupArrays();
        setupSounds();
        setupLandingPads();
        setupSymbols();
        setupTouch();
        // First spawn starts a loop in which spawnPlane keeps scheduling itself for the rest of
        // the session.
        spawnPlane();

        // Timer node comes from the configured problem; updateZIndex keeps it at the bottom of the
        // stack.
        this.addActor(getProblem().getTimerNode());
        startNextRound();

    }

    private void setupArrays() {
        // Spawn positions depend on the node size and HUD height, so this needs the node already
        // laid out.
        startingPoints = new FLPStartingPoints(getGameScene().getHUDHeight(), new Size(getWidth(), getHeight()));
        wordChecker = new FLPDictionary(gameScene.getContext(), assetManager);
        // dictionary is left empty here; the first getNextLetterToAdd copies this list into it.
        dictionaryComplete = new ArrayList<>(wordChecker.getAllWordsOfSize(getProblem().getNumberOfLetters()));
    }

    private void setupSounds() {
        touchPlaneSound = assetManager.get("audio/sfx_slider_touch.wav", Sound.class);
        planeConnectedToLandingPadSound = assetManager.get("audio/sfx_wordALike_replace.wav", Sound.class);
        collisionWarningSound = assetManager.get("audio/ui_countdown.wav", Sound.class);
        planeLandsSound = assetManager.get("audio/sfx_puzzleBlox_drop03.wav", Sound.class);
        planeCrashedSound = assetManager.get("audio/sfx_flightPath_crash02.wav", Sound.class);
        correctSound = assetManager.get("audio/GUICorrect.wav", Sound.class);
        incorrectSound = assetManager.get("audio/GUIWrong.wav", Sound.class);
        ambientSound = assetManager.get("audio/amb_FLP_zoom_out_lp01.m4a", Music.class);

        // Ambient track loops; gamePaused and gameResumed toggle looping around pause and resume.
        SHRGameScene.playSound(ambientSound, true);
    }

    private void setupLandingPads() {
        // One pad is created per point of the problem's layout; the list's order is the order
        // letters are read into a word.
        FLPLandingPadPoints landingPadPoints = new FLPLandingPadPoints(new Size(getWidth(), getHeight()), getProblem().getLayout());
        Array<Point> points = landingPadPoints.getStartingPoints();
        List<FLPLandingPad> newLandingPads = new ArrayList<>();

        for (Point point : points) {
            FLPLandingPad newLandingPad = new FLPLandingPad((FLPAssetManager) assetManager, this);
            // Points are pad centres, so half the pad size is subtracted to get the bottom-left
            // corner.
            newLandingPad.setPosition(point.x - newLandingPad.getWidth() / 2, point.y - newLandingPad.getHeight() / 2);
            addActor(newLandingPad);
            newLandingPads.add(newLandingPad);
        }

        // Replaces the list wholesale, so planeLanded and touchMoved only ever see pads from this
        // layout.
        landingPads = newLandingPads;
    }

    private void setupSymbols() {
        // Skipped when symbols are disabled or the interval is 0, leaving symbolPanel null;
        // updateZIndex checks for that.
        if (getProblem().getSymbolDisplayType() != FLPProblem.FLPSymbolDisplayType.FLPDisabled && getProblem().getSymbolDisplayInterval() != 0) {
            List<TextureRegion> symbolRegions = new ArrayList<>();
            // Card and hint regions are looked up by name with suffixes 1 through 4, in the same
            // order for both lists.
            for (int i = 1; i <= 4; i++) {
                symbolRegions.add(((FLPAssetManager) assetManager).findRegion("FLPCard" + i));
            }

            List<TextureRegion> hintRegions = new ArrayList<>();
            for (int i = 1; i <= 4; i++) {
                hintRegions.add(((FLPAssetManager) assetManager).findRegion("FLPCardHint" + i));
            }

            // Correct and incorrect answers both add mid-round points tagged by score_type and log
            // the symbol as answered, with its correctness.
            Runnable scoreForCorrectSymbol = () -> {
                Map<String, Object> data = new HashMap<>();
                data.put("score_type", "right_symbol");
                gameScene.addMidPointsToRound(currentRoundIndex, data);
                analytics.addSymbol(symbolPanel.getDisplayValue(), currentSymbolCreationTimestamp, true, true);
            };

            Runnable scoreForIncorrectSymbol = () -> {
                Map<String, Object> data = new HashMap<>();
                data.put("score_type", "wrong_symbol");
                gameScene.addMidPointsToRound(currentRoundIndex, data);
                analytics.addSymbol(symbolPanel.getDisplayValue(), currentSymbolCreationTimestamp, true, false);
            };

            // Runs when a new symbol appears: stamps its creation time and logs it unanswered, the
            // last flag true when the shown value differs from the target.
            Runnable symbolDisplayCompletion = () -> {
                currentSymbolCreationTimestamp = TimeUtils.millis();
                analytics.addSymbol(symbolPanel.getDisplayValue(), currentSymbolCreationTimestamp, false, symbolPanel.getDisplayValue() != symbolPanel.getTargetValue());
            };

            symbolPanel = new SymbolPanel.Builder(symbolRegions, hintRegions, (FLPAssetManager) assetManager)
                    .hideTarget(getProblem().getSymbolDisplayType() == FLPProblem.FLPSymbolDisplayType.FLPTargetHidden)
                    .displayInterval(getProblem().getSymbolDisplayInterval())
                    .completionHandlers(scoreForCorrectSymbol, scoreForIncorrectSymbol, symbolDisplayCompletion).build();

            // Panel spans 46% of the node width and sits at the top right, just under the HUD,
            // SYMBOL_MARGIN in from both edges.
            symbolPanel.setWidth(getWidth() * 0.46f);
            symbolPanel.setPosition(getWidth() - symbolPanel.getWidth() - SYMBOL_MARGIN, getHeight() - gameScene.getHUDHeight() - symbolPanel.getHeight() - SYMBOL_MARGIN);
            addActor(symbolPanel);
        }
    }

    private void setupTouch() {
        addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                // Only the first pointer can pick up a plane; other pointers are not claimed, so
                // they get no drag or up events here.
                if (pointer == 0) {
                    FLPPlane planeToTouch = null;
                    float bestDistance = Float.MAX_VALUE;

                    // When hit areas overlap, the plane whose centre is closest to the touch wins;
                    // touches at 10 and 30 units from two centres pick the first.
                    for (FLPPlane plane : planes) {
                        Vector2 point = plane.stageToLocalCoordinates(new Vector2(x, y));
                        if (plane.hit(point.x, point.y, true) != null) {
                            float distance = (float) Math.sqrt(Math.pow(plane.getX() + plane.getWidth() / 2 - x, 2) + Math.pow(plane.getY() + plane.getHeight() / 2 - y, 2));
                            if (distance < bestDistance) {
                                bestDistance = distance;
                                planeToTouch = plane;
                            }
                        }
                    }

                    if (planeToTouch != null) {
                        touchedOnPlane(planeToTouch);
                        // Returning true makes scene2d route this pointer's later drag and up
                        // events to this listener.
                        return true;
                    }
                }

                return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (pointer == 0) {
                    // Lifting the finger ends the drag and logs the swipe; a no-op if a pad
                    // connection already ended it.
                    breakTouch();
                }
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                if (pointer == 0 && movingPlane != null) {
                    // Planes still behind their incoming alert can't be steered; the point is made
                    // plane-local here and touchMoved adds the plane position back.
                    if (!movingPlane.isAboutToEnter()) {
                        Vector2 correctedPoint = movingPlane.stageToLocalCoordinates(new Vector2(x, y));
                        FLPGameNode.this.touchMoved(correctedPoint.x, correctedPoint.y);
                    }
                }
            }
        });
    }

    private void spawnPlane() {
        // Spawns only below the problem's plane cap; otherwise it retries every second until a
        // plane leaves.
        if (planes.size() < getProblem().getMaxPlanes()) {
            // The problem chooses which starting point index comes next.
            Point spawnPoint = startingPoints.getPositionNumber(getProblem().nextSpawnPoint());
            FLPPlane plane = new FLPPlane(spawnPoint, getNextLetterToAdd(), getProblem(), (FLPAssetManager) assetManager, this, getRandomGenerator(), getPhysicsManager());
            addActor(plane);
            planes.add(plane);
            // The plane starts moving but stays hidden; the reveal action below clears its
            // about-to-enter flag, which touch and contact handling check.
            plane.startMoving();

            // Hide the plane while the incoming alert is shown
            plane.setVisible(false);

            // Modify the warning sign
            warningImage = new TexturedActor(((FLPAssetManager) assetManager).findRegion("FLPIncomingAlertCircle"));
            // Alert is sized relative to the plane and scaled around its centre for the pulse.
            warningImage.setSize(plane.getWidth() / 2.6f, plane.getHeight() / 2.6f);
            warningImage.setOrigin(warningImage.getWidth() / 2, warningImage.getHeight() / 2);

            warningImage.setPosition(spawnPoint.x, spawnPoint.y);

            // Pulls an alert at the left or right edge back on screen and centres it vertically on
            // the spawn point; an x equal to the node width is shifted left by the alert's width.
            if (warningImage.getX() == 0) {
                warningImage.setY(warningImage.getY() - warningImage.getHeight() / 2);
            } else if (warningImage.getX() == getWidth()) {
                warningImage.setY(warningImage.getY() - warningImage.getHeight() / 2);
                warningImage.setX(warningImage.getX() - warningImage.getWidth());
            }

            // Same for the bottom and top of the play area: centred horizontally, and at the top
            // (node height minus HUD) moved down by its own height.
            if (warningImage.getY() == 0) {
                warningImage.setX(warningImage.getX() - warningImage.getWidth() / 2);
            } else if (warningImage.getY() == getHeight() - getGameScene().getHUDHeight()) {
                warningImage.setX(warningImage.getX() - warningImage.getWidth() / 2);
                warningImage.setY(warningImage.getY() - warningImage.getHeight());
            }
            // Alert ignores touches so it can't block picking up a plane underneath.
            warningImage.setTouchable(Touchable.disabled);

            addActor(warningImage);
            // Two pulses of 0.66 s each and a 0.33 s shrink take 1.65 s, so the alert has vanished
            // before the 2 s reveal.
            warningImage.addAction(Actions.sequence(Actions.repeat(2, Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.33f), Actions.scaleTo(1f, 1f, 0.33f))), Actions.scaleTo(0f, 0f, 0.33f)));

            // After WARNING_SECONDS the plane is revealed and the alert removed; in parallel the
            // next spawn waits the rest of nextSpawnWaitTime, e.g. a wait of 5 s gives 2 s plus 3
            // s.
            addAction(Actions.sequence(Actions.delay(WARNING_SECONDS),
                    Actions.parallel(
                            Actions.run(() -> {
                                plane.setIsAboutToEnter(false);
                                plane.setVisible(true);
                                warningImage.remove();
                            }),
                            Actions.sequence(Actions.delay(getProblem().nextSpawnWaitTime() - WARNING_SECONDS), Actions.run(this::spawnPlane))
                    )));

            // Every spawned plane is logged, including those spawned while the cap is reached
            // later.
            analytics.addPlane(plane);
        } else {
            // Retry keeps the spawn loop alive while the cap is reached.
            addAction(Actions.sequence(Actions.delay(1), Actions.run(this::spawnPlane)));
        }
    }

    public void planeLanded(FLPPlane landingPlane) {
        // Landing is logged with the pad's position in the list and the plane's letter.
        analytics.addLanding(landingPads.indexOf(landingPlane.getLandingPad()), landingPlane.getLetter());
        SHRGameScene.playSound(planeLandsSound);

        // Letters are read in pad-list order; any empty pad ends the method, so a word is checked
        // only when every pad is filled.
        StringBuilder wordBuilder = new StringBuilder();
        for (FLPLandingPad pad : landingPads) {
            if (pad.getLandedPlane() == null) {
                return;
            } else {
                wordBuilder.append(pad.getLandedPlane().getLetter());
            }
        }

        if (!isValidWord(wordBuilder.toString())) {
            // Feedback sound is delayed by SOUND_DELAY so it follows the landing sound.
            addAction(Actions.sequence(Actions.delay(SOUND_DELAY), Actions.run(() -> SHRGameScene.playSound(incorrectSound))));
            for (FLPLandingPad pad : landingPads) {
                FLPPlane plane = pad.getLandedPlane();
                // Wrong planes stay on their pads; touchedOnPlane lets the player pick one up,
                // which clears the invalid-word label.
                plane.setWrongWord(true);
                plane.triggerPlane(false);
            }

            showInvalidWordLabel();
            // Despite the name, this collects letters of planes still flying, logged alongside the
            // rejected word.
            List<String> landPadLetters = new ArrayList<>();
            for (FLPPlane plane : planes) {
                if (plane.isLanded()) {
                    continue;
                }

                landPadLetters.add(plane.getLetter());
            }
            analytics.addWord(wordBuilder.toString(), false, landPadLetters);
        } else {
            // Same flying-plane letters are logged with the accepted word.
            List<String> landPadLetters = new ArrayList<>();
            for (FLPPlane plane : planes) {
                if (plane.isLanded()) {
                    continue;
                }

                landPadLetters.add(plane.getLetter());
            }
            analytics.addWord(wordBuilder.toString(), true, landPadLetters);
            // Each pad is emptied and its plane queued for removal, so the next word starts with
            // all pads free.
            for (FLPLandingPad pad : landingPads) {
                FLPPlane plane = pad.getLandedPlane();
                plane.getLandingPad().cancelBoarding();
                planesToRemove.add(plane);
                plane.triggerPlane(true);
                pad.setLandedPlane(null);
            }

            addAction(Actions.sequence(Actions.delay(SOUND_DELAY), Actions.run(() -> SHRGameScene.playSound(correctSound))));
            // The score label's animation ends the round, so a valid word always leads to
            // finishRoundWithSuccess(true).
            showValidWordLabel();
        }
    }

    public void breakTouch() {
        if (movingPlane != null) {
            // Swipe ends on a pad when the plane has a landing pad, e.g. after touchMoved
            // connected it.
            boolean landed = movingPlane.getLandingPad() != null;
            analytics.addSwipe(currentPlaneWasLanded, landed, movingPlane.lengthOfPath());
            // Clearing the plane makes further drags of this touch and the following touchUp do
            // nothing.
            movingPlane = null;
        }
    }

    public void crash(FLPPlane firstPlane, FLPPlane secondPlane) {
        SHRGameScene.playSound(planeCrashedSound);

        // Five shake steps of 0.02 s, plus vibration.
        shake(5);
        // The next letter request will rebuild lettersToAdd from the planes still in play.
        planesCollided = true;

        // Crashed planes keep moving and being tested until crashPlane's own handling takes them
        // out of this group.
        planesToRemove.add(firstPlane);
        planesToRemove.add(secondPlane);

        firstPlane.crashPlane();
        secondPlane.crashPlane();
    }

    public void playWarningSound() {
        // Queues the warning sound twice through a repeat action on this node.
        addAction(Actions.repeat(2, Actions.run(() -> SHRGameScene.playSound(collisionWarningSound))));
    }

    public void removeWrongWordFeedbackLabel() {
        // Null check makes repeat calls harmless; the field is cleared before the fade so a new
        // label can take it at once.
        if (feedbackBackgroundNode != null) {
            for (FLPLandingPad pad : landingPads) {
                FLPPlane plane = pad.getLandedPlane();
                if (plane != null) {
                    plane.setWrongWord(false);
                }
            }

            final Actor backgroundToRemove = feedbackBackgroundNode;
            feedbackBackgroundNode = null;
            // Fade takes 0.25 s, then the old background removes itself.
            backgroundToRemove.addAction(Actions.sequence(Actions.alpha(0f, 0.25f), Actions.run(() -> backgroundToRemove.remove())));
        }
    }

    @Override
    public void startNextRound() {
        // After the game ends no further rounds start, so input stays disabled.
        if (gameScene.isGameFinished()) {
            return;
        }

        // Round index returned by the scene is used for mid points, labels and finishing the
        // round.
        currentRoundIndex = gameScene.startNewRound();
        // Analytics are per round; the map sent in finishRoundWithSuccess covers only this round.
        analytics = new FLPAnalytics();
        startWithProblem(getProblem());
    }

    @Override
    public void startWithProblem(SHRGameProblem problem) {
        // Only re-enables input; planes, pads and the problem carry over between rounds unchanged.
        gameScene.enableUserInteraction();
    }

    @Override
    public void gamePaused() {
        super.gamePaused();
        // Looping is turned off before pausing and restored on resume.
        ambientSound.setLooping(false);
        SHRGameScene.pauseSound(ambientSound);
        // Stores the pause start; gameResumed turns it into a duration.
        pausedTime = TimeUtils.millis();
        removePlaneLines();
    }

    @Override
    public void gameResumed() {
        super.gameResumed();
        ambientSound.setLooping(true);
        SHRGameScene.resumeSound(ambientSound);
        // Pause at 10000 ms and resume at 13000 ms gives 3000, which the next act subtracts so
        // planes don't jump when no act runs in between.
        pausedTime = TimeUtils.millis() - pausedTime;
    }

    private void finishRoundWithSuccess(boolean success) {
        gameScene.disableUserInteraction();

        SHRGameSessionCustomData customData = new SHRGameSessionCustomData();
        customData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeRound);
        customData.setStat(success ? 1 : 0);
        customData.setProblem(getProblem().toMap());
        customData.setCustomAnalytics(analytics.toMap());

        Point planeTarget = new Point(-getWidth(), -getHeight());
        gameScene.finishRound(currentRoundIndex, success, customData, planeTarget, false);
        startNextRound();
    }

    @Override
    public void act() {
        // Runs the base node's per-frame work before planes advance.
        super.act();

        long currentTime = TimeUtils.millis();
        // Elapsed millis since the last act minus time spent paused; e.g. 13016 - 9990 - 3000
        // gives 26 ms.
        long deltaTime = currentTime - lastUpdateTime - pausedTime;
        // Pause time is reset so it's subtracted once only.
        pausedTime = 0;

        lastUpdateTime = currentTime;
        // Every plane advances, including those queued for removal, until they leave the group.
        for (FLPPlane plane : planes) {
            plane.move(deltaTime);
        }

        // A queued plane is dropped from both lists only once it's no longer among this group's
        // actors; the iterator allows removing while looping.
        Iterator<FLPPlane> iterator = planesToRemove.iterator();

        while (iterator.hasNext()) {
            FLPPlane planeToRemove = iterator.next();
            boolean shouldBeRemoved = true;
            for (Actor actor : getActors()) {
                if (planeToRemove == actor) {
                    shouldBeRemoved = false;
                }
            }
            if (shouldBeRemoved) {
                planes.remove(planeToRemove);
                iterator.remove();
            }
        }

        // Proximity warnings are re-evaluated after movement so they reflect this frame's
        // positions.
        testCollisions();
    }

    @Override
    public void draw() {
        // Lines are rebuilt before restacking so the new line actors get their place in the order.
        drawLines();
        updateZIndex();
        super.draw();
    }

    private void updateZIndex() {
        // Stack from back to front: timer, one spare position, pads, feedback label, alert, path
        // lines, landed planes, flying planes, symbol panel.
        int startingZIndex = 0;
        if (getProblem().getTimerNode() != null) {
            getProblem().getTimerNode().setZIndex(startingZIndex);
            startingZIndex += 1;
        }
        // Extra step leaves one position between the timer's slot and the first pad.
        startingZIndex += 1;

        for (FLPLandingPad landingPad : landingPads) {
            landingPad.setZIndex(startingZIndex);
            startingZIndex += 1;
        }

        if (feedbackBackgroundNode != null) {
            feedbackBackgroundNode.setZIndex(startingZIndex);
            startingZIndex += 1;
        }

        if (warningImage != null) {
            warningImage.setZIndex(startingZIndex);
            startingZIndex += 1;
        }

        for (Actor waypoint : planeLines) {
            waypoint.setZIndex(startingZIndex);
            startingZIndex += 1;
        }

        // Landed planes are drawn under flying ones so flights stay visible over the pads.
        for (FLPPlane plane : planes) {
            if (plane.isLanded()) {
                plane.setZIndex(startingZIndex);
                startingZIndex += 1;
            }
        }

        for (FLPPlane plane : planes) {
            if (!plane.isLanded()) {
                plane.setZIndex(startingZIndex);
                startingZIndex += 1;
            }
        }

        // Symbol panel is placed last so it sits above every plane.
        if (symbolPanel != null) {
            symbolPanel.setZIndex(startingZIndex);
        }
    }

    private void drawLines() {

        // Delete all path lines that are visible
        removePlaneLines();

        // One line actor per plane with a path; planes without one are skipped.
        for (FLPPlane plane : planes) {
            FLPLandingPad landingPad = plane.getLandingPad();
            // Single-element array gives the anonymous actor an effectively final reference to the
            // path.
            float[][] path = new float[1][];
            // The dragged plane is flagged so the path can be built differently while it's being
            // drawn.
            path[0] = plane.createPathToMoveInverted(movingPlane != null && movingPlane == plane);

            // Don't draw the line if there is no plane path
            if (path[0] == null) {
                continue;
            }

            // Create a new actor that renders the path line
            Actor waypointExtraction = new Actor() {

                @Override
                public void draw(Batch batch, float parentAlpha) {
                    // SpriteBatch and ShapeRenderer can't draw at once, so the batch is ended here
                    // and begun again after the shapes.
                    batch.end();

                    Gdx.gl.glEnable(GL20.GL_BLEND);
                    Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                    Gdx.gl.glLineWidth(1);

                    // Copying the batch's matrices makes shapes use the same camera and group
                    // transform as the sprites.
                    shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
                    shapeRenderer.setTransformMatrix(batch.getTransformMatrix());

                    shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

                    // Colour is picked from the plane's pad when drawLines ran, not at draw time.
                    if (landingPad != null) {
                        shapeRenderer.setColor(TARGETED_COLOR_LINE);
                    } else {
                        shapeRenderer.setColor(IDLE_COLOR_LINE);
                    }

                    // Path is read as segments of four floats (x1, y1, x2, y2); a trailing group
                    // shorter than four is ignored.
                    for (int i = 0; i + 3 < path[0].length; i += 4) {
                        // Half the plane size is added so the line runs through the plane's centre
                        // rather than its corner.
                        float startX = path[0][i] + plane.getWidth() / 2;
                        float startY = path[0][i + 1] + plane.getHeight() / 2;

                        float endX = path[0][i + 2] + plane.getWidth() / 2;
                        float endY = path[0][i + 3] + plane.getHeight() / 2;
                        // Line thickness is 0.75% of the node width, e.g. 8.1 for a width of 1080.
                        shapeRenderer.rectLine(startX, startY, endX, endY, FLPGameNode.this.getWidth() * 0.0075f);
                    }
                    shapeRenderer.end();

                    batch.begin();

                    super.draw(batch, parentAlpha);
                }
            };

            // Lines ignore touches so drags reach planes and this node's listener.
            waypointExtraction.setTouchable(Touchable.disabled);
            planeLines.add(waypointExtraction);
            addActor(waypointExtraction);
        }
    }

    private void testCollisions() {
        // Pairs are tested once each; a plane close to several others appears more than once in
        // the list.
        List<FLPPlane> planesInCollision = new ArrayList<>();
        for (int i = 0; i < planes.size(); i++) {
            for (int j = i+1; j < planes.size(); j++) {
                FLPPlane firstPlane = planes.get(i);
                FLPPlane secondPlane = planes.get(j);
                if (arePlanesInCollision(firstPlane, secondPlane)) {
                    planesInCollision.add(firstPlane);
                    planesInCollision.add(secondPlane);
                }
            }
        }

        // Planes not near anyone have their warning stopped each frame.
        for (FLPPlane plane : planes) {
            if (!planesInCollision.contains(plane)) {
                plane.stopWarning();
            }
        }

        // Only the first plane in collision plays the sound, so a frame yields one warning sound
        // however many pairs are close.
        boolean playSound = true;
        for (FLPPlane planeInCollision : planesInCollision) {
            planeInCollision.startWarningWithSound(playSound);
            playSound = false;
        }
    }

    /**
     * Removes every line actor from the group and forgets it; also called on pause so no stale
     * paths remain.
     */
    private void removePlaneLines() {
        for (Actor line : planeLines) {
            line.remove();
        }
        planeLines.clear();
    }

    private void showValidWordLabel() {
        // Font and scale come from the general asset manager and screen density, giving 20 dp bold
        // text.
        SHRGeneralAssetManager generalAssetManager = (SHRGeneralAssetManager) getAssetManager();
        BitmapFont labelFont = generalAssetManager.getFont(SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE, 20 * DPUtil.screenScale());

        ScalableLabelStyle labelStyle = new ScalableLabelStyle(labelFont, new Color(0, 204f / 255f, 1f, 1f), DPUtil.screenScale() * 20);
        // Label shows the points the scene has for the current round.
        ScalableLabel curWordLabel = new ScalableLabel("" + gameScene.pointsForRound(currentRoundIndex), labelStyle);
        curWordLabel.setAlignment(Align.center);

        // Group paints an opaque black rounded rectangle, radius 15% of its height, behind its
        // children.
        feedbackBackgroundNode = new Group() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                batch.end();

                Gdx.gl.glEnable(GL20.GL_BLEND);
                Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                Gdx.gl.glLineWidth(1);

                shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
                shapeRenderer.setTransformMatrix(batch.getTransformMatrix());

                shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                shapeRenderer.setColor(new Color(0, 0, 0, 1f));
                shapeRenderer.roundedRect(getX(), getY(), getWidth(), getHeight(), getHeight() * 0.15f);
                shapeRenderer.end();

                batch.begin();
                super.draw(batch, parentAlpha);
            }
        };
        feedbackBackgroundNode.setTouchable(Touchable.disabled);

        // Background is 20% by 8% of the node's smaller side, e.g. 200 by 80 for a 1000 px short
        // side.
        float backgroundSquareSize = Math.min(getWidth(), getHeight());
        feedbackBackgroundNode.setSize(backgroundSquareSize * 0.20f, backgroundSquareSize * 0.08f);
        feedbackBackgroundNode.setOrigin(feedbackBackgroundNode.getWidth() / 2, feedbackBackgroundNode.getHeight() / 2);

        curWordLabel.setPosition((feedbackBackgroundNode.getWidth() - curWordLabel.getWidth()) / 2, (feedbackBackgroundNode.getHeight() - curWordLabel.getHeight()) / 2);
        feedbackBackgroundNode.addActor(curWordLabel);

        // Finds a height from the pads' tops to centre the label on.
        float maxLandingPadY = 0;
        for (FLPLandingPad landingPad : landingPads) {
            if (landingPad.getY() > maxLandingPadY) {
                maxLandingPadY = landingPad.getY() + landingPad.getHeight();
            }
        }

        addActor(feedbackBackgroundNode);
        // Label is centred horizontally, half its height below that height; the rectangles below
        // record target positions.
        feedbackBackgroundNode.setPosition((getWidth() - feedbackBackgroundNode.getWidth()) / 2, maxLandingPadY - feedbackBackgroundNode.getHeight() / 2);
        Rect finishedDrawingRect = new Rect(feedbackBackgroundNode.getX(), feedbackBackgroundNode.getY(), feedbackBackgroundNode.getWidth(), feedbackBackgroundNode.getHeight());

        float transitionScale = 1.15f;
        feedbackBackgroundNode.setScale(transitionScale);

        feedbackBackgroundNode.setPosition((getWidth() - feedbackBackgroundNode.getWidth()) / 2, maxLandingPadY - feedbackBackgroundNode.getHeight() / 2);
        Rect finishedZoomingRect = new Rect(feedbackBackgroundNode.getX(), feedbackBackgroundNode.getY(), feedbackBackgroundNode.getWidth(), feedbackBackgroundNode.getHeight());

        // Starts at 25% scale, then grows to 1.15 while moving 65 px up and fading in over 0.25 s,
        // and settles to scale 1 in 0.1 s.
        feedbackBackgroundNode.setScale(0.25f);

        feedbackBackgroundNode.setPosition((getWidth() - feedbackBackgroundNode.getWidth()) / 2, maxLandingPadY - feedbackBackgroundNode.getHeight() / 2);
        ParallelAction drawAndZoom = new ParallelAction(Actions.moveTo(finishedZoomingRect.x, finishedZoomingRect.y + 65, 0.25f), Actions.scaleTo(transitionScale, transitionScale, 0.25f), Actions.alpha(1f, 0.25f));

        ParallelAction unzoom = new ParallelAction(Actions.scaleTo(1f, 1f, 0.1f), Actions.moveTo(finishedDrawingRect.x, finishedDrawingRect.y + 65, 0.1f));
        // 0.4 s into the final move the round is finished and the next started; 0.1 s later the
        // label removes itself.
        SequenceAction remove = new SequenceAction(Actions.delay(0.4f), Actions.run(() -> finishRoundWithSuccess(true)), Actions.delay(0.1f), Actions.removeActor());

        // Final 0.5 s slide toward the top-right while fading to 20% alpha, running alongside the
        // removal sequence.
        ParallelAction moveTo = new ParallelAction(Actions.moveTo(getWidth() - finishedDrawingRect.w, getHeight() - finishedDrawingRect.h, 0.5f), Actions.alpha(0.2f, 0.5f), remove);
        // Total runs about 1.15 s: zoom, settle, 0.3 s hold, then slide and finish.
        feedbackBackgroundNode.addAction(Actions.sequence(drawAndZoom, unzoom, Actions.delay(0.3f), moveTo));
    }

    private void showInvalidWordLabel() {
        SHRGeneralAssetManager generalAssetManager = (SHRGeneralAssetManager) getAssetManager();
        BitmapFont labelFont = generalAssetManager.getFont(SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE, 20 * DPUtil.screenScale());

        ScalableLabelStyle labelStyle = new ScalableLabelStyle(labelFont, new Color(1, 59/255f, 48/255f, 1f), DPUtil.screenScale() * 20);
        // Text is the localized invalid-word string in upper case.
        ScalableLabel wrongWordLabel = new ScalableLabel(gameScene.getContext().getResources().getString(R.string.flp_invalid_word).toUpperCase(), labelStyle);
        wrongWordLabel.setAlignment(Align.center);

        // Same black rounded background as the score label.
        feedbackBackgroundNode = new Group() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                batch.end();

                Gdx.gl.glEnable(GL20.GL_BLEND);
                Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                Gdx.gl.glLineWidth(4);

                shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
                shapeRenderer.setTransformMatrix(batch.getTransformMatrix());

                shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                shapeRenderer.setColor(new Color(0, 0, 0, 1f));
                shapeRenderer.roundedRect(getX(), getY(), getWidth(), getHeight(), getHeight() * 0.15f);
                shapeRenderer.end();

                batch.begin();
                super.draw(batch, parentAlpha);
            }
        };
        feedbackBackgroundNode.setTouchable(Touchable.disabled);

        float backgroundSquareSize = Math.min(getWidth(), getHeight());
        // Wider than the score label, 65% of the smaller side, to fit the message.
        feedbackBackgroundNode.setSize(backgroundSquareSize * 0.65f, backgroundSquareSize * 0.08f);
        feedbackBackgroundNode.setOrigin(feedbackBackgroundNode.getWidth() / 2, feedbackBackgroundNode.getHeight() / 2);

        wrongWordLabel.setPosition((feedbackBackgroundNode.getWidth() - wrongWordLabel.getWidth()) / 2, (feedbackBackgroundNode.getHeight() - wrongWordLabel.getHeight()) / 2);
        feedbackBackgroundNode.addActor(wrongWordLabel);

        float maxLandingPadY = 0;
        for (FLPLandingPad landingPad : landingPads) {
            if (landingPad.getY() > maxLandingPadY) {
                maxLandingPadY = landingPad.getY() + landingPad.getHeight();
            }
        }

        addActor(feedbackBackgroundNode);
        feedbackBackgroundNode.setPosition((getWidth() - feedbackBackgroundNode.getWidth()) / 2, maxLandingPadY - feedbackBackgroundNode.getHeight() / 2);
        Rect finishedDrawingRect = new Rect(feedbackBackgroundNode.getX(), feedbackBackgroundNode.getY(), feedbackBackgroundNode.getWidth(), feedbackBackgroundNode.getHeight());

        float transitionScale = 1.15f;
        feedbackBackgroundNode.setScale(transitionScale);

        feedbackBackgroundNode.setPosition((getWidth() - feedbackBackgroundNode.getWidth()) / 2, maxLandingPadY - feedbackBackgroundNode.getHeight() / 2);
        Rect finishedZoomingRect = new Rect(feedbackBackgroundNode.getX(), feedbackBackgroundNode.getY(), feedbackBackgroundNode.getWidth(), feedbackBackgroundNode.getHeight());

        feedbackBackgroundNode.setScale(0.25f);

        feedbackBackgroundNode.setPosition((getWidth() - feedbackBackgroundNode.getWidth()) / 2, maxLandingPadY - feedbackBackgroundNode.getHeight() / 2);
        ParallelAction drawAndZoom = new ParallelAction(Actions.moveTo(finishedZoomingRect.x, finishedZoomingRect.y + 65, 0.25f), Actions.scaleTo(transitionScale, transitionScale, 0.25f), Actions.alpha(1f, 0.25f));

        ParallelAction unzoom = new ParallelAction(Actions.scaleTo(1f, 1f, 0.1f), Actions.moveTo(finishedDrawingRect.x, finishedDrawingRect.y + 65, 0.1f));

        // No removal step: the label stays until removeWrongWordFeedbackLabel fades it out.
        feedbackBackgroundNode.addAction(Actions.sequence(drawAndZoom, unzoom));
    }

    private boolean isValidWord(String word) {
        // Validity is decided entirely by the dictionary's runWord.
        boolean result = wordChecker.runWord(word);
        return result;
    }

    private String getNextLetterToAdd() {
        // dictionaryComplete must not be empty, since drawing a word uses Random.nextInt on the
        // list size, which throws for 0.
        if (dictionary.isEmpty()) {
            dictionary = new ArrayList<>(dictionaryComplete);
        }

        // After a crash, lettersToAdd is rebuilt before drawing, which can replace any queued
        // letters.
        if (planesCollided) {
            processLettersForCollidedPlanes();
        }

        // When the queue is empty a random unused word is split into single-letter strings and
        // removed from dictionary.
        if (lettersToAdd.isEmpty()) {
            int nextWordIndex = new Random().nextInt(dictionary.size());
            String nextWord = dictionary.get(nextWordIndex);
            dictionary.remove(nextWordIndex);

            // process the word
            for (int i = 0; i < nextWord.length(); i++) {
                String currentLetter = String.valueOf(nextWord.charAt(i));
                lettersToAdd.add(currentLetter);
            }
            PeakLog.debug(TAG, null, "adding new word: " + nextWord);
        }
        // Shuffling before taking the last element hands out a word's letters in random order.
        Collections.shuffle(lettersToAdd);
        String nextLetter = lettersToAdd.get(lettersToAdd.size() - 1);
        lettersToAdd.remove(lettersToAdd.size() - 1);
        return nextLetter;
    }

    private void processLettersForCollidedPlanes() {
        // Flag is cleared and the queue emptied; if no word matches below, the caller draws a
        // fresh word.
        planesCollided = false;
        lettersToAdd = new ArrayList<>();

        // Local count shadows the field; e.g. 5 pads, cap 6 and 4 planes gives 3 letters to reuse.
        int planesToRemove = landingPads.size() - getProblem().getMaxPlanes() + planes.size();
        if (planesToRemove > 0) {
            // Get a list with the last concatenated letters to find a word with same letters at start and end
            String regEx;
            List<String> lettersOfPlanes = new ArrayList<>();
            for (FLPPlane plane : planes) {
                lettersOfPlanes.add(plane.getLetter());

                // Letters come from the first planes in the list, in spawn order, up to the count.
                if (lettersOfPlanes.size() == planesToRemove) {
                    break;
                }
            }

            if (lettersOfPlanes.size() == 1) {
                // Test the last letter
                regEx = lettersOfPlanes.get(lettersOfPlanes.size() - 1);
            } else {
                // With letters A, B, C this builds A+\w*C+|C+\w*A+, a word holding the first and
                // last letters in either order.
                regEx = lettersOfPlanes.get(0) + "+\\w*" + lettersOfPlanes.get(lettersOfPlanes.size() - 1) + "+|" + lettersOfPlanes.get(lettersOfPlanes.size() - 1) + "+\\w*" + lettersOfPlanes.get(0) + "+";
            }

            // Shuffled so the matching word picked varies between crashes.
            Collections.shuffle(dictionary);
            for (String currentWord : dictionary) {
                Pattern pattern = Pattern.compile(regEx);
                Matcher matcher = pattern.matcher(currentWord);
                if (matcher.find()) {
                    for (int i = 0; i < currentWord.length(); i++) {
                        String currentLetter = String.valueOf(currentWord.charAt(i));
                        // Letters already held by those planes are consumed once each; the rest of
                        // the word becomes the letter queue.
                        if (lettersOfPlanes.contains(currentLetter)) {
                            lettersOfPlanes.remove(lettersOfPlanes.indexOf(currentLetter));
                        } else {
                            lettersToAdd.add(currentLetter);
                        }
                    }
                    // First match only; the matched word stays in dictionary.
                    return;
                }
            }
        }
    }

    private boolean arePlanesInCollision(FLPPlane firstPlane, FLPPlane secondPlane) {
        // Landed planes never trigger warnings.
        if (firstPlane.isLanded() || secondPlane.isLanded()) {
            return false;
        }

        float dX = firstPlane.getX() - secondPlane.getX();
        float dY = firstPlane.getY() - secondPlane.getY();
        float distance = (float) Math.sqrt(dX * dX + dY * dY);

        // Bottom-left corners are compared against warningProximity times 0.25% of the node width,
        // e.g. 100 and width 1000 gives 250.
        return distance <= getProblem().getWarningProximity() * getWidth() * 0.0025f;
    }

    private void shake(int iterations) {
        // Shakes the whole stage root, not just this node.
        Group root = getRoot();
        Point originalPosition = new Point(root.getX(), root.getY());

        // CRASH_SCREEN_MOVING dp in pixels; each step offsets by nextInt(range) minus half the
        // range.
        int xShakingRange = (int) DPUtil.dp2px(CRASH_SCREEN_MOVING);
        int yShakingRange = (int) DPUtil.dp2px(CRASH_SCREEN_MOVING);

        float position = 0;
        float speed = 0.02f;

        SHRBaseGameScene.vibrate();

        // Steps are queued on the root with growing delays, one every 0.02 s, each measured from
        // the root position at queue time.
        for (int i = 0; i < iterations; i++) {
            root.addAction(Actions.sequence(Actions.delay(position), Actions.moveTo(root.getX() + randomGenerator.nextInt(xShakingRange) - xShakingRange / 2, root.getY() + randomGenerator.nextInt(yShakingRange) - yShakingRange / 2, speed)));
            position += speed;
        }

        // After all steps the root moves back to where it was, e.g. after 0.1 s for five steps.
        root.addAction(Actions.sequence(Actions.delay(position), Actions.moveTo(originalPosition.x, originalPosition.y, speed)));
    }

    /**
     * Picking up a plane clears its old path, remembers whether it was landed and cancels any
     * landing.
     */
    private void touchedOnPlane(FLPPlane plane) {
        SHRGameScene.playSound(touchPlaneSound);
        plane.clearWayPoints();
        movingPlane = plane;
        currentPlaneWasLanded = movingPlane.isLanded();

        // Picking up a landed plane dismisses the invalid-word label and clears the wrong-word
        // marks.
        if (movingPlane.isLanded()) {
            removeWrongWordFeedbackLabel();
        }

        movingPlane.cancelLanding();
    }

    private void touchMoved(float x, float y) {
        if (movingPlane != null) {
            // x and y are plane-local, so adding the plane position gives node coordinates.
            float newX = movingPlane.getX() + x;
            float newY = movingPlane.getY() + y;

            for (FLPLandingPad landingPad : landingPads) {
                Vector2 landingPadPoint = landingPad.stageToLocalCoordinates(new Vector2(newX, newY));
                Rectangle landingPadRectangle = new Rectangle(landingPad.getX(), landingPad.getY(), landingPad.getWidth(), landingPad.getHeight());
                // Looks for a pad under the finger other than the plane's current pad.
                if (landingPad.hit(landingPadPoint.x, landingPadPoint.y, true) == landingPad && movingPlane.getLandingPad() != landingPad) {
                    // If the plane's centre is already over that pad, no waypoint is added.
                    if (!landingPadRectangle.contains(movingPlane.getX() + movingPlane.getWidth() / 2, movingPlane.getY() + movingPlane.getWidth() / 2)) {
                        float offsetToLandingPadX = landingPad.getX() - movingPlane.getX();
                        float offsetToLandingPadY = landingPad.getY() - movingPlane.getY();
                        // Waypoint at the pad's centre, relative to the plane; when addPoint
                        // accepts it the plane is flagged for landing and the drag ends.
                        if (movingPlane.addPoint(new Point(offsetToLandingPadX + landingPad.getWidth() / 2, offsetToLandingPadY + landingPad.getHeight() / 2))) {
                            if (movingPlane != null) {
                                movingPlane.flagForLanding(landingPad);
                            }
                            breakTouch();
                            SHRGameScene.playSound(planeConnectedToLandingPadSound);
                        }
                    }
                    // Over a pad, the finger point itself is never added as a waypoint.
                    return;
                }
            }
            // Elsewhere the plane-local point extends the path.
            movingPlane.addPoint(new Point(x, y));
        }
    }

    /**
     * Retrieve an {@link SHRRandom} object for generating random numbers.
     * @return An {@link SHRRandom} object
     */
    public SHRRandom getRandomGenerator() {
        // Lazily created on first call; spawnPlane calls this before shake needs randomGenerator.
        if (randomGenerator == null) {
            randomGenerator = new SHRDefaultRandom();
        }
        return randomGenerator;
    }

    /**
     * Retrieve a {@link FLPProblem} object describing the current round
     * @return A {@link FLPProblem} object
     */
    public FLPProblem getProblem() {
        // Lazily created so startGame's fromConfig and every later call share one instance.
        if (problem == null) {
            problem = new FLPProblem();
        }
        return problem;
    }

    public SHRPhysicsManager getPhysicsManager() {
        if (physicsManager == null) {
            // Lazily created; contacts go to the base manager first, then to this node's
            // beginContact.
            physicsManager = new SHRPhysicsManager(this) {
                @Override
                public void beginContact(Contact contact) {
                    super.beginContact(contact);
                    FLPGameNode.this.beginContact(contact);
                }
            };
        }

        return physicsManager;
    }

    public void beginContact(Contact contact) {
        // Only contacts where both fixtures carry a plane as user data count.
        if (contact.getFixtureA().getUserData() instanceof FLPPlane && contact.getFixtureB().getUserData() instanceof FLPPlane) {
            FLPPlane firstPlane = (FLPPlane) contact.getFixtureA().getUserData();
            FLPPlane secondPlane = (FLPPlane) contact.getFixtureB().getUserData();

            // Landed or still-entering planes can't crash.
            if (firstPlane.isLanded() || secondPlane.isLanded()) {
                return;
            }

            if (firstPlane.isAboutToEnter() || secondPlane.isAboutToEnter()) {
                return;
            }

            // First world contact point, if any, is logged with both letters.
            if (contact.getWorldManifold().getNumberOfContactPoints() > 0) {
                analytics.addCollision(new Point(contact.getWorldManifold().getPoints()[0].x, contact.getWorldManifold().getPoints()[0].y), firstPlane.getLetter(), secondPlane.getLetter());
            }

            crash(firstPlane, secondPlane);
        }
    }

    @Override
    public void dispose() {
        // Both are checked for null because they are created lazily.
        if (shapeRenderer != null) {
            shapeRenderer.dispose();
        }

        if (physicsManager != null) {
            physicsManager.dispose();
        }
        super.dispose();
    }
}
