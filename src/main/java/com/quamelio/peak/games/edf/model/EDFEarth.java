package com.quamelio.peak.games.edf.model;

import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.games.edf.shared.EDFMaths;

/**
 * The earth stays fixed at the origin, which is the point meteors aim at.
 */
public class EDFEarth extends EDFObject {

    public EDFEarth()
    {
        // Earth has a fixed size and always sits at the centre.
        Size objectSize = EDFMaths.getSizeForSide(120);
        visualRadiusX = objectSize.w/2;
        visualRadiusY = objectSize.h/2;
        position = new Point(0,0);
    }

	/**
	 * With ratio 0.5, a visual radius r gives a collision radius of r/2.
	 */
	@Override
	float getCollisionRadiusX()
	{
		// Smaller than the sprite so meteors can enter the earth sprite before colliding.
		return  visualRadiusX*EDFContants.kEDFEarthCollisionRatio;
	}
	
	@Override
	float getCollisionRadiusY()
	{
        // Smaller than the sprite so meteors can enter the earth sprite before colliding.
        return visualRadiusY*EDFContants.kEDFEarthCollisionRatio;
	}
}
