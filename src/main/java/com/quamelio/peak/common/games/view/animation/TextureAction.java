/*
 * A one-shot scene2d action: its first act applies the region to the target and returns true, so
 * the actor drops it at once.
 */
package com.quamelio.peak.common.games.view.animation;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.quamelio.peak.common.games.view.widget.TexturedActor;

/**
 * Sets the {@link TextureRegion} of its actor (a {@link TexturedActor} or an {@link Image}) at once.
 */
public class TextureAction extends Action {

    /**
     * Must be set before the action runs.
     */
    private TextureRegion textureRegion;

    @Override
    public boolean act(float delta) {
        // TexturedActor is checked first; an Image gets a new drawable wrapping the region, and a
        // target of any other type is left unchanged while the action still completes.
        if (target instanceof TexturedActor) {
            ((TexturedActor) target).setTextureRegion(textureRegion);
        } else if (target instanceof Image) {
            ((Image) target).setDrawable(new TextureRegionDrawable(textureRegion));
        }
        return true;
    }

    public TextureRegion getTextureRegion() {
        return textureRegion;
    }

    public void setTextureRegion(TextureRegion textureRegion) {
        this.textureRegion = textureRegion;
    }
}
