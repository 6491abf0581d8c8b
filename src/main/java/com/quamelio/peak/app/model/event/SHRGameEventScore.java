/*
 * Summary entry for a score in one game: it shows the score as its detailed text and, in the
 * subtitle, the best score minus this score. The best score is read from the SHRGameScoreCard
 * once, at construction, so later changes to the card do not reach this entry. The short
 * constructor sets priority 10 and the score badge.
 */
package com.quamelio.peak.app.model.event;

import android.content.Context;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard;
import com.quamelio.peak.common.games.utils.ResUtils;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@org.parceler.Parcel(Parcel.Serialization.BEAN)
public class SHRGameEventScore extends SHRGameEvent {

    private int score;

    private int bestScore;

    @ParcelConstructor
    public SHRGameEventScore(int titleResID, int subtitleResID, String detailedText, int badgeDrawableID, int priority,
                             int score, int bestScore, boolean hasExtraData) {
        super(titleResID, subtitleResID, detailedText, badgeDrawableID, priority, hasExtraData);
        this.score = score;
        this.bestScore = bestScore;
    }

    public SHRGameEventScore(int score, SHRGameScoreCard scoreCard) {
        this.score = score;
        // scoreCard must not be null; only its best score is kept, not the card.
        this.bestScore = scoreCard.getBestScore();

        this.titleResID = R.string.gamesummary_event_score_title;
        this.subtitleResID = R.string.gamesummary_event_score_subtitle;
        this.detailedText = "";
        this.badgeDrawableID = R.drawable.game_icon_score;
        this.priority = 10;
    }

    @Override
    public String getSubtitle(Context context) {
        // E.g. a best of 1500 and a score of 1200 pass 300 to the subtitle resource; a score above
        // the best passes a negative number.
        return ResUtils.getStringResource(context, subtitleResID, bestScore - score);
    }

    @Override
    public String getDetailedText(Context context) {
        return String.valueOf(score);
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getBestScore() {
        return bestScore;
    }

    public void setBestScore(int bestScore) {
        this.bestScore = bestScore;
    }

    @Override
    public boolean isClickable() {
        return true;
    }
}
