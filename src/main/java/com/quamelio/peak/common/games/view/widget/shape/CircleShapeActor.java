/*
 * Draws a circle centred in the actor's bounds.
 */
package com.quamelio.peak.common.games.view.widget.shape;

public class CircleShapeActor extends ShapeActor {

    public CircleShapeActor () {
    }

    public CircleShapeActor (SHRShapeRenderer shapeRenderer) {
        super(shapeRenderer);
    }

    @Override
    protected void drawShape() {
        // The radius is the mean of the half-sides: a 40 by 20 box gives (40 + 20) / 4 = 15.
        shapeRenderer.circle(getX() + getWidth() / 2, getY() + getHeight() / 2, (getWidth() + getHeight()) / 4);
    }
}
