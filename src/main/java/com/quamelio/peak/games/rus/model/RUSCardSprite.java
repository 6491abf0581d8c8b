/*
 * Draws one game card as a scene2d actor. The background region fills the actor, and an optional
 * shape region is drawn centered on it at half the card's width and height. Both regions use the
 * actor's origin, scale and rotation.
 */
package com.quamelio.peak.games.rus.model;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class RUSCardSprite extends Actor{
    private static final float CARD_RATIO = 0.6f;
    private static final float SHAPE_RATIO = 0.5f;

    private TextureRegion shapeTexture;
    private TextureRegion backgroundTexture;

    /**
     * The card is square, with both sides 0.6 of the given width. A width of 1000 gives a 600 by
     * 600 card.
     */
    public RUSCardSprite(TextureRegion back, float screenRatioWidth){
        backgroundTexture = back;
        setSize(CARD_RATIO * screenRatioWidth, CARD_RATIO * screenRatioWidth);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        batch.draw(backgroundTexture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

        if(shapeTexture != null){
            // The offset is (w - 0.5w)/2 = 0.25w. On a 600-wide card the shape is 300 wide and
            // starts 150 in from x.
            batch.draw(shapeTexture, getX() + (getWidth() - SHAPE_RATIO * getWidth()) / 2, getY() + (getHeight() - SHAPE_RATIO * getHeight()) / 2, getOriginX(), getOriginY(), SHAPE_RATIO * getWidth(), SHAPE_RATIO * getHeight(), getScaleX(), getScaleY(), getRotation());
        }
    }

    /**
     * With no shape set, only the background is drawn.
     */
    public void setShapeTexture(TextureRegion region){
        shapeTexture = region;
    }

}
