/*
 * Numeric codes naming which side a fighter is on, with None as the fallback.
 */
package com.quamelio.peak.games.wiz.model.fighter;

public enum WIZFighterType {
    WIZFighterTypeNone(0),
    WIZFighterTypePlayer(1),
    WIZFighterTypeOpponent(2);

    public final int value;

    WIZFighterType(int value) {
        this.value = value;
    }

    /**
     * Any unmatched code returns WIZFighterTypeNone.
     */
    public static WIZFighterType getWIZFighterType(int type) {
        for (WIZFighterType aType : WIZFighterType.values())
            if (aType.value == type) return aType;

        return WIZFighterTypeNone;
    }
}
