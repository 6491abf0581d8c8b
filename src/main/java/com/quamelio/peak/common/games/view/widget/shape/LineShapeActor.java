/*
 * Draws a thick straight segment from the actor's position to a second point held in x2 and y2.
 * The start follows the actor's x and y. The size setters overwrite the end point as position plus
 * size, so whichever of setPosition, setWidth, setHeight, setSize or setBounds ran last decides
 * where the line ends. Scale stretches the segment about its start point.
 */
package com.quamelio.peak.common.games.view.widget.shape;

public class LineShapeActor extends ShapeActor {

    private float lineWidth;
    /**
     * The end point is in the same coordinates as getX and getY, not an offset from them.
     */
    private float x2, y2;

    public LineShapeActor () {
        lineWidth = 1f;
    }

    public LineShapeActor (SHRShapeRenderer shapeRenderer) {
        super(shapeRenderer);
        lineWidth = 1f;
    }

    @Override
    protected void drawShape() {
        // Scale applies to the vector from start to end: start (10,10), end (30,10) and scaleX 2
        // give realX2 = 10 + 20 * 2 = 50.
        float realX2 = getX() + (x2 - getX()) * getScaleX();
        float realY2 = getY() + (y2 - getY()) * getScaleY();
        shapeRenderer.rectLine(getX(), getY(), realX2, realY2, lineWidth);
    }

    public void setPosition (float x1, float y1, float x2, float y2) {
        setX(x1);
        setY(y1);
        this.x2 = x2;
        this.y2 = y2;
    }

    public void setPosition2(float x2, float y2) {
        this.x2 = x2;
        this.y2 = y2;
    }

    public float getX2 () {
        return x2;
    }

    public void setX2 (float x2) {
        this.x2 = x2;
    }

    public float getY2 () {
        return y2;
    }

    public void setY2 (float y2) {
        this.y2 = y2;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth (float lineWidth) {
        this.lineWidth = lineWidth;
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        // This uses the current x, so calling setX after setWidth moves the start without moving
        // the end.
        x2 = getX() + width;
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        y2 = getY() + height;
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        x2 = getX() + width;
        y2 = getY() + height;
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);
        x2 = getX() + width;
        y2 = getY() + height;
    }
}
