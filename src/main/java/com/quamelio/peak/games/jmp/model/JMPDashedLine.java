/*
 * Draws a dashed line between two points with its own ShapeRenderer and ignores touches. In draw,
 * it ends the stage batch, draws filled dashes with alpha blending using the batch's matrices, and
 * then begins the batch again. The renderer is disposed when the actor leaves a stage and is
 * recreated on the next draw. Both points start at the origin until setPoints is called.
 */
package com.quamelio.peak.games.jmp.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.quamelio.peak.common.games.utils.view.Point;

public class JMPDashedLine extends Actor {

    private ShapeRenderer shapeRenderer;
    private Point startPoint;
    private Point endPoint;
    /**
     * Each dash covers 0.3 * scaleFactor of one step, so values above about 3.33 make the dashes
     * overlap.
     */
    private float scaleFactor;

    /**
     * Serves as both the dash thickness and the length unit for counting dashes.
     */
    private static final float kJMPDashSize = 10.0f;

    public JMPDashedLine(float scaleFactor) {
        setTouchable(Touchable.disabled);
        this.scaleFactor = scaleFactor;
        shapeRenderer = new ShapeRenderer();
        startPoint = new Point(0.0f, 0.0f);
        endPoint = new Point(0.0f, 0.0f);
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // Releases the renderer when the actor is removed from its stage; draw rebuilds it if the
        // actor is drawn again.
        if (stage == null && shapeRenderer != null) {
            shapeRenderer.dispose();
            shapeRenderer = null;
        }
    }

    /**
     * Keeps the given objects as they are rather than copying them.
     */
    public void setPoints(Point startPoint, Point endPoint) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    private float jmpDot(Point a, Point b) {
        return (a.x * b.x) + (a.y * b.y);
    }

    private float jmpLengthSQ(Point a) {
        return jmpDot(a, a);
    }

    private float jmpLength(Point a) {
        return (float) Math.sqrt(jmpLengthSQ(a));
    }

    private Point jmpSub(Point a, Point b) {
        return new Point((a.x - b.x), (a.y - b.y));
    }

    private float jmpDistance(Point a, Point b) {
        return jmpLength(jmpSub(a, b));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The batch must end before the ShapeRenderer begins, because the two cannot draw at the
        // same time.
        batch.end();

        if (shapeRenderer == null) {
            shapeRenderer = new ShapeRenderer();
        }

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
        shapeRenderer.setTransformMatrix(batch.getTransformMatrix());

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        // With a distance of 100, this gives 100 / 10 = 10, halved to 5 dashes. Dash d then runs
        // from d/5 to (d + 0.3 * scaleFactor)/5 of the line. Lines shorter than 20 units draw no
        // dashes.
        int dashCount = (int) (jmpDistance(startPoint, endPoint) / kJMPDashSize);
        dashCount /= 2;

        for (int d = 0; d < dashCount; d++) {
            float dashStart = (d / (float) dashCount);
            float dashEnd = (d + (0.3f * scaleFactor)) / (float) dashCount;

            shapeRenderer.setColor(this.getColor());
            shapeRenderer.rectLine((startPoint.x + (endPoint.x - startPoint.x) * dashStart), (startPoint.y + (endPoint.y - startPoint.y) * dashStart),
                    (startPoint.x + (endPoint.x - startPoint.x) * dashEnd), (startPoint.y + (endPoint.y - startPoint.y) * dashEnd),
                    kJMPDashSize);
        }

        shapeRenderer.end();

        // Restarts the batch so that actors drawn after this one can still use it.
        batch.begin();

        super.draw(batch, parentAlpha);
    }
}
