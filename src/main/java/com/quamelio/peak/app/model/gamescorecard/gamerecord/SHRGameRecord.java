package com.quamelio.peak.app.model.gamescorecard.gamerecord;

/**
 * One score of a game: its value, when it was made, and whether it came from a competition.
 */
public class SHRGameRecord {

    private int score;
    private long timestamp;
    private boolean fromCompetition;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isFromCompetition() {
        return fromCompetition;
    }

    public void setFromCompetition(boolean fromCompetition) {
        this.fromCompetition = fromCompetition;
    }
}
