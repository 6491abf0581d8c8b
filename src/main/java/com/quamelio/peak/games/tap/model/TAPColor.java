/*
 * Holds the tap game's colour palette as shared static Color constants; the class adds no
 * behaviour of its own to the libGDX Color it extends.
 */
package com.quamelio.peak.games.tap.model;

import com.badlogic.gdx.graphics.Color;
import com.quamelio.peak.common.games.utils.view.ColourUtils;

public class TAPColor extends Color {
    
    public static final Color TAP_RED = ColourUtils.colorInRGB(227,15,77,1);
    public static final Color TAP_GREEN = ColourUtils.colorInRGB(85,170,59,1);
    public static final Color TAP_BLUE = ColourUtils.colorInRGB(41,122,196,1);
    public static final Color TAP_YELLOW = ColourUtils.colorInRGB(249,195,0,1);
    public static final Color TAP_PURPLE = ColourUtils.colorInRGB(88,70,84,1);
    public static final Color TAP_DARK_GREY = ColourUtils.colorInRGB(117,103,118,1);
    public static final Color TAP_LIGHT_GREY = ColourUtils.colorInRGB(140,125,140,1);
    /**
     * TAP_WHITE and TAP_BLACK refer to the same objects as the libGDX WHITE and BLACK constants,
     * not to new instances.
     */
    public static final Color TAP_WHITE = Color.WHITE;
    public static final Color TAP_LIGHT_PURPLE = ColourUtils.colorInRGB(67,46,61,1);
    /**
     * Uses the three-argument overload, so no alpha is passed here, unlike the others, which pass
     * 1 explicitly.
     */
    public static final Color TAP_YELLOW2 = ColourUtils.colorInRGB(255,205,5);
    public static final Color TAP_TRANSPARENT_BLACK = ColourUtils.colorInRGB(0,0,0, 0.6f);
    public static final Color TAP_BLACK = Color.BLACK;
}
