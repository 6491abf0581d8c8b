package com.quamelio.peak.common.games.utils;

/**
 * Rounding of whole numbers to a multiple, e.g. 123 to the next multiple of 50 is 150.
 */
public class NbUtils {

    /** The smallest multiple of multiplier that is not below value. */
    public static int roundToNextMultiplier(int value, int multiplier) {
        return (int) Math.ceil(value / (double) multiplier) * multiplier;
    }

    /** The largest multiple of multiplier that is not above value. */
    public static int roundToPreviousMultiplier(int value, int multiplier) {
        return (int) Math.floor(value / (double) multiplier) * multiplier;
    }
}
