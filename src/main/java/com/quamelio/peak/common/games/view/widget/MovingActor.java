/*
 * Moves an animated actor each frame from a velocity that acceleration changes, with deceleration
 * applied only while acceleration is near zero and speed capped at a maximum. Instantaneous motion
 * comes from the velocity setters, while moveTo and moveBy set a constant velocity for a fixed
 * duration and hand control back to act. On each frame act integrates velocity, applies
 * deceleration and the cap, and moves the actor. When a timed move's duration runs out, act snaps
 * the actor to the stored end point, zeroes all motion and runs the one-shot completion handler.
 */
package com.quamelio.peak.common.games.view.widget;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class MovingActor extends AnimatedActor {

	private Vector2 velocity;
	private Vector2 acceleration;
	private float deceleration;
	private float maxSpeed;
	private boolean autoAngle;
	private float duration;
	private float time;
	private float endX;
	private float endY;
	private Runnable movementCompletionHandler;

	public MovingActor() {
		super();
		setup();
	}

	public MovingActor(TextureRegion region) {
		super(region);
		setup();
	}

	public MovingActor(Animation<TextureRegion> animation) {
		super(animation);
		setup();
	}

	/**
	 * Maximum speed starts unbounded, so velocity is capped only after setMaxSpeed is called.
	 */
	private void setup() {
		velocity = new Vector2();
		acceleration = new Vector2();
		maxSpeed = Float.MAX_VALUE;
		deceleration = 0.0f;
		autoAngle = false;
	}

	public void setVelocityXY(float x, float y) {
		velocity.set(x, y);
	}

	public void addVelocityXY(float x, float y) {
		velocity.add(x, y);
	}

	/**
	 * Converts a polar direction into x/y components, e.g. 90 degrees at speed 10 gives roughly
	 * (0, 10).
	 */
	public void setVelocityAS(float degrees, float speed) {
		velocity.x = MathUtils.cosDeg(degrees) * speed;
		velocity.y = speed * MathUtils.sinDeg(degrees);
	}

	public void setAccelerationXY(float x, float y) {
		acceleration.set(x, y);
	}

	public void addAccelerationXY(float x, float y) {
		acceleration.add(x, y);
	}

	public void setAccelerationAS(float degrees, float accel) {
		acceleration.x = MathUtils.cosDeg(degrees) * accel;
		acceleration.y = accel * MathUtils.sinDeg(degrees);
	}

	public void setDeceleration(float deceleration) {
		this.deceleration = deceleration;
	}

	public float getSpeed() {
		return velocity.len();
	}

	public void setSpeed(float speed) {
		velocity.setLength(speed);
	}

	public void setMaxSpeed(float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	/**
	 * The result lies between -180 and 180 degrees; a zero velocity yields 0.
	 */
	public float getMotionAngle() {
		return MathUtils.atan2(velocity.y, velocity.x) * MathUtils.radiansToDegrees;
	}

	public void setAutoAngle(boolean autoAngle) {
		this.autoAngle = autoAngle;
	}

	/**
	 * Points the acceleration along the actor's current rotation, so it pairs with autoAngle or
	 * manual rotation to steer.
	 */
	public void accelerateForward(float accel) {
		setAccelerationAS(getRotation(), accel);
	}

	@Override
	public void act(float dt) {
		super.act(dt);

		velocity.add(acceleration.x * dt, acceleration.y * dt);
		
		// apply decel only when not accelerating
		if (acceleration.len() < 0.01f) {
			float decelAmount = deceleration * dt;
			// Clamps at zero rather than letting speed go negative and flip direction, e.g.
			// deceleration 100 at dt 0.02 removes 2, so a speed of 1.5 becomes 0.
			if (getSpeed() < decelAmount) {
				setSpeed(0); // full stop! 
			} else {
				setSpeed(getSpeed() - decelAmount);
			}
		}

		if (getSpeed() > maxSpeed) {
			setSpeed(maxSpeed);
		}

		moveBy(velocity.x * dt, velocity.y * dt);
		
		// update angle only when we are moving
		if (autoAngle && getSpeed() > 0.1) { 
			setRotation(getMotionAngle());
		}
		
		// handle fixed time move operations
		if (duration > 0.0f) {
			time += dt;
			if (time >= duration) {
				// Snapping to the stored target absorbs the overshoot or shortfall left by
				// integrating velocity over uneven frame times.
				setPosition(endX, endY);
				time = 0.0f;
				duration = 0.0f;
				setVelocityXY(0.0f, 0.0f);
				setAccelerationXY(0.0f, 0.0f);
				setDeceleration(0.0f);
				
				if (movementCompletionHandler != null) {
					// The handler is cleared before it runs so that a handler which starts a new
					// timed move keeps the new handler it installs.
					Runnable handler = movementCompletionHandler;
					movementCompletionHandler = null;
					handler.run();
				}
			}
		}
	}

	public void moveTo(float x, float y, float duration) {
		moveTo(x, y, duration, null);
	}
	
	public void moveBy(float x, float y, float duration) {
		moveBy(x, y, duration, null);
	}
	
	public void moveTo(float x, float y, float duration, Runnable completionHandler) {
		float dx = x - getX();
		float dy = y - getY();
		moveBy(dx, dy, duration, completionHandler);
	}

	public void moveBy(float x, float y, float duration, Runnable completionHandler) {
		this.time = 0.0f;
		this.duration = duration;

		this.endX = getX() + x;
		this.endY = getY() + y;

		// Constant velocity covering the offset in the given time, e.g. 100 units in 2 seconds
		// gives 50 per second.
		setVelocityXY(x / duration, y / duration);
		setAccelerationXY(0.0f, 0.0f);
		setDeceleration(0.0f);

		// allow movement to internally increase max speed to match default movement speed
		if (getSpeed() > maxSpeed) {
			// The raised cap stays in place after the move ends.
			maxSpeed = getSpeed();
		}
		
		this.movementCompletionHandler = completionHandler;
	}

}
