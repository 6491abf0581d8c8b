/*
 * A mutable row and column pair with a "{row,column}" text form that the string constructor parses
 * back.
 */
package com.quamelio.peak.games.pix.model;

public class PIXIndex {

    public int row;
    public int column;

    public PIXIndex(int row, int column) {
        this.row = row;
        this.column = column;
    }

    /**
     * Strips the braces and splits on the comma, so "{2,5}" gives row 2 and column 5. Text without
     * a comma throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
     * NumberFormatException.
     */
    public PIXIndex(String formattedString) {
        formattedString = formattedString.replace("{", "");
        formattedString = formattedString.replace("}", "");
        String[] components = formattedString.split(",");
        row = Integer.valueOf(components[0]);
        column = Integer.valueOf(components[1]);
    }

    public static PIXIndex getIndex(int row, int column) {
        return new PIXIndex(row, column);
    }

    /**
     * Changes this instance in place and returns it for chaining, so every holder of the same
     * object sees the new values.
     */
    public PIXIndex set(int row, int column) {
        this.row = row;
        this.column = column;
        return this;
    }

    public String formattedString() {
        return "{" + row + "," + column + "}";
    }

}
