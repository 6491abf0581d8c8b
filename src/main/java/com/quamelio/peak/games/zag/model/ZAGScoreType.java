package com.quamelio.peak.games.zag.model;

/**
 * value is a fixed int code for each type, equal to its position in declaration order.
 */
public enum ZAGScoreType {
	ZAGScoreTypeMatchPass(0), // Pass through Matching Lane Colour
	ZAGScoreTypeNonMatchDestroy(1), // Destroy Non Matching Lane Colour
	ZAGScoreTypeNonMatchPass(2), // Pass through Non Matching Lane Colour
	ZAGScoreTypeMatchDestroy(3), // Destroy Matching Lane Colour
	ZAGScoreTypeNonMatchCore(4);
	
	public final int value;

    private ZAGScoreType(int value) {
        this.value = value;
    }
}
