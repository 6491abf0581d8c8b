/*
 * Converts and adjusts colours between libGDX Color objects, packed Android ARGB ints and float
 * triples of hue, saturation and lightness. It also builds three-stop gradient backgrounds for
 * views from colour resources looked up by name. On the triple path, rgb2hsb turns an int into a
 * triple with every value in 0..1, and hsb2Color turns such a triple back into an opaque int using
 * hue2rgb for each channel; adjustBrightness chains the two. The gradient helpers resolve names to
 * resource IDs, read the colours, scale their alpha and give them to a GradientDrawable drawn from
 * top-left to bottom-right.
 */
package com.quamelio.peak.common.games.utils.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.badlogic.gdx.graphics.Color;
import com.quamelio.peak.common.games.utils.ResUtils;

public class ColourUtils {

    /**
     * Divides each 0..255 channel by 255 to get the 0..1 floats libGDX uses, so 255 becomes 1.0
     * and 51 becomes 0.2; alpha is already a 0..1 float.
     */
    public static Color colorInRGB(int r, int g, int b, float a) {
        return new Color((float) r / 255, (float) g / 255, (float) b / 255, a);
    }

    public static Color colorInRGB(int r, int g, int b) {
        return new Color((float) r / 255, (float) g / 255, (float) b / 255, 1);
    }

    /**
     * Only the alpha channel is scaled and rounded, and red, green and blue are kept; factor 0.5
     * turns alpha 255 into 128.
     */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(android.graphics.Color.alpha(color) * factor);
        int red = android.graphics.Color.red(color);
        int green = android.graphics.Color.green(color);
        int blue = android.graphics.Color.blue(color);
        return android.graphics.Color.argb(alpha, red, green, blue);
    }


    /**
     * Returns hue, saturation and lightness in that order, all in 0..1, and ignores alpha. Pure
     * red 0xFFFF0000 gives r=1 and g=b=0, so lightness is 0.5, saturation is 1 and hue is 0.
     */
    public static float[] rgb2hsb(int color) {
        float r = android.graphics.Color.red(color);
        float g = android.graphics.Color.green(color);
        float b = android.graphics.Color.blue(color);

        r = r / 255;
        g = g / 255;
        b = b / 255;

        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float l = (max + min) / 2;
        float s = 0, h = 0;
        // A grey has no hue or saturation, and c would be zero, so both are set to 0 instead of
        // dividing by it.
        if (max == min) {
            s = 0;
            h = 0;
        } else {
            float sec = 0;
            float c = max - min;
            // The denominator for saturation depends on which half of the lightness range the
            // colour falls in.
            if (l > 0.5f) {
                sec = 2 - max - min;
            } else {
                sec = max + min;
            }
            s = c / sec;
            if (max == r) {
                // Hue is counted in sixths of the circle from whichever channel is largest. Adding
                // 6 when g < b keeps the red sector non-negative before the division by 6.
                h = (g - b) / c + (g < b ? 6 : 0);
            } else if (max == g) {
                h = (b - r) / c + 2;
            } else if (max == b) {
                h = (r - g) / c + 4;
            }
            h = h / 6;
        }

        float[] width = new float[3];
        width[0] = h;
        width[1] = s;
        width[2] = l;

        return width;
    }

    /**
     * Takes the triple produced by rgb2hsb and always returns an opaque colour. With saturation 1,
     * lightness 0.5 and hue 0, q is 1 and p is 0, which gives red 1, green 0 and blue 0, so pure
     * red.
     */
    public static int hsb2Color(float hue, float saturation, float lightness) {
        float r = 0, g = 0, b = 0;
        if (saturation == 0) {
            r = g = b = lightness;
        } else {
            float q = lightness < 0.5f ? lightness * (1 + saturation) : lightness + saturation - lightness * saturation;
            float p = 2 * lightness - q;
            r = hue2rgb(p, q, hue + 1f / 3f);
            g = hue2rgb(p, q, hue);
            b = hue2rgb(p, q, hue - 1f / 3f);
        }
        return android.graphics.Color.rgb(Math.round(r * 255), Math.round(g * 255), Math.round(b * 255));
    }

    /**
     * Wraps t once into 0..1, then returns the channel level at that point on the hue circle:
     * rising from p to q, holding at q, then falling back to p.
     */
    public static float hue2rgb(float p, float q, float t){
        if(t < 0) t += 1;
        if(t > 1) t -= 1;
        if(t < 1f/6f) return p + (q - p) * 6f * t;
        if(t < 1f/2f) return q;
        if(t < 2f/3f) return p + (q - p) * (2f/3f - t) * 6f;
        return p;
    }

    /**
     * Adds factor to lightness instead of scaling it, then clamps the result to 0..1. Lightness
     * 0.5 with factor 0.2 becomes 0.7, and with factor -0.8 it becomes 0. The input's alpha is
     * lost.
     */
    public static int adjustBrightness(int color, float factor) {
        float[] hsv = rgb2hsb(color);
        hsv[2] = hsv[2] + factor;
        if (hsv[2] < 0) {
            hsv[2] = 0;
        }
        if (hsv[2] > 1) {
            hsv[2] = 1;
        }
        return hsb2Color(hsv[0], hsv[1], hsv[2]);

    }

    /**
     * Uses Android's HSV model, unlike adjustBrightness, and multiplies the value by factor.
     * Factor 0.8 leaves 80% of the value, while hue and saturation are unchanged.
     */
    public static int darkerColour(int color, float factor) {
        float[] hsv = new float[3];
        android.graphics.Color.colorToHSV(color, hsv);
        hsv[2] *= factor;

        return android.graphics.Color.HSVToColor(hsv);
    }

    public static void setThreeStopsGradientAsBackground(Context context, String simpleStringName, View view) {
        setThreeStopsGradientAsBackground(context, simpleStringName, view, GradientDrawable.RECTANGLE);
    }

    public static void setThreeStopsGradientAsBackground(Context context, String [] colorNames, View view) {
        setThreeStopsGradientAsBackground(context, colorNames, view, GradientDrawable.RECTANGLE);
    }

    public static void setThreeStopsGradientAsBackground(Context context, String simpleStringName, View view, int shape) {
        int [] colors = threeStopsGradient(context, simpleStringName);
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        gradientDrawable.setShape(shape);
        view.setBackground(gradientDrawable);
    }

    public static void setThreeStopsGradientAsBackground(Context context, String [] colorNames, View view, int shape) {
        int [] colors = threeStopsGradient(context, colorNames);
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        gradientDrawable.setShape(shape);
        view.setBackground(gradientDrawable);
    }

    public static int [] threeStopsGradient(Context context, String simpleStringName) {
        return threeStopsGradient(context, simpleStringName, 1f);
    }

    public static int [] threeStopsGradient(Context context, String [] colorNames) {
        return threeStopsGradient(context, colorNames, 1f);
    }

    /**
     * The base name expands to three resource names ending in _lighter, _default and _darker, and
     * that order sets the order of the gradient stops.
     */
    public static int [] threeStopsGradient(Context context, String simpleStringName, float alpha) {
        String [] colorNames = new String [] {
                simpleStringName + "_lighter",
                simpleStringName + "_default",
                simpleStringName + "_darker"
        };
        return threeStopsGradient(context, colorNames, alpha);
    }

    public static int [] threeStopsGradient(Context context, String [] colorNames, float alpha) {
        // With fewer than three names the peak_blue set is used instead; any names after the third
        // are ignored.
        if(colorNames.length < 3) {
            String [] defaultColorNames = new String [] {
                    "peak_blue_lighter",
                    "peak_blue_default",
                    "peak_blue_darker"
            };

            return threeStopsGradient(context, defaultColorNames, alpha);
        }

        int [] colorResIDs = new int [] {
                ResUtils.getResourceIdentifier(context, colorNames[0], "color", context.getPackageName()),
                ResUtils.getResourceIdentifier(context, colorNames[1], "color", context.getPackageName()),
                ResUtils.getResourceIdentifier(context, colorNames[2], "color", context.getPackageName())
        };
        int [] colorInts = null;
        // An ID of 0 means a name was not found; if any of the three is missing, null is returned
        // instead of a partial array.
        if (colorResIDs[0] != 0 && colorResIDs[1] != 0 && colorResIDs[2] != 0) {
            colorInts = new int [] {
                    ColourUtils.adjustAlpha(ContextCompat.getColor(context, colorResIDs[0]), alpha),
                    ColourUtils.adjustAlpha(ContextCompat.getColor(context, colorResIDs[1]), alpha),
                    ColourUtils.adjustAlpha(ContextCompat.getColor(context, colorResIDs[2]), alpha)
            };
        }
        return colorInts;
    }


    /**
     * ratio weights from and 1 - ratio weights to, so ratio 1 returns from and ratio 0 returns to.
     * With red values 200 and 100 and ratio 0.25, the red result is 125. Channels are truncated
     * and the result is opaque.
     */
    public static int blendColors(int from, int to, float ratio) {
        final float inverseRatio = 1f - ratio;
        final float r = android.graphics.Color.red(from) * ratio + android.graphics.Color.red(to) * inverseRatio;
        final float g = android.graphics.Color.green(from) * ratio + android.graphics.Color.green(to) * inverseRatio;
        final float b = android.graphics.Color.blue(from) * ratio + android.graphics.Color.blue(to) * inverseRatio;
        return android.graphics.Color.rgb((int) r, (int) g, (int) b);
    }
}
