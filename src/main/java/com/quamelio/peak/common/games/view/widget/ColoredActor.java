/*
 * Draws a filled rectangle in the actor's colour beneath its children by pausing the sprite batch
 * and drawing with a ShapeRenderer. The renderer is either created and owned here or shared by the
 * caller. An owned renderer is disposed when the actor leaves its stage, and draw recreates it
 * lazily if the actor is drawn again.
 */
package com.quamelio.peak.common.games.view.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * quadrilateral ColoredActor, size should be given via setSize method
 */
public class ColoredActor extends Group {

    private ShapeRenderer renderer;
    /**
     * True only when this actor owns the renderer and may dispose or recreate it.
     */
    private boolean dispose;

    /**
     * Automatically creates a  disposed shape renderer
     */
    public ColoredActor(final Color color) {
        this.renderer = new ShapeRenderer();
        this.dispose = true;
        this.setColor(color);
    }

    public ColoredActor(final Color color, final ShapeRenderer canvasRenderer) {
        this.renderer = canvasRenderer;
        this.dispose = false;
        this.setColor(color);
    }

    public void setAlpha(float alpha) {
        this.setColor(this.getColor().r, this.getColor().g, this.getColor().b, alpha);
    }

    public void draw(Batch batch, float parentAlpha) {
        if (renderer == null && dispose) {
            renderer = new ShapeRenderer();
        }
        // A ShapeRenderer cannot draw while the batch is active, so the batch is ended here and
        // begun again before the children draw.
        batch.end();

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        // Uses the batch matrices so the rectangle lands in the same coordinates as batch-drawn
        // actors.
        renderer.setProjectionMatrix(batch.getProjectionMatrix());
        renderer.setTransformMatrix(batch.getTransformMatrix());
        renderer.begin(ShapeRenderer.ShapeType.Filled);
        renderer.setColor(this.getColor().r, this.getColor().g, this.getColor().b, this.getColor().a * parentAlpha);
        // Scale stretches the rectangle from its bottom-left corner; origin and rotation are not
        // applied. A 100 by 40 actor at scale 2 fills 200 by 80.
        renderer.rect(this.getX(), this.getY(), this.getWidth() * this.getScaleX(), this.getHeight() * this.getScaleY());
        renderer.end();

        Gdx.gl.glDisable(GL20.GL_BLEND);

        batch.begin();
        // Children draw after the rectangle, so they appear on top of it.
        super.draw(batch, parentAlpha);
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // Leaving the stage frees an owned renderer; a shared one is left to its owner.
        if (stage == null && renderer != null && dispose) {
            renderer.dispose();
            renderer = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        if (renderer != null && dispose) {
            renderer.dispose();
            renderer = null;
        }

        super.finalize();
    }
}
