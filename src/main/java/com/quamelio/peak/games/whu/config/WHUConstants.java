/*
 * Collects this game's tuning values: a word-reveal flag, fonts for the grid and selected word,
 * animation durations, the score step and layout ratios. Most durations derive from
 * DEFAULT_ANIMATION_DURATION, so changing that one value rescales them together.
 */
package com.quamelio.peak.games.whu.config;

import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;

public class WHUConstants {
    public static final boolean REVEAL_WORDS = true;
    /**
     * Both font paths reuse constants of the shared asset manager rather than defining paths of
     * their own.
     */
    public static final String GRID_LETTERS_AND_WORDS_LIST_FONT = SHRGeneralAssetManager.GOTHAM_LIGHT_FONT_FILE;
    public static final String SELECTED_WORD_FONT = SHRGeneralAssetManager.GOTHAM_MEDIUM_FONT_FILE;

    /**
     * Base for the derived durations below: half of it is 0.085 and double is 0.34.
     */
    private static final float DEFAULT_ANIMATION_DURATION = 0.17f;
    public static final float WORDS_LIST_COLOR_DURATION = DEFAULT_ANIMATION_DURATION;
    public static final float SELECTED_WORD_COLOR_DURATION = DEFAULT_ANIMATION_DURATION / 2f;
    public static final float SELECTED_WORD_FADE_OUT_DURATION = DEFAULT_ANIMATION_DURATION;
    public static final float CORRECT_SELECTED_WORD_ANIMATION_DURATION = DEFAULT_ANIMATION_DURATION / 2f;
    public static final float INCORRECT_SELECTED_WORD_ANIMATION_DURATION = DEFAULT_ANIMATION_DURATION / 2f;
    public static final float SELECTION_HIGHLIGHT_MOVE_TO_DURATION = DEFAULT_ANIMATION_DURATION / 2f;
    public static final float NOT_FOUND_HIGHLIGHT_MOVE_TO_DURATION = DEFAULT_ANIMATION_DURATION * 2f;
    /**
     * A literal, so it does not follow DEFAULT_ANIMATION_DURATION.
     */
    public static final float CORRECT_HIGHLIGHT_MOVE_TO_DURATION = 0.221f;
    public static final float INCORRECT_HIGHLIGHT_FADE_OUT_DURATION = DEFAULT_ANIMATION_DURATION / 2f;
    public static final float INVALID_HIGHLIGHT_FADE_OUT_DURATION = DEFAULT_ANIMATION_DURATION;
    public static final float INCORRECT_HIGHLIGHT_COLOR_DURATION = DEFAULT_ANIMATION_DURATION / 2f;
    public static final float SELECTED_WORD_RESET_FADE_OUT_DURATION = DEFAULT_ANIMATION_DURATION / 2f;
    /**
     * From here on the durations are literals; the two grid-letter values equal half the default,
     * 0.085, but will not change with it.
     */
    public static final float LETTER_ANIMATION_OFFSET_DURATION = 0.030f;
    public static final float GRID_LETTER_FADE_IN_DURATION = 0.085f;
    public static final float GRID_LETTER_COLOR_DURATION = 0.085f;
    public static final float FINISH_GAME_DELAY_DURATION = 0.750f;
    public static final float POST_ANIMATION_DELAY_DURATION = 0.100f;

    public static final int SCORE_STEP = 10;

    /**
     * Ratios are unitless fractions of sizes measured elsewhere; SELECTED_WORD_HEIGHT_RATIO, at
     * 1.5, is the only one above 1.
     */
    public static final float SEPARATOR_HEIGHT_RATIO = 0.002f;
    public static final float SEPARATOR_WIDTH_RATIO = 0.9f;
    public static final float MARGIN_HEIGHT_RATIO = 0.01f;
    public static final float SELECTED_WORD_HEIGHT_RATIO = 1.5f;
    public static final float SELECTED_WORD_HEIGHT_ANIMATION_RATIO = 0.3f;
    public static final float SELECTED_WORD_WIDTH_ANIMATION_RATIO = 0.03f;
    public static final float LABEL_BACKGROUND_RADIUS_RATIO = 0.5f;
    public static final float HIGHLIGHT_WIDTH_RATIO = 0.706f;
    public static final float MIN_WORDS_TABLE_HEIGHT_RATIO = 0.13f;
    public static final float TIMER_NORMAL_WIDTH_RATIO = 0.9f;
    public static final float TIMER_SMALL_WIDTH_RATIO = 0.6f;
    public static final float LETTER_PADDING= 0.05f;
    public static final float WORD_PADDING= 0.1f;
}
