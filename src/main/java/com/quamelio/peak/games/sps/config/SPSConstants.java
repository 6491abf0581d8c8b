/*
 * Holds the tuning values the game reads: timing intervals, score deductions, board layout ratios,
 * shake settings and touch thresholds. SPSBonusBar combines the scoring values with the reduction
 * intervals, so each enemy on the board drains 10 points per 1000 clock units of elapsed time.
 */
package com.quamelio.peak.games.sps.config;

public class SPSConstants {

    // Logging
    public static final String SPS_TAG = "SHRGameLoggingContext";

    // Timing

    public static final float SPS_ENEMY_REDUCTION_INTERVAL = 1000;
    /**
     * SPSBonusBar deducts SPS_BOSS_SCORE_REDUCTION once a boss's accumulated on-board time reaches
     * this value, then resets that boss's counter to zero.
     */
    public static final float SPS_BOSS_REDUCTION_INTERVAL = 4000;

    public static final float SPS_NO_HIT_ANIM_TIME = 0.8f;
    public static final float SPS_HIT_ANIM_TIME = 1f;

    public static final float SPS_TARGET_BALL_SPEED = 6f;
    public static final float SPS_TARGET_SHRINK_TIME_PERCENTAGE = 0.05f;
    public static final float SPS_TARGET_OVERSCALE_TIME_PERCENTAGE = 0.05f;

    // Scoring
    public static final int SPS_ENEMY_SCORE_REDUCTION = 10;
    /**
     * Evaluates to 200 points, taken in a single step each time a boss interval is reached.
     */
    public static final int SPS_BOSS_SCORE_REDUCTION = SPS_ENEMY_SCORE_REDUCTION * 20;
    /**
     * A dismissed friend restores this fraction of the base score, capped at the base score; with
     * a base of 1000 that adds 100 points.
     */
    public static final float SPS_FRIEND_BONUS_PERCENTAGE = 0.1f;

    // Board layout
    public static final float SPS_TARGET_BALL_SIZE = 0.6f; // 0 to 1 where 1 is full scale
    public static final float SPS_GRID_SIZE_FACTOR = 4;
    public static final float SPS_OBJECT_CELL_FILL = 1.2f;
    public static final float SPS_FRIEND_CIRCLE_MIN_RADIUS = 75;
    public static final float SPS_FRIEND_CIRCLE_RADIUS_PERCENTAGE = 2f;

    public static final float SPS_AMMO_ANIM_SPEED = 7;

    public static final int SPS_AMMO_SHAKE_MOVEMENTS = 5;
    public static final int SPS_AMMO_SHAKE_X_AMPLITUDE = 30;
    public static final int SPS_AMMO_SHAKE_Y_AMPLITUDE = 0;

    public static final int SPS_SCREEN_SHAKE_MOVEMENTS = 5;
    public static final int SPS_SCREEN_SHAKE_X_AMPLITUDE = 15;
    public static final int SPS_SCREEN_SHAKE_Y_AMPLITUDE = 15;

    public static final float SPS_LONG_PRESS_THRESHOLD = 0.7f;
    public static final float SPS_TAP_MAX_THRESHOLD = 0.2f;

    public static final float SPS_ARROW_RATIO = 0.13f;
    public static final float SPS_POPUP_WIDTH_RATIO = 0.94f;
    public static final float SPS_POPUP_HEIGHT_RATIO = 0.6f;


}
