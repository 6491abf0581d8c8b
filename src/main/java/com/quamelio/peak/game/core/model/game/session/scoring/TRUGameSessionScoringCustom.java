/*
 * Takes each round's points from the game's own custom data, pays a fixed midRound amount per
 * mid-round event, and moves difficulty after runs of consecutive successes or failures.
 * pointsForRound reads a per-difficulty base score. However, didFinishRound overwrites the round's
 * points with the custom score and forces its multiplier to 1.
 */
package com.quamelio.peak.game.core.model.game.session.scoring;

import android.content.Context;

import com.quamelio.peak.game.core.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.game.core.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.game.core.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.List;
import java.util.Map;

public class TRUGameSessionScoringCustom extends SHRBaseGameSessionScoring {

    public static final String kTRUGameScoringBasicScoreKey = "score";
    public static final String kTRUGameScoringBasicStreakUpKey = "streakUp";
    public static final String kTRUGameScoringBasicStreakDownKey = "streakDown";
    public static final String kTRUGameScoringBasicMidRoundKey = "midRound";
    public static final String kTRUGameScoringBasicBonusKey = "bonus";

    /**
     * Kept as strings and parsed on each pointsForRound call, so each entry must be an integer
     * string.
     */
    public List<String> baseScore;
    public int streakUp;
    public int streakDown;
    public int midRound;
    public int bonus;
    /**
     * Consecutive counts. Each outcome clears the other count, but a difficulty change does not
     * reset them, so they keep growing through a run.
     */
    public int correctInRow;
    public int wrongInRow;


    @Override
    public int pointsForRound(SHRGameSessionRound round) {
        return Integer.parseInt(this.baseScore.get(round.getDifficulty()));
    }

    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound round) {
        return this.midRound;
    }

    @Override
    public int finalBonus() {
        return this.bonus;
    }


    /**
     * streakUp and streakDown are used as modulo divisors in didFinishRound, so neither may be 0.
     */
    @Override
    public void parseParameters(NSDictionary scoringParameters) {
        this.baseScore = SHRPropertyListParser.listOfTypeFromDictionary(scoringParameters, kTRUGameScoringBasicScoreKey, String.class);
        this.streakUp = SHRPropertyListParser.intFromDictionary(scoringParameters, kTRUGameScoringBasicStreakUpKey, Integer.MAX_VALUE);
        this.streakDown = SHRPropertyListParser.intFromDictionary(scoringParameters, kTRUGameScoringBasicStreakDownKey, Integer.MAX_VALUE);
        this.midRound = SHRPropertyListParser.intFromDictionary(scoringParameters, kTRUGameScoringBasicMidRoundKey, 0);
        this.bonus = SHRPropertyListParser.intFromDictionary(scoringParameters, kTRUGameScoringBasicBonusKey, 0);
        this.correctInRow = 0;
        this.wrongInRow = 0;
    }

    /**
     * Pays the same fixed amount as the one-argument overload and ignores mapData.
     */
    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound round, Map<String, Object> mapData) {
        return this.midRound;
    }


    /**
     * Difficulty moves every streakUp successes in a row, not just once. With streakUp 3, it rises
     * at the 3rd, 6th and 9th success, because correctInRow keeps counting after a change.
     * Failures work the same way with streakDown.
     */
    @Override
    public void didFinishRound(Context context, SHRGameSessionRound round, boolean isSuccess, SHRGameSessionCustomData data) {
        round.setPoints(data.getCustomScore());


        if (isSuccess) {
            // increase number of successes
            this.correctInRow ++;
            this.wrongInRow = 0;
            // check if I need to change the level
            if (this.correctInRow % this.streakUp == 0) {
                this.gameSession.difficultyUp(context, 1);
            }
        } else {
            // increase number of failures
            this.wrongInRow ++;
            this.correctInRow = 0;
            // check if I need to change the level
            if (this.wrongInRow % this.streakDown == 0) {
                this.gameSession.difficultyDown(1);
            }
        }
        round.setMultiplier(1);
    }

    /**
     * Streaks drive difficulty only; none is shown, and maxStreak reports 0.
     */
    @Override
    public boolean shouldDisplayStreak() {
        return false;
    }

    @Override
    public boolean shouldDisplayScore() {
        return true;
    }

    @Override
    public int maxStreak() {
        return 0;
    }
}
