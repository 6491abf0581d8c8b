/*
 * Moves its actor along a quadratic Bezier curve from origin to destination, bent toward a control
 * point, over the given duration. TemporalAction passes the progress to update, which places the
 * actor directly each frame.
 */
package com.quamelio.peak.games.msr.model;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.quamelio.peak.common.games.utils.view.Point;

public class MSRCurveAction extends TemporalAction {

	/*
	 * Control points for the
	 * curve animation.
	 */

	private Point origin, control, destination;

	public MSRCurveAction(Point origin, Point control, Point destination, float duration){
		super(duration);

		this.origin = origin;
		this.control = control;
		this.destination = destination;
	}

	/*
	 * This calculates the next step in the curve animation.
	 */

	@Override
	protected void update(float percent) {
		// The weights t², 2t(1-t) and (1-t)² sum to 1; with x values 0, 100 and 200 at percent
		// 0.5, x = 50 + 50 + 0 = 100.
		float newX = (destination.x*percent*percent)
				+(2*control.x*percent*(1-percent))
				+(origin.x*(1-percent)*(1-percent));

		float newY = (destination.y*percent*percent)
				+(2*control.y*percent*(1-percent))
				+(origin.y*(1-percent)*(1-percent));
		
		this.actor.setPosition(newX, newY);
	}


}
