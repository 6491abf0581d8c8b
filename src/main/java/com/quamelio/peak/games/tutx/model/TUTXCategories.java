/*
 * Distinct single-bit short flags: turtle 1, sea floor 2, object 8, so they combine with bitwise
 * OR.
 */
package com.quamelio.peak.games.tutx.model;

public class TUTXCategories
{
	public static final short TUT_SEA_FLOOR_CATEGORY = 1 << 1;		// 2
	public static final short TUT_TURTLE_CATEGORY = 1 << 0;			// 1
	public static final short TUT_OBJECT_CATEGORY = 1 << 3;			// 8
}
