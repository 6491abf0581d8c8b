/*
 * Rotates its actor by a fixed amount per axis, spread over the action's run as increments
 * supplied by the relative base class.
 */
package com.quamelio.peak.common.games.scene3d.actions;

public class RotateByAction extends RelativeTemporalAction {
    public float amountX;
    public float amountY;
    public float amountZ;

    public RotateByAction() {
    }

    public float getAmountX() {
        return this.amountX;
    }

    public float getAmountY() {
        return this.amountY;
    }

    public float getAmountZ() {
        return this.amountZ;
    }

    public void setAmount(float x, float y, float z) {
        this.amountX = x;
        this.amountY = y;
        this.amountZ = z;
    }

    public void setAmountX(float x) {
        this.amountX = x;
    }

    public void setAmountY(float y) {
        this.amountY = y;
    }

    public void setAmountZ(float z) {
        this.amountZ = z;
    }

    @Override
    public void updateRelative(float percentDelta) {
        // Each step rotates by the amount times the percent change; with amountX 90 and updates at
        // 0.25 then 0.5, the actor turns 22.5 and then another 22.5.
        this.actor.rotate(this.amountX * percentDelta, this.amountY * percentDelta, this.amountZ * percentDelta);
    }
}
