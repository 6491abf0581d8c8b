/*
 * Lists the four card colours; END's value 4 serves as the colour count for random picks.
 */
package com.quamelio.peak.games.tcr.model;

public enum TCRColourType {
    TCRColourTypeBlack(0),
    TCRColourTypeRed(1),
    TCRColourTypeBlue(2),
    TCRColourTypeYellow(3),
    TCRColourTypeEND(4);

    public final int value;

    TCRColourType(int value) {
        this.value = value;
    }
}
