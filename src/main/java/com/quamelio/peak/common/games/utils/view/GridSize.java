/*
 * Holds a mutable grid size as a row count r and a column count c, with copy, setter and string
 * forms.
 */
package com.quamelio.peak.common.games.utils.view;

public class GridSize {

    public int r;
    public int c;

    public GridSize(int r, int c) {
        this.r = r;
        this.c = c;
    }

    public GridSize(GridSize gridSize) {
        this.r = gridSize.r;
        this.c = gridSize.c;
    }

    public GridSize(String size) {
        // Brackets, braces, parentheses and spaces are stripped before splitting on commas, so
        // "{3, 4}", "(3,4)" and "3,4" all give r=3 and c=4. Fewer than two fields, or text that is
        // not a number, throws.
        String[] fields = size.replaceAll("[\\[\\]{}() ]", "").split(",");
        this.r = Integer.valueOf(fields[0]);
        this.c = Integer.valueOf(fields[1]);
    }

    /** The number of cells, rows times columns. */
    public int getAreaSize() {
        return r * c;
    }

    public void set(int r, int c) {
        this.r = r;
        this.c = c;
    }

    public void set(GridSize gridSize) {
        this.r = gridSize.r;
        this.c = gridSize.c;
    }

    /**
     * Gives the plain "r,c" form, which the String constructor can read back.
     */
    public String toString() {
        return "" + r + "," + c + "";
    }

    public String formattedString() {
        return "{" + r + ", " + c + "}";
    }

    /**
     * Two sizes are equal when both counts match; null or any object that is not a GridSize gives
     * false.
     */
    public boolean equals(Object obj) {
        if (obj instanceof GridSize) {
            GridSize gridSize = (GridSize) obj;
            return (gridSize.r == r && gridSize.c == c);
        }
        return false;
    }
}
