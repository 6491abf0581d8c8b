/*
 * Scene2d group that draws one shape with a shape renderer and then its children with the batch.
 * draw ends the batch and applies the stored GL cap and blend factors. A subclass then emits
 * geometry in drawShape between begin and end, and the batch restarts. The renderer is disposed
 * only when this actor created it.
 */
package com.quamelio.peak.common.games.view.widget.shape;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;

public class ShapeActor extends Group implements Disposable {

    protected SHRShapeRenderer shapeRenderer;
    protected ShapeRenderer.ShapeType shapeType;
    protected int cap;
    protected int sfactor;
    protected int dfactor;

    /**
     * This is true only when the no-argument constructor made the renderer; it is set after
     * this(...) runs, which had cleared it.
     */
    private boolean ownsShapeRenderer;

    public ShapeActor () {
        this(new SHRShapeRenderer());
        ownsShapeRenderer = true;
    }

    public ShapeActor (SHRShapeRenderer shapeRenderer) {
        this.shapeRenderer = shapeRenderer;
        ownsShapeRenderer = false;
        shapeType = ShapeRenderer.ShapeType.Filled;
        // cap and the two factors are applied on every draw; the defaults give standard alpha
        // blending.
        cap = GL20.GL_BLEND;
        sfactor = GL20.GL_SRC_ALPHA;
        dfactor = GL20.GL_ONE_MINUS_SRC_ALPHA;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The batch must end before the shape renderer begins, because the two cannot draw at the
        // same time.
        batch.end();
        Gdx.gl.glEnable(cap);
        Gdx.gl.glBlendFunc(sfactor, dfactor);
        Gdx.gl.glLineWidth(1f);

        // Copying the batch matrices makes the shape follow the same camera and parent-group
        // transform as the batch.
        shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
        shapeRenderer.setTransformMatrix(batch.getTransformMatrix());

        shapeRenderer.begin(shapeType);

        // Actor alpha is multiplied by the parent's, so a group at alpha 0.5 halves the shape's
        // alpha.
        shapeRenderer.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        drawShape();
        shapeRenderer.end();

        // The cap is disabled again before the batch restarts.
        Gdx.gl.glDisable(cap);
        batch.begin();

        // Children draw after the shape, on top of it.
        super.draw(batch, parentAlpha);
    }

    /**
     * This only records the cap; it takes effect on the next draw.
     */
    public void glEnable(int cap) {
        this.cap = cap;
    }

    public void glBlendFunc(int sfactor, int dfactor) {
        this.sfactor = sfactor;
        this.dfactor = dfactor;
    }

    @Override
    public void dispose() {
        if (ownsShapeRenderer && shapeRenderer != null) {
            shapeRenderer.dispose();
        }
    }

    public SHRShapeRenderer getShapeRenderer() {
        return shapeRenderer;
    }

    public void setShapeRenderer(SHRShapeRenderer shapeRenderer) {
        // The owned renderer is disposed before it is replaced; from then on the actor does not
        // own its renderer, so dispose leaves the new one alone.
        if (ownsShapeRenderer && this.shapeRenderer != null && this.shapeRenderer != shapeRenderer) {
            this.shapeRenderer.dispose();
            ownsShapeRenderer = false;
        }
        this.shapeRenderer = shapeRenderer;
    }

    public ShapeRenderer.ShapeType getShapeType() {
        return shapeType;
    }

    public void setShapeType(ShapeRenderer.ShapeType shapeType) {
        this.shapeType = shapeType;
    }

    public void setAlpha(float alpha) {
        setColor(getColor().r, getColor().g, getColor().b, alpha);
    }

    /**
     * This is empty here, so a plain ShapeActor draws only its children; overrides run while the
     * renderer is begun and coloured.
     */
    protected void drawShape() {

    }
}
