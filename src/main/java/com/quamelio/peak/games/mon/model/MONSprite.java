/*
 * Draws one grid tile texture as a scene2d actor. Each side is one density-independent pixel
 * larger than gridWidth, and the origin is centred so scaling and rotation pivot on its middle.
 * setOffTexture switches to the region stored by addOffTexture.
 */
package com.quamelio.peak.games.mon.model;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quamelio.peak.common.games.utils.view.DPUtil;

public class MONSprite extends Actor {

    private TextureRegion ogTexture;
    private TextureRegion offTexture;
    public int gridTag;
    public boolean isHidden;

    public MONSprite(TextureRegion texture, float gridWidth) {

        setSize(gridWidth + DPUtil.dp2px(1), gridWidth + DPUtil.dp2px(1));
        ogTexture = texture;

        setOrigin(getWidth() / 2, getHeight() / 2);

    }

    @Override
    public void draw(Batch spriteBatch, float alpha) {

        // Uses the actor's transform but applies neither the parent alpha nor this actor's color.
        spriteBatch.draw(ogTexture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

    }

    public void addOffTexture(TextureRegion texture) {

        offTexture = texture;

    }

    public void setOffTexture() {

        // addOffTexture must be called first, because the stored region replaces the one draw
        // uses.
        ogTexture = offTexture;

    }
}
