/*
 * Draws the turtle sprite with a looping ping-pong animation and backs it with a dynamic Box2D
 * body that has no gravity and whose position and angle follow the actor. impulseApplied,
 * bottomSeaTouched and hitAnimation run the tilt, speed-burst and red-flash actions.
 * turtleStateChanged stops or restarts the trail particle emitter and adds splash emitters, and
 * act keeps all of these emitters pinned near the sprite each frame. addTrailEmitter has to run
 * before act or turtleStateChanged, because both use trailEmitter without checking it.
 * currentSwimmingSpeed holds the normal frame duration that each burst returns to.
 */
package com.quamelio.peak.games.tut.sprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.widget.ParticleActor;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.common.games.view.widget.physics.PhysicsActor;
import com.quamelio.peak.common.games.view.widget.physics.SHRPhysicsManager;
import com.quamelio.peak.games.tut.asset.TUTAssetManager;
import com.quamelio.peak.games.tut.model.TUTConstants;
import com.quamelio.peak.games.tut.model.TUTTurtle;

import java.util.ArrayList;
import java.util.List;

public class TUTTurtleActor extends PhysicsActor {

    /**
     * The physics body's height as a fraction of the sprite height.
     */
    public static final float TUT_P_BODY_H_PERCENTAGE = 0.25f;
    private static final float TUT_P_BODY_W_PERCENTAGE = 0.6f;
    /**
     * The starting frame duration in seconds, about 30 frames per second.
     */
    private static final float TUT_ANIMATION_TIME_FRAME = 0.0334f;

    private TUTTurtle turtle;

    private TexturedActor targetNode;

    private ParticleActor trailEmitter;
    private List<ParticleActor> splashEmitters;

    /**
     * The normal frame duration. A smaller value makes the animation faster. speedUpSwimming
     * changes it and impulseApplied restores to it.
     */
    private float currentSwimmingSpeed;

    private RepeatAction flashAnim;
    private Action impulseAnim;
    private SequenceAction speedAnim;

    public TUTTurtleActor(TUTTurtle turtle, float width, TexturedActor targetNode, TUTAssetManager manager, SHRPhysicsManager physicsManager) {
        super(new Animation(TUT_ANIMATION_TIME_FRAME, loadTextures(manager), Animation.PlayMode.LOOP_PINGPONG), physicsManager);

        this.turtle = turtle;
        this.targetNode = targetNode;

        currentSwimmingSpeed = animation.getFrameDuration();

        splashEmitters = new ArrayList<ParticleActor>();

        // The height keeps the first frame's aspect ratio. For example, width 100 with a 200x100
        // region gives height 50.
        setSize(width, width * animation.getKeyFrames()[0].getRegionHeight() / animation.getKeyFrames()[0].getRegionWidth());

        setTouchable(Touchable.disabled);
        setupPhysics();
    }

    private static Array<TextureAtlas.AtlasRegion> loadTextures(TUTAssetManager manager) {
        Array<TextureAtlas.AtlasRegion> textures = new Array<TextureAtlas.AtlasRegion>(TextureAtlas.AtlasRegion.class);
        textures.addAll(manager.get("drawable/TUTTurtle.1.atlas", TextureAtlas.class).getRegions());
        // Frames play in the reverse of the atlas order.
        textures.reverse();
        return textures;
    }

    private void setupPhysics() {
        PolygonShape shape = new PolygonShape();
        // setAsBox takes half extents, so the box is 60% of the sprite's width and 25% of its
        // height, converted to meters.
        shape.setAsBox(meterToPixelScale * getWidth() * TUT_P_BODY_W_PERCENTAGE / 2, meterToPixelScale * getHeight() * TUT_P_BODY_H_PERCENTAGE / 2);
        setShape(shape);

        setProperties(1.0f, 0.0f, 0.0f);
        setFilter((short) 1, (short) 10);

        setType(BodyDef.BodyType.DynamicBody);

        // Scale the density so that the body ends up with a fixed mass
        body.getFixtureList().get(0).setDensity(body.getFixtureList().get(0).getDensity() / (body.getMass() / 0.13987428f));
        // A new fixture density only changes the body's mass after resetMassData.
        body.resetMassData();

        // The actor drives the position, so gravity must not pull the body.
        body.setGravityScale(0.0f);

        setPositionController(MainControllerType.Actor);
        setAngleController(MainControllerType.Actor);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Uses trailEmitter without a null check, so addTrailEmitter must have run first.
        trailEmitter.setPosition(getEmitterPosition(true).x, getEmitterPosition(true).y);
        for (ParticleActor emitter : splashEmitters) {
            emitter.setPosition(getEmitterPosition(false).x, getEmitterPosition(false).y);
        }
    }

    /**
     * Each call shortens the current frame duration by ammount/2 of itself, and the effect
     * compounds. For example, 0.2 on 0.0334 gives 0.0334 - 0.00334 = 0.03006. An ammount of 2
     * gives zero.
     */
    public void speedUpSwimming(float ammount) {
        float originalSpeed = currentSwimmingSpeed;
        animation.setFrameDuration(originalSpeed - (ammount * originalSpeed / 2));
        currentSwimmingSpeed = animation.getFrameDuration();
    }

    public void impulseApplied() {
        // Converts stateTime to a frame index inside one ping-pong cycle of 2n-2 frames, then
        // rescales it to the new duration so the shown frame does not jump. For example, with 5
        // frames, stateTime 0.2 at 0.0334 gives 5.99, which truncates to 5, so the new stateTime
        // is 5 * 0.0334 = 0.167.
        stateTime = (int)((stateTime / animation.getFrameDuration()) % ((animation.getKeyFrames().length * 2) - 2)) * currentSwimmingSpeed;
        animation.setFrameDuration(currentSwimmingSpeed);

        // Cancels an unfinished burst or tilt so a new impulse restarts both instead of
        // overlapping them.
        removeAction(impulseAnim);
        removeAction(speedAnim);

        // The same rescale, onto one fifth of the duration, so the animation plays five times
        // faster.
        stateTime = (int)((stateTime / animation.getFrameDuration()) % ((animation.getKeyFrames().length * 2) - 2)) * currentSwimmingSpeed / 5;
        animation.setFrameDuration(animation.getFrameDuration() / 5);

        // After 0.1 s, rescales back to the normal swimming speed.
        addAction(speedAnim = Actions.sequence(Actions.delay(0.1f), Actions.run(() -> {
                stateTime = (int)((stateTime / animation.getFrameDuration()) % ((animation.getKeyFrames().length * 2) - 2)) * currentSwimmingSpeed;
                animation.setFrameDuration(currentSwimmingSpeed);
            })));

        // Tilts the nose up to 11.25° in 0.1 s, then down to -22.5° over 1 s.
        addAction(impulseAnim = Actions.sequence(Actions.rotateTo(11.25f, 0.1f), Actions.rotateTo(-22.5f, 1f)));
    }

    public void bottomSeaTouched() {
        removeAction(impulseAnim);
        // Replaces any tilt in progress and levels the turtle.
        addAction(impulseAnim = Actions.rotateTo(0.0f, 0.25f));
    }

    public void hitAnimation() {
        removeAction(flashAnim);
        // Plays three red-then-white cycles of 0.23 s per step, about 1.38 s in all. Removing the
        // old flash first lets a repeated hit restart it.
        addAction(flashAnim = Actions.repeat(3, Actions.sequence(Actions.color(TUTConstants.TUT_TURTLE_SPRITE_RED, 0.23f), Actions.color(new Color(1.0f, 1.0f, 1.0f, 1.0f), 0.23f))));
    }

    public void addTrailEmitter(TUTAssetManager manager) {
        trailEmitter = manager.createEmitter("particles/TUTTurtle.p");
        trailEmitter.setPosition(getEmitterPosition(true).x, getEmitterPosition(true).y);
        trailEmitter.setTouchable(Touchable.disabled);

        targetNode.addActor(trailEmitter);
    }

    private Point getEmitterPosition(boolean trail) {
        // Positions are offsets from the actor's lower-left corner: the trail sits at 40% of the
        // width and a splash at 75%, both at 70% of the height.
        return new Point(getX() + getWidth() * (trail ? 0.40f : 0.75f), getY() + getHeight() * 0.70f);
    }

    public void turtleStateChanged(TUTAssetManager manager) {
        if (turtle.getState() == TUTTurtle.TUTTurtleState.TUTTurtleStateJumping) {
            // allowCompletion lets existing trail particles finish while no new ones appear.
            trailEmitter.getEffect().allowCompletion();
        } else if (turtle.getState() == TUTTurtle.TUTTurtleState.TUTTurtleStateSwimming) {
            trailEmitter.getEffect().start();

            // Each splash gets its own copy of the loaded effect. Overriding remove drops the
            // emitter from splashEmitters once removeOnCompletion detaches it, so act stops moving
            // it.
            ParticleActor emitter = new ParticleActor(new ParticleEffect(manager.get("particles/TUTTurtleIn.p", ParticleEffect.class))) {
                @Override
                public boolean remove() {
                    splashEmitters.remove(this);
                    return super.remove();
                }
            };

            emitter.setPosition(getEmitterPosition(false).x, getEmitterPosition(false).y);
            emitter.setTouchable(Touchable.disabled);
            emitter.removeOnCompletion();

            targetNode.addActor(emitter);
            splashEmitters.add(emitter);
        }
    }

}
