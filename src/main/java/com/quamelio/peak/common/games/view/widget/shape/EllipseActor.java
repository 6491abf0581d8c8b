/*
 * Draws an ellipse that fills the actor's unscaled bounds, with the actor's position as the
 * lower-left corner.
 */
package com.quamelio.peak.common.games.view.widget.shape;

public class EllipseActor extends ShapeActor {

    public EllipseActor () {
    }

    public EllipseActor (SHRShapeRenderer shapeRenderer) {
        super(shapeRenderer);
    }

    @Override
    protected void drawShape() {
        shapeRenderer.ellipse(getX(), getY(), getWidth(), getHeight());
    }
}
