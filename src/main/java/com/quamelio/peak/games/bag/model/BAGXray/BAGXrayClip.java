package com.quamelio.peak.games.bag.model.BAGXray;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quamelio.peak.common.games.utils.view.StageScissor;

/**
 * Clips the x-ray drawings to an area given in the actor's stage units: the area becomes the GL
 * scissor box in framebuffer pixels (written to scissorBounds). The caller enables the scissor test.
 */
final class BAGXrayClip {

    private BAGXrayClip() {
    }

    static void applyScissor(Actor actor, Rectangle clipArea, Rectangle scissorBounds) {
        if (StageScissor.toFramebufferPixels(actor, clipArea, scissorBounds)) {
            Gdx.gl.glScissor((int) scissorBounds.x, (int) scissorBounds.y, (int) scissorBounds.width, (int) scissorBounds.height);
        }
    }
}
