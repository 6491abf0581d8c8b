/*
 * A bumper's kind and its grid cell, fixed at construction.
 */
package com.quamelio.peak.games.bou.model;

public class BOUBumper {
    private BOUBumperType type;
    private int column;
    private int row;

    public BOUBumper(int type, int column, int row) {
        // Only 1 maps to Left; any other value, whether 2, 0 or anything else, becomes Right.
        this.type = type == 1 ? BOUBumperType.Left : BOUBumperType.Right;
        this.column = column;
        this.row = row;
    }

    public BOUBumperType getType() {
        return this.type;
    }

    public int getColumn() {
        return this.column;
    }

    public int getRow() {
        return this.row;
    }
}
