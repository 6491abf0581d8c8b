/*
 * Supplies the fixed palette of game colours as fully opaque libGDX Color values. Some are written
 * as 0..255 channel values divided by 255, others directly as 0..1 fractions.
 */
package com.quamelio.peak.common.games.utils.view;

import com.badlogic.gdx.graphics.Color;

/**
 * The private constructor blocks instances; colours are reached through the static factories.
 */
public class GameColours {

    private GameColours() {
    }

    /**
     * Each call builds a new Color. libGDX Color is mutable, so a caller can change the one it
     * gets without altering what other callers receive.
     */
    public static Color peakBackgroundBlack() {
        return new Color(41f / 255f, 32f / 255f, 50f / 255f, 1f);
    }

    public static Color peakBackgroundPurple() {
        return new Color(0.22f, 0.17f, 0.25f, 1f);
    }

    public static Color peakBackgroundGreen() {
        return new Color(0.08f, 0.15f, 0.13f, 1f);
    }

    public static Color peakButtonGrey() {
        return new Color(137f / 255f, 130f / 255f, 143f / 255f, 1f);
    }

    public static Color peakButtonPurple() {
        return new Color(134f / 255f, 97f / 255f, 145f / 255f, 1f);
    }

    public static Color peakButtonBlue() {
        return new Color(16f / 255f, 95f / 255f, 199f / 255f, 1f);
    }

    public static Color peakTextGrey() {
        return new Color(81f / 255f, 95f / 255f, 92f / 255f, 1f);
    }

    public static Color peakTextGreen() {
        return new Color(76f / 255f, 217f / 255f, 163f / 255f, 1f);
    }

    public static Color peakTextRed() {
        return new Color(0.86f, 0.02f, 0.28f, 1f);
    }

    public static Color peakTextPurple() {
        return new Color(81f / 255f, 73f / 255f, 92f / 255f, 1f);
    }

    public static Color peakTextLightGrey() {
        return new Color(197f / 255f, 187f / 255f, 206f / 255f, 1f);
    }

    public static Color peakTimerBlue() {
        return new Color(110f / 255f, 114f / 255f, 203f / 255f, 1f);
    }

    public static Color peakTimerYellow() {
        return new Color(0.96f, 0.8f, 0f, 1f);
    }
}
