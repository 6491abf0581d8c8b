/*
 * Three-level outcome colour coded 0 to 2; getWIZSuccessColour scans values() and maps any other
 * code, such as -1 or 3, to Negative.
 */
package com.quamelio.peak.games.wiz.dashboard.model.loot;

public enum WIZSuccessColour {
    WIZSuccessColourNegative(0),
    WIZSuccessColourNeutral(1),
    WIZSuccessColourPositive(2);

    public final int value;

    WIZSuccessColour(int value) {
        this.value = value;
    }

    public static WIZSuccessColour getWIZSuccessColour(int value) {
        for (WIZSuccessColour colour : values()) {
            if (colour.value == value) {
                return colour;
            }
        }
        return WIZSuccessColourNegative;
    }
}
