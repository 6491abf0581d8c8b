/*
 * Names the three round event kinds, each with a fixed int code from 0 to 2.
 */
package com.quamelio.peak.games.ftf.model;

public enum FTFEventType {
    FTFEVENTTYPEBottomFaceTouched(0),
    FTFEVENTTYPECogHit(1),
    FTFEVENTTYPETopFaceReached(2);

    private final int type;

    FTFEventType(int eventType) {
        type = eventType;
    }

    public int getType(){
        return type;
    }
}
