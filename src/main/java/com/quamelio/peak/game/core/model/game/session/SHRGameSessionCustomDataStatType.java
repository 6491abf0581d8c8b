package com.quamelio.peak.game.core.model.game.session;

/**
 * An enumeration of the kinds of custom analytics. An analytics is either associated
 * to a round, or to the whole attempt.
 */
public enum SHRGameSessionCustomDataStatType {
    /**
     * Represents an analytics linked to the whole attempt
     */
    SHRGameSessionCustomDataStatTypeAttempt(1),

    /**
     * Represents an analytic linked to the associate round.
     */
    SHRGameSessionCustomDataStatTypeRound(2);

    SHRGameSessionCustomDataStatType(int value) {
        this.value = value;
    }

    public int value;

    /**
     * Maps a stored number back to a type. Any value other than 1 or 2, including 0, falls back to
     * the attempt type instead of failing.
     */
    public static SHRGameSessionCustomDataStatType fromValue(int value) {
        SHRGameSessionCustomDataStatType[] allTypes = SHRGameSessionCustomDataStatType.values();

        for (SHRGameSessionCustomDataStatType type : allTypes) {
            if (type.value == value) {
                return type;
            }
        }

        return SHRGameSessionCustomDataStatTypeAttempt;
    }


}
