/*
 * Holds a mutable pair of integer positions i and j, parsed and printed the same way as GridSize.
 */
package com.quamelio.peak.common.games.utils.view;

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

    public Index(String size) {
        // Strips characters the same way as GridSize, so "[2, 5]" gives i=2 and j=5; missing or
        // non-numeric fields throw.
        String[] fields = size.replaceAll("[\\[\\]{}() ]", "").split(",");
        this.i = Integer.valueOf(fields[0]);
        this.j = Integer.valueOf(fields[1]);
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
        return "" + i + "," + j + "";
    }

    public String formattedString() {
        return "{" + i + ", " + j + "}";
    }

    /**
     * Compares both coordinates; anything that is not an Index gives false.
     */
    public boolean equals(Object obj) {
        if (obj instanceof Index) {
            Index Index = (Index) obj;
            return (Index.i == i && Index.j == j);
        }
        return false;
    }
}
