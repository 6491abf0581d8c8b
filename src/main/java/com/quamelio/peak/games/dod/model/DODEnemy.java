/*
 * An enemy that gets a random direction at creation, and whose speed ramps from zero to full over
 * the two seconds after each start.
 */
package com.quamelio.peak.games.dod.model;

import com.badlogic.gdx.math.Vector2;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.util.time.TimeUtils;

public class DODEnemy extends DODObject {
	
	private static final float kDODTimeToGetToMaxSpeed = 2.0f;

	private SHRRandom rand = new SHRDefaultRandom();
	
	private long startTime;
	
	public DODEnemy() {
		super();
		movementVector = getRandomMovementVector();
		setBaseIPhoneSize(new Size(60,60));
	}

	private Vector2 getRandomMovementVector() {
		float x = rand.nextIntInRange(0, 2001);
		float y = rand.nextIntInRange(0, 2001);
		x -= 1000;
		x /= 1000;
		y -= 1000;
		y /= 1000;
		// Dividing both parts by the larger absolute part makes that part ±1, e.g. x 0.5 and y
		// -0.25 give divisors 2 and 4; the smaller, 2, is used, giving (1, -0.5).
		float divideX = Math.abs(1 / x);
		float divideY = Math.abs(1 / y);
		Vector2 result;
		if(divideX < divideY) {
			result = new Vector2(x * divideX, y * divideX);
		} else {
			result = new Vector2(x * divideY, y * divideY);
		}
		return result;
	}


	@Override
	public float speed() {
		// Linear ramp, e.g. 500 ms after start gives 0.5 / 2 = 0.25 of full speed; from two
		// seconds on it stays at full speed.
		float speedIncreasePercent = Math.min(1, (TimeUtils.currentTimeMillis() - startTime)/1000f/kDODTimeToGetToMaxSpeed);
		return speed * speedIncreasePercent;
	}
	
	@Override
	public void startObject() {
		super.startObject();
		// resumeGame restarts enemies through this method, so each resume also restarts the speed
		// ramp from zero.
		startTime = TimeUtils.currentTimeMillis();
	}
}
