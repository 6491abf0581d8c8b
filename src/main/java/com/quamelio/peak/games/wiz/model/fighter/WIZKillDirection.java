/*
 * Two numeric direction codes, left 0 and right 1.
 */
package com.quamelio.peak.games.wiz.model.fighter;

public enum WIZKillDirection {
    WIZKillDirectionLeft(0),
    WIZKillDirectionRight(1);

    public final int value;

    WIZKillDirection(int value) {
        this.value = value;
    }

    /**
     * This is an instance method, so it must be called on a constant; unknown codes give left.
     */
    public WIZKillDirection getWIZKillDirection(int type) {
        for (WIZKillDirection aType : WIZKillDirection.values())
            if (aType.value == type) return aType;

        return WIZKillDirectionLeft;
    }
}
