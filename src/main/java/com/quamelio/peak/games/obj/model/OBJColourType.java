package com.quamelio.peak.games.obj.model;

import com.badlogic.gdx.graphics.Color;

/**
 * Raw ids are in the same order as OBJConstants.allColours.
 */
public enum OBJColourType {
    Yellow("Y"),
    Red("R"),
    Blue("B"),
    Green("G");

    /**
     * Static array of all the enum values
     */
    public final static OBJColourType[] allColours = { Yellow, Red, Blue, Green };

    /**
     * Value when associated with game data
     */
    public final String rawValue;

    /**
     * Create enum with associated value
     * @param raw Raw enum value
     */
    OBJColourType(String raw) {
        this.rawValue = raw;
    }

    /**
     * Convert a string id into a colour enum
     * @param id String id
     * @return Enum value
     */
    public static OBJColourType getById(String id) {
        // An unknown or null id matches nothing and returns null, so callers must check the
        // result.
        for (OBJColourType value : values()) {
            if (value.rawValue.equals(id)) {
                return value;
            }
        }
        return null;
    }

    /**
     * Return colour type for particular colour enum
     * @return Enum colour
     */
    public Color colour() {
        switch (this) {
            case Yellow: return OBJColour.objYellow;
            case Red: return OBJColour.objRed;
            case Blue: return OBJColour.objBlue;
            case Green: return OBJColour.objGreen;
        }
        // Not reached for the four constants; Java needs a return after the switch.
        return null;
    }
}
