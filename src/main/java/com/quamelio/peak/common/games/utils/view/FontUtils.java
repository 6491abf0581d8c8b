package com.quamelio.peak.common.games.utils.view;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public abstract class FontUtils {

    public static final int FONT_SIZE_XS = 8;
    public static final int FONT_SIZE_S = 16;
    public static final int FONT_SIZE_M = 32;
    public static final int FONT_SIZE_L = 64;
    public static final int FONT_SIZE_XL = 128;

    /**
     * Compute the font size ratio based on the desired size.
     *
     * @param desiredSize desired size of the font.
     * @param baseSize    Current height of the font.
     * @return Ratio to transform the font to the desired scale.
     */
    public static float ratioFromDP(final float desiredSize, final float baseSize) {
        // Divides desiredSize in dp by baseSize in px converted to dp. At density 2 a 40px base is
        // 20dp, so a desired 30dp gives 1.5.
        return desiredSize / DPUtil.px2dp(baseSize);
    }

    /**
     * Overload that uses the font's cap height plus ascent minus descent as the base size.
     */
    public static float ratioFromDP(final float desiredSize, final BitmapFont bmf) {
        float cap = bmf.getCapHeight();
        float ascent = bmf.getAscent();
        float descent = bmf.getDescent();
        // Descent is negative in libGDX, so subtracting it adds the depth below the baseline.
        float baseHeight = cap + ascent - descent;
        return ratioFromDP(desiredSize, baseHeight);
    }

    /**
     * Compute the font size in pixels based on the desired size.
     *
     * @param desiredSize desired size of the font.
     * @return size of the font in pixels.
     */
    public static int fontSizeFromDP(final float desiredSize) {
        // Rounds up, so 11dp at density 1.5 (16.5px) gives 17.
        return (int) Math.ceil(DPUtil.dp2px(desiredSize));
    }
}
