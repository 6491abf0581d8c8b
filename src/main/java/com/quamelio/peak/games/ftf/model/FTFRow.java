/*
 * Identifies the top and bottom rows of faces, with int codes 0 and 1.
 */
package com.quamelio.peak.games.ftf.model;

public enum FTFRow {

    FTFTop(0),
    FTFBottom(1);

    private final int row;

    FTFRow(int _row) {
        row = _row;
    }

    public int getRow() {
        return row;
    }
}
