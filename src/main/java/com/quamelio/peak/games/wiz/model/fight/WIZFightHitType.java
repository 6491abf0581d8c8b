/*
 * Codes for how a hit landed, stored as the lucky_hit value in fight hit maps.
 */
package com.quamelio.peak.games.wiz.model.fight;

public enum WIZFightHitType {
    WIZFightHitTypeMiss(0),
    WIZFightHitTypeNormal(1),
    WIZFightHitTypeLucky(2);

    public final int value;

    WIZFightHitType(int value) {
        this.value = value;
    }

    /**
     * Unknown codes fall back to a miss.
     */
    public static WIZFightHitType getWIZFightHitType(int type) {
        for (WIZFightHitType aType : WIZFightHitType.values())
            if (aType.value == type) return aType;

        return WIZFightHitTypeMiss;
    }
}
