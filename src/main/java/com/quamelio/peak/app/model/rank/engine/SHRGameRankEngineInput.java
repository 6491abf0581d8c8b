/*
 * Mutable snapshot the caller fills before running the engine: the game and its rank table, recent
 * scores, the current rank and status, and the day id of the last rank-up. No constructor or
 * checks exist, so any field left unset stays null or 0.
 */
package com.quamelio.peak.app.model.rank.engine;

import com.quamelio.peak.app.model.rank.SHRGameRankStatus;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel;

public class SHRGameRankEngineInput {

    public SHRGame game;

    public int currentScore;
    public int previousScore;
    public int prePreviousScore;
    public int bestScore;
    public SHRGameRankLevel rank;
    public SHRGameRankStatus rankStatus;
    public int rankUpDayId;

    @Override
    public String toString() {
        return "SHRGameRankEngineInput{" +
                "game=" + game +
                ", currentScore=" + currentScore +
                ", previousScore=" + previousScore +
                ", prePreviousScore=" + prePreviousScore +
                ", bestScore=" + bestScore +
                ", rank=" + rank +
                ", rankStatus=" + rankStatus +
                ", rankUpDayId=" + rankUpDayId +
                '}';
    }


}
