/*
 * Holds the fixed palette for this game: background, bonus bar, letter and word text in their
 * plain, found and selected states, and the selection highlights.
 */
package com.quamelio.peak.games.whu.config;

import com.badlogic.gdx.graphics.Color;
import com.quamelio.peak.common.games.utils.view.ColourUtils;

public class WHUColor {
    /**
     * libGDX Color is mutable and these instances are shared, so code that needs an altered colour
     * should copy one first.
     */
    public static final Color BACKGROUND_COLOR = ColourUtils.colorInRGB(67, 53, 87);
	public static final Color BONUS_BAR_BACK_COLOR = ColourUtils.colorInRGB(33, 26, 43);
    public static final Color BONUS_BAR_FRONT_COLOR = ColourUtils.colorInRGB(255, 212, 0);
    public static final Color LETTER_TEXT_COLOR = ColourUtils.colorInRGB(185, 178, 194);
    public static final Color LETTER_FOUND_TEXT_COLOR = ColourUtils.colorInRGB(69, 53, 92);
    public static final Color WORD_TEXT_COLOR = ColourUtils.colorInRGB(255, 255, 255);
    public static final Color WORD_FOUND_TEXT_COLOR = ColourUtils.colorInRGB(131, 122, 144);
    public static final Color SELECTED_WORD_TEXT_COLOR = ColourUtils.colorInRGB(255, 255, 255);
    public static final Color CORRECT_SELECTED_WORD_TEXT_COLOR = ColourUtils.colorInRGB(66, 207, 127);
    /**
     * Holds the same values as INCORRECT_SELECTION_HIGHLIGHT_COLOR but is a separate object, so
     * editing one leaves the other unchanged.
     */
    public static final Color INCORRECT_SELECTED_WORD_TEXT_COLOR = ColourUtils.colorInRGB(219, 6, 71);
    public static final Color SELECTED_WORD_BACKGROUND_COLOR = ColourUtils.colorInRGB(55, 44, 72);
    public static final Color BONUS_TEXT_COLOR = ColourUtils.colorInRGB(185, 178, 194);
    public static final Color SEPARATOR_COLOR = ColourUtils.colorInRGB(55, 44, 72);
    /**
     * The fourth argument, 0.75f, sets alpha, making this the only translucent colour here.
     */
    public static final Color WORD_TO_FIND_HIGHLIGHT_COLOR = ColourUtils.colorInRGB(192, 0, 0, 0.75f);
    public static final Color SELECTION_HIGHLIGHT_COLOR = ColourUtils.colorInRGB(33, 26, 43);
    public static final Color INCORRECT_SELECTION_HIGHLIGHT_COLOR = ColourUtils.colorInRGB(219, 6, 71);
    /**
     * Three alternatives for a correct highlight; any index chosen into it must stay below 3.
     */
    public static final Color[] CORRECT_SELECTION_HIGHLIGHT_COLORS = {
            ColourUtils.colorInRGB(1, 150, 168),
            ColourUtils.colorInRGB(0, 93, 156),
            ColourUtils.colorInRGB(0, 126, 158),
    };
}
