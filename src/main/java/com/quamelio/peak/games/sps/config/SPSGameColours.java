/*
 * Defines the fixed colours for the game's objects, glow, bonus bar and HUD as shared static
 * constants.
 */
package com.quamelio.peak.games.sps.config;

import com.badlogic.gdx.graphics.Color;

public class SPSGameColours {

    /**
     * The private constructor means the class only serves as a holder of static colours.
     */
    private SPSGameColours() {}

    // Objects
    public static final Color SPS_OBJECT_COLOR_A = new Color(0xe30f4dff);
    /**
     * libGDX reads each int as RGBA8888, so the trailing ff byte gives full opacity.
     */
    public static final Color SPS_OBJECT_COLOR_B = new Color(0x297ac4ff);
    public static final Color SPS_OBJECT_COLOR_C = new Color(0xf9c300ff);
    public static final Color SPS_GLOW_COLOR = new Color(0x00a0ffff);


    // Colors for bonus bar
    public static final Color SPS_BAR_RED_COLOR = new Color(0xff2d55ff);
    public static final Color SPS_BAR_GREEN_COLOR = new Color(0x4cd964ff);

    // Background recommended colors
    public static final Color SPS_HUD_BACKGROUND_COLOR = new Color(0x2e1518ff);
    public static final Color SPS_HUD_BAR_COLOR = new Color(0x593236ff);
}
