/*
 * A scene2d actor that draws a filled line of a given width between two fixed points, using its
 * own ShapeRenderer with the colour's RGB and the alpha passed to draw. Each draw pauses the
 * sprite batch around the shape pass. setStage disposes the renderer when the actor leaves a stage
 * and rebuilds it with the stored projection matrix when it joins one again.
 */
package com.quamelio.peak.games.wof.model.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class WOFConnector extends Actor{
    float width;
    private Color colour;
    private Vector2 p1, p2;
    /**
     * Can be null between leaving a stage and joining another, which is why draw checks it.
     */
    private ShapeRenderer shapeRenderer = new ShapeRenderer();
    /**
     * Kept so a recreated renderer gets the same projection as the first one.
     */
    private Matrix4 projectionMat;

    public WOFConnector (float x1, float y1, float x2, float y2, float width, Color colour, Matrix4 projectionMat) {
        shapeRenderer.setProjectionMatrix(projectionMat);
        this.projectionMat = projectionMat;
        p1 = new Vector2(x1, y1);
        p2 = new Vector2(x2, y2);
        this.colour = colour;
        this.width = width;
    }

    @Override
    public void draw(Batch batch, float alpha) {
        super.draw(batch, alpha);
        if (shapeRenderer != null) {
            // The batch is ended before the shape pass and reopened afterwards, so the parent can
            // keep drawing with it.
            batch.end();

            // Blending lets an alpha below 1 fade the line; it is switched off again once the line
            // is drawn.
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(colour.r, colour.g, colour.b, alpha);
            shapeRenderer.rectLine(p1, p2, width);
            shapeRenderer.end();

            Gdx.gl.glDisable(GL20.GL_BLEND);

            batch.begin();
        }
    }

    public void setColour(Color colour) {
        this.colour = colour;
    }

    @Override
    protected void setStage(Stage stage) {
        // Disposes only on a real removal from a stage; a renderer is created only when one is
        // missing.
        if (stage == null && getStage() != null && shapeRenderer != null) {
            shapeRenderer.dispose();
            shapeRenderer = null;
        } else if (stage != null && shapeRenderer == null) {
            shapeRenderer = new ShapeRenderer();
            shapeRenderer.setProjectionMatrix(projectionMat);
        }
        super.setStage(stage);
    }
}
