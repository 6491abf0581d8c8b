/*
 * A scene2d actor that draws one texture region at its position, size, scale and rotation, tinted
 * by its own alpha, with GL blending switched on only for that draw.
 */
package com.quamelio.peak.games.shp.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SHPShapeNode extends Actor {

    private TextureRegion texture;

    public SHPShapePosition shapePosition;

    public SHPShapeNode(TextureRegion texture, float width, float height){
        this.setSize(width,height);
        this.texture = texture;
        // A centered origin makes scale and rotation pivot on the middle of the region.
        this.setOrigin(width/2f, height/2f);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Ending the batch flushes queued sprites so the blend change covers only this draw;
        // afterwards the tint alpha is reset to parentAlpha.
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(770, 771);
        batch.begin();
        batch.setColor(1f, 1f, 1f, this.getColor().a);
        batch.draw(texture, this.getX(), this.getY(), this.getOriginX(), this.getOriginY(), this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(), this.getRotation());
        batch.setColor(1f, 1f, 1f, parentAlpha);

        batch.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        batch.begin();
    }
}
