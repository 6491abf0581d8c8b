/*
 * Result of one engine run: the new rank level, the status to show, and the rank-up day, which
 * equals todayId when a rank-up happened and otherwise echoes the input. Fields are set once in
 * the constructor and exposed only through getters.
 */
package com.quamelio.peak.app.model.rank.engine;

import com.quamelio.peak.app.model.rank.SHRGameRankStatus;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel;

public class SHRGameRankEngineOutput {

    private SHRGameRankLevel rank;
    private SHRGameRankStatus rankStatus;
    private int rankUpDayId;

    public SHRGameRankEngineOutput(SHRGameRankLevel rank, SHRGameRankStatus rankStatus, int rankUpDayId) {
        this.rank = rank;
        this.rankStatus = rankStatus;
        this.rankUpDayId = rankUpDayId;
    }

    public SHRGameRankLevel getRank() {
        return rank;
    }


    public SHRGameRankStatus getRankStatus() {
        return rankStatus;
    }

    public int getRankUpDayId() {
        return rankUpDayId;
    }

    @Override
    public String toString() {
        return "SHRGameRankEngineOutput{" +
                "rank=" + rank +
                ", rankStatus=" + rankStatus +
                ", rankUpDayId=" + rankUpDayId +
                '}';
    }
}
