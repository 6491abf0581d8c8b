/*
 * Stretches the background texture from the asset manager over the actor's position and size,
 * tinted by the actor's colour times the parent's alpha.
 */
package com.quamelio.peak.games.wpr.model.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quamelio.peak.games.wpr.asset.WPRAssetManager;

/**
 * The sky behind the clouds: the background image stretched over the actor's bounds.
 */
public class WPRBackground extends Actor {

    private final Texture texture;

    public WPRBackground(WPRAssetManager assetManager) {
        texture = assetManager.get(WPRAssetManager.WPR_BACKGROUND_IMAGE, Texture.class);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        batch.draw(texture, getX(), getY(), getWidth(), getHeight());
        // Resets the batch tint to opaque white, so actors drawn after this one are not tinted by
        // it.
        batch.setColor(1f, 1f, 1f, 1f);
    }
}
