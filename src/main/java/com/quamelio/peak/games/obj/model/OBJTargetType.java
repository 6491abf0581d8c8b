package com.quamelio.peak.games.obj.model;

public enum OBJTargetType {
    Explicit,
    ExplicitColour,
    ExplicitMultiple;

    /**
     * Static array of all the enum values
     */
    public static OBJTargetType[] allValues = { Explicit, ExplicitColour, ExplicitMultiple };
}
