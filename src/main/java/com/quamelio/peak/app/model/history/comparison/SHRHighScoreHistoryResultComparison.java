/*
 * Compares two high-score history results; getDifference is result minus reference, so a high
 * score of 1200 against a reference of 1000 gives 200.
 */
package com.quamelio.peak.app.model.history.comparison;

import com.quamelio.peak.app.model.history.result.SHRHighScoreHistoryResult;

public class SHRHighScoreHistoryResultComparison extends SHRBaseHistoryResultComparison<SHRHighScoreHistoryResult> {

    public SHRHighScoreHistoryResultComparison(SHRHighScoreHistoryResult result, SHRHighScoreHistoryResult referenceResult) {
        super(result, referenceResult);
    }

    @Override
    public int getDifference() {
        return result.getHighScore() - referenceResult.getHighScore();
    }
}
