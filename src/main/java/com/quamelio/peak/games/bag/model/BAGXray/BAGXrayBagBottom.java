/*
 * Draws one bag's bottom image over a solid black rectangle, with both clipped to a scissor box
 * anchored at a given origin. The black fill's pixel size sets the clip box's width and height.
 * Each draw pauses the caller's batch to turn on scissor testing and blending, draws, turns both
 * off and begins the batch again, so the batch is left running as it was passed in.
 */
package com.quamelio.peak.games.bag.model.BAGXray;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.Locale;

public class BAGXrayBagBottom extends Actor {
    private static final String TAG = BAGXrayBagBottom.class.getSimpleName();
    private final Rectangle clipArea = new Rectangle();
    private final Rectangle scissorBounds = new Rectangle();
    private TextureRegion bottomTexture;
    private TextureRegion backgroundTexture;
    private Point clipOrigin;

    public BAGXrayBagBottom(SHRBaseAssetManager assetPack, int index, Point clipOrigin, float screenScale) {
        this.clipOrigin = clipOrigin;
        // Integer division maps two indexes onto each image, so index 4 and index 5 both give
        // BAG2Bag2B; the B suffix picks the bottom variant.
        String textureName = String.format(Locale.ENGLISH, "BAG2Bag%dB", index / 2);
        bottomTexture = assetPack.get("drawable/BAGXrayAssets/BAGXrayAssets0.atlas", TextureAtlas.class).findRegion(textureName);
        PeakLog.debug(TAG, null, "Xray bottom texture " + textureName);

        // Scale 2 gives 926 by 774 pixels; the fill is drawn stretched to the actor size, so this
        // size matters only for the clip box.
        Pixmap background = new Pixmap((int)(463*screenScale), (int)(387*screenScale), Pixmap.Format.RGBA8888);
        background.setColor(ColourUtils.colorInRGB(0, 0, 0));
        background.fill();
        backgroundTexture = new TextureRegion(new Texture(background));
        // The Texture holds its own copy of the pixels, so the pixmap's native memory can be freed
        // at once.
        background.dispose();

        setSize(bottomTexture.getRegionWidth(), bottomTexture.getRegionHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.end();
        Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
        clipArea.set(clipOrigin.x, clipOrigin.y, backgroundTexture.getRegionWidth(), backgroundTexture.getRegionHeight());
        BAGXrayClip.applyScissor(this, clipArea, scissorBounds);
        Gdx.gl.glEnable (GL20.GL_BLEND);
        Gdx.gl.glBlendFunc (GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        batch.begin();
            // Alpha comes from the parent group's colour, so fading the parent fades this actor;
            // the actor must have a parent when draw runs.
            batch.setColor(1,1,1, getParent().getColor().a);
            batch.draw(backgroundTexture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
            batch.draw(bottomTexture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
            batch.setColor(1,1,1, parentAlpha);
        batch.end();

        Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
        Gdx.gl.glDisable(GL20.GL_BLEND);

        batch.begin();
    }
}
