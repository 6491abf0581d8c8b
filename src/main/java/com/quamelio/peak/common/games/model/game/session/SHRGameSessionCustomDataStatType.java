/*
 * Numbers the two kinds of stat a round's custom data can count, so the kind can be stored as an
 * int and turned back.
 */
package com.quamelio.peak.common.games.model.game.session;

public enum SHRGameSessionCustomDataStatType {
	SHRGameSessionCustomDataStatTypeAttempt(1),

	SHRGameSessionCustomDataStatTypeRound(2);

    public int value;

    SHRGameSessionCustomDataStatType(int value) {
        this.value = value;
    }


    /**
     * Scans the constants linearly; any number without a match, such as 7, yields Attempt.
     */
    public static SHRGameSessionCustomDataStatType fromValue(int value) {
        SHRGameSessionCustomDataStatType[] SHRGameSessionCustomDataStatTypes = SHRGameSessionCustomDataStatType.values();
        for(SHRGameSessionCustomDataStatType SHRGameSessionCustomDataStatType: SHRGameSessionCustomDataStatTypes){
            if(SHRGameSessionCustomDataStatType.value == value){
                return SHRGameSessionCustomDataStatType;
            }
        }

        return SHRGameSessionCustomDataStatTypeAttempt;
    }
}
