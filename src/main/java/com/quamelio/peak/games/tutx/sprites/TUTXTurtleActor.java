/*
 * Turtle player actor: a ping-pong swim animation on a dynamic, gravity-free physics body whose
 * position and angle follow the actor. Game events call in to change its look. An impulse briefly
 * speeds up the frames and tilts the turtle, touching the sea bottom levels it out, and a hit
 * flashes it red. A particle trail lives in a separate target node and is moved to follow the
 * turtle on every act. addTrailEmitter must run before the first act or turtleStateChanged call,
 * because both read trailEmitter.
 */
package com.quamelio.peak.games.tutx.sprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.widget.ParticleActor;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.common.games.view.widget.physics.PhysicsActor;
import com.quamelio.peak.common.games.view.widget.physics.SHRPhysicsManager;
import com.quamelio.peak.games.tutx.asset.TUTXAssetManager;
import com.quamelio.peak.games.tutx.model.TUTXConstants;
import com.quamelio.peak.games.tutx.model.TUTXTurtle;

public class TUTXTurtleActor extends PhysicsActor {

	/**
	 * Frame duration shared with the trawler-net animation in TUTXObjectActor.
	 */
	public static final float TUT_ANIMATION_TIME_FRAME = 0.0334f;

	private Action impulseAnim;
	private SequenceAction speedAnim;
	private RepeatAction flashAnim;
	private TUTXTurtle turtle;
	private TexturedActor targetNode;

	private ParticleActor trailEmitter;

	private static final float TUT_P_BODY_W_PERCENTAGE = 0.6f;
	public static final float TUT_P_BODY_H_PERCENTAGE = 0.25f;

	/**
	 * Holds the base frame duration that impulses return to; it starts as the animation's initial
	 * frame duration.
	 */
	private float currentSwimmingSpeed;

	public TUTXTurtleActor(TUTXTurtle turtle, float width, TexturedActor targetNode, TUTXAssetManager assetManager, SHRPhysicsManager physicsManager) {
		super(new Animation<TextureRegion>(TUT_ANIMATION_TIME_FRAME, loadTextures(assetManager), Animation.PlayMode.LOOP_PINGPONG), physicsManager);

		this.turtle = turtle;
		this.targetNode = targetNode;

		currentSwimmingSpeed = this.animation.getFrameDuration();

		this.setSize(width, width * this.animation.getKeyFrames()[0].getRegionHeight() / this.animation.getKeyFrames()[0].getRegionWidth());
		this.setTouchable(Touchable.disabled);

		setupPhysics();
	}

	private static com.badlogic.gdx.utils.Array<TextureAtlas.AtlasRegion> loadTextures(TUTXAssetManager assetManager) {
		com.badlogic.gdx.utils.Array<TextureAtlas.AtlasRegion> textureArray = new com.badlogic.gdx.utils.Array<TextureAtlas.AtlasRegion>(TextureAtlas.AtlasRegion.class);

		String fileNameAtlas = "drawable/TUTXTurtle.1.atlas";
		TextureAtlas atlas = assetManager.get(fileNameAtlas, TextureAtlas.class);
		textureArray.addAll(atlas.getRegions());

		textureArray.reverse();
		return textureArray;
	}

	private void setupPhysics() {
		PolygonShape shape = new PolygonShape();
		// The box covers 60% of the width and 25% of the height; arguments are half-extents in
		// meters.
		shape.setAsBox(this.meterToPixelScale * this.getWidth()  * TUT_P_BODY_W_PERCENTAGE / 2, this.meterToPixelScale * this.getHeight() * TUT_P_BODY_H_PERCENTAGE / 2);

		this.setShape(shape);
		this.setProperties(1f, 0f, 0f);
		this.setFilter((short) 1, (short) 10);
		this.setType(BodyDef.BodyType.DynamicBody);
		// scale the density so the body ends up with a fixed mass
		body.getFixtureList().get(0).setDensity(body.getFixtureList().get(0).getDensity() / (body.getMass() / 0.13987428f));
		body.resetMassData();
		body.setGravityScale(0);
		this.setPositionController(PhysicsActor.MainControllerType.Actor);
		this.setAngleController(PhysicsActor.MainControllerType.Actor);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		trailEmitter.setPosition(this.getEmitterPosition(true).x, getEmitterPosition(true).y);
	}

	public void speedUpSwimming(float intensity) {
		// New frame duration = current * (1 - intensity / 2), and it compounds across calls.
		// Example: intensity 0.5 turns 0.0334 into 0.02505.
		this.animation.setFrameDuration(currentSwimmingSpeed - (intensity * currentSwimmingSpeed) / 2);
		currentSwimmingSpeed = this.animation.getFrameDuration();
	}

	public void impulseApplied() {
		// Converts stateTime to a frame index within one ping-pong cycle of 2n - 2 frames, then
		// back to time at the base duration. This way the same frame stays on screen when the
		// frame duration changes. With 10 frames the cycle has 18 steps.
		this.stateTime = ((int)(this.stateTime / animation.getFrameDuration() % (this.animation.getKeyFrames().length * 2 - 2)) * currentSwimmingSpeed);

		this.animation.setFrameDuration(currentSwimmingSpeed);

		removeAction(impulseAnim);
		removeAction(speedAnim);

		// Same frame mapping at one fifth of the duration, so the animation plays 5 times faster
		// without jumping frames.
		this.stateTime = ((int)(this.stateTime / animation.getFrameDuration() % (this.animation.getKeyFrames().length * 2 - 2)) * currentSwimmingSpeed) / 5;

		this.animation.setFrameDuration(this.animation.getFrameDuration() / 5);

		// After 0.1 seconds the stroke returns to the base speed, again keeping the current frame.
		speedAnim = Actions.sequence(Actions.delay(0.1f), Actions.run(() -> {
			stateTime = ((int) (this.stateTime / this.animation.getFrameDuration() % (this.animation.getKeyFrames().length * 2 - 2)) * this.currentSwimmingSpeed);
			this.animation.setFrameDuration(currentSwimmingSpeed);
		}));

		this.addAction(speedAnim);

		// Tilts nose-up to 11.25 degrees quickly, then slowly nose-down to -22.5 degrees.
		// bottomSeaTouched replaces this tilt with a 0.25-second return to level.
		impulseAnim = Actions.sequence(Actions.rotateTo(11.25f, 0.10f), Actions.rotateTo(-22.5f, 1f));

		this.addAction(impulseAnim);
	}

	public void bottomSeaTouched() {
		removeAction(impulseAnim);
		impulseAnim = Actions.rotateTo(0, 0.25f);
		this.addAction(impulseAnim);
	}

	public void hitAnimation() {
		this.removeAction(flashAnim);

		// Three red-to-white flashes of 0.46 seconds each, about 1.38 seconds in total. Any
		// earlier flash is removed first so they do not stack.
		flashAnim = Actions.repeat(3, Actions.sequence(
							Actions.color(TUTXConstants.TUT_TURTLE_SPRITE_RED, 0.23f),
							Actions.color(new Color(1,1,1,1), 0.23f)
							));

		this.addAction(flashAnim);
	}

	public void addTrailEmitter(TUTXAssetManager assetManager) {
		trailEmitter = assetManager.createEmitter("particles/TUTXTurtle.p");
		trailEmitter.setPosition(this.getEmitterPosition(true).x, getEmitterPosition(true).y);
		trailEmitter.setTouchable(Touchable.disabled);
		// The emitter is added to targetNode rather than to the turtle, so particles stay behind
		// in that node's space while act moves the emitter.
		targetNode.addActor(trailEmitter);
	}

	private Point getEmitterPosition(boolean talonin) {
		// The emitter sits at 70% of the height, and at 40% of the width when the flag is true or
		// 75% when it is false.
		return new Point(this.getX() + this.getWidth() * (talonin ? 0.40f : 0.75f), this.getY() + this.getHeight() * 0.7f);
	}

	public void turtleStateChanged(TUTXAssetManager assetManager) {
		if (turtle.getState() == TUTXTurtle.TUTTurtleState.TUTTurtleStateJumping) {
			// Jumping lets the current particles finish without new ones, and swimming restarts
			// emission.
			trailEmitter.getEffect().allowCompletion();
		}
		else if (turtle.getState() == TUTXTurtle.TUTTurtleState.TUTTurtleStateSwimming) {
			trailEmitter.getEffect().start();
		}
	}
}
