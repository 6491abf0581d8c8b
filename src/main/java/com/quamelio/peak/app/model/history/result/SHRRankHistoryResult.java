package com.quamelio.peak.app.model.history.result;

import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel;

/**
 * History result that extends the history result to include the rank for a given dayId
 */

public class SHRRankHistoryResult extends SHRBaseHistoryResult {

    private SHRGameRankLevel rank;

    /**
     * Pairs one day's id with a rank level. The rank is stored as given, so it can be null.
     */
    public SHRRankHistoryResult(int dayId, SHRGameRankLevel rank) {
        super(dayId);
        this.rank = rank;
    }

    public SHRGameRankLevel getRank() {
        return rank;
    }
}
