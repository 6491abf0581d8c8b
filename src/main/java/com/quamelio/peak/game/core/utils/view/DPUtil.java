/*
 * Converts between dp and pixels with the Gdx graphics density and derives integer UI scale
 * multipliers from the screen size, caching them in static fields where 0 means not yet computed.
 * screenScale and screenStandardScale share scaleMultiplier, so whichever runs first fixes the
 * value both return.
 */
package com.quamelio.peak.game.core.utils.view;

import android.util.Log;

import e.e.a.Gdx;

public class DPUtil {
    public static final float ratioFactor = 16f/9f;
    public static int scaleMultiplier;
    public static int heightMultiplier;

    public static float dp2px(float dp) {
        return (Gdx.graphics.getDensity() * dp);
    }

    public static float px2dp( float px) {

        return (px / Gdx.graphics.getDensity());
    }

    public static int screenScale() {

        if (scaleMultiplier == 0) {
            // Height divided by 16/9 is compared with 320 dp: at density 2, height 1920 gives 1080
            // / 640 = 1.69, floored to 1. Clamping to at least 1 keeps the cache from staying at 0
            // and recomputing.
            scaleMultiplier = (int) Math.floor((Gdx.graphics.getHeight()/ratioFactor) / dp2px(320));
            Log.d("DEBUG", "DPUTIL ratio screen scale " + scaleMultiplier);
            if (scaleMultiplier < 1) {
                scaleMultiplier = 1;
            }
            Log.d("DEBUG", "Actual multiplier " + scaleMultiplier);
        }

        return scaleMultiplier;
    }

    public static int screenHeightScale() {

        if (heightMultiplier == 0) {
            heightMultiplier = (int) Math.floor((Gdx.graphics.getHeight()/ratioFactor) / dp2px(480));
            Log.d("DEBUG", "DPUTIL ratio height scale " + heightMultiplier);
            if (heightMultiplier < 1) {
                heightMultiplier = 1;
            }
            Log.d("DEBUG", "Actual multiplier " + heightMultiplier);
        }

        return heightMultiplier;
    }

    public static int screenStandardScale() {

        if (scaleMultiplier == 0) {
            scaleMultiplier = (int) Math.floor(Gdx.graphics.getWidth() / dp2px(320));
            Log.d("DEBUG", "DPUTIL screen scale " + scaleMultiplier);
            if (scaleMultiplier < 1) {
                scaleMultiplier = 1;
            }
            Log.d("DEBUG", "Actual multiplier " + scaleMultiplier);
        }

        return scaleMultiplier;
    }
}
