/*
 * Font size helpers built on DPUtil's density conversions, with fixed size steps doubling from 8
 * to 128.
 */
package com.quamelio.peak.game.core.utils.view;

import e.e.a.e.a.d_2;

/**
 * Helper class that can give us information about fonts.
 */
public abstract class FontUtils {

    public static final int FONT_SIZE_XS = 8;
    public static final int FONT_SIZE_S = 16;
    public static final int FONT_SIZE_M = 32;
    public static final int FONT_SIZE_L = 64;
    public static final int FONT_SIZE_XL = 128;

    public static float ratioFromDP(float fontSize, float screenWidth) {
        // Font size per dp of screen width.
        return fontSize / DPUtil.px2dp(screenWidth);
    }

    public static float ratioFromDP(float fontSize, d_2 viewport) {
        return fontSize / DPUtil.px2dp(viewport.h()+viewport.g() - viewport.j());
    }

    public static int fontSizeFromDP(float fontDP) {
         // Rounds up: 10 dp at density 2.625 is 26.25 px, returned as 27.
         return (int)Math.ceil(DPUtil.dp2px(fontDP));
    }
}
