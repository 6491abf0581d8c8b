/*
 * Base for moving objects whose position and size are percentages in a 0–100 space. Reading the
 * position advances it lazily: once started, not paused and with a nonzero movement vector, it
 * moves by vector × elapsed seconds × speed(). It reflects off 0 and 100 by clamping and negating
 * that axis. startObject must run before movement begins so the elapsed time has a valid starting
 * point.
 */
package com.quamelio.peak.games.dod.model;

import com.badlogic.gdx.math.Vector2;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.util.time.TimeUtils;

public abstract class DODObject {

    /**
     * Base screen dimensions in points, used to turn a point size into percentages of the screen.
     */
    private final float kDODBaseIPhone5Width = 320f;
    private final float kDODBaseIPhone5Height = 568f;
    protected Size size;
    protected Point position;
    protected float speed;
    public String value;
    //private utils
    protected long previousTime;

    /**
     * A zero vector means updatePosition moves nothing until a subclass sets a direction.
     */
    protected Vector2 movementVector = new Vector2(0, 0);

    protected float sizeScale = 1.0f;

    protected boolean hasStarted = false;

    protected boolean isPaused = false;

    public boolean inPlay = true;

    abstract float speed();

    public Point getPosition() {
        // Every read advances the object by the time elapsed since the previous read.
        updatePosition();
        return position;
    }

    public void updatePosition() {
        if (this.hasStarted) {
            if (!this.isPaused) {
                if (this.movementVector.x != 0 || this.movementVector.y != 0) {
                    updateNormalMovement();
                }
            }
        }
    }

    private void updateNormalMovement() {
        long currentTime = TimeUtils.currentTimeMillis();
        // For example, 250 ms since the last update with vector (1,0) and speed 20 moves x by 0.25
        // × 20 = 5.
        float deltaT = (float) (currentTime - previousTime) / 1000.0f;
        previousTime = currentTime;

        float newX = this.position.x + this.movementVector.x * deltaT * speed();
        float newY = this.position.y + this.movementVector.y * deltaT * speed();


        float xVector = this.movementVector.x;
        float yVector = this.movementVector.y;

        // An overshoot clamps to the edge and reverses that axis; for example, newX 103 becomes
        // 100 with the x component negated.
        if (newX > 100) {
            xVector = -1 * xVector;
            newX = 100;

        } else if (newX < 0) {
            xVector = -1 * xVector;
            newX = 0;
        }


        if (newY > 100) {
            yVector = -1 * yVector;
            newY = 100;
        } else if (newY < 0) {
            yVector = -1 * yVector;
            newY = 0;
        }

        this.movementVector = new Vector2(xVector, yVector);
        this.position = new Point(newX, newY);
    }

    public void startObject() {

        // Resetting previousTime on start or restart keeps paused time from being applied as one
        // large jump.
        this.previousTime = TimeUtils.currentTimeMillis();
        this.hasStarted = true;
        this.isPaused = false;

    }

    public void stopObject() {

        this.isPaused = true;

    }

    /**
     * Sets the object's size as a percentage of the base screen size.
     *
     * @param baseScreenSize the object's size on the base iPhone 5 screen
     */
    public void setBaseIPhoneSize(Size baseScreenSize) {

        // For example, a 48×48 base size gives 15% of the width and about 8.45% of the height.
        float percentageOfWidth = (baseScreenSize.w / kDODBaseIPhone5Width) * 100.0f;
        float percentageofHeight = (baseScreenSize.h / kDODBaseIPhone5Height) * 100.0f;

        this.size = new Size(percentageOfWidth, percentageofHeight);
    }


    public void addSomeMovement(Size sizeOfMovement) {

        if (isPaused) return;

        // The nudge is scaled by 2.6, then each axis is clamped into 0–100; paused objects ignore
        // it.
        float newX = position.x + ((sizeOfMovement.w) * 2.6f);
        float newY = position.y + ((sizeOfMovement.h) * 2.6f);

        newX = Math.max(Math.min(newX, 100), 0);
        newY = Math.max(Math.min(newY, 100), 0);

        this.position = new Point(newX, newY);

    }

    public Size size() {
        // Multiplies the stored percentages by sizeScale without changing the stored size.
        return new Size(this.size.w * sizeScale, this.size.h * sizeScale);

    }

    //check if object was started
    public boolean hasStarted() {
        return hasStarted;
    }

    public float baseAspectRatio() {

        // This equals 320/568, the base width divided by the base height.
        return 0.5633803f;
    }
}
