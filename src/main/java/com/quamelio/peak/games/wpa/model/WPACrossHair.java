/*
 * Draws one texture as a square actor, clipped by a GL scissor rectangle whose corner and size are
 * fixed at construction. The texture is drawn at the actor's position, scale and rotation about
 * its centre, with its alpha from the actor colour. It starts fully transparent and ignores
 * touches.
 */
package com.quamelio.peak.games.wpa.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.quamelio.peak.common.games.utils.view.Point;

public class WPACrossHair extends Actor {
    private float cHeight;
    /**
     * Corner of the clip rectangle in window pixels, as glScissor uses; cWidth and cHeight give
     * its size.
     */
    private Point clipOrigin;
    private float cWidth;
    private TextureRegion texture;

    public WPACrossHair(TextureRegion texture, float width, float height, float size, Point clipOrigin) {
        setTouchable(Touchable.disabled);
        this.texture = texture;
        this.clipOrigin = clipOrigin;
        this.cWidth = width;
        this.cHeight = height;
        setSize(size, size);
        // A centred origin makes scaling and rotation pivot about the middle of the square.
        setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);
        setColor(1.0f, 1.0f, 1.0f, 0.0f);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The batch is flushed before the scissor and blend state change, and again after drawing
        // so that the clip applies only to this texture.
        batch.end();
        Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
        Gdx.gl.glScissor((int) this.clipOrigin.x, (int) this.clipOrigin.y, (int) this.cWidth, (int) this.cHeight);
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(770, 771);
        batch.begin();
        batch.setColor(1.0f, 1.0f, 1.0f, getColor().a);
        batch.draw(this.texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        batch.setColor(1.0f, 1.0f, 1.0f, parentAlpha);
        batch.end();
        Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
        Gdx.gl.glDisable(GL20.GL_BLEND);
        batch.begin();
    }
}
