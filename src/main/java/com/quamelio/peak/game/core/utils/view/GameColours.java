/*
 * Named palette for the game renderer: each method builds a new Color with components in 0..1 and
 * alpha 1, so callers may change the returned instance without affecting later calls. Some are
 * written as a channel value over 255, others as ready fractions; both give the same component
 * range.
 */
package com.quamelio.peak.game.core.utils.view;

import e.e.a.e.Color;

public class GameColours {

    public static Color peakBackgroundBlack(){
        return new Color(41f/255f, 32f/255f, 50f/255f, 1);
    }

    public static Color peakBackgroundGreen(){
        return new Color(0.08f, 0.15f, 0.13f, 1f);
    }

    public static Color peakBackgroundPurple(){
        return new Color(0.22f, 0.17f, 0.25f, 1f);
    }

    public static Color peakTextGreen(){
        return new Color(0.29803923f, 0.8509804f, 0.6392157f, 1f);
    }

    public static Color peakTextLightGrey(){
        return new Color(0.77254903f, 0.73333335f, 0.80784315f, 1f);
    }

    public static Color peakTextGrey(){
        return new Color(0.31764707f, 0.37254903f, 0.36078432f, 1f);
    }

    public static Color peakTextPurple(){
        return new Color(0.31764707f, 0.28627452f, 0.36078432f, 1f);
    }

    public static Color peakTextRed(){
        return new Color(0.86f, 0.02f, 0.28f, 1f);
    }

    public static Color peakTimerBlue(){
        return new Color(110f/255f, 114f/255f, 203f/255f, 1);
    }

    public static Color peakTimerYellow(){
        return new Color(0.96f, 0.80f, 0, 1);
    }

    public static Color peakButtonBlue(){
        // Casting one operand to float avoids integer division, which would give 0.
        return new Color((float)16/255, 95/(float)255, 199/(float)255, 1);
    }

    public static Color peakButtonPurple(){
        return new Color(0.5254902f, 0.38039216f, 0.5686275f, 1f);
    }

    public static Color peakButtonGrey(){
        return new Color(137/(float)255, 130/(float)255, 143/(float)255, 1);
    }

}
