/*
 * Draws one texture region, scaled so its height is a fixed share of the popup height, centred
 * horizontally at a fixed height inside the popup. The constructor sets the actor to the region's
 * size and applies a uniform scale. draw then places the region using the stored container size
 * instead of the actor's own position.
 */
package com.quamelio.peak.common.games.view.widget.gamePopup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class GamePopupImage extends Actor {

    private static final float IMAGE_HEIGHT_RATIO = 0.3f;
    private static final float IMAGE_Y_ORIGIN_RATIO = 0.42f;

    private TextureRegion textureRegion;
    private float containerWidth;
    private float containerHeight;

    public GamePopupImage(TextureRegion textureRegion, float containerWidth, float containerHeight) {
        this.textureRegion = textureRegion;
        this.containerWidth = containerWidth;
        this.containerHeight = containerHeight;

        // The scale turns the region height into 30% of the container. A 120-pixel region in a
        // 400-high popup gets scale 1.0; in a 600-high popup it gets 1.5.
        float scale = containerHeight * IMAGE_HEIGHT_RATIO / textureRegion.getRegionHeight();

        this.setBounds(0, 0, textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
        this.setScale(scale, scale);
    }

    @Override
    public void draw (Batch batch, float parentAlpha) {
        if (textureRegion != null) {
            // Restarting the batch lets blending be enabled with straight alpha. Blending is
            // disabled again after a second flush, before the batch resumes for the actors drawn
            // after this one.
            batch.end();

            batch.begin();
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);

            // The x value centres the scaled width on the container, and the y value puts the
            // bottom at 42% of the container height.
            batch.draw(textureRegion, containerWidth/2 - getScaleX()*getWidth()/2, containerHeight * IMAGE_Y_ORIGIN_RATIO, getOriginX(), getOriginY(), getWidth(), getHeight(),  getScaleX(), getScaleY(), getRotation());

            batch.setColor(1f, 1f, 1f, parentAlpha);
            batch.end();

            Gdx.gl.glDisable(GL20.GL_BLEND);

            batch.begin();
        }

        super.draw(batch, parentAlpha);
    }
}
