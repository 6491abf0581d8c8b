/*
 * Pairs a day id, passed to the base class, with a high score set once and exposed read-only.
 */
package com.quamelio.peak.app.model.history.result;

/**
 * History result that wraps high scores
 */

public class SHRHighScoreHistoryResult extends SHRBaseHistoryResult {

    private int highScore;

    public SHRHighScoreHistoryResult(int dayId, int highScore) {
        super(dayId);
        this.highScore = highScore;
    }

    public int getHighScore() {
        return highScore;
    }

}
