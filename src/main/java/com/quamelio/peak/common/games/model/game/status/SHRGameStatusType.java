/*
 * Maps the status strings to enum constants, falling back to BETA when nothing matches.
 */
package com.quamelio.peak.common.games.model.game.status;

/**
 * The types of game status.
 */
public enum SHRGameStatusType {
    BETA("beta"),
    GAMMA("gamma"),
    LIVE("live"),
    GHOST("ghost");

    public String value;

    SHRGameStatusType(String value) {
        this.value = value;
    }

    public static SHRGameStatusType getGameStatusType(String statusType) {
        for (SHRGameStatusType item : SHRGameStatusType.values()) {
            // The match is exact and case-sensitive, so "Live" or a null argument also returns
            // BETA.
            if (item.value.equals(statusType))
                return item;
        }
        //defaulting to beta
        return BETA;
    }
}
