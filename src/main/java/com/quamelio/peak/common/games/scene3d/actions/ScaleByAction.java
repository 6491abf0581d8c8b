/*
 * Scales its actor by fixed per-axis amounts spread over the run, passing each step's share to the
 * actor's scale method.
 */
package com.quamelio.peak.common.games.scene3d.actions;

public class ScaleByAction extends RelativeTemporalAction {
    public float amountX;
    public float amountY;
    public float amountZ;

    public ScaleByAction() {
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

    /**
     * Uniform variant: one value goes to all three axes.
     */
    public void setAmount(float scale) {
        this.amountZ = scale;
        this.amountY = scale;
        this.amountX = scale;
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
        // The share is amount times percent change, so amountY 2 with a step from 0.5 to 0.75
        // passes 0.5 for that axis.
        this.actor.scale(this.amountX * percentDelta, this.amountY * percentDelta, this.amountZ * percentDelta);
    }
}
