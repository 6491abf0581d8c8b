/*
 * Draws a rectangle with rounded corners. Width and height are scaled by the actor's scale, and
 * the radius by the smaller of the two scales, so corners stay circular.
 */
package com.quamelio.peak.common.games.view.widget.shape;

public class RoundedRectShapeActor extends RectShapeActor {

    private float radius = 0;

    public RoundedRectShapeActor() {
    }

    public RoundedRectShapeActor(SHRShapeRenderer shapeRenderer) {
        super(shapeRenderer);
    }

    @Override
    protected void drawShape() {
        float realWidth = getWidth() * getScaleX();
        float realHeight = getHeight() * getScaleY();
        // Scales 2 and 0.5 with radius 8 give 4; roundedRect then caps it at half the shorter
        // side.
        float realRadius = radius * Math.min(getScaleX(), getScaleY());
        shapeRenderer.roundedRect(getX(), getY(), realWidth, realHeight, realRadius);
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }
}
