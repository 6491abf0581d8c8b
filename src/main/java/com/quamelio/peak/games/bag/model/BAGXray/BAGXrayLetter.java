/*
 * Draws a letter on a circle image, with both clipped to one scissor box, and switches the circle
 * to a correct or wrong look once per letter. The clip box covers the whole screen until
 * updateClippingArea replaces it. draw paints the label after the circle inside the same box, and
 * act keeps the label centred on the circle and scaled with it each frame.
 */
package com.quamelio.peak.games.bag.model.BAGXray;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.games.bag.asset.BAGAssetManager;

/*
Xray letter containing all necessary interfaces to interact with the main game scene and show different aspects (default,
correct or wrong) to the user.
 */

public class BAGXrayLetter extends Actor {
    /**
     * Reused every frame so draw allocates no rectangles.
     */
    private final Rectangle clipArea = new Rectangle();
    private final Rectangle scissorBounds = new Rectangle();
    private TextureRegion texture;
    private Point clipOrigin;
    private Size clipSize;
    private float fontSize;
    public ScalableLabel letterLabel;
    public String letter;
    public boolean isTarget;
    /**
     * Turns true on the first markLetterCorrect or markLetterWrong call and then blocks any later
     * mark, so the first verdict is final.
     */
    public boolean hasBeenSelected;
    private SHRBaseAssetManager assetManager;

    public BAGXrayLetter(final SHRBaseAssetManager assetPack, String letter, boolean isTarget, float screenScale) {
        this.assetManager = assetPack;
        this.letter = letter;
        this.clipOrigin = new Point(0, 0);
        // Until updateClippingArea is called, the box runs from (0,0) across the full screen, so
        // nothing is cut off.
        this.clipSize = new Size(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        this.texture = assetPack.get("drawable/BAGXrayAssets/BAGXrayAssets0.atlas", TextureAtlas.class).findRegion("BAG2BagCircleDefault");
        setSize(texture.getRegionWidth(), texture.getRegionHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        // Divides out the scale passed in and applies the device scale: 36 / 2 * 3 gives 54.
        fontSize = (36 / screenScale) * DPUtil.screenScale();
        letterLabel = new ScalableLabel(letter, new ScalableLabelStyle(assetPack.getFont(BAGAssetManager.BAG_BAG_FONT, fontSize), ColourUtils.colorInRGB(0,198,255), fontSize));
        letterLabel.setAlignment(Align.center);
        letterLabel.setTouchable(Touchable.disabled);
        this.isTarget = isTarget;
        this.hasBeenSelected = false;
    }

    public void updateClippingArea(Point clipOrigin, Size clipSize) {
        this.clipOrigin = clipOrigin;
        this.clipSize = clipSize;
    }

    public void markLetterCorrect() {
        if (!hasBeenSelected) {
            hasBeenSelected = true;
            texture = assetManager.get("drawable/BAGXrayAssets/BAGXrayAssets0.atlas", TextureAtlas.class).findRegion("BAG2BagCircleCorrect");
            // The font is fetched again at the same size; only the colour changes, from the
            // default colour to white.
            letterLabel.setStyle(new ScalableLabelStyle(assetManager.getFont(BAGAssetManager.BAG_BAG_FONT, fontSize), Color.WHITE, fontSize));
        }
    }

    public void markLetterWrong() {
        if (!hasBeenSelected) {
            hasBeenSelected = true;
            texture = assetManager.get("drawable/BAGXrayAssets/BAGXrayAssets0.atlas", TextureAtlas.class).findRegion("BAG2BagCircleWrong");
            letterLabel.setStyle(new ScalableLabelStyle(assetManager.getFont(BAGAssetManager.BAG_BAG_FONT, fontSize), Color.WHITE, fontSize));
            final float baseDuration = 0.05f;
            float halfWidth = getWidth() / 2;
            // The shake moves right by a tenth of half the width, left by twice that, then right
            // again, ending where it began: a width of 100 gives +5, -10 and +5 over 0.05, 0.1 and
            // 0.05 seconds.
            float amount = halfWidth / 10;
            this.addAction(Actions.sequence(Actions.moveBy(amount, 0, baseDuration), Actions.moveBy(-halfWidth / 5, 0, baseDuration * 2), Actions.moveBy(amount, 0, baseDuration)));
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.end();
        Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
        clipArea.set(clipOrigin.x, clipOrigin.y, clipSize.w, clipSize.h);
        BAGXrayClip.applyScissor(this, clipArea, scissorBounds);
        Gdx.gl.glEnable (GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        batch.begin();
            batch.setColor(1,1,1, getParent().getColor().a);
            batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
            // The label is drawn while the scissor box is still on, so it is clipped along with
            // the circle.
            letterLabel.draw(batch, parentAlpha);
            batch.setColor(1,1,1, parentAlpha);
        batch.end();

        Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
        Gdx.gl.glDisable(GL20.GL_BLEND);

        batch.begin();
    }

    @Override
    public void act (float delta) {
        // Actions run first, so the label follows the position the shake has just set for this
        // frame.
        super.act(delta);
        // Centres the label on the circle: a circle at x 10 with width 80 and a label 20 wide give
        // 10 + 40 - 10 = 40.
        letterLabel.setPosition(getX() + getWidth() / 2 - letterLabel.getWidth() / 2, getY() + getHeight() / 2 - letterLabel.getHeight() / 2);
        // setScale with one value sets both axes, so the circle's x scale is used for the label's
        // height too.
        letterLabel.setScale(getScaleX());
        letterLabel.act(delta);
    }
}
