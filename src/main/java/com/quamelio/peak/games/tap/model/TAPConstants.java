/*
 * Collects fixed tuning values for the tap game: timings, size ratios, grid sizes, shake settings,
 * debug flags and one parameter key.
 */
package com.quamelio.peak.games.tap.model;

import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel;

public class TAPConstants {
    public static final String TAP_DEBUG_TAG = "TAPDebug";
    /**
     * The debug switch is a compile-time false, so code guarded by it stays off unless this value
     * is edited.
     */
    public static final boolean TAP_IS_DEBUG = false;
    public static final int TAP_MIN_INTERVAL_BETWEEN_CHANGES = 5;
    public static final int TAP_MAX_CONSECUTIVE_SINGLE_HITS = 7;
    public static final float TAP_MAX_HIT_INTERVAL = 0.2f;
    public static final int TAP_MAX_CARDS_HIT = 2;
    /**
     * Math.round(6) is simply 6; the call leaves the value unchanged.
     */
    public static final int TAP_BACKGROUND_GRID_SIZE = Math.round(6);
    public static final int TAP_ACTIVE_GRID_SIZE = 4;
    public static final float TAP_FLASH_HEIGHT_RATIO = 0.2f;
    public static final SHRGameRankLevel TAP_MAX_RANK_POPUP = SHRGameRankLevel.SHRGameRankGraduate;
    /**
     * The total fade of 0.3 is twice the single success fade of 0.15; the card flip pair below has
     * the same 0.3 to 0.15 relation.
     */
    public static final float TAP_TOTAL_SUCCESS_FADE_DURATION = 0.3f;
    public static final float TAP_SUCCESS_FADE_DURATION = 0.15f;
    public static final float TAP_CARD_FLIP_DURATION = 0.15f;
    public static final float TAP_TOTAL_CARD_FLIP_DURATION = 0.3f;
    public static final float TAP_MULTIPLIER_FADE_OUT_DURATION = 0.15f;
    public static final float TAP_MULTIPLIER_DURATION = 0.5f;
    public static final float TAP_PARTICLE_DURATION = 0.075f;
    public static final float TAP_MULTIPLIER_WIDTH_RATIO = 0.17f;
    /**
     * The card and margin width ratios sum to 1.0 (0.88 + 0.12); change them together to keep that
     * total.
     */
    public static final float TAP_TOTAL_CARD_WIDTH_TO_SCREEN_WIDTH_RATIO = 0.88f;
    public static final float TAP_TOTAL_MARGIN_WIDTH_TO_SCREEN_WIDTH_RATIO = 0.12f;
    public static final float TAP_POPUP_WIDTH_TO_SCREEN_WIDTH_RATIO = 0.95f;
    /**
     * This is a string key, not a count of cards.
     */
    public static final String TAP_NUMBER_OF_CARDS = "number_of_cards";
    /**
     * Card height is 1.3 times card width; for example, a width of 100 gives a height of 130.
     */
    public static final float TAP_CARD_HEIGHT_TO_CARD_WIDTH_RATIO = 1.30f;
    public static final int TAP_SHAKE_AMPLITUDE = 20;
    public static final int TAP_SHAKE_MOVEMENTS = 2;
    public static final float TAP_SHAKE_DURATION = 0.04f;
    public static final float TAP_SHAKE_DELAY = 0.02f;
    public static final float TAP_TARGET_HINTBOX_MIN_HEIGHT_RATIO = 0.1f;
    public static final float TAP_TARGET_HINTBOX_MAX_HEIGHT_RATIO = 0.4f;
    public static final float TAP_TARGET_HINTBOX_WIDTH_RATIO = 0.9f;
    public static final float TAP_TARGET_HINTBOX_DISPLAY_DURATION = 2;
    public static final float TAP_TARGET_HINTBOX_SPEED_RATIO = 0.2f;
    public static final float TAP_SUCCESS_RATIO = 0.8f;
    public static final float TAP_SHAPE_RATIO = 0.87f;
    public static final float TAP_SHAPE_ROTATION_DURATION = 5;
    public static final float TAP_MULTIPLIER_SCALE_UP_DURATION = 0.13f;
    public static final float TAP_MULTIPLIER_SCALE_DOWN_DURATION = 0.1f;
    public static final float TAP_SHADE_ALPHA = 0.75f;
    public static final boolean TAP_SHOW_BACKGROUND_CONVEYOR = true;
}
