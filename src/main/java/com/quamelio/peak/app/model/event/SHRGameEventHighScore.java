/*
 * Summary entry for a new best score in one game. It keeps the new score, the previous best, a
 * game id and a rank, and shows the score as its detailed text and the gain over the old best in
 * its subtitle. Parceler rebuilds it through the full constructor marked @ParcelConstructor. The
 * short constructor fills in the title, subtitle, badge and priority 10 itself.
 */
package com.quamelio.peak.app.model.event;

import android.content.Context;

import com.quamelio.peak.app.R;
import com.quamelio.peak.common.games.utils.ResUtils;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@org.parceler.Parcel(Parcel.Serialization.BEAN)
public class SHRGameEventHighScore extends SHRGameEvent {

    private int score;

    private int previousBestScore;

    private String gameID;

    private int rank;

    @ParcelConstructor
    public SHRGameEventHighScore(int titleResID, int subtitleResID, String detailedText, int badgeDrawableID, int priority,
                                 int score, int previousBestScore, String gameID, int rank, boolean hasExtraData) {
        super(titleResID, subtitleResID, detailedText, badgeDrawableID, priority, hasExtraData);
        this.score = score;
        this.previousBestScore = previousBestScore;
        this.gameID = gameID;
        this.rank = rank;
    }

    /**
     * Takes hasExtraData from the caller, unlike the other short constructors, which leave it
     * false.
     */
    public SHRGameEventHighScore(int score, int previousBestScore, String gameID, int rank, boolean hasExtraData) {
        this.score = score;
        this.previousBestScore = previousBestScore;
        this.gameID = gameID;
        this.rank = rank;
        this.titleResID = R.string.gamesummary_event_highscore_title;
        this.subtitleResID = R.string.gamesummary_event_highscore_subtitle;
        this.detailedText = "";
        this.badgeDrawableID = R.drawable.game_icon_score;
        this.priority = 10;
        this.hasExtraData = hasExtraData;
    }

    @Override
    public String getSubtitle(Context context) {
        // Formats the subtitle resource with the gain, e.g. a score of 1200 over a previous best
        // of 1000 passes 200.
        return ResUtils.getStringResource(context, subtitleResID, score - previousBestScore);
    }

    @Override
    public String getDetailedText(Context context) {
        // Shows the raw new score, e.g. "1200", ignoring the stored detailedText.
        return String.valueOf(score);
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getPreviousBestScore() {
        return previousBestScore;
    }

    public void setPreviousBestScore(int previousBestScore) {
        this.previousBestScore = previousBestScore;
    }

    public String getGameID() {
        return gameID;
    }

    public void setGameID(String gameID) {
        this.gameID = gameID;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    @Override
    public boolean isClickable() {
        return true;
    }
}
