/*
 * Models one meteor. The constructor places it at a random x and an edge y, picks a heading toward
 * the centre with a random deviation that is wider for bad meteors, and stamps its creation time.
 * update moves it by its movement vector and advances its state from travelling outside, to
 * travelling, to out of screen, as it crosses the unit square centred on the origin. The crash and
 * remove methods only set the state for the manager to act on.
 */
package com.quamelio.peak.games.edf.model;

import com.badlogic.gdx.math.Vector2;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.quamelio.peak.games.edf.shared.EDFMaths;

public class EDFMeteor extends EDFObject {

    public enum EDFMeteorState {
        EDFMeteorStateNew,
        EDFMeteorStateTravellingOutside,
        EDFMeteorStateTravelling,
        EDFMeteorStateCollidingWithMine,
        EDFMeteorStateCollidingWithEarth,
        EDFMeteorStateOutOfScreen,
        EDFMeteorStateRemove,
    }

    public enum EDFMeteorType {
        EDFMeteorTypeGood,
        EDFMeteorTypeBad,
    }

    public EDFMeteorState state;
    public EDFMeteorType type;
    public Vector2 movementVector;
    public float speed;
    /**
     * True only when the latest angle variation was within ±PI/15 of a straight line to the
     * centre.
     */
    public boolean headedToEarth;
    /**
     * Set once by the manager when the meteor starts moving away from the earth;
     * lastDistanceToEarth holds the closest distance seen until then.
     */
    public boolean didFlyBy = false;
    public float lastDistanceToEarth = 1000;
    public String creationTimeStamp;

    public EDFMeteor(float speed, EDFMeteorType type) {

        Size objectSize = EDFMaths.getSizeForSide(25.0f);
        this.visualRadiusX = objectSize.w/2;
        this.visualRadiusY = objectSize.h/2;

        state = EDFMeteorState.EDFMeteorStateNew;
        this.type = type;
        // Generate position
        float posX = getGenerator().randomFloat(0, 1.2f, 5) - 0.6f; // 0.5*1.2 so can go through corner.
        // The integer draw minus 0.5 puts the meteor on the y = -0.5 or y = 0.5 edge when the draw
        // is 0 or 1.
        float posY = getGenerator().nextIntInRange(0, 2) - 0.5f;
        this.position = new Point(posX, posY);
        // Generate speed
        this.speed = speed;
        // Generate heading angle (with some variation)
        float angleVar = EDFContants.kEDFMaxAngleVarGoodMeteor;
        if (type == EDFMeteorType.EDFMeteorTypeBad) {
            // Bad meteors have larger angle variation
            angleVar = EDFContants.kEDFMaxAngleVar;
        }
        // Subtracting half the spread centres it on zero: for a bad meteor a draw of PI/3 gives
        // +PI/6, and a draw of 0 gives -PI/6.
        angleVar = getGenerator().randomFloat(angleVar, 2)-angleVar*0.5f;
        // speed is assigned above first, because the movement vector is scaled by it.
        this.addAngleVariation(angleVar);
        this.creationTimeStamp = String.valueOf(TimeUtils.currentTimeMillis());
    }

    public void crashWithMine()
    {
        this.state = EDFMeteorState.EDFMeteorStateCollidingWithMine;
    }

    public void crashWithEarth()
    {
        this.state = EDFMeteorState.EDFMeteorStateCollidingWithEarth;
    }

    public void removeMeteor()
    {
        this.state = EDFMeteorState.EDFMeteorStateRemove;
    }

    /**
     * Rebuilds the heading from the current position, so a later call (as the manager makes with
     * 0) replaces the earlier aim. The base angle points from the centre to the meteor, and the
     * negated cosine and sine reverse it back toward the centre.
     */
    public void addAngleVariation(float variation)
    {
        // Get the base angle.
        float angle = EDFMaths.getAngleFromPointToPoint(new Point(0,0), this.position);
        // PI/15 is 12 degrees, so any variation strictly between -12 and 12 degrees counts as
        // headed to earth.
        this.headedToEarth = (variation < Math.PI / 15 && variation > -Math.PI / 15);
        // Add variation
        angle = angle + variation;
        // Wrap around if it's greater than PI
        if (angle > Math.PI) {
            // Subtracts 2*PI: an angle of 3.3 becomes about -2.98.
            angle = angle - (float) Math.PI + -(float) Math.PI;
        }
        // Set Vector:  (ignore y axis)
        this.movementVector = new Vector2(-(float)Math.cos(angle)*this.speed, -(float)Math.sin(angle)*this.speed);
    }

    @Override
    float getCollisionRadiusX()
    {
        // The collision ellipse is 70% of the sprite's radii.
        return visualRadiusX*0.7f;
    }

    @Override
    float getCollisionRadiusY()
    {
        return visualRadiusY*0.7f;
    }

    @Override
    public void update(float dt)
    {
        // Ignore if Remove
        if (this.state != EDFMeteorState.EDFMeteorStateRemove) {

            // Update position
            float newPosX = this.movementVector.x * dt + this.position.x;
            float newPosY = this.movementVector.y * dt + this.position.y;
            // Position advances linearly: with a vector of (0.1, -0.2) and dt 0.5, the meteor
            // moves by (0.05, -0.1).
            this.position = new Point(newPosX, newPosY);
            // Check if it has entered the screen
            if (this.position.x < 0.5 && this.position.x > -0.5 &&
                    this.position.y < 0.5 && this.position.y > -0.5) {
                // Only a meteor already in TravellingOutside switches state on entering the
                // -0.5..0.5 square; a meteor still in New is left as it is.
                if (this.state == EDFMeteorState.EDFMeteorStateTravellingOutside) {
                    this.state = EDFMeteorState.EDFMeteorStateTravelling;
                }
            }

            // Check for out of bounds
            if (this.position.x > 0.5 || this.position.x < -0.5 ||
                    this.position.y > 0.5 || this.position.y < -0.5) {
                // Leaving the square marks only travelling meteors; a point exactly on an edge
                // satisfies neither this test nor the one above.
                if (this.state == EDFMeteorState.EDFMeteorStateTravelling) {
                    this.state = EDFMeteorState.EDFMeteorStateOutOfScreen;
                }
            }
        }
    }
}
