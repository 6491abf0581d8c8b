/*
 * Draws a translucent white circle for the ring group, either as a band around a dark disc or as a
 * plain disc, by pausing the actor's sprite batch and filling shapes with its own ShapeRenderer.
 * The renderer is freed when the node leaves its stage and rebuilt on its next draw.
 */
package com.quamelio.peak.games.jmp.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.quamelio.peak.common.games.utils.view.ColourUtils;

public class JMPRingNode extends Actor {
    private float radius;
    private float scaleFactor;
    private boolean center;
    private ShapeRenderer shapeRenderer = new ShapeRenderer();

    public JMPRingNode(float aRadius,float aScaleFactor, boolean isCenter) {
        radius = aRadius;
        scaleFactor = aScaleFactor;
        center = isCenter;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // The batch is ended because it cannot draw while the ShapeRenderer does; batch.begin
        // below restores it before super.draw.
        batch.end();
        if (shapeRenderer == null) {
            shapeRenderer = new ShapeRenderer();
        }
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
        // Copying the batch's matrices puts the circles in the same coordinates as the parent
        // group.
        shapeRenderer.setTransformMatrix(batch.getTransformMatrix());
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        float alpha = (center) ? 0.16f : 0.25f;
        shapeRenderer.setColor(1, 1, 1, alpha);

        // The segment count grows with the cube root of the scaled radius, so 27 gives 12 × 3 = 36
        // segments.
        shapeRenderer.circle(getX(), getY(), (radius + 4.25f) * scaleFactor, (int)(12 * ((float) Math.cbrt(radius * scaleFactor))));

        // A dark disc 4.25 smaller drawn over the white one 4.25 larger leaves a white band 8.5
        // units wide, times the scale.
        if (center) {
            shapeRenderer.setColor(ColourUtils.colorInRGB(38,21,58));
            shapeRenderer.circle(getX(),getY(),(radius - 4.25f) * scaleFactor, (int)(12 * ((float) Math.cbrt(radius * scaleFactor))));
        }

        shapeRenderer.end();
        batch.begin();

        super.draw(batch, parentAlpha);
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // Frees the renderer on leaving the stage; draw builds a new one if the node is shown
        // again.
        if (stage == null && shapeRenderer != null) {
            shapeRenderer.dispose();
            shapeRenderer = null;
        }
    }

    /**
     * GPU resources are freed when the node leaves its stage; finalization frees any that remain.
     */
    @Override
    protected void finalize() throws Throwable {
        if (shapeRenderer != null) {
            shapeRenderer.dispose();
        }
        super.finalize();
    }
}
