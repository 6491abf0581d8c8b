package com.quamelio.peak.games.wpr.model.sprites;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quamelio.peak.games.wpr.asset.WPRAssetManager;

/**
 * The plane that flies across the sky: the atlas's plane image at its own size, drawn with the
 * actor's scale and rotation.
 */
public class WPRPlaneSprite extends Actor {

    private final TextureRegion texture;

    public WPRPlaneSprite(WPRAssetManager assetManager) {
        texture = assetManager.getAtlasesWithName(WPRAssetManager.WPR_ASSETS)[0].findRegion(WPRAssetManager.PLANE_IMAGE);
        setSize(texture.getRegionWidth(), texture.getRegionHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        batch.setColor(1f, 1f, 1f, 1f);
    }
}
