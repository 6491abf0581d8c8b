/*
 * Draws one bag's top image, clipped to a scissor box whose origin and size the caller gives, and
 * takes no touches, so input reaches the actors under it. Drawing pauses the caller's batch to
 * turn on scissor testing and blending, draws, then turns both off and begins the batch again.
 */
package com.quamelio.peak.games.bag.model.BAGXray;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.Locale;

public class BAGXrayBagTop extends Actor {
    private static final String TAG = BAGXrayBagTop.class.getSimpleName();
    private final Rectangle clipArea = new Rectangle();
    private final Rectangle scissorBounds = new Rectangle();
    private TextureRegion topTexture;
    private Point clipOrigin;
    private Size clipSize;

    public BAGXrayBagTop(SHRBaseAssetManager assetPack, int index, Point clipOrigin, Size clipSize) {
        setTouchable(Touchable.disabled);
        this.clipOrigin = clipOrigin;
        this.clipSize = clipSize;
        PeakLog.debug(TAG, null, "Clip size: " + clipSize.formattedString() + " clip origin " + clipOrigin.formattedString());
        // As with the bottom image, index / 2 picks the image, here with the A suffix; index 3
        // gives BAG2Bag1A.
        String textureName = String.format(Locale.ENGLISH, "BAG2Bag%dA", index / 2);
        topTexture = assetPack.get("drawable/BAGXrayAssets/BAGXrayAssets0.atlas", TextureAtlas.class).findRegion(textureName);
        PeakLog.debug(TAG, null, "Xray top texture " + textureName);

        setSize(topTexture.getRegionWidth(), topTexture.getRegionHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.end();
        Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
        // The clip box is rebuilt from the stored point and size each frame, so a change to either
        // object shows on the next draw.
        clipArea.set(clipOrigin.x, clipOrigin.y, clipSize.w, clipSize.h);
        BAGXrayClip.applyScissor(this, clipArea, scissorBounds);
        Gdx.gl.glEnable (GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        batch.begin();
            // Alpha follows the parent group's colour, so the actor needs a parent when drawn;
            // afterwards the batch colour goes back to white with parentAlpha.
            batch.setColor(1,1,1, getParent().getColor().a);
            batch.draw(topTexture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
            batch.setColor(1,1,1, parentAlpha);
        batch.end();

        Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
        Gdx.gl.glDisable(GL20.GL_BLEND);

        batch.begin();
    }
}
