/*
 * Draws the same scaled segment as its parent, but with half-circle caps at both ends whose
 * diameter equals the line width.
 */
package com.quamelio.peak.common.games.view.widget.shape;

public class RoundedLineShapeActor extends LineShapeActor {
    public RoundedLineShapeActor() {
    }

    public RoundedLineShapeActor(SHRShapeRenderer shapeRenderer) {
        super(shapeRenderer);
    }

    @Override
    protected void drawShape() {
        float realX2 = getX() + (getX2() - getX()) * getScaleX();
        float realY2 = getY() + (getY2() - getY()) * getScaleY();
        shapeRenderer.roundedRectLine(getX(), getY(), realX2, realY2, getLineWidth());
    }
}
