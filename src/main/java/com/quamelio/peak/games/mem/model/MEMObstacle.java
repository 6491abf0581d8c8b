/*
 * An Image that draws its own texture region with alpha blending, following the same steps as
 * MEMGrid. changeTexture swaps the picture while position, size, scale and rotation stay as they
 * are.
 */
package com.quamelio.peak.games.mem.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class MEMObstacle extends Image {
    private TextureRegion texture;
    public MEMObstacle(TextureRegion defaultTexture) {
        super(defaultTexture);
        texture = defaultTexture;
    }

    /**
     * Only the region used by draw changes; the drawable held by Image and the size taken from it
     * stay as constructed.
     */
    public void changeTexture(TextureRegion newTexture) {
       texture = newTexture;
    }

    /**
     * This replaces Image's drawing, so the Image drawable itself is not drawn here.
     */
    @Override
    public void draw (Batch batch, float alpha) {
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        batch.begin();
        batch.setColor(1.0f, 1.0f, 1.0f, getColor().a);
        batch.draw(texture,
                getX(),
                getY(),
                getOriginX(),
                getOriginY(),
                getWidth(),
                getHeight(),
                getScaleX(),
                getScaleY(),
                getRotation());
        batch.setColor(1.0f, 1.0f, 1.0f, alpha);
        batch.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        batch.begin();
    }

}
