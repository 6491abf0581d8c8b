/*
 * Runs a round-based game in which the player taps shapes that match a target, on a board that can
 * be panned and pinch-zoomed. preStartGame builds the problem from the scene's configuration.
 * startGame nests the problem's shape actors under three groups: a content group that pans, a
 * scale group that zooms, and a randomly rotated group. It then attaches one gesture listener to
 * the content group and starts the first round. Each round asks the problem for a new target;
 * correct taps count it down, reaching zero finishes the round and schedules the next, and wrong
 * taps remove the multiplier. At game end touch is removed, the view zooms back out, matching
 * shapes are animated and the scene finishes three seconds later.
 */
package com.quamelio.peak.games.obj.view;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Timer;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Rect;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.FlashObject;
import com.quamelio.peak.common.games.view.widget.ParticleActor;
import com.quamelio.peak.games.obj.asset.OBJAssetManager;
import com.quamelio.peak.games.obj.model.OBJAnalytics;
import com.quamelio.peak.games.obj.model.OBJColour;
import com.quamelio.peak.games.obj.model.OBJProblem;
import com.quamelio.peak.games.obj.model.OBJTarget;
import com.quamelio.peak.games.obj.model.OBJTargetType;
import com.quamelio.peak.games.obj.sprites.OBJShapeActor;
import com.quamelio.peak.games.obj.sprites.OBJTargetActor;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.List;

public class OBJGameNode extends SHRGameNode {

    /**
     * Created in preStartGame; its shapes become shapeActors, so it must exist before startGame
     * lays out the board.
     */
    private OBJProblem problem;
    private OBJAssetManager assetManager;

    /**
     * Panned group sized to the zoomed board; clampcontentActor keeps its position between the
     * visible size minus its own size and zero.
     */
    private Group contentActor;
    /**
     * Centred inside contentActor and carries the current zoom scale, kept between
     * minimumZoomScale and maximumZoomScale.
     */
    private Group scaleActor;

    /**
     * Set in setupScrollView so the shape bounds plus a 25% margin fit the node width;
     * maximumZoomScale is six times it.
     */
    private float minimumZoomScale;
    private float maximumZoomScale;
    /**
     * Scale captured when the second finger goes down or up; pinch multiplies it by the
     * finger-distance ratio, so each pinch zooms relative to where it began.
     */
    private float touchZoomScale = 1.0f;

    private List<OBJShapeActor> shapeActors;
    /**
     * Shapes already counted for the current target; a second tap on one of them is scored as
     * wrong. generateTarget restores their alpha and empties the list.
     */
    private List<OBJShapeActor> tappedShapes;
    private OBJTargetActor targetActor;
    private OBJTarget target;
    /**
     * Remaining correct taps for the current target; reaching zero in touchUp finishes the round.
     */
    private int targetCounter;
    /**
     * Shape under the first finger between touchDown and touchUp; pan, pinch and long press clear
     * it through cancelTouch so that the release does not count as a tap.
     */
    private OBJShapeActor currentShape;

    private OBJAnalytics analytics;

    private ActorGestureListener contentActorGestureListener;

    private FlashObject flashActor;

    /**
     * Builds an asset manager from the scene's context, loading configuration, package resolver
     * and game identifier.
     */
    public OBJGameNode(SHRGameScene gameScene) {
        this(gameScene, new OBJAssetManager(gameScene.getContext(), gameScene.getAssetsLoadingConfig(), gameScene.getAssetPackageResolver(), gameScene.getGameSession().getGame().getIdentifier()));
    }

    public OBJGameNode(SHRGameScene scene, OBJAssetManager assetManager) {
        super(scene);
        // The superclass field and this class's own assetManager field both receive the same
        // manager.
        super.assetManager = assetManager;
        this.assetManager = assetManager;
    }

    @Override
    public void preStartGame() {
        super.preStartGame();
        gameScene.setBackgroundImage(OBJColour.objBackground);

        NSDictionary config = gameScene.getInitialConfiguration();

        // shapeActors must be filled here, because setupScrollView and calculateAccumulatedFrame
        // iterate over it during startGame.
        this.problem = new OBJProblem();
        this.problem.fromConfig(config, assetManager);
        this.shapeActors = this.problem.getShapes();
    }

    @Override
    public void startGame() {
        // Interaction stays off until startNextRound enables it after the first target is
        // generated.
        gameScene.disableUserInteraction();

        flashActor = new FlashObject();
        addActor(flashActor);

        // Order matters: setupScrollView creates contentActor, which setupTouch uses; setupTarget
        // creates tappedShapes and targetActor, which generateTarget needs; setUpGestureListener
        // must come before setupTouch, which skips a null listener.
        setupScrollView();
        setupTarget();
        setUpGestureListener();
        setupTouch();

        startNextRound();
    }

    @Override
    public void startNextRound() {
        // Once the game is finished this returns before enabling interaction, so the disable from
        // finishRound remains in effect.
        if (gameScene.isGameFinished()) {
            return;
        }

        currentRoundIndex = gameScene.startNewRound();
        startWithProblem(problem);
        gameScene.enableUserInteraction();
    }

    @Override
    public void startWithProblem(SHRGameProblem problem) {
        // The argument is not used; each round gets fresh analytics and a new target from the
        // stored problem.
        analytics = new OBJAnalytics();
        generateTarget();
    }

    private void setupScrollView() {
        Rect accumulatedFrame = calculateAccumulatedFrame();

        // Example: shapes spanning 800 wide give a scaled width of 1000; with a node 500 wide the
        // minimum zoom is 0.5 and the maximum is 3.0. Only the width feeds the minimum.
        Size scaledSize = new Size(accumulatedFrame.w * 1.25f, accumulatedFrame.h * 1.25f);

        minimumZoomScale = getWidth() / scaledSize.w;
        maximumZoomScale = minimumZoomScale * 6;
        touchZoomScale = minimumZoomScale;

        contentActor = new Group();
        contentActor.setTouchable(Touchable.enabled);
        contentActor.setCullingArea(null);
        // The content group fills the node minus the HUD height, which is the visible play area at
        // minimum zoom.
        contentActor.setSize(getWidth(), getHeight() - gameScene.getHUDHeight());
        addActor(contentActor);

        scaleActor = new Group();
        scaleActor.setTouchable(Touchable.childrenOnly);
        scaleActor.setScale(minimumZoomScale);
        // Placing the scale group at the centre puts the shapes' coordinate origin at the middle
        // of the play area.
        scaleActor.setPosition(contentActor.getWidth() / 2, contentActor.getHeight() / 2);
        contentActor.addActor(scaleActor);

        Group rotatecontentActor = new Group();
        // The random rotation is applied once per game to the group holding all shapes, so every
        // shape rotates together around the shared origin.
        rotatecontentActor.setRotation(getRandom().randomFloat(360, 2));
        rotatecontentActor.setTouchable(Touchable.childrenOnly);

        for (OBJShapeActor shape : shapeActors) {
            rotatecontentActor.addActor(shape);
        }

        scaleActor.addActor(rotatecontentActor);
    }

    /**
     * Bounding box of the shapes' unscaled positions and sizes in their parent's coordinates.
     * Example: a shape at x = -30 with width 10 and one at x = 10 with width 20 give minX = -30,
     * maxX = 30 and width 60.
     */
    private Rect calculateAccumulatedFrame () {
        float minX = Integer.MAX_VALUE;
        float maxX = -Integer.MAX_VALUE;
        float minY = Integer.MAX_VALUE;
        float maxY = -Integer.MAX_VALUE;

        for (Actor object : shapeActors) {
            minX = Math.min(minX, object.getX());
            maxX = Math.max(maxX, object.getX() + object.getWidth());
            minY = Math.min(minY, object.getY());
            maxY = Math.max(maxY, object.getY() + object.getHeight());
        }
        return new Rect(minX, minY, maxX - minX, maxY - minY);
    }

    private void finishRound(boolean success) {
        gameScene.disableUserInteraction();

        gameScene.showSuccessAnimation(
                true,
                new Point(getWidth() / 2, getHeight() / 2),
                SHRGameScene.FinishRoundAnimation.ANIMATED
        );

        // Round stats carry the problem, this round's analytics and the multiplier value at the
        // moment the round ends as a custom score.
        SHRGameSessionCustomData customData = new SHRGameSessionCustomData();
        customData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeRound);
        customData.setStat(1);
        customData.setProblem(problem.toMap());
        customData.setCustomAnalytics(analytics.toMap());
        customData.setCustomScore(targetActor.getTargetMultiplierValue());
        gameScene.finishRound(currentRoundIndex, success, customData, false);

        // The 0.3 s delay runs as an action on this node; it then raises the multiplier and starts
        // the next round, which re-enables interaction.
        Action action = Actions.delay(
                0.3f,
                Actions.run(() -> {
                    updateMultiplier();
                    startNextRound();
                })
        );

        addAction(action);
    }

    private void setupTarget() {
        this.targetCounter = 1;
        this.tappedShapes = new ArrayList<>();

        // Centred horizontally and placed 6% of the node height above the bottom edge.
        targetActor = new OBJTargetActor(problem.getMultiplierTime(), getSize(), assetManager);
        targetActor.setPosition(
                (getWidth() - targetActor.getWidth()) / 2,
                getHeight() * 0.06f
        );
        addActor(targetActor);
    }

    private void generateTarget() {
        this.target = problem.getNewTarget();
        // The counter comes from the new target, so a target with count 3 needs three distinct
        // correct shapes.
        this.targetCounter = target.targetCount;
        // restore full opacity on previously tapped shapes
        for (OBJShapeActor shape : tappedShapes) {
            shape.setAlpha(1.0f);
        }

        // clear tapped shapes
        tappedShapes.clear();

        updateTargetLabel();
    }

    private void updateTargetLabel() {

        // Example: display "apple", type ExplicitMultiple and counter 3 give "Apple x 3"; other
        // target types show no count. targetDisplay must be non-empty, or substring(0, 1) throws.
        String quantityStr = targetCounter > 0 && target.targetType == OBJTargetType.ExplicitMultiple ? " x " + targetCounter : "";
        String targetLabelStr = target.targetDisplay.substring(0, 1).toUpperCase() + target.targetDisplay.substring(1) + quantityStr;

        analytics.targetChanged(targetLabelStr, gameScene.timeSinceGameStarted());
        targetActor.updateTarget(targetLabelStr);
    }

    private void updateMultiplier() {
        targetActor.increaseMultiplier(gameScene.timeSinceGameStarted());
    }

    private void setUpGestureListener() {
        contentActorGestureListener = new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                if (pointer == 0) {
                    // First finger: pick the shape under the touch, if any, and show its pressed
                    // state.
                    currentShape = getClosestShape(x, y);
                    if (currentShape != null) {
                        currentShape.touchDownShape();
                    }
                } else if (pointer == 1) {
                    // Second finger: snapshot the current zoom as the base for the coming pinch.
                    touchZoomScale = scaleActor.getScaleX();
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                if (pointer == 0) {
                    if (currentShape != null) {
                        currentShape.touchUpShape();

                        // This sound plays on every release over a picked shape, whether the tap
                        // is right or wrong.
                        contentActor.addAction(assetManager.getSoundAction("audio/sfx_wordFresh_tileAppear02.wav"));

                        String identifier = currentShape.getTargetName(target.targetType);

                        // A tap counts only if the shape's name for the current target type
                        // matches and the shape was not already counted for this target.
                        boolean correctTap = identifier.equals(target.targetStr) && !tappedShapes.contains(currentShape);

                        if (correctTap) {

                            targetCounter--;

                            // add shape to tapped shapes
                            tappedShapes.add(currentShape);
                            currentShape.setAlpha(0.5f);

                            flashActor.flashColor(assetManager.getBlueFlashDTO());

                            Vector2 shapePoint = new Vector2(currentShape.getWidth() / 2, currentShape.getHeight() / 2);
                            // The shape's centre in stage coordinates, where the particle burst is
                            // placed.
                            shapePoint = currentShape.localToStageCoordinates(shapePoint);

                            addParticle(shapePoint.x, shapePoint.y);
                            // The last needed shape ends the round. Otherwise the label is updated
                            // with the lower count, midpoints are added and the multiplier rises.
                            if (targetCounter == 0) {
                                targetActor.clearTargetLabel();
                                analytics.tappedShape(currentShape, gameScene.timeSinceRoundStarted(currentRoundIndex), true);
                                finishRound(true);
                            } else {
                                analytics.tappedShape(currentShape, gameScene.timeSinceRoundStarted(currentRoundIndex), true);
                                updateTargetLabel();
                                gameScene.addMidPointsToRound(currentRoundIndex);
                                updateMultiplier();
                            }
                        } else {

                            analytics.tappedShape(currentShape, gameScene.timeSinceRoundStarted(currentRoundIndex), false);
                            flashActor.flashColor(assetManager.getRedFlashDTO());

                            contentActor.addAction(Actions.delay(
                                    0.1f,
                                    assetManager.getSoundAction("audio/GUIWrong.wav")
                            ));

                            // A wrong tap removes the multiplier, and the wrong sound starts 0.1 s
                            // after the red flash.
                            targetActor.removeMultiplier();
                        }
                        currentShape = null;
                    }
                } else if (pointer == 1) {
                    touchZoomScale = scaleActor.getScaleX();
                }
            }

            @Override
            public boolean longPress(Actor actor, float x, float y) {
                super.longPress(actor, x, y);
                // A long press cancels the pending shape tap and returns false.
                cancelTouch();
                return false;
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                cancelTouch();

                // The drag moves the board one-to-one, then clamping stops it from leaving the
                // visible area.
                Point newPosition = new Point(contentActor.getX() + deltaX, contentActor.getY() + deltaY);
                newPosition = clampcontentActor(newPosition);

                contentActor.setPosition(newPosition.x, newPosition.y);
            }

            @Override
            public void pinch(InputEvent event, Vector2 initialFirstPointer, Vector2 initialSecondPointer, Vector2 firstPointer, Vector2 secondPointer) {
                super.pinch(event, initialFirstPointer, initialSecondPointer, firstPointer, secondPointer);
                cancelTouch();

                Size contentSize = new Size(contentActor.getWidth(), contentActor.getHeight());
                float initialDistance = Vector2.dst(initialFirstPointer.x, initialFirstPointer.y, initialSecondPointer.x, initialSecondPointer.y);
                float distance = Vector2.dst(firstPointer.x, firstPointer.y, secondPointer.x, secondPointer.y);
                Point touch = new Point((firstPointer.x + secondPointer.x) / 2, (firstPointer.y + secondPointer.y) / 2);
                // Midpoint of the two fingers as a fraction of the content size, used to keep that
                // point roughly in place while the size changes.
                Vector2 unitPoint = new Vector2(touch.x / contentActor.getWidth(), touch.y / contentActor.getHeight());

                // Example: a base of 0.5 with the finger distance doubled gives 1.0, capped at
                // maximumZoomScale and floored at minimumZoomScale.
                float scale = Math.max(minimumZoomScale, Math.min(maximumZoomScale, touchZoomScale * distance / initialDistance));

                // Content size grows in proportion to scale divided by the minimum zoom, so at
                // minimum zoom it equals the play area and at twice the minimum it is twice as
                // large.
                contentActor.setSize(getWidth() * scale / minimumZoomScale, (getHeight() - gameScene.getHUDHeight()) * scale / minimumZoomScale);

                scaleActor.setScale(scale, scale);
                scaleActor.setPosition(contentActor.getWidth() / 2, contentActor.getHeight() / 2);

                // Example: width growing from 1000 to 1200 with unitPoint.x = 0.5 shifts x by
                // -100, recentring under the fingers.
                Point newPosition = new Point(
                        contentActor.getX() + unitPoint.x * (contentSize.w - contentActor.getWidth()),
                        contentActor.getY() + unitPoint.y * (contentSize.h - contentActor.getHeight())
                );
                newPosition = clampcontentActor(newPosition);
                contentActor.setPosition(newPosition.x, newPosition.y);
            }
        };
    }

    private void setupTouch() {
        if (contentActorGestureListener != null) {
            contentActor.addListener(contentActorGestureListener);
        }
    }

    /**
     * Example: play area 500 wide with content 1000 wide limits x to between -500 and 0, so the
     * board edges never move inside the view.
     */
    private Point clampcontentActor(Point point) {
        return new Point(
            Math.max(getWidth() - contentActor.getWidth(), Math.min(0, point.x)),
            Math.max(getHeight() - gameScene.getHUDHeight() - contentActor.getHeight(), Math.min(0, point.y))
        );
    }

    private void cancelTouch() {
        if (currentShape != null) {
            currentShape.cancelTouchShape();
            currentShape = null;
        }
    }

    private void addParticle(float x, float y) {
        ParticleActor particleActor = new ParticleActor(this.assetManager.get("particles/WhiteExplode.p", ParticleEffect.class));
        // The effect scales with node width; a node 500 wide gives a factor of 1.0.
        particleActor.scaleEffect(getWidth() * 0.002f);
        particleActor.setPosition(x, y);
        particleActor.removeOnCompletion();
        addActor(particleActor);
    }

    /**
     * Converts the touch from content coordinates to each shape's local space through the stage
     * and hit-tests only touchable parts. Among the shapes hit, it picks the one whose centre is
     * nearest the touch in stage coordinates, and returns null when none is hit.
     */
    private OBJShapeActor getClosestShape(float x, float y) {
        OBJShapeActor pickedActor = null;
        float minDistance = Float.MAX_VALUE;
        for (OBJShapeActor shape : shapeActors) {

            Vector2 vec2 = new Vector2(x, y);

            vec2 = contentActor.localToStageCoordinates(vec2);
            vec2 = shape.stageToLocalCoordinates(vec2);

            Actor child = shape.hit(vec2.x, vec2.y, true);

            if (child != null) {

                float distance = shape.localToStageCoordinates(new Vector2(shape.getWidth() / 2, shape.getHeight() / 2)).dst(contentActor.localToStageCoordinates(new Vector2(x, y)));

                if (distance < minDistance) {
                    minDistance = distance;
                    pickedActor = shape;
                }
            }
        }
        return pickedActor;
    }

    private void disableTouch() {
        if (contentActorGestureListener != null) {
            contentActor.removeListener(contentActorGestureListener);
        }
    }

    /**
     * Animates over 0.5 s back to the layout setupScrollView produced: content at the origin with
     * the play-area size, and minimum zoom centred.
     */
    private void scaleScreenToDefault() {
        contentActor.addAction(Actions.parallel(
                Actions.moveTo(0, 0, 0.5f),
                Actions.sizeTo(getWidth(), getHeight() - gameScene.getHUDHeight(), 0.5f)
        ));

        scaleActor.addAction(Actions.parallel(
                Actions.scaleTo(minimumZoomScale, minimumZoomScale, 0.5f),
                Actions.moveTo(getWidth() / 2, (getHeight() - gameScene.getHUDHeight()) / 2, 0.5f)
        ));
    }

    /**
     * Highlights and animates every shape that matches the current target.
     */
    private void identifyTargetObject() {
        for (OBJShapeActor shape : shapeActors) {
            if (shape.getTargetName(target.targetType).equals(target.targetStr)) {
                shape.setColor(255, 255, 255, 1);
                shape.animateTargetObject();
            }
        }
    }

    private void onFinishPostGameIdentifier() {
        // The scene is copied to a local so the timer task can reach it; the 3 s delay leaves room
        // for the zoom-out and highlight animations before finishGame.
        SHRGameScene scene = gameScene;
        Timer.schedule(new Timer.Task() {
                           @Override
                           public void run() {
                               scene.finishGame();
                           }
                       }, 3.0f);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Updates the multiplier display every frame with the game time; the null check covers
        // frames before startGame creates targetActor.
        if (!gameScene.isGameFinished() && targetActor != null) {
            targetActor.updateMultiplier(gameScene.timeSinceGameStarted());
        }
    }

    @Override
    public void preFinishGame() {
        // Touch is removed first so no tap can score while the board zooms out and the answers are
        // shown.
        disableTouch();
        scaleScreenToDefault();
        identifyTargetObject();
        onFinishPostGameIdentifier();
    }
    
    /**
     * A fresh size object, passed to OBJTargetActor in setupTarget.
     */
    public Size getSize() {
        return new Size(this.getWidth(), this.getHeight());
    }
}
