/*
 * Models one placed mine: armMineWith resets its counters and starts it, update advances its timer
 * only while it is armed, and crashWithMeteor records hits. The fraction of the lifetime used
 * drives both the growing radii used for collision and the score. Sounds go through the inherited
 * soundManager, which must be set before arming.
 */
package com.quamelio.peak.games.edf.model;

import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.games.edf.shared.EDFMaths;

public class EDFMine extends EDFObject {

	private static final float kEDFMineAnimationTimeFrame = 0.03f;
	public float mineTimeLived;
	private int meteorsExploded;
	private float mineMinScore;
	private float mineMaxScore;
	private boolean canPlaySound;

	public enum EDFMineState{
		EDFMineStateIdle,
		EDFMineStateArmed,
		EDFMineStateCollidingWithMeteor,
		EDFMineStateCollidingWithWrongMeteor,
		EDFMineStateWentUnused,
	}

	private float mineLifetime;

	public EDFMeteor meteorInCollision;

	public float angle;

	public EDFMineState state = EDFMineState.EDFMineStateIdle;


	public EDFMine(){
		meteorsExploded = 0;
		this.position = new Point(0,0);
	}

	/**
	 * Only bad meteors count toward the score. Leaving the armed state here also stops update from
	 * advancing the timer.
	 */
	public void crashWithMeteor(EDFMeteor meteor){
		if(meteor.type == EDFMeteor.EDFMeteorType.EDFMeteorTypeBad){
			meteorsExploded ++;
			meteorInCollision = meteor ;
			this.state = EDFMineState.EDFMineStateCollidingWithMeteor;
		}
		else{
			this.state = EDFMineState.EDFMineStateCollidingWithWrongMeteor;
		}
	}

	public void armMineWith(float lifetime, float time, float mineMinScore, float mineMaxScore, float angle){
		this.canPlaySound = true;
		// Side is 82 scaled by time; getSizeForSide turns it into screen fractions, and halving
		// them gives base radii.
		Size size = EDFMaths.getSizeForSide(82 * time);
		this.visualRadiusX = size.w * 0.5f;
		this.visualRadiusY = size.h * 0.5f;
		this.angle = angle;

		this.meteorsExploded = 0;
		this.mineTimeLived = 0;
		this.mineLifetime = lifetime;
		this.mineMinScore = mineMinScore;
		this.mineMaxScore = mineMaxScore;
		this.state = EDFMineState.EDFMineStateArmed;

		soundManager.playMinePlacedSound();
		soundManager.playMineTickSound();

	}

	public float getVisualRadiusX(){
		return visualRadiusX * getCurrentScale();
	}
	public float getVisualRadiusY(){
		return visualRadiusY * getCurrentScale();
	}

	@Override
	public float getCollisionRadiusX(){
		return getVisualRadiusX() * 0.3f;
	}
	@Override
	public float getCollisionRadiusY(){
		return getVisualRadiusY() * 0.3f;
	}

	private float getCurrentScale(){
		// Grows linearly from 1 at arming to 2.5 at the end of the lifetime. Collision radii are
		// 30% of the scaled radii.
		float ret = 1.0f + ( getPercentageUsed() * 1.5f);
		return ret;
	}

	private float getPercentageUsed(){
		// Meaningful only after armMineWith has set a nonzero lifetime.
		return mineTimeLived / mineLifetime;
	}

	public int getScore(){
		// Example: min 10, max 50, half the lifetime used, 2 meteors: (10 + 0.5 * 40) * 2 = 60,
		// truncated to int.
		return (int)((mineMinScore + getPercentageUsed() * ( mineMaxScore - mineMinScore )) * meteorsExploded);
	}

	public float getDisplayScore(){
		// Uses one more meteor than getScore, so the same numbers give 90.
		float ret = (this.mineMinScore + getPercentageUsed() * ( this.mineMaxScore - this.mineMinScore )) * (meteorsExploded + 1);
		return ret;
	}

	public boolean shouldStartRemoveAnimation(){

		// The timeout sound plays once per arming, because canPlaySound is reset only in
		// armMineWith.
		boolean ret = (this.mineLifetime - this.mineTimeLived) <= 0.42f;
		if(ret && canPlaySound){
			this.canPlaySound = false;
			this.soundManager.playMineTimeoutSound();
		}
		return ret;
	}


	@Override
	public void update(float dt){
		if(this.state == EDFMineState.EDFMineStateArmed){
			this.mineTimeLived += dt;
			if(this.mineTimeLived >= this.mineLifetime){
				// A mine that hit no bad meteor ends as unused, otherwise it returns to idle;
				// either way the tick sound stops.
				if(this.meteorsExploded == 0){
					this.state = EDFMineState.EDFMineStateWentUnused;
				}
				else{
					this.state = EDFMineState.EDFMineStateIdle;
				}
				this.soundManager.stopMineTickSound();
			}
		}
	}

}
