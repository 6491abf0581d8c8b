/*
 * Geometry helpers: ellipse containment, the angle between points, the boundary point of an
 * ellipse in a given direction, and sizes scaled from a 320-unit base width into screen fractions.
 */
package com.quamelio.peak.games.edf.shared;

import com.badlogic.gdx.Gdx;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;

public class EDFMaths {

	static final float kEDFBaseIPhone5Width = 320;
	static final float kEDFBaseIPhone5Height = 568;

	public static boolean isPointInsideEllipse(Point point, float abs_radius, float ord_radius, Point ellipseCenter){
		float x = (point.x - ellipseCenter.x) * (point.x - ellipseCenter.x);
		float a = (abs_radius * abs_radius);
		float y = (point.y - ellipseCenter.y) * (point.y - ellipseCenter.y);
		float b = (ord_radius * ord_radius);
		// Standard ellipse equation; points on the boundary count as inside.
		return (x / a) + (y / b) <= 1;
	}

	public static float getAngleFromPointToPoint(Point p1, Point p2){
		double a = Math.atan2((p2.y-p1.y),(p2.x-p1.x));
		// Shifts negative atan2 results by 2π, so angles lie in [0, 2π).
		float angle = (float) ((a < 0) ? a + Math.PI * 2 : a);
		return angle;
	}

	/**
	 * @param angle in radians
	 */
	public static Point getTangentPointWithAngleInEllipse(float angle, float abscissa, float ordinate, Point ellipseCenter){

		Point ret = null;

		double a2 = Math.tan(angle);
		// Solves the line y = x·tan(angle) against the ellipse for |x|. Example: radii 2 and 1 at
		// angle 0 give x = 2.
		double xSquare = (abscissa * ordinate) / Math.sqrt((ordinate * ordinate) + (abscissa * abscissa) * (a2 * a2));
		// Quadrant chooses the sign of x: positive in the right half, negative in the left.
		boolean xPositive = angle <= Math.PI * 0.5 || angle >= Math.PI * 1.5;
		double x = xPositive ? xSquare : -xSquare;

		double y = 0;
		if(angle != 0 && angle !=  Math.PI){
			// y comes from the ellipse equation; it is positive for angles up to π and negated
			// beyond.
			y = Math.sqrt(1 - ((x / abscissa) * (x / abscissa))) * ordinate;
		}
		y = (angle <= Math.PI) ? y : -y;

		ret = new Point((float)x+ellipseCenter.x, (float)y+ellipseCenter.y);

		return ret;

	}

	public static Size getSizeForSide(float side){
		return getSizefor(side, side);
	}

	public static Size getSizefor(float expectedWidth, float expectedHeight) {
		float w = expectedWidth / EDFMaths.kEDFBaseIPhone5Width;
		// Height is corrected by the screen aspect ratio. Example: side 82 gives w = 0.25625; on a
		// 1080x1920 screen, h = 0.25625 * 0.5625 ≈ 0.144.
		float h = (w * (expectedHeight / expectedWidth)) * ((float)Gdx.graphics.getWidth()/(float)Gdx.graphics.getHeight());

		Size ret = new Size(w, h);

		return ret;
	}

	public static float getFastDistanceBetween(Point position,
			Point position2) {
		float x = (position.x - position2.x) * (position.x - position2.x);
		float y = (position.y - position2.y) * (position.y - position2.y);
		// Returns the squared distance, so callers must compare it with squared thresholds.
		return x +y;
	}

}
