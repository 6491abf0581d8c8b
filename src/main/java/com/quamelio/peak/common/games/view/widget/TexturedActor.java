/*
 * A scene2d group that paints one texture region beneath its children. The region is either
 * stretched to the actor's bounds or drawn at a fixed multiple of its own pixel size, centred in
 * those bounds. Every size or bounds change moves the origin to the centre, so scale and rotation
 * pivot around the middle. The region can be swapped at any time. With a null region, only the
 * children are drawn.
 */
package com.quamelio.peak.common.games.view.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.quamelio.peak.common.games.utils.view.Rect;

public class TexturedActor extends Group {

    /**
     * A null value stretches the region to the actor size; any other value sizes it from the
     * region's pixels, e.g. a 64x32 region with 0.5 draws at 32x16.
     */
    private Float scaleFactor = null;

    protected TextureRegion textureRegion;

    public TexturedActor() {
        super();
    }

    public TexturedActor(final TextureRegion textureRegion) {
        this();
        if (textureRegion != null) {
            this.textureRegion = textureRegion;
            setWidth(this.textureRegion.getRegionWidth());
            setHeight(this.textureRegion.getRegionHeight());
            setOrigin(getWidth() / 2f, getHeight() / 2f);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (textureRegion != null) {

            float discWidth, discHeight, discX, discY;
            if (scaleFactor != null) {
                discWidth = textureRegion.getRegionWidth() * scaleFactor;
                discHeight = textureRegion.getRegionHeight() * scaleFactor;

                // Centres the scaled region in the bounds, e.g. width 100 and drawn width 32 gives
                // an offset of 34.
                discX = getX() + (getWidth() - discWidth) / 2;
                discY = getY() + (getHeight() - discHeight) / 2;
            } else {
                discWidth = getWidth();
                discHeight = getHeight();

                discX = getX();
                discY = getY();
            }

            // Ending and restarting the batch flushes earlier sprites before the GL blend state
            // changes, and the second end flushes this region before blending is disabled.
            batch.end();
            batch.begin();
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
            batch.draw(textureRegion, discX, discY, getOriginX(), getOriginY(), discWidth, discHeight, getScaleX(), getScaleY(), getRotation());
            // Resets the batch tint so later draws in this batch do not pick up this actor's
            // colour.
            batch.setColor(1, 1, 1, parentAlpha);
            batch.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
            batch.begin();
        }
        super.draw(batch, parentAlpha);
    }

    /**
     * Child positions are relative to this actor, so they are offset by its own x and y to give a
     * box in the parent's coordinates; scale and rotation are ignored.
     */
    public Rect calculateAccumulatedFrame() {
        float minX = getX(), maxX = getX() + getWidth(), minY = getY(), maxY = getY() + getHeight();

        for (Actor actor : getChildren()) {
            minX = Math.min(minX, getX() + actor.getX());
            maxX = Math.max(maxX, getX() + actor.getX() + actor.getWidth());
            minY = Math.min(minY, getY() + actor.getY());
            maxY = Math.max(maxY, getY() + actor.getY() + actor.getHeight());
        }
        return new Rect(minX, minY, maxX - minX, maxY - minY);
    }

    public void scaleWithTextureSize(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void scaleWithActorSize() {
        this.scaleFactor = null;
    }

    public TextureRegion getTextureRegion() {
        return textureRegion;
    }

    public void setTextureRegion(final TextureRegion textureRegion) {
        this.textureRegion = textureRegion;
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // Keeps the pivot centred after the resize, as do the other size and bounds overrides
        // below.
        setOrigin(width / 2f, height / 2f);
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        setOrigin(width / 2f, getHeight() / 2f);
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        setOrigin(getWidth() / 2f, height / 2f);
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);
        setOrigin(width / 2f, height / 2f);
    }

    public void setAlpha(float alpha) {
        this.setColor(getColor().r, getColor().g, getColor().b, alpha);
    }
}
