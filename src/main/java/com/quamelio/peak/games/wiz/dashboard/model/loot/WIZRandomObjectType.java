/*
 * Loot object categories with fixed integer codes; getWIZRandomObjectType maps a code back by
 * scanning values() and returns WIZRandomObjectTypeNone for any unmatched code, such as 7.
 */
package com.quamelio.peak.games.wiz.dashboard.model.loot;

public enum WIZRandomObjectType {
    WIZRandomObjectTypeNone(0),
    WIZRandomObjectTypeHats(1),
    WIZRandomObjectTypeRobes(2),
    WIZRandomObjectTypeBoots(3),
    WIZRandomObjectTypeStaff(4);

    public final int value;

    WIZRandomObjectType(int value) {
        this.value = value;
    }

    public static WIZRandomObjectType getWIZRandomObjectType(int value) {
        for (WIZRandomObjectType state : values()) {
            if (state.value == value) {
                return state;
            }
        }

        return WIZRandomObjectTypeNone;
    }
}
