/*
 * Converts between density-independent and pixel units using the libGDX display density, and turns
 * the current screen size into integer scale multipliers. Each of the three screen multipliers is
 * computed on first call and cached in a static field. A zero value marks "not yet computed",
 * which works because every result is clamped to at least 1. The "For" variants take the size as
 * an argument and do not cache.
 */
package com.quamelio.peak.common.games.utils.view;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;

public class DPUtil {
    public static final float TABLET_CONTENT_WIDTH_DP = 450.0f;
    public static final int TABLET_SMALLEST_WIDTH_DP = 600;
    private static int heightMultiplier;
    /**
     * Divides the longer screen side before it is compared with a dp reference width, and caps
     * width against height in the ratio methods.
     */
    private static final float ratioFactor = 1.7777778f;
    private static int scaleMultiplier;
    private static int standardScaleMultiplier;

    /**
     * Multiplies by Gdx.graphics.getDensity(), e.g. density 2 turns 320 dp into 640 px.
     */
    public static float dp2px(float dp) {
        Graphics graphics = Gdx.graphics;
        return graphics.getDensity() * dp;
    }

    public static float px2dp(float px) {
        Graphics graphics = Gdx.graphics;
        return px / graphics.getDensity();
    }

    public static int screenScale() {
        // Cached after the first call, so a later change of screen size does not change the
        // result.
        if (scaleMultiplier == 0) {
            Graphics graphics = Gdx.graphics;
            // Example: long side 1920, density 2 gives 1920 / 1.7777778 = 1080, then 1080 / 640 =
            // 1.6875, floored to 1.
            scaleMultiplier = (int) Math.floor(Math.max(graphics.getWidth(), graphics.getHeight()) / ratioFactor / dp2px(320.0f));
            Log.d("DEBUG", "DPUTIL ratio screen scale " + scaleMultiplier);
            if (scaleMultiplier < 1) {
                scaleMultiplier = 1;
            }
            Log.d("DEBUG", "Actual multiplier " + scaleMultiplier);
        }
        return scaleMultiplier;
    }

    /**
     * Same formula as screenScale but for a supplied length, floored and clamped to 1 on every
     * call.
     */
    public static int screenScaleFor(float value) {
        return Math.max(1, (int) Math.floor(value / ratioFactor / dp2px(320.0f)));
    }

    public static int screenHeightScale() {
        if (heightMultiplier == 0) {
            Graphics graphics = Gdx.graphics;
            // Uses a 480 dp reference instead of 320, so it reaches 2 only on larger screens than
            // screenScale does.
            heightMultiplier = (int) Math.floor(Math.max(graphics.getWidth(), graphics.getHeight()) / ratioFactor / dp2px(480.0f));
            Log.d("DEBUG", "DPUTIL ratio height scale " + heightMultiplier);
            if (heightMultiplier < 1) {
                heightMultiplier = 1;
            }
            Log.d("DEBUG", "Actual multiplier " + heightMultiplier);
        }
        return heightMultiplier;
    }

    public static int screenStandardScale() {
        if (standardScaleMultiplier == 0) {
            Graphics graphics = Gdx.graphics;
            // Uses the shorter side and no ratioFactor, e.g. short side 1080 at density 2 gives
            // 1080 / 640, floored to 1.
            standardScaleMultiplier = (int) Math.floor(Math.min(graphics.getWidth(), graphics.getHeight()) / dp2px(320.0f));
            Log.d("DEBUG", "DPUTIL screen scale " + standardScaleMultiplier);
            if (standardScaleMultiplier < 1) {
                standardScaleMultiplier = 1;
            }
            Log.d("DEBUG", "Actual multiplier " + standardScaleMultiplier);
        }
        return standardScaleMultiplier;
    }

    public static int screenWidthRatioFor(float width, float height) {
        // Caps width at height / ratioFactor and truncates, e.g. 1200 x 1920 gives min(1080, 1200)
        // = 1080.
        return (int) Math.min(height / ratioFactor, width);
    }

    public static int getScreenWidthRatio() {
        Graphics graphics = Gdx.graphics;
        return Math.min((int) (graphics.getHeight() / ratioFactor), Gdx.graphics.getWidth());
    }
}
