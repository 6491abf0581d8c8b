/*
 * Holds fixed values shared by the game: a logging tag, a tip count and display time, string IDs
 * for named UI elements, animation durations and a hint cost.
 */
package com.quamelio.peak.games.pix.config;

public class PIXConstants {
    public static final String PIX_TAG = "SHRGameLoggingContext";

    public static final int PIX_NUMBER_OF_TIP = 12;
    public static final int PIX_TIP_DISPLAY_TIME = 15;

    public static final String PIX_ID_GRID = "PIX_ID_GRID";
    public static final String PIX_ID_CLUE_NUMBER = "PIX_ID_CLUE_NUMBER";
    public static final String PIX_ID_CLUE_ROW = "PIX_ID_CLUE_ROW";
    public static final String PIX_ID_CLUE_COLUMN = "PIX_ID_CLUE_COLUMN";
    public static final String PIX_ID_CELL = "PIX_ID_CELL";
    public static final String PIX_ID_HINT_BUTTON = "PIX_ID_HINT_BUTTON";
    public static final String PIX_ID_ACTION_SWITCH = "PIX_ID_ACTION_SWITCH";
    public static final String PIX_ID_ACTIONS_BUTTON_CONTAINER = "PIX_ID_ACTIONS_BUTTON_CONTAINER";
    public static final String PIX_ID_TIMER = "PIX_ID_TIMER";
    public static final String PIX_ID_TIP_CONTAINER = "PIX_ID_TIP_CONTAINER";

    /**
     * The short duration is exactly half the long one, 0.2f against 0.4f.
     */
    public static final float PIX_ANIM_TIME_SHORT = 0.2f;
    public static final float PIX_ANIM_TIME_LONG = 0.4f;

    /**
     * A fraction rather than a percent: 0.1f means ten percent of whatever amount it is applied
     * to.
     */
    public static final float PIX_HINT_COST_PERC = 0.1f;
}
