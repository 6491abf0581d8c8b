/*
 * A game node whose FitViewport world is the DPUtil-capped screen width by the full screen height,
 * so content keeps that shape and is letterboxed when the window differs. It logs the resulting
 * screen size and exposes an asset scale and the camera's combined matrix.
 */
package com.quamelio.peak.common.games.view.game.node;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;

public abstract class SHRRatioFitGameNode extends SHRGameNode {
    public SHRRatioFitGameNode() {
    }

    public SHRRatioFitGameNode(SHRGameScene gameScene) {
        // Example: a 1200 x 1920 screen gives a 1080 x 1920 world.
        super(gameScene, new FitViewport(DPUtil.getScreenWidthRatio(), Gdx.graphics.getHeight()));
        Viewport fitViewport = getViewport();
        int w = fitViewport.getScreenWidth();
        int h = fitViewport.getScreenHeight();
        Log.d("DEBUG", "BaseGameNode viewport W:" + w + " H: " + h + " ratio: " + ((float) h / w));
    }

    protected float worldAssetScale() {
        // Never below 1, e.g. width 1080 at density 2 gives 1080 / 900 = 1.2.
        return Math.max(1.0f, getWidth() / DPUtil.dp2px(450.0f));
    }

    public Matrix4 getCameraProjectionMatrix() {
        Camera camera = getViewport().getCamera();
        // Returns the camera's own combined field, which the camera updates in place when it is
        // updated.
        return camera.combined;
    }
}
