package com.quamelio.peak.common.games.scene3d.actions;

/** Moves the actor in a straight line from where it is at the start to the given point. */
public class MoveToAction extends TemporalAction {

    private float startX, startY, startZ;
    private float endX, endY, endZ;

    public void setPosition(float x, float y, float z) {
        endX = x;
        endY = y;
        endZ = z;
    }

    @Override
    protected void begin() {
        startX = actor.getX();
        startY = actor.getY();
        startZ = actor.getZ();
    }

    @Override
    protected void update(float percent) {
        actor.setPosition(startX + (endX - startX) * percent, startY + (endY - startY) * percent, startZ + (endZ - startZ) * percent);
    }
}
