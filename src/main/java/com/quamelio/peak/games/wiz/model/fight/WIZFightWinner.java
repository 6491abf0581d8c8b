/*
 * Outcome codes of a fight; WIZFightDTO reports None until a round ends the fight.
 */
package com.quamelio.peak.games.wiz.model.fight;

public enum WIZFightWinner {
    WIZFightWinnerNone(0),
    WIZFightWinnerPlayer(1),
    WIZFightWinnerOpponent(2);

    public final int value;

    WIZFightWinner(int value) {
        this.value = value;
    }

    /**
     * Unknown codes map to WIZFightWinnerNone.
     */
    public static WIZFightWinner getWIZFightWinner(int type) {
        for (WIZFightWinner aType : WIZFightWinner.values())
            if (aType.value == type) return aType;

        return WIZFightWinnerNone;
    }
}
