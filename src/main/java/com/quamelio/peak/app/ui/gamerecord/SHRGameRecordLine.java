/*
 * Wraps one game record for a score list and pairs it with a flag marking it as a best score and,
 * for best scores, its rank position. Score and timestamp are read straight through from the
 * wrapped record.
 */
package com.quamelio.peak.app.ui.gamerecord;

import com.quamelio.peak.app.model.gamescorecard.gamerecord.SHRGameRecord;

public class SHRGameRecordLine {
    private SHRGameRecord gameRecord;
    private boolean isBestScore;
    private int bestScorePosition;

    /**
     * bestScorePosition stays at Java's default of 0 here, so a plain line reports not-best with
     * position 0.
     */
    public SHRGameRecordLine(SHRGameRecord gameRecord) {
        this.gameRecord = gameRecord;
        isBestScore = false;
    }

    public SHRGameRecordLine(SHRGameRecord gameRecord, boolean isBestScore, int bestScorePosition) {
        this.gameRecord = gameRecord;
        this.isBestScore = isBestScore;
        this.bestScorePosition = bestScorePosition;
    }

    public SHRGameRecord getGameRecord() {
        return gameRecord;
    }

    public void setGameRecord(SHRGameRecord gameRecord) {
        this.gameRecord = gameRecord;
    }

    public boolean isBestScore() {
        return isBestScore;
    }

    public void setBestScore(boolean isBestScore) {
        this.isBestScore = isBestScore;
    }

    public int getBestScorePosition() {
        return bestScorePosition;
    }

    public void setBestScorePosition(int bestScorePosition) {
        this.bestScorePosition = bestScorePosition;
    }

    /**
     * Delegates to the record, so a null record given to a constructor or setter fails here with a
     * NullPointerException.
     */
    public int getScore() {
        return gameRecord.getScore();
    }

    public long getTimestamp() {
        return gameRecord.getTimestamp();
    }
}
