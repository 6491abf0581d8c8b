/*
 * Fixed tuning values for the game, shared as public static constants: rotations and timings, size
 * and position fractions, speed and acceleration terms, spawn weights and delays, feedback colours
 * and screen-shake settings. Values named as percentages are written as fractions, such as 0.2
 * rather than 20. The colours are built once, when the class loads.
 */
package com.quamelio.peak.games.tut.model;

import com.badlogic.gdx.graphics.Color;
import com.quamelio.peak.common.games.utils.view.ColourUtils;

public class TUTConstants {

    public static final float TUT_SWIMMING_UP_ROTATION_TIME = 0.1f;
    public static final float TUT_SWIMMING_UP_DECAY_TIME = 1.0f;
    public static final float TUT_SWIMMING_UP_Z_ROTATION = 11.25f;
    public static final float TUT_SWIMMING_DOWN_Z_ROTATION = -22.5f;

    public static final float TUT_TURTLE_X_PERCENTAGE = 0.2f;
    public static final float TUT_TURTLE_WIDTH_PERCENTAGE = 0.2f;

    public static final float TUT_SEA_TOP_Y_PERCENTAGE = 0.65f;
    public static final float TUT_SEA_BOTTOM_Y_PERCENTAGE = 0f;

    public static final float TUT_JELLY_ANIM_TIME = 0.2f;
    public static final float TUT_JELLY_OVERSCALE_TIME_PERCENTAGE = 0.25f;
    public static final float TUT_JELLY_SHRINK_TIME_PERCENTAGE = 0.5f;
    public static final float TUT_JELLY_WIDTH_PERCENTAGE = 0.12f;

    public static final float TUT_BUOYANT_MULTIPLIER = 0.9f;

    public static final float TUT_ORB_HEIGHT_PERCENTAGE = 0.08f;
    public static final float TUT_ORB_ALPHA = 0.8f;
    public static final float TUT_ORB_Y_POSITION = 0.72f;

    public static final float TUT_CLOUD_SKY_HEIGHT = 0.12f;
    public static final float TUT_CLOUD_SPEED = 0.1f;

    public static final float TUT_BAG_WIDTH_PERCENTAGE = 0.12f;
    public static final float TUT_NET_HEIGHT_PERCENTAGE = 0.32f;
    public static final float TUT_BOTTOM_OBSTACLE_HEIGHT_PERCENTAGE = 0.37f;

    public static final float TUT_TURTLE_MAX_SPEED = 1.8f;
    public static final float TUT_V_TOUCH_ACCELERATION = 2.2f;
    /**
     * Negative, so it acts against the positive touch acceleration above.
     */
    public static final float TUT_GRAVITY = -9.8f;

    public static final float TUT_PRE_TOUCH_VELOCITY_REDUCTION = 0.3f;
    public static final float TUT_WATER_HIT_VELOCITY_REDUCTION = 0.8f;

    public static final float TUT_SEA_WAVE_SPEED_DELTA = 1.0f;

    public static final float TUT_JELLYFISH_PROBABILITY = 0.3f;

    /**
     * Seven weights totalling 100 (30+15+15+10+10+10+10). TUTFormation passes them to
     * SHRRatioObject and looks up the returned value as a formation id; the defined ids run from 0
     * to 6.
     */
    public static final int[] TUT_JELLYFISH_FORMATION_PROBABILITY = { 30, 15, 15, 10, 10, 10, 10 };
    public static final int TUT_JELLYFISH_START_DELAY = 4;
    public static final int TUT_OBJECTS_START_DELAY = 4;

    public static final int TUT_OBSTACLE_STREAK_LIMIT = 5;

    public static final int TUT_TIME_PENALTY = 3;

    /**
     * Built from three integer channel values through ColourUtils.
     */
    public static final Color TUT_TURTLE_SPRITE_RED = ColourUtils.colorInRGB(244, 41, 82);
    public static final Color TUT_TIME_DELAY_RED = ColourUtils.colorInRGB(227, 15, 77);

    public static final int TUT_SCREEN_SHAKE_MOVEMENTS = 5;
    public static final int TUT_SCREEN_SHAKE_X_AMPLITUDE = 15;
    public static final int TUT_SCREEN_SHAKE_Y_AMPLITUDE = 15;

}
