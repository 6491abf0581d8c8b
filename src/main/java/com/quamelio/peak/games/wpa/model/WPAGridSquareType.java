/*
 * Kinds of grid square, each carrying a fixed integer code from 0 to 3.
 */
package com.quamelio.peak.games.wpa.model;

public enum WPAGridSquareType {
    WPAGridSquareTypeNone(0),
    WPAGridSquareTypeRock(1),
    WPAGridSquareTypeLetter(2),
    WPAGridSquareTypeScore(3);


    private WPAGridSquareType(final int value) {
        this.value = value;
    }

    public final int value;
}
