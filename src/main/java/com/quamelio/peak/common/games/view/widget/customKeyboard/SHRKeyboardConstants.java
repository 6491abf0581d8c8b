/*
 * Layout distances in the keyboard's own units for row spacing and edge padding, two font sizes,
 * and the substrings matched against atlas region names to pick each key texture.
 */
package com.quamelio.peak.common.games.view.widget.customKeyboard;

public class SHRKeyboardConstants {

    public static final float KEY_ROWS_VERTICAL_PADDING = 30;
    public static final float KEYBOARD_BOTTOM_PADDING = 40;
    public static final float KEYBOARD_TOP_PADDING = 40;
    public static final float KEYBOARD_SIDE_PADDING = 20;
    public static final float LETTER_KEY_FONT_SIZE = 36;
    public static final float SUBMIT_BUTTON_FONT_SIZE = 32;

    public static final String defaultKey = "Default";
    public static final String enterKey = "Enter";
    public static final String backspaceKey = "Backspace";
}
