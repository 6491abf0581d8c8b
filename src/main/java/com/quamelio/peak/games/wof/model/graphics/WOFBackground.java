/*
 * Draws a translucent dark rectangle over the actor's bounds by stretching one shared white pixel
 * texture, tinted with the actor's colour. The texture is built lazily in draw and is rebuilt
 * whenever Gdx.app changes, each time reusing the same static white Pixmap.
 */
package com.quamelio.peak.games.wof.model.graphics;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A dark translucent band behind the grid or the word being spelt.
 */
public class WOFBackground extends Actor {

    private static final Color BAND_COLOUR = new Color(0f, 0f, 0f, 0.3f);
    private static Texture pixel;
    private static Pixmap pixelPixmap;
    private static Application pixelApp;

    public WOFBackground(float width, float height) {
        setSize(width, height);
        setColor(BAND_COLOUR);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (pixel == null || pixelApp != Gdx.app) {
            if (pixelPixmap == null) {
                Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
                pixmap.setColor(Color.WHITE);
                pixmap.fill();
                pixelPixmap = pixmap;
            }
            // The final true marks the data as managed, so libGDX can reload it from the kept
            // pixmap after a context loss. disposePixmap is false, so the pixmap stays usable for
            // the next rebuild.
            pixel = new Texture(new PixmapTextureData(pixelPixmap, null, false, false, true));
            pixelApp = Gdx.app;
        }
        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        batch.draw(pixel, getX(), getY(), getWidth(), getHeight());
        batch.setColor(1f, 1f, 1f, 1f);
    }
}
