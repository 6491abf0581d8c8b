/*
 * Shows a full-screen colour flash as a tinted white texture whose alpha is animated by scene2d
 * actions. The constructor builds a screen-sized white texture and starts fully transparent. Each
 * flash method sets the RGB, then queues a delay, a fade up to fadeToPercent and a fade out to
 * zero. draw tints the texture with the actor colour and restores the batch colour afterwards, and
 * FlashObjectDTO bundles the same timing values for flashColor.
 */
package com.quamelio.peak.common.games.view.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.util.log.PeakLog;

public class FlashObject extends Actor {
    private static final String TAG = "FlashObject";

    public static class FlashObjectDTO {
        public final Color colour;
        /**
         * This is the alpha the flash rises to, on the 0 to 1 scale; the four-value constructor
         * uses 0.25.
         */
        public final float fadeToPercent;
        public final float delayTime;
        public final float fadeInTime;
        public final float fadeOutTime;

        public FlashObjectDTO(final Color colour, final float delayTime, final float fadeInTime, final float fadeOutTime) {
            this(colour, 0.25f, delayTime, fadeInTime, fadeOutTime);
        }

        public FlashObjectDTO(final Color colour, final float fadeToPercent, final float delayTime, final float fadeInTime, final float fadeOutTime) {
            this.colour = colour;
            this.fadeToPercent = fadeToPercent;
            this.delayTime = delayTime;
            this.fadeInTime = fadeInTime;
            this.fadeOutTime = fadeOutTime;
        }
    }

    protected TextureRegion texture;

    /**
     * Base unit for the preset timings: fps * 3 gives a 0.12 s fade-in and fps * 6 a 0.24 s
     * fade-out.
     */
    private final float fps = 0.04f;

    public FlashObject() {
        try {
            Pixmap pixmap = new Pixmap(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.WHITE);
            pixmap.fill();
            // The texture keeps its own copy of the pixels, so the pixmap can be disposed straight
            // after.
            this.texture = new TextureRegion(new Texture(pixmap));
            pixmap.dispose();
        }
        catch (GdxRuntimeException e) {
            // If the texture cannot be created it stays null and draw renders nothing, though size
            // and colour are still set.
            PeakLog.error(TAG, e, null);
        }
        this.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // Alpha 0 keeps the flash invisible until an action raises it.
        this.setColor(ColourUtils.colorInRGB(1, 1, 1, 0));
    }

    public void flashBlue(float f) {
        flash(ColourUtils.colorInRGB(0, 198, 255, 0), f, fps * 3.0f, fps * 6f);
    }

    public void flashRed(float f) {
        flash(ColourUtils.colorInRGB(208, 51, 44, 0), f, fps * 3.0f, fps * 6f);
    }

    public void flashWhite(float f) {
        flash(new Color(1.0f, 1.0f, 1.0f, 0.0f), f, fps * 3.0f, fps * 6f);
    }

    public void flashWhite(float f, float r, float s) {
        flash(new Color(1.0f, 1.0f, 1.0f, 0.0f), f, r, s);
    }

    public void flashColor(Color c, float f, float r, float s) {
        flash(c, f, r, s);
    }

    public void flashColor(final Color c, final float fadeToPercent, final float f, final float r, final float s) {
        flash(c, fadeToPercent, f, r, s);
    }

    public void flashColor(final FlashObjectDTO dto) {
        flash(dto.colour, dto.fadeToPercent, dto.delayTime, dto.fadeInTime, dto.fadeOutTime);
    }

    private void flash(Color c, float f, float r, float s) {
        flash(c, 0.25f, f, r, s);
    }

    private void flash(final Color c, final float fadeToPercent, final float f, final float r, final float s) {
        // Only RGB changes here; the current alpha is kept, so the fade-up starts from whatever
        // opacity the actor has when the delay ends.
        this.setColor(c.r, c.g, c.b, this.getColor().a);
        // f is the delay, r the time to reach fadeToPercent and s the time to fade back to 0. With
        // flashRed(0.5) the sequence is a 0.5 s wait, 0.12 s up to alpha 0.25, then 0.24 s down to
        // 0.
        addAction(Actions.sequence(Actions.delay(f), Actions.alpha(fadeToPercent, r), Actions.fadeOut(s)));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        if (this.texture != null) {
            batch.end();

            batch.begin();
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            batch.setColor(this.getColor().r, this.getColor().g, this.getColor().b, this.getColor().a * parentAlpha);
            batch.draw(this.texture, this.getX(), this.getY(), this.getOriginX(), this.getOriginY(), this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(), this.getRotation());
            // Resets the batch tint so later actors are not drawn in the flash colour.
            batch.setColor(1, 1, 1, parentAlpha);
            batch.end();

            Gdx.gl.glDisable(GL20.GL_BLEND);

            batch.begin();
        }
    }
}
