package com.quamelio.peak.games.monh.model;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * One square of the board: its texture drawn at the square's size, its tag (the index that problems
 * name squares by) and its column and row, counted from 1 and 0.
 */
public class MONHGrid extends Actor {

    private final TextureRegion texture;
    public int gridTag;
    public int xCoord;
    public int yCoord;

    public MONHGrid(TextureRegion texture, float gridWidth) {
        this.texture = texture;
        setSize(gridWidth, gridWidth);
        // Scaling, as the board's appearing animation does, pivots on the centre.
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    @Override
    public void draw(Batch spriteBatch, float alpha) {
        spriteBatch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
