/*
 * Color arithmetic on packed Android ARGB ints plus builders for the game renderer's Color type.
 * adjustBrightness round-trips through rgb2hsb and hsb2Color, which use the hue, saturation and
 * lightness model with hue2rgb as the per-channel helper; the gradient methods look up three color
 * resources by name, scale their alpha, and hand them to a GradientDrawable set as a View's
 * background.
 */
package com.quamelio.peak.game.core.utils.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import b.h.b.ContextCompat;

public class ColourUtils {

    /**
     * Weights c1 by mix and c2 by 1 - mix per channel, truncating: with mix 0.25, reds 200 and 100
     * give 50 + 75 = 125. Alpha is not blended and the result is opaque.
     */
    public static int blendColors(int c1, int c2, float mix) {
        float mix2 = (1 - mix);
        int r = (int) ((Color.red(c1) * mix) + (Color.red(c2) * mix2));
        int g = (int) ((Color.green(c1) * mix) + (Color.green(c2) * mix2));
        int b = (int) ((Color.blue(c1) * mix) + (Color.blue(c2) * mix2));
        return Color.rgb(r, g, b);
    }

    /**
     * Adjusts the alpha channel of the given color by the given factor (0->1)
     */
    public static int adjustAlpha(int color, float factor) {
        // Rounded, so alpha 255 with factor 0.5 gives 128.
        int alphaa = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        return Color.argb(alphaa, red, green, blue);
    }

    /**
     * Gets a 3 color gradient based on a given name.
     *
     * @param name    example "wrong_squares" -> will seek colors [name]_lighter, [name]_default and [name]_darker
     */
    public static int[] threeStopsGradient(Context context, String name) {
        return threeStopsGradient(context, name, 1);
    }

    public static int[] threeStopsGradient(Context context, String name, float alpha) {

        int lighterColor = context.getResources().getIdentifier(name + "_lighter", "color", context.getPackageName());
        int defaultColor = context.getResources().getIdentifier(name + "_default", "color", context.getPackageName());
        int darkerColor = context.getResources().getIdentifier(name + "_darker", "color", context.getPackageName());

        int[] gradient = null;
        // getIdentifier returns 0 for a name with no matching color resource, so the result is
        // null unless all three names resolve.
        if (lighterColor != 0 && defaultColor != 0 && darkerColor != 0) {
            gradient = new int[]{adjustAlpha(ContextCompat.getColor(context, lighterColor), alpha), adjustAlpha(ContextCompat.getColor(context, defaultColor), alpha), adjustAlpha(ContextCompat.getColor(context, darkerColor), alpha)};
        }
        return gradient;
    }

    /**
     * Set the background to be a three stop gradient based on a given name.
     *
     * @param name    example "wrong_squares" -> will seek colors [name]_lighter, [name]_default and [name]_darker
     */
    public static void setThreeStopsGradientAsBackground(Context context, String name, View view) {
        setThreeStopsGradientAsBackground(context, name, view, GradientDrawable.RECTANGLE);

    }

    /**
     * Set the background to be a three stop gradient based on a given name.
     *
     * @param name    example "wrong_squares" -> will seek colors [name]_lighter, [name]_default and [name]_darker
     */
    public static void setThreeStopsGradientAsBackground(Context context, String name, View view, int shape) {
        // Uses full alpha; the drawable runs from top-left to bottom-right in the order lighter,
        // default, darker.
        int[] gradient = threeStopsGradient(context, name);

        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, gradient);
        gradientDrawable.setShape(shape);
        view.setBackground(gradientDrawable);
    }

    /**
     * Adjusts the brightness of a color *
     *
     * @param factor -1 to 1
     * @return returns a brighter or darker color
     */
    public static int adjustBrightness(int color, float factor) {

        // The third component is lightness, (max + min) / 2, so factor is added to it and clamped
        // to 0..1; factor 1 yields white and -1 black. The original alpha is dropped because
        // hsb2Color builds an opaque color.
        float[] hsb = rgb2hsb(color);

        hsb[2] += factor;

        if (hsb[2] < 0)
            hsb[2] = 0;
        if (hsb[2] > 1)
            hsb[2] = 1;

        return hsb2Color(hsb[0], hsb[1], hsb[2]);
    }

    /**
     * Returns {hue, saturation, lightness}, each in 0..1, with hue as a fraction of a turn. Pure
     * red (255, 0, 0) gives max 1, min 0, lightness 0.5, saturation 1 / (1 + 0) = 1 and hue 0; any
     * grey gives hue and saturation 0.
     */
    public static float[] rgb2hsb(int colour) {
        float r = Color.red(colour);
        float g = Color.green(colour);
        float b = Color.blue(colour);
        float h, s, l;

        r /= 255;
        g /= 255;
        b /= 255;
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));

        l = (max + min) / 2;
        if (max == min) {
            h = s = 0; // achromatic
        } else {
            float d = max - min;
            s = l > 0.5 ? d / (2 - max - min) : d / (max + min);
            if (max == r) {
                // Adding 6 when g < b keeps the hue positive before the division by 6.
                h = (g - b) / d + (g < b ? 6 : 0);
            } else if (max == g) {
                h = (b - r) / d + 2;
            } else if (max == b) {
                h = (r - g) / d + 4;
            } else {
                h = (float) 0.0;
            }

            h /= 6;
        }

        float complex[] = new float[3];
        complex[0] = h;
        complex[1] = s;
        complex[2] = l;

        return complex;
    }

    /**
     * Maps a hue offset t, wrapped once into 0..1, onto a channel between p and q: a rising ramp
     * below 1/6, q up to 1/2, a falling ramp up to 2/3, then p. With p 0, q 1 and t 0.1 it returns
     * 0.6.
     */
    public static float hue2rgb(float p, float q, float t) {
        float bGScore;
        if (t < 0)
            t += 1;

        if (t > 1)
            t -= 1;

        if (t < 1.0f / 6)
            bGScore = p + (q - p) * 6 * t;

        else if (t < 1.0f / 2)
            bGScore = q;

        else if (t < 2.0f / 3)
            bGScore = p + (q - p) * (2.0f / 3 - t) * 6;

        else
            bGScore = p;

        return bGScore;
    }

    public static int hsb2Color(float h, float s, float l) {

        float r, g, b;
        float p, q;

        if (s == 0) {
            r = g = b = l;
        } else {
            if (l < 0.5) {
                q = l * (1 + s);
            } else {
                q = l + s - l * s;
            }
            p = 2 * l - q;
            // Red, green and blue sample the hue a third of a turn ahead, on it, and a third
            // behind; hue2rgb wraps offsets outside 0..1.
            r = hue2rgb(p, q, h + 1.0f / 3);
            g = hue2rgb(p, q, h);
            b = hue2rgb(p, q, h - 1.0f / 3);
        }
        return Color.rgb(Math.round(r * 255), Math.round(g * 255), Math.round(b * 255));
    }

    /**
     * Multiplies the HSV value by factor, so 0.8 keeps hue and saturation and dims to 80 percent;
     * the result is opaque.
     */
    public static int darkerColour(int color, float factor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= factor; //value component
        color = Color.HSVToColor(hsv);
        return color;
    }

    /**
     * Divides 0..255 channel values into the 0..1 floats the renderer Color takes; the
     * three-argument form uses alpha 1.
     */
    public static e.e.a.e.Color colorInRGB(int r, int g, int b, float a) {
        return new e.e.a.e.Color(r / 255f, g / 255f, b / 255f, a);
    }

    public static e.e.a.e.Color colorInRGB(int r, int g, int b) {
        return new e.e.a.e.Color(r / 255f, g / 255f, b / 255f, 1);
    }
}
