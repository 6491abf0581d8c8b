package com.quamelio.peak.common.games.view.widget.shape;

/**
 * A rectangle filling the actor's bounds, in the actor's colour.
 */
public class RectShapeActor extends ShapeActor {

    public RectShapeActor () {
    }

    public RectShapeActor (SHRShapeRenderer shapeRenderer) {
        super(shapeRenderer);
    }

    @Override
    protected void drawShape() {
        shapeRenderer.rect(getX(), getY(), getWidth(), getHeight());
    }
}
