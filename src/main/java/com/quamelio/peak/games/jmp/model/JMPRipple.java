/*
 * Draws one texture as a tinted, scaled, rotated sprite with alpha blending, sized from the region
 * and a scale ratio and pivoting about its centre. resetRipple, also run by the constructor,
 * returns it to a small, mostly opaque white start.
 */
package com.quamelio.peak.games.jmp.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class JMPRipple extends Actor {
    private TextureRegion texture;

    public JMPRipple(TextureRegion textureY, float scaleRatio) {
        this.setTouchable(Touchable.disabled);
        texture = textureY;
        setSize(texture.getRegionWidth() * scaleRatio, texture.getRegionHeight() * scaleRatio);
        setOrigin(getWidth() / 2, getHeight() / 2);
        resetRipple();
    }

    public void resetRipple() {
        // Starts at 0.18 of full size with 0.75 alpha.
        setScale(0.18f);
        setColor(Color.WHITE.r, Color.WHITE.g, Color.WHITE.b, 0.75f);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Blending is set while the batch is stopped, then switched off again after the draw.
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        batch.begin();
        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a);
        batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        // Puts the batch colour back to white so actors drawn later are not tinted.
        batch.setColor(1, 1, 1, parentAlpha);
        batch.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        batch.begin();
    }
}
