/*
 * Single-bit category masks, 1, 2 and 8, that can be combined with bitwise OR.
 */
package com.quamelio.peak.games.tut.model;

public class TUTCategories {
    public static final short TUT_TURTLE_CATEGORY = 1 << 0;
    public static final short TUT_SEA_FLOOR_CATEGORY = 1 << 1;
    public static final short TUT_OBJECT_CATEGORY = 1 << 3;
}
