/*
 * Compares two rank history results for a game, which getDifference does not use and which is only
 * returned by getGame. getDifference subtracts the reference rank's integer value from the
 * result's, so rank values 3 and 5 give -2.
 */
package com.quamelio.peak.app.model.history.comparison;

import com.quamelio.peak.app.model.history.result.SHRRankHistoryResult;
import com.quamelio.peak.common.games.model.game.SHRGame;

public class SHRRankHistoryResultComparison extends SHRBaseHistoryResultComparison<SHRRankHistoryResult> {

    private SHRGame game;

    public SHRRankHistoryResultComparison(SHRGame game, SHRRankHistoryResult result, SHRRankHistoryResult referenceResult) {
        super(result, referenceResult);
        this.game = game;
    }

    @Override
    public int getDifference() {
        return result.getRank().value - referenceResult.getRank().value;
    }

    public SHRGame getGame() {
        return game;
    }
}
