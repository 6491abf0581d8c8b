package com.quamelio.peak.games.obj.model;

public class OBJConstants {

    /**
     * All the possible colours in the games
     */
    public final static String[] allColours = { "Y","R","B","G" };

    /**
     * Audio constants
     */
    public final static String touchDownSound = "audio/sfx_wordFresh_tileAppear02.wav";
    public final static String touchUpCorrectSound = "audio/GUICorrect.wav";
    public final static String touchUpIncorrectSound = "audio/GUIWrong.wav";

    /**
     * Maximum level of the multiplier
     */
    public static final int maxMultiplier = 5;

    /**
     * The box that contains the target name should don't take up the whole width of the screen
     */
    public static final float targetBoxSizeRatio = 0.945f;

    /**
     * Ratio of the margin between the start of the target box and the target text
     */
    public static final float targetBoxMarginRatio = 0.06f;

    /**
     * Asset project
     */
    public final static String assets = "drawable/OBJAssets.atlas";
    public final static String particle = "particles/WhiteExplode.p";

    /**
     * Config keys
     */
    public final static String OBJShapesConfigKey = "s";
    /**
     * String.split takes a regular expression, so the pipe is escaped. A bare "|" would split
     * between every character.
     */
    public final static String OBJShapeDataSeparator = "\\|";
    /**
     * Separates shape entries in the "s" config string. Each entry is then split into fields on
     * OBJShapeDataSeparator.
     */
    public final static String OBJShapeSeparator = ";";
    public final static String OBJMultiplierTimeConfigKey = "m";
    public final static String OBJShapeRatioConfigKey = "s_r";
    public final static String OBJTargetRatioConfigKey = "t_t";
    public final static String OBJCanvasRectConfigKey = "c_r";
    public final static String OBJItemNameKey = "name";
    public final static String OBJItemPointsKey = "points";
}
