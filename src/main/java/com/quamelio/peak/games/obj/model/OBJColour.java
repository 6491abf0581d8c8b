/*
 * Holds the game's fixed palette as static colours built from 0–255 RGB components; the class adds
 * no instance state or methods to Color.
 */
package com.quamelio.peak.games.obj.model;

import com.badlogic.gdx.graphics.Color;
import com.quamelio.peak.common.games.utils.view.ColourUtils;

public class OBJColour extends Color{
    public static final Color objBackground = ColourUtils.colorInRGB(122, 23, 89);
    public static final Color objYellow = ColourUtils.colorInRGB(255, 196, 35);
    public static final Color objBlue = ColourUtils.colorInRGB(0, 121, 194);
    public static final Color objGreen = ColourUtils.colorInRGB(71, 170, 66);
    public static final Color objRed = ColourUtils.colorInRGB(237, 23, 79);
    /**
     * Built from the same RGB components as objRed, so this flash colour and the base red render
     * identically.
     */
    public static final Color objFlashRed = ColourUtils.colorInRGB(237, 23, 79);
    public static final Color objFlashBlue = ColourUtils.colorInRGB(0, 204, 255);
    public static final Color objMultiplierPurple = ColourUtils.colorInRGB(204, 69, 159);
}
