/*
 * Three image states, each tagged with an int code, plus a lookup from code back to state.
 */
package com.quamelio.peak.games.wiz.dashboard.model.gallery;

public enum WIZImageState {
    WIZImageStateNormal(1),
    WIZImageStateHidden(2),
    WIZImageStateLocked(3);

    public final int value;

    WIZImageState(int value) {
        this.value = value;
    }

    /**
     * Scans the states in declaration order; any code other than 1, 2 or 3 falls back to
     * WIZImageStateNormal.
     */
    public static WIZImageState getWIZImageState(int value) {
        for (WIZImageState type: WIZImageState.values()) {
            if (type.value == value) {
                return type;
            }
        }
        return WIZImageStateNormal;
    }
}
