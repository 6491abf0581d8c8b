/*
 * A square tile actor for the memory grid that draws a swappable texture region with alpha
 * blending; MEMProblem creates these tiles and flags some of them as obstacles.
 */
package com.quamelio.peak.games.mem.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class MEMGrid extends Actor {
    private TextureRegion texture;
    public boolean obstacle;
    public int xCoord;
    public int yCoord;
    public MEMObstacle obstacleImage;
    public float originalScale;
    public boolean isSelected;

    public MEMGrid(TextureRegion defaultTexture, float size, boolean obstacle) {
        this.obstacle = obstacle;
        obstacleImage = null;
        // This is the scale that makes the region fill the tile: a 120-unit tile over a
        // 60-pixel-wide region gives 2.0.
        originalScale = size / (float)defaultTexture.getRegionWidth();
        isSelected = false;
        setSize(size, size);
        // A centred origin makes scaling and rotation pivot around the middle of the tile.
        setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);
        texture = defaultTexture;
    }

    public void changeTexture(TextureRegion newTexture) {
        texture = newTexture;
    }

    @Override
    public void draw (Batch batch, float alpha) {
        // Ending the batch flushes its queued sprites before the GL blend state changes; begin
        // then restarts it.
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        batch.begin();
        // The tint uses only the actor's own alpha. The parent alpha passed in is set on the batch
        // colour after the tile is drawn.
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
