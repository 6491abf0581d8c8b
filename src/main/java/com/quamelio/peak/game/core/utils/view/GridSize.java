/*
 * Mutable pair of ints r and c, with value equality and text round-tripping: toString and
 * formattedString both produce strings the String constructor accepts.
 */
package com.quamelio.peak.game.core.utils.view;

public class GridSize {

    public int r;
    public int c;

    public GridSize(int r, int c) {
        this.r = r;
        this.c = c;
    }

    public GridSize(GridSize locationSize) {
        this.r = locationSize.r;
        this.c = locationSize.c;
    }

    public GridSize(String S) {
        // Strips brackets, braces, parentheses and spaces, so "{3, 4}" and "[3,4]" both give r 3
        // and c 4; fewer than two numbers throws.
        S=S.replaceAll("[\\[\\]{}() ]","");
        String[] segments = S.split(",");
        r = Integer.valueOf(segments[0]);
        c = Integer.valueOf(segments[1]);
    }

    public void set(int r, int c) {
        this.r = r;
        this.c = c;
    }

    public void set(GridSize location) {
        this.r = location.r;
        this.c = location.c;
    }

    public String toString(){
        return r + "," + c;
    }

    @Override
    public boolean equals(Object obj) {

        if (obj instanceof GridSize) {
            GridSize that = (GridSize) obj;
            return (this.r == that.r) && (this.c == that.c);
        }
        return false;
    }

    public String formattedString() {
        return "{" + r + ", " + c + "}";
    }
}
