/*
 * A game node whose viewport is built from the screen height together with that height divided by
 * kScreenRatio. It logs the viewport's two reported sizes and their quotient.
 */
package com.quamelio.peak.game.core.view.game.node;

import android.util.Log;

import com.badlogic.gdx.math.Matrix4;
import com.quamelio.peak.game.core.view.game.scene.SHRGameScene;

import e.e.a.Gdx;
import e.e.a.k.c.Viewport;
import e.e.a.k.c.b_2;

public abstract class SHRRatioFitGameNode extends SHRGameNode {

    public static final float kScreenRatio = 1.7777778F;

    public SHRRatioFitGameNode() {
    }
    public SHRRatioFitGameNode(SHRGameScene scene) {
        // For example, a 1920-pixel-high screen gives 1920 / 1.7777778 = 1080 as the first
        // argument.
        super(scene,
                new b_2(Gdx.graphics.getHeight() / kScreenRatio,
                        Gdx.graphics.getHeight()));
        Viewport vp = this.getViewport();
        int width = vp.d();
        int height = vp.c();
        // The logged ratio is height over width, computed in float to avoid integer division.
        Log.d("DEBUG", "BaseGameNode viewport W:" + width + " H: " +
                height + " ratio: " +((float)height/(float)width));
    }

    public Matrix4 getCameraProjectionMatrix() {
        return this.getViewport().getCamera().combined;
    }
}
