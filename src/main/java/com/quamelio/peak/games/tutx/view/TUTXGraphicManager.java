/*
 * Builds and drives the Scene2D view of a turtle game: a sea background, sky, drifting clouds, an
 * environment, a sea line, a turtle, spawned obstacles, formations and orbs, plus popups and an
 * optional symbol panel, all added to the game node. Setup runs in two phases: preStartSetup
 * creates the physics world and scenery, and startSetup adds the turtle, touch area, symbols and
 * clouds, then fixes the drawing order. timeUpdated then shifts every tracked object left each
 * tick by the environment's speed and drops any that have left the screen. The physics manager's
 * contact callback routes turtle collisions back here, which either posts an eat action or reports
 * an obstacle hit to the game node.
 */
package com.quamelio.peak.games.tutx.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;
import com.badlogic.gdx.utils.Disposable;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.view.Rect;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.ScalableScorePopup;
import com.quamelio.peak.common.games.view.widget.SymbolPanel;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.physics.PhysicsActor;
import com.quamelio.peak.common.games.view.widget.physics.SHRPhysicsManager;
import com.quamelio.peak.games.tutx.R;
import com.quamelio.peak.games.tutx.asset.TUTXAssetManager;
import com.quamelio.peak.games.tutx.model.TUTXConstants;
import com.quamelio.peak.games.tutx.model.TUTXEnvironment;
import com.quamelio.peak.games.tutx.model.TUTXFormation;
import com.quamelio.peak.games.tutx.model.TUTXObject;
import com.quamelio.peak.games.tutx.model.TUTXProblem;
import com.quamelio.peak.games.tutx.model.TUTXTurtle;
import com.quamelio.peak.games.tutx.sprites.TUTXEnvironmentActor;
import com.quamelio.peak.games.tutx.sprites.TUTXEnvironmentBackgroundActor;
import com.quamelio.peak.games.tutx.sprites.TUTXFormationActor;
import com.quamelio.peak.games.tutx.sprites.TUTXObjectActor;
import com.quamelio.peak.games.tutx.sprites.TUTXSeaLineActor;
import com.quamelio.peak.games.tutx.sprites.TUTXTurtleActor;

import java.util.ArrayList;
import java.util.List;

public class TUTXGraphicManager implements Disposable {

    /**
     * Z-index values passed to setZIndex; within one parent a higher index draws later, so on top.
     */
    private static final int TUT_BAG_Z_INDEX = 24;
    private static final int TUT_CLOUD_Z_INDEX = 35;
    private static final int TUT_JELLY_FISH_Z_INDEX = 25;
    private static final int TUT_GLOW_Z_INDEX = 0;
    private static final int TUT_ENVIRONMENT_Z_INDEX = 20;
    private static final int TUT_OBJECT_Z_INDEX = 10;
    private static final int TUT_ORB_Z_INDEX = 40;
    private static final int TUT_SKY_Z_INDEX = 30;
    private static final int TUT_SEA_LINE_Z_INDEX = 50;
    private static final int TUT_TURTLE_Z_INDEX = 45;
    private static final int TUT_SYMBOLS_Z_INDEX = 100;
    /**
     * Gap in pixels kept between the symbol panel and both the right edge and the bottom of the
     * HUD.
     */
    private static final int SYMBOL_MARGIN = 3;

    private TUTXGameNode gameNode;
    private TUTXAssetManager assetManager;
    private TexturedActor seaBackground;
    /**
     * Time of the previous tick; zero means no tick has arrived yet, so there is no baseline to
     * measure elapsed time from.
     */
    private long lastTimeUpdate;
    private TUTXTurtleActor turtle;
    /**
     * Moving actors that updatePosition scrolls each tick; each one is removed from here once it
     * passes the left edge.
     */
    private List<Actor> objects; // contains both Formation and Object actors
    private Group objectsGroup;
    private List<TextureRegion> cloudTextures;
    private Group cloudsGroup;
    /**
     * Assigned by prepareGlowAnim, which glowAnimation calls before it builds the circle.
     */
    private TextureRegion glowTexture;
    private SHRPhysicsManager physicsManager;
    private TUTXEnvironmentActor environment;
    private TUTXEnvironmentBackgroundActor environmentBackground;
    private SymbolPanel symbolPanel;
    private Actor touchActor;
    /**
     * Non-null only while the tap instructions are shown; dismissHandPopup clears it.
     */
    private TexturedActor handPopup;
    private ScalableScorePopup delayPopup;
    private TUTXSeaLineActor seaLine;

    @SuppressWarnings("FieldCanBeLocal")
    public TUTXGraphicManager(TUTXGameNode gameNode) {
        this.gameNode = gameNode;
        this.assetManager = (TUTXAssetManager) gameNode.getAssetManager();
    }

    /**
     * Order matters: physics comes first because the environment needs its world and scale, the
     * sea background is added first so it sits at the back, and the sea line is added after the
     * environment.
     */
    public void preStartSetup(TUTXEnvironment environment) {

        this.setupPhysics();
        this.setupBackground();
        this.setupSky();

        this.setupCloudsGroup();
        this.setupObjectsGroup();
        this.createEnvironment(environment);
        this.setupSeaLine(environment);
    }

    /**
     * Must follow preStartSetup: the turtle needs the sea background and physics manager, and the
     * reordering at the end needs every actor already added to the game node.
     */
    public void startSetup(TUTXTurtle turtle, TUTXProblem problem, Runnable onAnimationFinish) {
        this.createTurtle(turtle);
        this.setupTouch();
        this.createSymbols(problem);
        this.startCloudAnimation();
        this.prepareDelayPopup();
        this.turtleInitialAnimation(onAnimationFinish);
        this.reorderActorsZIndex();
    }

    /**
     * Raises each actor in turn to at least one above the previous one, giving the back-to-front
     * order environment background, clouds, objects group, environment, turtle, sea line. It runs
     * last because indices set before an actor had a parent did not fix its place among the game
     * node's children.
     */
    private void reorderActorsZIndex() {
        cloudsGroup.setZIndex(Math.max(objectsGroup.getZIndex(), environmentBackground.getZIndex() + 1));
        objectsGroup.setZIndex(Math.max(objectsGroup.getZIndex(), cloudsGroup.getZIndex() + 1));
        environment.setZIndex(Math.max(environment.getZIndex(), objectsGroup.getZIndex() + 1));
        turtle.setZIndex(Math.max(turtle.getZIndex(), environment.getZIndex() + 1));
        seaLine.setZIndex(Math.max(seaLine.getZIndex(), turtle.getZIndex() + 1));
    }

    private void setupBackground() {
        this.seaBackground = new TexturedActor(assetManager.findRegion("drawable/TUTXSea.png"));
        // The background is 5% larger than the node and offset by 2.5%, so it overhangs every edge
        // equally; with a width of 1000 it is 1050 wide and starts at -25.
        this.seaBackground.setPosition(-gameNode.getWidth() * 0.025f, -gameNode.getHeight() * 0.025f);
        this.seaBackground.setSize(gameNode.getWidth() * 1.05f, gameNode.getHeight() * 1.05f);
        this.seaBackground.setTouchable(Touchable.disabled);
        this.gameNode.addActor(seaBackground);
    }

    /**
     * Covers the whole node except the HUD strip at the top. It stays untouchable until
     * enableUserInteraction, so taps during the intro animation are ignored.
     */
    private void setupTouch() {
        touchActor = new Actor();
        touchActor.setSize(gameNode.getWidth(), gameNode.getHeight() - gameNode.getGameScene().getHUDHeight());
        touchActor.setTouchable(Touchable.disabled);
        touchActor.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                gameNode.screenTouched();
                // Returning true claims the touch for this actor.
                return true;
            }
        });
        gameNode.addActor(touchActor);
    }

    public void enableUserInteraction() {
        touchActor.setTouchable(Touchable.enabled);
    }

    private void setupPhysics() {
        // The scale is inversely proportional to the node width: a width of 594 gives 0.01 and a
        // width of 1188 gives 0.005.
        float metToPix = 5.94f / gameNode.getWidth();

        // Gravity points down along y. The anonymous subclass keeps the base contact handling and
        // then forwards each contact to this manager's beginContact.
        this.physicsManager = new SHRPhysicsManager(new Vector2(0, -9.8f), metToPix, gameNode) {
            @Override
            public void beginContact(Contact contact) {
                super.beginContact(contact);
                TUTXGraphicManager.this.beginContact(contact);
            }
        };
    }

    /**
     * Spans the whole node and is never touchable. Every spawned obstacle, orb and formation
     * becomes its child, so they all share one z position relative to the scenery.
     */
    private void setupObjectsGroup() {
        this.objectsGroup = new Group();
        this.objectsGroup.setSize(gameNode.getWidth(), gameNode.getHeight());
        this.objectsGroup.setPosition(0, 0);
        this.objectsGroup.setTouchable(Touchable.disabled);
        this.gameNode.addActor(objectsGroup);
        this.objects = new ArrayList<>();
    }

    private void setupCloudsGroup() {
        this.cloudsGroup = new Group();
        this.cloudsGroup.setSize(gameNode.getWidth(), gameNode.getHeight());
        this.cloudsGroup.setPosition(0, 0);
        this.cloudsGroup.setTouchable(Touchable.disabled);
        this.gameNode.addActor(cloudsGroup);
    }

    /**
     * The environment actor gets the physics scale and world so it can create bodies of its own.
     * The background actor is placed at the glow index, the lowest of the constants.
     */
    private void createEnvironment(TUTXEnvironment environment) {
        // environment
        this.environment = new TUTXEnvironmentActor(environment, gameNode.getRandom(),
                new Size(gameNode.getWidth(), gameNode.getHeight()), (short) 2,
                physicsManager.metToPix, physicsManager.getWorld());
        this.environment.setPosition(0, 0);
        this.environment.setZIndex(TUT_ENVIRONMENT_Z_INDEX);
        this.gameNode.addActor(this.environment);

        this.environmentBackground = new TUTXEnvironmentBackgroundActor(environment, gameNode.getRandom(),
                new Size(gameNode.getWidth(), gameNode.getHeight()));
        this.environmentBackground.setPosition(0, 0);
        this.environmentBackground.setZIndex(TUT_GLOW_Z_INDEX);
        this.gameNode.addActor(environmentBackground);
    }

    private void setupSeaLine(TUTXEnvironment environment) {
        this.seaLine = new TUTXSeaLineActor(environment,
                new Size(gameNode.getWidth(), gameNode.getHeight()));
        this.seaLine.setPosition(0, 0);
        this.seaLine.setZIndex(TUT_SEA_LINE_Z_INDEX);
        this.gameNode.addActor(seaLine);

    }

    /**
     * The turtle starts just off the left edge with its centre at 0.65 × 0.65 = 0.4225 of the node
     * height, so 422.5 for a height of 1000. Only the third max-speed argument is set, and it is
     * made device-independent through the game node.
     */
    private void createTurtle(TUTXTurtle turtle) {
        this.turtle = new TUTXTurtleActor(turtle, gameNode.getWidth() * 0.2f,
                seaBackground, assetManager, physicsManager);
        this.turtle.setMaxSpeed(null, null, gameNode.vForceDeviceIndependent(1.8f), null);
        this.turtle.setPosition(-this.turtle.getWidth(), gameNode.getHeight()
                * 0.65f * 0.65f
                - this.turtle.getHeight() / 2);
        this.turtle.setZIndex(TUT_TURTLE_Z_INDEX);
        this.turtle.addTrailEmitter(assetManager);
        gameNode.addActor(this.turtle);
    }

    /**
     * The sky is 40% of the node height and starts at 65% of it, so its top reaches past the
     * node's top edge. Like the background it is 5% wider and shifted left by 2.5%.
     */
    private void setupSky() {
        Size skySize = new Size(gameNode.getWidth() * 1.05f,
                gameNode.getHeight() * 0.39999998f);
        TexturedActor sky = new TexturedActor(assetManager.findRegion("TUTXSky"));
        sky.setSize(skySize.w, skySize.h);
        sky.setPosition(-gameNode.getWidth() * 0.025f,
                gameNode.getHeight() * 0.65f);
        sky.setZIndex(TUT_SKY_Z_INDEX);
        sky.setTouchable(Touchable.disabled);
        gameNode.addActor(sky);
    }

    /**
     * When the problem does not display symbols the panel is never built and symbolPanel stays
     * null. Both handlers read symbolPanel when they run, which is after the build. A hit adds the
     * problem's points per symbol to the current round, a miss adds extra time to it, and both
     * report the displayed value to analytics.
     */
    private void createSymbols(TUTXProblem problem) {
        if (problem.isDisplaySymbols()) {
            List<TextureRegion> symbols = new ArrayList<>();
            for (String symbol : TUTXAssetManager.TUT_CARD) {
                symbols.add(assetManager.findRegion(symbol));
            }
            List<TextureRegion> hints = new ArrayList<>();
            for (String hint : TUTXAssetManager.TUT_CARD_HINT) {
                hints.add(assetManager.findRegion(hint));
            }

            Runnable onHit = () -> {
                gameNode.getGameScene().addMidPointsToRound(gameNode.getCurrentRoundIndex(),
                        problem.getPointPerSymbol());
                gameNode.getAnalytics().symbolTapped(true, symbolPanel.getDisplayValue());
            };
            Runnable onMiss = () -> {
                gameNode.getGameScene().addMidRoundExtraTimeForRound(gameNode.getCurrentRoundIndex());
                gameNode.getAnalytics().symbolTapped(false, symbolPanel.getDisplayValue());
            };

            this.symbolPanel = new SymbolPanel.Builder(symbols, hints, assetManager)
                    .displayInterval(problem.getSymbolsDisplayInterval())
                    .hideTarget(true)
                    .completionHandlers(onHit, onMiss, null).build();
            symbolPanel.setWidth(gameNode.getWidth() * 0.46f);
            // Aligns the panel to the top-right corner just under the HUD, SYMBOL_MARGIN pixels in
            // from each side.
            symbolPanel.setPosition(gameNode.getWidth() - symbolPanel.getWidth() - SYMBOL_MARGIN,
                    gameNode.getHeight() - gameNode.getGameScene().getHUDHeight()
                            - symbolPanel.getHeight() - SYMBOL_MARGIN);
            symbolPanel.setZIndex(TUT_SYMBOLS_Z_INDEX);
            gameNode.addActor(symbolPanel);
        }
    }

    /**
     * A bag object is expanded into a randomised bag formation, which is laid out like a jellyfish
     * formation but at the bag z-index. Orbs are handled on their own, and every other type
     * becomes a single obstacle.
     */
    public void obstacleSpawned(final TUTXObject object) {
        switch (object.getType()) {

            case TUTObjectTypeBag:
                // bag of trash
                final TUTXFormation formation = TUTXFormation.createBagFormation(object, gameNode.getRandom());
                createFormation(formation, TUT_BAG_Z_INDEX, gameNode.getWidth() * 0.12f);
                break;
            case TUTObjectTypeOrb:
                createOrb(object);
                break;
            default:
                createObstacle(object);
                break;
        }

    }

    public void formationSpawned(final TUTXFormation formation) {
        createFormation(formation, TUT_JELLY_FISH_Z_INDEX, gameNode.getWidth() * 0.12f);
    }

    /**
     * The orb is only given a height, 8% of the node. It starts at the right edge with its centre
     * at 72% of the node height.
     */
    private void createOrb(TUTXObject object) {

        TUTXObjectActor orb = new TUTXObjectActor(object, new Size(0, gameNode.getHeight() * 0.08f),
                gameNode.getRandom(), assetManager, physicsManager);
        orb.setPosition(gameNode.getWidth(), gameNode.getHeight() * 0.72f - orb.getHeight() / 2);
        orb.setZIndex(TUT_ORB_Z_INDEX);
        objectsGroup.addActor(orb);

        objects.add(orb);
    }

    /**
     * The height depends on the type: 32% of the node for trawler nets, 37% for bottom obstacles
     * and 12% for all other types. Top-aligned obstacles hang with their top at a fixed fraction
     * of the height, middle ones use initialYPosition, and any other alignment keeps y at 0, the
     * bottom of the node.
     */
    private void createObstacle(TUTXObject object) {
        TUTXObjectActor obstacle;

        switch (object.getType()) {
            case TUTObjectTypeTrawlerNet:
                obstacle = new TUTXObjectActor(object, new Size(0, gameNode.getHeight() * 0.32f),
                        gameNode.getRandom(), assetManager, physicsManager);
                break;
            case TUTObjectTypeBottomObstacle:
                obstacle = new TUTXObjectActor(object, new Size(0, gameNode.getHeight() * 0.37f),
                        gameNode.getRandom(), assetManager, physicsManager);
                break;
            default:
                obstacle= new TUTXObjectActor(object, new Size(0, gameNode.getHeight() * 0.12f),
                        gameNode.getRandom(), assetManager, physicsManager);
                break;
        }

        float y = 0;

        switch (object.getAlignment()) {
            case TUTObjectAlignmentTop:
                y = gameNode.getHeight() * 0.66999996f - obstacle.getHeight();
                break;
            case TUTObjectAlignmentMiddle:
                y = initialYPosition(obstacle, object.getInitialYPercentage());
                break;
        }

        obstacle.setZIndex(TUT_OBJECT_Z_INDEX);
        objectsGroup.addActor(obstacle);
        objects.add(obstacle);

        // Bottom obstacles and trawler nets stay still; every other obstacle gets the floating
        // animation.
        if (object.getType() != TUTXObject.TUTObjectType.TUTObjectTypeBottomObstacle &&
                object.getType() != TUTXObject.TUTObjectType.TUTObjectTypeTrawlerNet) {
            obstacle.objectFloatingAnimation();
        }
        // Each obstacle starts exactly at the right edge, so it enters from off screen once
        // updatePosition moves it left.
        obstacle.setPosition(gameNode.getWidth(), y);
    }

    /**
     * Places the formation so the left edge of its accumulated frame starts at the right edge of
     * the node: x equals width minus frame.x. Its y comes from initialYPosition and is then
     * clamped under the sea line.
     */
    private void createFormation(TUTXFormation formation, int zIndex, float maxWidth) {
        TUTXFormationActor formationActor = TUTXFormationActor.getFormationActor(formation, maxWidth,
                gameNode.getRandom(), assetManager, physicsManager);
        formationActor.setZIndex(zIndex);

        Rect formationFrame = formationActor.calculateAccumulatedFrame();
        float x = gameNode.getWidth() - formationFrame.x;
        float y = initialYPosition(formationActor, formation.getInitialYPercentage());

        // The frame's top is computed from the actor's current Y. When it would pass the sea
        // line's top border, y is lowered by the excess; for example, a top of 720 against a
        // border of 700 lowers y by 20.
        formationActor.setPosition(x, formationActor.getY() - formationFrame.y + formationFrame.h > seaLine.getTopSeaYBorder() ?
                y - (formationActor.getY() - formationFrame.y + formationFrame.h - seaLine.getTopSeaYBorder()) : y);

        objectsGroup.addActor(formationActor);
        objects.add(formationActor);

        // Every object in a formation floats, and bag formations also get a quick random rotation
        // for each object.
        for (Actor obstacle : formationActor.getChildren()) {
            if (obstacle instanceof TUTXObjectActor) {
                ((TUTXObjectActor) obstacle).objectFloatingAnimation();
                if (formation.isBagFormation()) {
                    ((TUTXObjectActor)obstacle).objectQuickRotationAnimation(gameNode.getRandom());
                }
            }
        }
    }

    /**
     * Maps a percentage onto the free band between the sea bottom and the sea line top. For
     * example, with a bottom of 100, a line top of 700, a height of 100 and 0.5, the result is 100
     * + (700 - 100 - 100) × 0.5 = 350. At 0 the actor rests on the bottom and at 1 its top touches
     * the line. For formations the frame's y offset is subtracted so the frame, not the actor
     * origin, lands there.
     */
    private float initialYPosition(final Actor actor, final float initialYPercentage) {
        float seaBottom = environment.getBottomSeaYBorder();
        float seaLineTop = seaLine.getTopSeaYBorder();
        float height = actor instanceof TUTXFormationActor ? ((TUTXFormationActor)actor).calculateAccumulatedFrame().h : actor.getHeight();
        float y = actor instanceof TUTXFormationActor ? ((TUTXFormationActor)actor).calculateAccumulatedFrame().y : 0;
        return seaBottom - y + ((seaLineTop - seaBottom - height) * initialYPercentage);
    }

    public void increaseSpeed(float speedIncrement) {
        turtle.speedUpSwimming(speedIncrement);
    }

    /**
     * Removals are collected first and applied after the loop, because removing from objects while
     * iterating over it would throw.
     */
    private void updatePosition(long elapsedTime) {
        List<Actor> actorsToRemove= new ArrayList<>();

        for (Actor actor : objects) {
            // The distance is speed × elapsed, scaled by (1 + speedDelta) for the actor's model.
            // For example, speed 0.3 over 16 gives 4.8, and with a delta of 0.25 that becomes 6.0.
            float newSpeed = environment.getEnvironment().getCurrentSpeed() * elapsedTime;
            if (actor instanceof TUTXObjectActor) {
                float speedDelta = ((TUTXObjectActor) actor).getObject().getSpeedDelta();
                newSpeed += speedDelta * newSpeed;
            } else if (actor instanceof TUTXFormationActor) {
                float speedDelta = ((TUTXFormationActor) actor).getFormation().getSpeedDelta();
                newSpeed += speedDelta * newSpeed;
            }

            move(actor, newSpeed);

            // An actor counts as gone once its whole width is past the left edge. Its physics
            // bodies are removed before the actor is detached, including the body of every object
            // inside a formation.
            if (actor.getX() < -actor.getWidth()) {
                if (actor instanceof TUTXFormationActor) {
                    for (Actor obstacle : ((TUTXFormationActor) actor).getChildren()) {
                        if (obstacle instanceof TUTXObjectActor) {
                            ((TUTXObjectActor)obstacle).removeBody();
                        }
                    }
                } else if (actor instanceof TUTXObjectActor) {
                    ((TUTXObjectActor)actor).removeBody();
                }
                actorsToRemove.add(actor);
            }
        }
        for (Actor actor : actorsToRemove) {
            objects.remove(actor);
            actor.remove();
        }
    }

    /**
     * A positive diff moves the actor left by that amount.
     */
    private void move(Actor actor, float diff) {
        actor.setX(actor.getX() - diff);
    }

    /**
     * The first call only records the baseline time. Every later call advances the objects, sea
     * line, environment and background by the same elapsed time.
     */
    public void timeUpdated(long newTime, float elapsedRoundPercentage) {
        if (lastTimeUpdate != 0) {
            updatePosition(newTime - lastTimeUpdate);
            seaLine.updatePosition(newTime - lastTimeUpdate);
            environment.updatePosition(newTime - lastTimeUpdate);
            environmentBackground.updatePosition(newTime - lastTimeUpdate);
        }
        lastTimeUpdate = newTime;
    }

    private void turtleInitialAnimation(final Runnable onFinish) {

        // The duration is the distance from the turtle's start to 20% of the width, divided by the
        // environment speed × 1000. For example, width 1000, turtle width 200 and speed 0.4 give
        // (200 + 200) / 400 = 1 second. The move ends with the turtle centred at 20% of the width.
        float duration = (gameNode.getWidth() * 0.2f - turtle.getX())
                / (environment.getEnvironment().getCurrentSpeed() * 1e3f);
        MoveToAction turtleMoveToAction = Actions.moveTo(
                gameNode.getWidth() * 0.2f - turtle.getWidth() / 2,
                turtle.getY(), duration);

        // Only after the entrance move does vertical control pass to the physics body; then the
        // caller's finish callback runs.
        turtle.addAction(Actions.sequence(turtleMoveToAction,
                Actions.run(() -> turtle.setPosYController(PhysicsActor.MainControllerType.Body)),
                Actions.run(onFinish)));
    }

    private void startCloudAnimation() {
        // cloud animation
        if (cloudTextures == null) {
            cloudTextures = new ArrayList<>();
            for (String cloud : TUTXAssetManager.TUT_CLOUD) {
                cloudTextures.add(assetManager.findRegion(cloud));
            }
        }

        // Takes the widest aspect ratio among the cloud textures, at least 1, so cloudWidth is an
        // upper bound on any cloud's width at 12% of the height. Spawned clouds are only 75% of
        // that height, so they are narrower still and moving to -cloudWidth always takes them
        // fully off screen.
        float heightRatio = 1f;
        for (TextureRegion region : cloudTextures) {
            float textureRatio = region.getRegionWidth() / (float) region.getRegionHeight();
            if (heightRatio < textureRatio) {
                heightRatio = textureRatio;
            }
        }

        float height = gameNode.getHeight() * 0.12f;
        float cloudWidth = height * heightRatio;
        float animationWidth = cloudWidth + gameNode.getWidth();
        // The timings are widths over the node width divided by 0.1, so 10 seconds per screen
        // width. For example, width 1000, height 1500 and ratio 2 give cloudWidth 360, duration
        // 13.6, cloudToScreenDuration 3.6 and intervalDuration 10.
        float duration = animationWidth / gameNode.getWidth() / 0.1f;
        float cloudToScreenDuration = cloudWidth / gameNode.getWidth() / 0.1f;
        float intervalDuration = duration - cloudToScreenDuration;

        SequenceAction sequenceAction = new SequenceAction();

        // The wait before each cloud is cloudToScreenDuration + intervalDuration, which equals
        // duration, then either 1 second more or a random amount less, chosen by a coin flip.
        sequenceAction.addAction(Actions.delay(cloudToScreenDuration + intervalDuration +
                (gameNode.getRandom().nextBoolean() ? 1f :
                        -gameNode.getRandom().randomFloat(intervalDuration, 2))));
        sequenceAction.addAction(Actions.run(() -> {
            // create cloud
            TextureRegion texture =  cloudTextures.get(
                    gameNode.getRandom().nextInt(cloudTextures.size()));
            TexturedActor cloud = new TexturedActor(texture);
            float height1 = gameNode.getHeight() * 0.12f * 0.75f;
            float yPos = gameNode.getRandom().randomFloat(0.12f, 2) + 0.73999995f;
            cloud.setSize(texture.getRegionWidth() * height1 / texture.getRegionHeight(), height1);
            cloud.setPosition(gameNode.getWidth(), gameNode.getHeight() * yPos - cloud.getHeight() / 2);
            cloud.setTouchable(Touchable.disabled);
            cloudsGroup.addActor(cloud);
            // Each cloud crosses in the shared duration and then removes itself from cloudsGroup.
            cloud.addAction(Actions.sequence(Actions.moveTo(-cloudWidth, cloud.getY(), duration),
                    Actions.removeActor()));
        }));

        // Repeating on cloudsGroup keeps spawning clouds while the group is on stage; each pass
        // waits and then creates one cloud.
        cloudsGroup.addAction(Actions.forever(sequenceAction));
    }

    public void splashAnimation(boolean bothRight) {
    }

    /**
     * The circle is added as a child of the turtle, so it is positioned in the turtle's local
     * space, at the same point eaten objects move to. Its size is the larger side of the given
     * actor. It starts at 15% scale and 40% alpha, then grows to 150% while fading out over 0.2 s
     * before removing itself.
     */
    public void glowAnimation(final Actor actor) {
        // Called first because it assigns glowTexture, which the circle below is built from.
        SequenceAction glowAnim = prepareGlowAnim();
        TexturedActor circle = new TexturedActor(glowTexture);
        float radius = Math.max(actor.getHeight(), actor.getWidth());
        circle.setColor(Color.WHITE.r, Color.WHITE.g, Color.WHITE.b, 0.4f);
        circle.setSize(radius, radius);
        circle.setOrigin(circle.getWidth() / 2f, circle.getHeight() / 2f);
        circle.setScale(0.15f);
        circle.setZIndex(TUT_GLOW_Z_INDEX);
        circle.setPosition(turtle.getWidth() * 0.85f - circle.getWidth() / 2,
                turtle.getHeight() / 2 - circle.getHeight() / 2);
        turtle.addActor(circle);
        circle.addAction(glowAnim);
    }

    private SequenceAction prepareGlowAnim() {
        glowTexture = assetManager.findRegion("INTRippleWhite");
        ParallelAction group = new ParallelAction();
        group.addAction(Actions.scaleTo(1.5f, 1.5f, 0.2f));
        group.addAction(Actions.fadeOut(0.2f));
        return Actions.sequence(group, Actions.removeActor());
    }

    public void turtleEatAnimation(final TUTXObjectActor eatenObject) {
        // Clearing the actions stops the object's floating animation so it cannot fight the move
        // toward the turtle.
        eatenObject.clearActions();

        // The stage position of the object's centre is read before remove(), since detaching the
        // object changes what its local-to-stage conversion returns.
        Vector2 position = eatenObject.localToStageCoordinates(new Vector2(eatenObject.getWidth() / 2,
                eatenObject.getHeight() / 2));
        eatenObject.remove();
        turtle.addActor(eatenObject);
        // Subtracting the turtle's position puts the object relative to the turtle, its new
        // parent. It then slides over 0.2 s to the turtle's point at 85% of its width and half its
        // height.
        eatenObject.setPosition(position.x - eatenObject.getWidth() / 2 - turtle.getX(),
                position.y - eatenObject.getHeight() / 2 - turtle.getY());
        eatenObject.addAction(Actions.moveTo(turtle.getWidth() * 0.85f - eatenObject.getWidth() / 2,
                turtle.getHeight() / 2 - eatenObject.getHeight() / 2, 0.2f));
        eatenObject.objectEatenAnimation();
    }

    /**
     * The container and the hand keep their texture aspect ratios when scaled to 7.5% and 14% of
     * the node height. The label fills 80% of the container's height, and its width ends half a
     * hand short of 80% of the container. The label is centred horizontally in the space left of
     * the hand.
     */
    public void displayHandPopup() {
        float popupHeight = gameNode.getHeight() * 0.075f;
        TextureRegion handPopupRegion = assetManager.findRegion("TUTXInstructionsContainer");
        this.handPopup = new TexturedActor(handPopupRegion);
        handPopup.setSize(handPopup.getWidth() * popupHeight / handPopup.getHeight(), popupHeight);

        float handSize = gameNode.getHeight() * 0.14f;
        TextureRegion handRegion = assetManager.findRegion("TUTXInstructionsHand");
        TexturedActor hand = new TexturedActor(handRegion);
        hand.setSize(hand.getWidth() * handSize / hand.getHeight(), handSize);
        hand.setPosition(handPopup.getWidth() * 0.9f -  hand.getWidth() / 2,
                handPopup.getHeight() * 0.65f - hand.getHeight() / 2);
        handPopup.addActor(hand);
        hand.setZIndex(2);

        float width = handPopup.getWidth() * 0.80f - hand.getWidth() / 2;
        ScalableLabel label = new ScalableLabel.Builder(assetManager)
                .text(ResUtils.getStringResource(assetManager.getContext(), R.string.tutorial_tap))
                .labelSize(width, handPopup.getHeight() * 0.80f)
                .fontColor(Color.WHITE)
                .fontName(SHRGeneralAssetManager.MONTSERRAT_REGULAR_FONT_FILE)
                .build();

        label.setPosition((hand.getX() - label.getWidth()) / 2, (handPopup.getHeight() - label.getHeight()) / 2);
        label.setZIndex(1);

        handPopup.addActor(label);

        // The popup starts fully transparent and fades in over 0.5 s.
        handPopup.setColor(handPopup.getColor().r, handPopup.getColor().g, handPopup.getColor().b, 0f);
        handPopup.setZIndex(TUT_SYMBOLS_Z_INDEX);
        handPopup.setPosition(gameNode.getWidth() * 0.87f - handPopup.getWidth(), gameNode.getHeight() * 0.15f);
        handPopup.setTouchable(Touchable.disabled);
        gameNode.addActor(handPopup);

        handPopup.addAction(Actions.fadeIn(0.5f));
        MoveByAction moveDown = new MoveByAction();
        moveDown.setAmountY(-handPopup.getHeight() * 0.11f);
        moveDown.setDuration(0.33f);
        MoveByAction moveUp = new MoveByAction();
        moveUp.setAmountY(handPopup.getHeight() * 0.22f);
        moveUp.setDuration(0.13f);
        MoveByAction moveDownMore = new MoveByAction();
        moveDownMore.setAmountY(-handPopup.getHeight() * 0.22f);
        moveDownMore.setDuration(0.13f);

        // The hand first drops by 11% of the popup height and pauses. It then loops forever: up
        // 22%, down 22%, then a 0.5 s rest, swinging between -11% and +11% every 0.76 s.
        hand.addAction(Actions.sequence(moveDown, Actions.delay(0.17f),
                Actions.forever(Actions.sequence(moveUp, moveDownMore, Actions.delay(0.5f)))));
    }

    /**
     * The field is cleared at once while the fade-out and removal still run on the actor, so a
     * second call does nothing.
     */
    public void dismissHandPopup() {
        if (handPopup != null) {
            handPopup.addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.removeActor()));
            handPopup = null;
        }
    }

    /**
     * Builds the time-penalty popup once and leaves it hidden at 60% scale, centred on its own
     * origin, with the score label's font set to the delay colour. displayDelayPopup replays it.
     */
    private void prepareDelayPopup() {
        delayPopup = new ScalableScorePopup(assetManager, true);
        gameNode.addActor(delayPopup);
        delayPopup.noPointsPop(ResUtils.getStringResource(assetManager.getContext(), R.string.game_time_label), -3);

        delayPopup.setScale(0.6f);
        delayPopup.setOrigin(delayPopup.getWidth() / 2f, delayPopup.getHeight() / 2f);
        delayPopup.setVisible(false);
        delayPopup.setZIndex(TUT_SYMBOLS_Z_INDEX);
        delayPopup.getScoreLabel().getStyle().fontColor = TUTXConstants.TUT_TIME_DELAY_RED;
        gameNode.addActor(delayPopup);
    }

    /**
     * The popup is shown above the turtle with alpha reset to 1, because the previous run ended
     * faded out and hidden. The sequence is: wait 0.2 s, rise by the turtle's height while growing
     * to 1.2 over 0.16 s, settle to 1 over 0.24 s, then shrink, fade and move up under the HUD
     * over 0.24 s before hiding. That is 0.84 s in total.
     */
    public void displayDelayPopup() {
        DelayAction delay = Actions.delay(0.2f);
        delayPopup.setVisible(true);
        delayPopup.setColor(delayPopup.getColor().r, delayPopup.getColor().g, delayPopup.getColor().b, 1f);
        delayPopup.setPosition(turtle.getX() + turtle.getWidth() / 2 - delayPopup.getWidth() / 2,
                turtle.getY() + turtle.getHeight());
        delayPopup.setScale(0.6f);
        ParallelAction inAction = Actions.parallel(
                Actions.moveBy(0, turtle.getHeight(), 0.16f),
                Actions.scaleTo(1.2f, 1.2f, 0.16f)
        );
        ParallelAction increaseSize = Actions.parallel(
                Actions.scaleTo(1f, 1f, 0.24f),
                Actions.delay(0.08f)
        );
        ParallelAction moveOut = Actions.parallel(
                Actions.scaleTo(0.6f, 0.6f, 0.24f),
                Actions.fadeOut(0.24f),
                Actions.moveTo(delayPopup.getX(), gameNode.getHeight() - gameNode.getGameScene().getHUDHeight() - delayPopup.getHeight(), 0.24f)
        );
        VisibleAction hide = Actions.visible(false);

        delayPopup.addAction(Actions.sequence(delay, inAction, increaseSize, moveOut, hide));
    }

    @Override
    public void dispose() {
        // The physics manager exists only after preStartSetup, so dispose can run before setup
        // without failing.
        if (physicsManager != null) {
            physicsManager.dispose();
        }
    }

    /**
     * The category bits of both fixtures are ORed, so the same test matches whichever fixture
     * Box2D reports as A or B.
     */
    private void beginContact(Contact contact) {

        if ((contact.getFixtureA().getFilterData().categoryBits  |
                contact.getFixtureB().getFilterData().categoryBits)
                == 9) {
            // collision between turtle and object
            TUTXObjectActor objectActor = null;
            if (contact.getFixtureA().getUserData() instanceof TUTXObjectActor) {
                objectActor = ((TUTXObjectActor)contact.getFixtureA().getUserData());
            } else if (contact.getFixtureB().getUserData() instanceof TUTXObjectActor) {
                objectActor = ((TUTXObjectActor)contact.getFixtureB().getUserData());
            }

            // Contacts with objects whose left edge is still past the right edge of the node are
            // ignored. Objects are created exactly there, so this skips any that have not entered
            // yet.
            if (objectActor != null && !(objectActor.localToStageCoordinates(new Vector2()).x > gameNode.getWidth())) {
                // For an object in a formation, the formation's state decides. Once any member is
                // hit, the whole formation is marked Hit, and later contacts with its other
                // members are ignored.
                TUTXObject.TUTObjectState state = objectActor.getObject().getFormation() != null ?
                        objectActor.getObject().getFormation().getState() : objectActor.getObject().getState();
                if (state != TUTXObject.TUTObjectState.TUTObjectStateHit) {
                    if (objectActor.getObject().getFormation() != null) {
                        objectActor.getObject().getFormation().setState(TUTXObject.TUTObjectState.TUTObjectStateHit);
                    }
                    objectActor.getObject().setState(TUTXObject.TUTObjectState.TUTObjectStateHit);
                    if (objectActor.getObject().getType() == TUTXObject.TUTObjectType.TUTObjectTypeJellyFish ||
                            objectActor.getObject().getType() == TUTXObject.TUTObjectType.TUTObjectTypeOrb) {
                        // edible objects are eaten when they touch the body
                        // Box2D's world is locked while it reports contacts, and eating moves the object's body: it runs after the step.
                        final TUTXObjectActor eaten = objectActor;
                        Gdx.app.postRunnable(() -> gameNode.eatObject(eaten));
                    } else {
                        // Non-edible objects are reported straight from inside the contact
                        // callback.
                        gameNode.obstacleHit(objectActor);
                    }
                }
            }
        } else if ((contact.getFixtureA().getFilterData().categoryBits  |
                contact.getFixtureB().getFilterData().categoryBits)
                == 3) {
            // collision with sea
            getTurtle().bottomSeaTouched();
        }
    }

    /**
     * Null until startSetup has created the turtle.
     */
    public TUTXTurtleActor getTurtle() {
        return turtle;
    }
}
