package com.quamelio.peak.common.games.view.animation;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.quamelio.peak.common.games.view.widget.shape.LineShapeActor;

/**
 * Tweens both ends of a LineShapeActor from where they are when the action begins to the end
 * positions set on this action. Targets of any other type are left untouched.
 */
public class LineShapeMoveToAction extends TemporalAction {
	private float startX1, startY1, startX2, startY2;
	private float endX1, endY1, endX2, endY2;

	/**
	 * Start points are read here, on the first act, not at creation, so a pooled or restarted
	 * action moves from the line's current place.
	 */
	protected void begin () {
		super.begin();

        if (target instanceof LineShapeActor) {
            LineShapeActor actor = (LineShapeActor) target;
            startX1 = actor.getX();
            startY1 = actor.getY();

            startX2 = actor.getX2();
            startY2 = actor.getY2();
        }
	}

	protected void update (float percent) {
        if (target instanceof LineShapeActor) {
            LineShapeActor actor = (LineShapeActor) target;
            // percent runs from 0 to 1; e.g. startX1 10, endX1 30, percent 0.5 gives 20.
            actor.setPosition(startX1 + (endX1 - startX1) * percent,
                              startY1 + (endY1 - startY1) * percent,
                              startX2 + (endX2 - startX2) * percent,
                              startY2 + (endY2 - startY2) * percent);
        }
	}

    /**
     * Sets the end positions of the two ends of the line.
     *
     * @param x1 position X of the first end
     * @param y1 position Y of the first end
     * @param x2 position X of the second end
     * @param y2 position Y of the second end
     */
    public void setPosition(float x1, float y1, float x2, float y2) {
        endX1 = x1;
        endY1 = y1;

        endX2 = x2;
        endY2 = y2;
    }

    /**
     * Sets the end position of the first end of the line.
     *
     * @param x position X
     * @param y position Y
     */
    public void setPosition(float x, float y) {
        endX1 = x;
        endY1 = y;
    }

    /**
     * Sets the end position of the second end of the line.
     *
     * @param x2 position X
     * @param y2 position Y
     */
    public void setPosition2(float x2, float y2) {
        endX2 = x2;
        endY2 = y2;
    }

    /**
     * These accessors read and write the end positions only, never the actor's current ones.
     */
    public float getX() {
        return endX1;
    }

    public void setX(float x) {
        this.endX1 = x;
    }

    public float getY() {
        return endY1;
    }

    public void setY(float y) {
        this.endY1 = y;
    }

    public float getX2() {
        return endX2;
    }

    public void setX2(float x) {
        this.endX2 = x;
    }

    public float getY2() {
        return endY2;
    }

    public void setY2(float y) {
        this.endY2 = y;
    }
}
