/*
 * Static colour helpers that take packed ARGB ints and return new ones. Some convert to HSV,
 * replace one component and convert back with the original alpha; others blend the channels
 * linearly. Highlight and shadow are blends toward white or black at the source colour's alpha.
 */
package com.quamelio.peak.app.ui.home.circularprogressview;

import android.graphics.Color;

class PaintCodeColor extends Color {

    /**
     * Fills a three-element array with hue (0 to 360) and saturation and value (0 to 1) via
     * Color.RGBToHSV; alpha is dropped here, so callers read it separately.
     */
    private static float[] ColorToHSV(int originalColor) {
        float[] hsv = new float[3];
        int red = red(originalColor);
        int green = green(originalColor);
        int blue = blue(originalColor);
        Color.RGBToHSV(red, green, blue, hsv);
        return hsv;
    }

    /**
     * Each colorByChanging method keeps alpha and the other two HSV components and overwrites a
     * single slot of the array.
     */
    public static int colorByChangingHue(int originalColor, float newHue) {
        float[] hsv = ColorToHSV(originalColor);
        int alpha = alpha(originalColor);
        int newColor = 0;
        hsv[0] = newHue;
        newColor = HSVToColor(alpha, hsv);

        return newColor;
    }

    public static int colorByChangingSaturation(int originalColor, float newSaturation) {
        float[] hsv = ColorToHSV(originalColor);

        int alpha = alpha(originalColor);
        int newColor = 0;

        hsv[1] = newSaturation;
        newColor = HSVToColor(alpha, hsv);

        return newColor;
    }

    public static int colorByChangingValue(int originalColor, float newValue) {
        float[] hsv = ColorToHSV(originalColor);
        int alpha = alpha(originalColor);

        int newColor = 0;
        hsv[2] = newValue;

        newColor = HSVToColor(alpha, hsv);

        return newColor;
    }

    public static float hue(int originalColor) {
        return ColorToHSV(originalColor)[0];
    }

    public static float saturation(int originalColor) {
        return ColorToHSV(originalColor)[1];
    }

    public static float brightness(int originalColor) {
        return ColorToHSV(originalColor)[2];
    }


    /**
     * Replaces only the alpha byte; red, green and blue are copied through unchanged.
     */
    public static int colorByChangingAlpha(int originalColor, int alpha) {
        int newColor;

        int red = red(originalColor);
        int green = green(originalColor);
        int blue = blue(originalColor);

        newColor = argb(alpha, red, green, blue);

        return newColor;
    }

    /**
     * Interpolates each channel as from * (1 - fract) + to * fract, truncated to int, so fract 0
     * gives fromColor and 1 gives toColor. Example: opaque black to opaque white at 0.25 gives 255
     * * 0.25 = 63.75, so 63 per channel, which yields 0xFF3F3F3F.
     */
    public static int colorByBlendingColors(int fromColor, float fract, int toColor) {
        float staticFract = 1 - fract;

        int newAlpha = (int) (alpha(fromColor) * staticFract +
                alpha(toColor) * fract);

        int newRed = (int) (red(fromColor) * staticFract +
                red(toColor) * fract);

        int newGreen = (int) (green(fromColor) * staticFract +
                green(toColor) * fract);

        int newBlue = (int) (blue(fromColor) * staticFract +
                blue(toColor) * fract);

        return argb(newAlpha, newRed, newGreen, newBlue);
    }

    /**
     * The white target takes the input's alpha, so alpha is unchanged; e.g. highlight 0.5 on
     * 0xFF000000 gives 127 per channel, which is 0xFF7F7F7F.
     */
    public static int colorByApplyingHighlight(int color, float highlight) {
        return colorByBlendingColors(color, highlight, colorByChangingAlpha(0xFFFFFFFF, alpha(color)));
    }

    /**
     * Blends toward black, so each colour channel is scaled by 1 - shadow and truncated.
     */
    public static int colorByApplyingShadow(int color, float shadow) {
        return colorByBlendingColors(color, shadow, colorByChangingAlpha(0xFF000000, alpha(color)));
    }
}
