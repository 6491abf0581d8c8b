/*
 * Draws one card as a dial made of four quarter images, two in the card's color and two in the off
 * state. Each is mirrored into its own quadrant, and all four are rotated together by the card's
 * light value. The regions are looked up once in the constructor, so showing a different card
 * means creating a new sprite.
 */
package com.quamelio.peak.games.tun.model.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.games.tun.model.TUNCard;

/**
 * Sprite of dial (card) used in TUN game.
 */
public class TUNCardSprite extends Actor {

    private static final int BASIC_ROTATION_ANGLE = 60;

    private static final String CIRCLE_COLOR = "TUNCircleColor";
    private static final String CIRCLE_OFF = "TUNCircleOff";

    private TextureRegion firstTexture;
    private TextureRegion secondTexture;
    private TextureRegion thirdTexture;
    private TextureRegion fourthTexture;

    private int theta;

    public TUNCardSprite(TUNCard card, TextureAtlas atlas, Point origin, float size) {
        super();

        // Region names are the prefix followed by the color number, so color 2 looks up
        // TUNCircleColor2; a missing region leaves the field null and draw skips that quadrant.
        firstTexture = atlas.findRegion(CIRCLE_COLOR + card.getColor());
        secondTexture = atlas.findRegion(CIRCLE_COLOR + card.getColor());

        thirdTexture = atlas.findRegion(CIRCLE_OFF);
        fourthTexture = atlas.findRegion(CIRCLE_OFF);

        // Each light step turns the dial by 60 degrees, so lights 0 to 5 give 0 to 300 degrees.
        theta = card.getLight() * BASIC_ROTATION_ANGLE;

        setBounds(origin.x, origin.y, size, size);
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The batch is ended so blending can be switched on with standard alpha, then reopened;
        // the end of the method does the same, so the caller gets an open batch with blending off.
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        batch.begin();
        super.draw(batch, parentAlpha);
        batch.setColor(1f, 1f, 1f, parentAlpha);
        if (firstTexture != null) {
            batch.draw(firstTexture, getX(), getY(), getOriginX(), getOriginY(), getWidth() / 2f, getHeight() / 2f, getScaleX(), getScaleY(), theta);
        }
        if (secondTexture != null) {
            // A negative scale mirrors the quarter about the actor's origin, placing each of the
            // four draws in a different quadrant.
            batch.draw(secondTexture, getX(), getY(), getOriginX(), getOriginY(), getWidth() / 2f, getHeight() / 2f, -1 * getScaleX(), getScaleY(), theta);
        }
        if (thirdTexture != null) {
            batch.draw(thirdTexture, getX(), getY(), getOriginX(), getOriginY(), getWidth() / 2f, getHeight() / 2f, -1 * getScaleX(), -1 * getScaleY(), theta);
        }
        if (fourthTexture != null) {
            batch.draw(fourthTexture, getX(), getY(), getOriginX(), getOriginY(), getWidth() / 2f, getHeight() / 2f, getScaleX(), -1 * getScaleY(), theta);
        }
        batch.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        batch.begin();
    }
}
