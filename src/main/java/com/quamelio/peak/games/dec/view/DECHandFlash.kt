/*
 * A translucent overlay that starts invisible; flash resizes it to the target, brings it in front
 * of its siblings and fades it to 0.8 alpha in 0.1s, then back to transparent in 0.2s.
 */
package com.quamelio.peak.games.dec.view

import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.quamelio.peak.common.games.utils.view.getSize
import com.quamelio.peak.common.games.utils.view.setSize
import com.quamelio.peak.common.games.view.widget.TexturedActor
import ktx.actors.then

class DECHandFlash(texture: TextureAtlas.AtlasRegion) : TexturedActor() {

    companion object {
        const val FADE_IN_DURATION = 0.1f
        const val FADE_OUT_DURATION = 0.2f
        private const val VISIBLE_ALPHA = 0.8f
        private const val HIDDEN_ALPHA = 0f
    }

    init {
        this.textureRegion = texture
        this.color.a = HIDDEN_ALPHA
    }

    fun flash(target: Actor) {
        setSize(target.getSize())
        // Needed because the overlay can be added before the actors it must cover.
        toFront()
        addAction(Actions.alpha(VISIBLE_ALPHA, FADE_IN_DURATION)
                .then(Actions.alpha(HIDDEN_ALPHA, FADE_OUT_DURATION)))
    }

}
