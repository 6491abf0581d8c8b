/*
 * Carries the outcome of one fight round from WIZFightModel.updateWithSuccess to its caller: the
 * player's hits, an optional spell hit, the opponent's counterattack, and whether and by whom the
 * fight ended. Each hit is a map holding the two key constants below.
 */
package com.quamelio.peak.games.wiz.model.fight;

import android.util.SparseArray;

import java.util.HashMap;

public class WIZFightDTO {

    public static final String kWIZFightHitValue = "hit_value";
    public static final String kWIZFightLuckyHit = "lucky_hit";

    /**
     * Keyed by hit index from 0, in the order the hits were applied; it can hold fewer entries
     * than successful actions when the opponent dies early.
     */
    private SparseArray<HashMap<String, Integer>> playerHitSequence = new SparseArray<HashMap<String, Integer>>();
    /**
     * The spell and opponent arrays hold at most one entry, under key 0; an empty array means no
     * spell or no counterattack this round.
     */
    private SparseArray<HashMap<String, Integer>> spellHitValue = new SparseArray<HashMap<String, Integer>>();
    private SparseArray<HashMap<String, Integer>> opponentHitValue = new SparseArray<HashMap<String, Integer>>();
    private boolean fightOver = false;
    /**
     * Stays WIZFightWinnerNone unless the round ended the fight.
     */
    private WIZFightWinner fightVictor = WIZFightWinner.WIZFightWinnerNone;

    public SparseArray<HashMap<String, Integer>> getPlayerHitSequence() {
        return this.playerHitSequence;
    }

    public SparseArray<HashMap<String, Integer>> getSpellHitValue() {
        return this.spellHitValue;
    }

    public SparseArray<HashMap<String, Integer>> getOpponentHitValue() {
        return this.opponentHitValue;
    }

    public boolean isFightOver() {
        return fightOver;
    }

    public void setFightOver(boolean fightOver) {
        this.fightOver = fightOver;
    }

    public WIZFightWinner getFightVictor() {
        return fightVictor;
    }

    public void setFightVictor(WIZFightWinner fightVictor) {
        this.fightVictor = fightVictor;
    }

    @Override
    public String toString() {
        return "WIZFightDTO{" +
                "playerHitSequence=" + playerHitSequence +
                ", fightOver=" + fightOver +
                ", fightVictor=" + fightVictor +
                '}';
    }
}
