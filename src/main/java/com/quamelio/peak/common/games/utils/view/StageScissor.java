/*
 * Converts a clip rectangle given in an actor's stage coordinates into a scissor rectangle in
 * framebuffer pixels. It uses the camera and screen bounds of the stage's viewport and passes them
 * to libGDX ScissorStack.calculateScissors.
 */
package com.quamelio.peak.common.games.utils.view;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.viewport.Viewport;

public final class StageScissor {
    /**
     * A new Matrix4 is the identity, so the short overload applies no extra transform to the clip
     * area.
     */
    private static final Matrix4 NO_TRANSFORM = new Matrix4();

    private StageScissor() {
    }

    public static boolean toFramebufferPixels(Actor actor, Rectangle clipArea, Rectangle scissorOut) {
        return toFramebufferPixels(actor, NO_TRANSFORM, clipArea, scissorOut);
    }

    public static boolean toFramebufferPixels(Actor actor, Matrix4 transform, Rectangle clipArea, Rectangle scissorOut) {
        Stage stage = actor.getStage();
        // Returns false without writing scissorOut when the actor is not on a stage, so callers
        // must check the result before using scissorOut.
        if (stage == null) {
            return false;
        }
        Viewport viewport = stage.getViewport();
        ScissorStack.calculateScissors(viewport.getCamera(), viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight(), transform, clipArea, scissorOut);
        return true;
    }
}
