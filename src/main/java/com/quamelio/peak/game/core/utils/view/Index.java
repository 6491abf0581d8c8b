/*
 * Mutable pair of ints i and j shaped like GridSize: copy and string constructors, value equality,
 * and comma text that parses back.
 */
package com.quamelio.peak.game.core.utils.view;

public class Index {

    public int i;
    public int j;

    public Index(int i, int j) {
        this.i = i;
        this.j = j;
    }

    public Index(Index index) {
        this.i = index.i;
        this.j = index.j;
    }

    public Index(String S) {
        // Removes bracket characters and spaces before splitting on commas, so "(2, 5)" gives i 2
        // and j 5; a non-numeric part throws NumberFormatException.
        S=S.replaceAll("[\\[\\]{}() ]","");
        String[] segments = S.split(",");
        i = Integer.valueOf(segments[0]);
        j = Integer.valueOf(segments[1]);
    }

    public void set(int i, int j) {
        this.i = i;
        this.j = j;
    }

    public void set(Index index) {
        this.i = index.i;
        this.j = index.j;
    }

    public String toString() {
        return i + "," + j;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Index) {
            Index that = (Index) obj;
            return (this.i== that.i) && (this.j == that.j);
        }
        return false;
    }

    public String formattedString() {
        return "{" + i + ", " + j + "}";
    }

}
