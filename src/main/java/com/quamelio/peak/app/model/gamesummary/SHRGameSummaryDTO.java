/*
 * Holds the values for one post-game summary: the game id, the score of this game and of the
 * previous one, the rank before and after this game, the rank status, a display name and a JSON
 * form of the session. SHRGameSummaryEngine fills it from a game session and score card, and
 * summary modules read it in shouldShow to decide whether they apply.
 */
package com.quamelio.peak.app.model.gamesummary;

import com.quamelio.peak.app.model.rank.SHRGameRankStatus;
import com.quamelio.peak.app.util.comparison.ValueComparison;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel;

import org.json.JSONObject;

public class SHRGameSummaryDTO {
    private String gameId;
    private int score;
    /**
     * Set to -1 by the engine when the score card holds fewer than two records. It keeps the int
     * default of 0 when there is no score card.
     */
    private int previousScore;
    private SHRGameRankLevel rank;
    private SHRGameRankLevel previousRank;
    private SHRGameRankStatus rankStatus;
    private String username;
    private JSONObject sessionData;

    /**
     * Compares the rank before the game with the rank after it. If previousRank sorts before rank,
     * compareTo is negative and the result is UP; if it sorts after, the result is DOWN. A null
     * previousRank or equal ranks give EQUAL.
     */
    public ValueComparison getRankEvolution() {
        int comparison = 0;
        if (this.previousRank != null) {
            comparison = this.previousRank.compareTo(this.rank);
        }
        if (comparison < 0) {
            return ValueComparison.UP;
        } else if (comparison > 0) {
            return ValueComparison.DOWN;
        }
        return ValueComparison.EQUAL;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getPreviousScore() {
        return previousScore;
    }

    public void setPreviousScore(int previousScore) {
        this.previousScore = previousScore;
    }

    public SHRGameRankLevel getRank() {
        return rank;
    }

    public void setRank(SHRGameRankLevel rank) {
        this.rank = rank;
    }

    public SHRGameRankLevel getPreviousRank() {
        return previousRank;
    }

    public void setPreviousRank(SHRGameRankLevel previousRank) {
        this.previousRank = previousRank;
    }

    public SHRGameRankStatus getRankStatus() {
        return rankStatus;
    }

    public void setRankStatus(SHRGameRankStatus rankStatus) {
        this.rankStatus = rankStatus;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public JSONObject getSessionData() {
        return sessionData;
    }

    public void setSessionData(JSONObject sessionData) {
        this.sessionData = sessionData;
    }
}
