package com.quamelio.peak.games.obj.model;

/**
 * What the player must find. targetStr is "OBJitem" plus the item name, plus a colour id for
 * ExplicitColour. targetCount is 1 except for ExplicitMultiple, where it is the number of that
 * item present.
 */
public class OBJTarget {

    /**
     * The target display string ensures that the player sees correct language for the correct target
     */
    public final String targetDisplay;

    /**
     * This defines what the player must find on the screen
     */
    public final String targetStr;

    /**
     * Type of target
     */
    public final OBJTargetType targetType;

    /**
     * The amount of items to find
     */
    public final int targetCount;

    /**
     * Initialise target with variables
     * @param targetDisplay Frontend display string
     * @param targetStr String for finding in game
     * @param targetType Type of target item
     * @param targetCount Number of items to select
     */
    public OBJTarget(String targetDisplay, String targetStr, OBJTargetType targetType, int targetCount) {
        this.targetDisplay = targetDisplay;
        this.targetStr = targetStr;
        this.targetType = targetType;
        this.targetCount = targetCount;
    }
}
