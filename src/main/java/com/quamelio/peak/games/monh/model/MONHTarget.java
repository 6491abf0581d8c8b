/*
 * Draws a square target texture whose fade comes from its own color alpha. The constructor sets
 * that alpha to zero, so nothing shows until it is raised.
 */
package com.quamelio.peak.games.monh.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class MONHTarget extends Actor {

    private TextureRegion texture;

    public MONHTarget(TextureRegion tex, float tileWidth) {

        setSize(tileWidth, tileWidth);

        setOrigin(getWidth() / 2, getHeight() / 2);

        texture = tex;

        setColor(1.0f, 1.0f, 1.0f, 0.0f);

    }

    @Override
    public void draw(Batch spriteBatch, float alpha) {

        // The batch is ended first so earlier sprites are flushed before blending is enabled, then
        // begun again.
        spriteBatch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        spriteBatch.begin();

        spriteBatch.setColor(1, 1, 1, getColor().a);
        spriteBatch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

        // The tint goes back to white with the parent alpha. The end/begin pair then flushes the
        // target while blending is on, turns blending off, and hands the caller an open batch.
        spriteBatch.setColor(1, 1, 1, alpha);
        spriteBatch.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        spriteBatch.begin();


    }
}
