/*
 * Base for game objects, holding a position and visual radii. Subclasses supply collision radii,
 * which isCollidingWith compares as ellipses. A random generator is created lazily on first
 * request.
 */
package com.quamelio.peak.games.edf.model;

import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.games.edf.shared.EDFMaths;

public abstract class EDFObject {

	public Point position;

	public float visualRadiusX;
	public float visualRadiusY;

	abstract float getCollisionRadiusX();

	abstract float getCollisionRadiusY();

	public EDFSoundManager soundManager;

	private SHRRandom generator;

	public EDFObject(){

	}

	public boolean isCollidingWith(EDFObject object){
		// Takes the point on this object's collision ellipse facing the other object's center,
		// then tests whether that point lies inside the other's ellipse.
		float angle = EDFMaths.getAngleFromPointToPoint(this.position, object.position);
		Point tangentPoint = EDFMaths.getTangentPointWithAngleInEllipse(angle, this.getCollisionRadiusX(), this.getCollisionRadiusY(), this.position);
		boolean ret = EDFMaths.isPointInsideEllipse(tangentPoint, object.getCollisionRadiusX(), object.getCollisionRadiusY(), object.position);
		return ret;
	}

	public void update(float dt){

	}

	/**
	 * @return the object's random generator, created on first use
	 */
	public SHRRandom getGenerator(){
		if(this.generator == null){
			this.generator = new SHRDefaultRandom();
		}
		return generator;
	}
}
