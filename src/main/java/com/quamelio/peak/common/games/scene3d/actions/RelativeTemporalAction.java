/*
 * Turns absolute progress into per-step increments: begin resets lastPercent to zero, and each
 * update hands subclasses the change in percent since the previous update.
 */
package com.quamelio.peak.common.games.scene3d.actions;

public abstract class RelativeTemporalAction extends TemporalAction {
    public float lastPercent;

    protected RelativeTemporalAction() {
    }

    @Override
    public void begin() {
        this.lastPercent = 0.0F;
    }

    @Override
    public void update(float percent) {
        this.updateRelative(percent - this.lastPercent);
        this.lastPercent = percent;
    }

    public abstract void updateRelative(float percentDelta);
}
