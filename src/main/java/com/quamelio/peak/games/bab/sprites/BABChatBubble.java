/*
 * Builds speech-bubble widgets: a Builder renders a white rounded rectangle and a small triangle
 * into textures once, and each build call wraps them in a group that puts a tinted bubble actor
 * under an uppercase label. Sizing the group through setSize makes both children fill it. The
 * bubble actor draws the triangle at the bottom centre with the rectangle stacked on top of it,
 * tinting the white pixels with the bubble's colour.
 */
package com.quamelio.peak.games.bab.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.GameColours;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;

public class BABChatBubble extends Group {
    private BubbleSprite bubble;
    private ScalableLabel label;

    private BABChatBubble(final SHRBaseAssetManager assetManager, final String text, final int textSize, TextureRegion circle, TextureRegion arrow, Color color, final float xMultiplier) {

        bubble = new BubbleSprite(circle, arrow);
        bubble.setColor(color);
        addActor(bubble);

        // Font size scales with the builder's fontScale; for example, textSize 20 at fontScale 1.5
        // gives 30, which is used both to fetch the font and as the style's size.
        float textSizeActual = textSize * xMultiplier;

        ScalableLabelStyle style = new ScalableLabelStyle(assetManager.getFont(SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE, textSizeActual), GameColours.peakTextPurple(), textSizeActual);

        label = new ScalableLabel(text.toUpperCase(), style);
        label.setAlignment(Align.center, Align.center);
        addActor(label);
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();

        // Both children take the group's full size, so these centring offsets work out to zero
        // unless a child's size differs from the group's.
        label.setSize(getWidth(), getHeight());
        label.setPosition((getWidth() - label.getWidth()) / 2, (getHeight() - label.getHeight()) / 2);

        bubble.setSize(getWidth(), getHeight());
        bubble.setPosition((getWidth() - bubble.getWidth()) / 2, (getHeight() - bubble.getHeight()) / 2);
    }

    /**
     * One builder holds one pair of textures, so every bubble it builds shares them and gets the
     * same width and height; only the text, text size and colour vary per bubble.
     */
    public static class Builder {
        private TextureRegion bubbleTexture;
        private TextureRegion arrowTexture;
        private SHRBaseAssetManager assetManager;
        private int height;
        private int width;
        private float fontScale;

        public Builder(SHRBaseAssetManager assetManager, int width, int height, float fontScale) {
            this.width = width;
            this.height = height;
            this.assetManager = assetManager;
            this.fontScale = fontScale;

            // The rectangle takes 80% of the height, and the arrow takes 5% of the width by 10% of
            // the height: 200x100 gives a 200x80 rectangle and a 10x10 arrow, so the drawn bubble
            // is 90 pixels tall.
            this.bubbleTexture = new TextureRegion(roundedRectTexture(width, (int)(height * 0.8f),10));
            this.arrowTexture = new TextureRegion(arrowTexture((int)(width * 0.05f),(int)(height * 0.1f)));
        }

        public BABChatBubble build(String text, final int textSize, Color color) {
            BABChatBubble newSprite = new BABChatBubble(assetManager, text, textSize, bubbleTexture, arrowTexture, color, fontScale);
            // setSize triggers sizeChanged, which lays out the label and the bubble actor.
            newSprite.setSize(width, height);
            return  newSprite;
        }

        /**
         * Fills a cross of two overlapping rectangles, one inset by rad at top and bottom and one
         * inset by rad at left and right, then fills a circle of radius rad at each corner to
         * round them off. At 200x80 with rad 10 the circles sit at (10,10), (10,70), (190,10) and
         * (190,70). The pixmap is disposed once its pixels are in the texture.
         */
        private Texture roundedRectTexture(int rectWidth, int rectHeight, int rad) {
            Pixmap pixmap0 = new Pixmap( rectWidth, rectHeight, Pixmap.Format.RGBA8888 );
            pixmap0.setColor( Color.WHITE );
            pixmap0.fillRectangle(0,rad,pixmap0.getWidth(),pixmap0.getHeight()-2*rad);
            pixmap0.fillRectangle(rad,0,pixmap0.getWidth()-2*rad,pixmap0.getHeight());
            pixmap0.fillCircle(rad,rad,rad);
            pixmap0.fillCircle(rad,pixmap0.getHeight()-rad,rad);
            pixmap0.fillCircle(pixmap0.getWidth()-rad,rad,rad);
            pixmap0.fillCircle(pixmap0.getWidth()-rad,pixmap0.getHeight()-rad,rad);
            Texture texture = new Texture(pixmap0);
            pixmap0.dispose();
            return texture;
        }

        private Texture arrowTexture(int width, int height) {
            Pixmap pixmap0 = new Pixmap( width, height, Pixmap.Format.RGBA8888 );
            pixmap0.setColor( Color.WHITE );
            // Pixmap y runs downward, so the apex (width/2, height) sits on the image's bottom
            // edge and the triangle points down beneath the rectangle.
            pixmap0.fillTriangle(0, 0, width / 2, height, width, 0);
            Texture texture = new Texture(pixmap0);
            pixmap0.dispose();
            return texture;
        }

    }

    private class BubbleSprite extends Actor {
        private TextureRegion circleTexture;
        private TextureRegion arrowTexture;

        public BubbleSprite(TextureRegion circle, TextureRegion arrow) {
            circleTexture = circle;
            arrowTexture = arrow;
        }

        /**
         * Ends and restarts the batch to switch on alpha blending, draws, then does the same to
         * switch it off, so the textures' transparent corners blend. The tint takes r, g and b
         * from the actor colour, but alpha from parentAlpha alone. Both textures are drawn at
         * their pixel size, scaled only by the actor's scale, not stretched to the actor's width
         * and height.
         */
        @Override
        public void draw(Batch batch, float parentAlpha) {

            batch.end();

            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

            batch.begin();

            super.draw(batch, parentAlpha);

            Color col = getColor();
            batch.setColor(col.r, col.g, col.b, parentAlpha);

            // The arrow is centred horizontally at the actor's y. The halves are integer
            // divisions, so a 10-pixel-wide arrow shifts left by 5.
            batch.draw(arrowTexture,
                    getX() + getWidth()/2 - arrowTexture.getRegionWidth()/2, getY(),
                    getOriginX(), getOriginY(),
                    arrowTexture.getRegionWidth(), arrowTexture.getRegionHeight(),
                    getScaleX(), getScaleY(),
                    getRotation());

            // The rectangle starts one arrow-height above the actor's y, so the arrow sticks out
            // below it.
            batch.draw(circleTexture, getX(), getY() + arrowTexture.getRegionHeight(),
                    getOriginX(), getOriginY(),
                    circleTexture.getRegionWidth(), circleTexture.getRegionHeight(),
                    getScaleX(), getScaleY(),
                    getRotation());

            batch.end();

            Gdx.gl.glDisable(GL20.GL_BLEND);

            batch.begin();
        }
    }

}
