/*
 * Draws the popup image centred horizontally at a fixed height inside the popup, scaled so that it
 * fills 30% of the popup height whatever the source size.
 */
package com.quamelio.peak.game.core.view.widget.gamePopup;

import e.e.a.e.a.c_2;
import e.e.a.e.a.s;
import e.e.a.g_2;
import e.e.a.j.a.b_2;

public class GamePopupImage extends b_2 {
    public static final float IMAGE_HEIGHT_RATIO = 0.3f;
    public static final float IMAGE_Y_ORIGIN_RATIO = 0.42f;

    public s textureRegion;
    public float containerWidth;
    public float containerHeight;

    public GamePopupImage(s textureRegion, float containerWidth, float containerHeight) {
        this.textureRegion = textureRegion;
        this.containerHeight = containerHeight;
        this.containerWidth = containerWidth;

        // Uniform scale taken from the region height, e.g. a popup height of 500 and a region
        // height of 100 give 150 / 100 = 1.5.
        float scaledSize = this.containerHeight * IMAGE_HEIGHT_RATIO / textureRegion.a();

        setBounds(0, 0, textureRegion.b(), textureRegion.a());
        setScale(scaledSize, scaledSize);
    }

    @Override
    public void draw(c_2 batch, float parentAlpha) {
        if (textureRegion != null) {
            batch.end();
            batch.begin();

            g_2.g.glEnable(3042);
            g_2.g.glBlendFunc(770, 771);

            batch.setColor(getColor().J,
                    getColor().K,
                    getColor().L,
                    getColor().M * parentAlpha);

            // The position ignores the actor's own x and y: for popup width 300, region width 80
            // and scale 1.5 the left edge is 150 − 60 = 90, and the bottom is 0.42 × 500 = 210.
            batch.a(textureRegion,
                    (containerWidth / 2) - (getScaleX() * getWidth()) / 2,
                    (IMAGE_Y_ORIGIN_RATIO * containerHeight),
                    getOriginX(), getOriginY(),
                    getWidth(), getHeight(),
                    getScaleX(), getScaleY(),
                    getRotation());
            // Restores an untinted batch colour so that later draws are not affected by this
            // actor's colour.
            batch.setColor(1f, 1f, 1f, parentAlpha);

            batch.end();
            g_2.g.glDisable(3042);

            batch.begin();

        }
        super.draw(batch, parentAlpha);
    }
}
