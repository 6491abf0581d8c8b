/*
 * Maps numeric card-type codes to three constants. getScoreCardType returns
 * SHRGameScoreCardTypeGame for any unmatched code, so 7 gives Game.
 */
package com.quamelio.peak.app.model.gamescorecard;

public enum SHRGameScoreCardType {
    SHRGameScoreCardTypeGame(1),
    SHRGameScoreCardTypeCategory(2),
    SHRGameScoreCardTypeBrainteaser(3);

    public final int value;

    private SHRGameScoreCardType(int value) {
        this.value = value;
    }

    public static SHRGameScoreCardType getScoreCardType(int value) {
        for (SHRGameScoreCardType type : SHRGameScoreCardType.values()) {
            if(type.value == value) {
                return type;
            }
        }
        return SHRGameScoreCardTypeGame;
    }
}
