/*
 * Defines fixed RGBA colours for the grid, cells, clues and control buttons, plus a sixteen-colour
 * palette with one entry per hexadecimal digit. getPaletteColourMap joins PIX_PALETTE_COLOUR_KEY
 * with each digit to form string keys and maps each key to the matching palette constant. Callers
 * can then look up palette colours by name instead of by field.
 */
package com.quamelio.peak.games.pix.config;

import com.badlogic.gdx.graphics.Color;

import java.util.HashMap;
import java.util.Map;

public class PIXGameColours {

    /**
     * Components are red, green, blue and alpha floats in the 0 to 1 range; alpha 1 makes every
     * colour in this class fully opaque.
     */
    public static final Color PIX_GRID_BACKGROUND_COLOUR = new Color(0.105882354f, 0.23137255f, 0.19215687f, 1);
    public static final Color PIX_CELL_BACKGROUND_COLOUR = new Color(0.73333335f, 0.8862745f, 0.84313726f, 1);
    /**
     * Copies Color.BLACK instead of referencing it, so changing this field never alters libGDX's
     * shared BLACK constant; the same holds for the WHITE copy below.
     */
    public static final Color PIX_CELL_SELECTED_BACKGROUND_COLOUR = new Color(Color.BLACK);
    public static final Color PIX_CELL_BLOCKED_BACKGROUND_COLOUR = new Color(Color.WHITE);
    public static final Color PIX_CELL_CROSS_COLOUR = new Color(0.972549f, 0.7647059f, 0.8235294f, 1);

    public static final Color PIX_CLUE_BACKGROUND_COLOUR = new Color(0.41960785f, 0.5529412f, 0.5137255f, 1);
    public static final Color PIX_CLUE_SELECTED_BACKGROUND_COLOUR = new Color(0.99607843f, 0.6784314f, 0, 1);
    public static final Color PIX_BUTTON_CONTAINER_BACKGROUND_COLOUR = new Color(0.0627451f, 0.13333334f, 0.13333334f, 1);
    public static final Color PIX_HINT_BUTTON_COLOUR = new Color(0.8901961f, 0.05882353f, 0.3019608f, 1);
    public static final Color PIX_SWITCH_BACKGROUND_COLOUR = new Color(0.13725491f, 0.22745098f, 0.20392157f, 1);


    /**
     * Sixteen palette entries suffixed 0 to 9 and then A to F, one per hexadecimal digit.
     */
    public static final Color PIX_PALETTE_COLOUR_0 = new Color(0.0f, 0.0f, 0.0f, 1.0f);
    public static final Color PIX_PALETTE_COLOUR_1 = new Color(0.37254903f, 0.34117648f, 0.30980393f, 1.0f);
    public static final Color PIX_PALETTE_COLOUR_2 = new Color(0.5803922f, 0.5529412f, 0.57254905f, 1.0f);
    public static final Color PIX_PALETTE_COLOUR_3 = new Color(0.7607843f, 0.7647059f, 0.78039217f, 1.0f);
    public static final Color PIX_PALETTE_COLOUR_4 = new Color(0.49411765f, 0.14509805f, 0.3254902f, 1.0f);
    public static final Color PIX_PALETTE_COLOUR_5 = new Color(0.92156863f, 0.0f, 0.2784314f, 1.0f);
    public static final Color PIX_PALETTE_COLOUR_6 = new Color(1.0f, 0.5294118f, 0.5529412f, 1.0f);
    public static final Color PIX_PALETTE_COLOUR_7 = new Color(1.0f, 0.8f, 0.6666667f, 1.0f);
    public static final Color PIX_PALETTE_COLOUR_8 = new Color(0.14509805f, 0.21176471f, 0.4117647f, 1.0f);
    public static final Color PIX_PALETTE_COLOUR_9 = new Color(0.0f, 0.3647059f, 0.81960785f, 1.0f);
    public static final Color PIX_PALETTE_COLOUR_A = new Color(0.003921569f, 0.7254902f, 0.9607843f, 1.0f);
    public static final Color PIX_PALETTE_COLOUR_B = new Color(0.67058825f, 0.32156864f, 0.21176471f, 1.0f);
    public static final Color PIX_PALETTE_COLOUR_C = new Color(0.9607843f, 0.5882353f, 0.0f, 1.0f);
    public static final Color PIX_PALETTE_COLOUR_D = new Color(0.9764706f, 0.85882354f, 0.22745098f, 1.0f);
    public static final Color PIX_PALETTE_COLOUR_E = new Color(0.0f, 0.5294118f, 0.31764707f, 1.0f);
    public static final Color PIX_PALETTE_COLOUR_F = new Color(0.30980393f, 0.84313726f, 0.101960786f, 1.0f);

    /**
     * Prefix for palette map keys; appending one digit gives keys such as pixPaletteColour0 or
     * pixPaletteColourF.
     */
    public static final String PIX_PALETTE_COLOUR_KEY = "pixPaletteColour";

    /**
     * The private constructor keeps the class static-only.
     */
    private PIXGameColours() {
    }

    /**
     * Builds a fresh HashMap on every call, so callers may add or remove entries without affecting
     * later calls; the Color values, though, are the shared static objects, not copies.
     */
    public static Map<String, Color> getPaletteColourMap() {
        Map<String, Color> paletteColourMap = new HashMap<String, Color>();
        paletteColourMap.put(PIX_PALETTE_COLOUR_KEY + "0", PIX_PALETTE_COLOUR_0);
        paletteColourMap.put(PIX_PALETTE_COLOUR_KEY + "1", PIX_PALETTE_COLOUR_1);
        paletteColourMap.put(PIX_PALETTE_COLOUR_KEY + "2", PIX_PALETTE_COLOUR_2);
        paletteColourMap.put(PIX_PALETTE_COLOUR_KEY + "3", PIX_PALETTE_COLOUR_3);
        paletteColourMap.put(PIX_PALETTE_COLOUR_KEY + "4", PIX_PALETTE_COLOUR_4);
        paletteColourMap.put(PIX_PALETTE_COLOUR_KEY + "5", PIX_PALETTE_COLOUR_5);
        paletteColourMap.put(PIX_PALETTE_COLOUR_KEY + "6", PIX_PALETTE_COLOUR_6);
        paletteColourMap.put(PIX_PALETTE_COLOUR_KEY + "7", PIX_PALETTE_COLOUR_7);
        paletteColourMap.put(PIX_PALETTE_COLOUR_KEY + "8", PIX_PALETTE_COLOUR_8);
        paletteColourMap.put(PIX_PALETTE_COLOUR_KEY + "9", PIX_PALETTE_COLOUR_9);
        // Letter digits are uppercase, so a lookup with pixPaletteColoura returns null rather than
        // colour A.
        paletteColourMap.put(PIX_PALETTE_COLOUR_KEY + "A", PIX_PALETTE_COLOUR_A);
        paletteColourMap.put(PIX_PALETTE_COLOUR_KEY + "B", PIX_PALETTE_COLOUR_B);
        paletteColourMap.put(PIX_PALETTE_COLOUR_KEY + "C", PIX_PALETTE_COLOUR_C);
        paletteColourMap.put(PIX_PALETTE_COLOUR_KEY + "D", PIX_PALETTE_COLOUR_D);
        paletteColourMap.put(PIX_PALETTE_COLOUR_KEY + "E", PIX_PALETTE_COLOUR_E);
        paletteColourMap.put(PIX_PALETTE_COLOUR_KEY + "F", PIX_PALETTE_COLOUR_F);
        return paletteColourMap;
    }
}
