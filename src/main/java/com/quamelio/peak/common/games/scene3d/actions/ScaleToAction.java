/*
 * Animates its actor's scale from whatever it is when the action begins to fixed end values,
 * interpolating linearly on each update.
 */
package com.quamelio.peak.common.games.scene3d.actions;

public class ScaleToAction extends TemporalAction {
    public float startX;
    public float startY;
    public float startZ;
    public float endX;
    public float endY;
    public float endZ;

    public ScaleToAction() {
    }

    @Override
    public void begin() {
        // Start values are captured here, not at construction, so the setters only define the
        // target and a reused action starts from the actor's current scale.
        this.startX = this.actor.getScaleX();
        this.startY = this.actor.getScaleY();
        this.startZ = this.actor.getScaleZ();
    }

    @Override
    public void update(float percent) {
        // Linear blend per axis: start 1 and end 3 at percent 0.5 gives 2.
        this.actor.setScale(this.startX + (this.endX - this.startX) * percent, this.startY + (this.endY - this.startY) * percent, this.startZ + (this.endZ - this.startZ) * percent);
    }

    public float getX() {
        return this.endX;
    }

    public float getY() {
        return this.endY;
    }

    public float getZ() {
        return this.endZ;
    }

    public void setScale(float scale) {
        this.endX = scale;
        this.endY = scale;
        this.endZ = scale;
    }

    public void setScale(float x, float y, float z) {
        this.endX = x;
        this.endY = y;
        this.endZ = z;
    }

    public void setX(float x) {
        this.endX = x;
    }

    public void setY(float y) {
        this.endY = y;
    }

    public void setZ(float z) {
        this.endZ = z;
    }
}
