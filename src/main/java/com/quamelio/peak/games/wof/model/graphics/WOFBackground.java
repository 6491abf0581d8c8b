package com.quamelio.peak.games.wof.model.graphics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A dark translucent band behind the grid or the word being spelt.
 */
public class WOFBackground extends Actor {

    private static final Color BAND_COLOUR = new Color(0f, 0f, 0f, 0.3f);
    private static Texture pixel;

    public WOFBackground(float width, float height) {
        setSize(width, height);
        setColor(BAND_COLOUR);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (pixel == null) {
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.WHITE);
            pixmap.fill();
            pixel = new Texture(pixmap);
            pixmap.dispose();
        }
        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        batch.draw(pixel, getX(), getY(), getWidth(), getHeight());
        batch.setColor(1f, 1f, 1f, 1f);
    }
}
