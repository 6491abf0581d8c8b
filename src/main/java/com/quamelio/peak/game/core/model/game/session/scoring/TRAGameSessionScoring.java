/*
 * Streak-based scoring. Each success pays a fixed score for the round's difficulty and builds a
 * success run; each failure pays nothing and builds a failure run. When a run reaches its
 * configured length, the session difficulty moves one step and that run restarts. Each outcome
 * clears the other counter, so only unbroken runs count.
 */
package com.quamelio.peak.game.core.model.game.session.scoring;

import android.content.Context;

import com.quamelio.peak.game.core.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.game.core.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.game.core.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.List;

public class TRAGameSessionScoring extends SHRBaseGameSessionScoring {

    public static final String kTRAGameScoringStreakStreakUpKey = "streakUp";
    public static final String kTRAGameScoringStreakStreakDownKey = "streakDown";
    public static final String kTRAGameScoringStreakExtraTimeDownKey = "extraTimeDown";
    public static final String kTRAGameScoringStreakScoreKey = "score";

    public int streakUp;
    public int streakDown;
    public int extraTimeDown;
    public List<Integer> baseScore;

    /**
     * Consecutive successes and failures; a success clears the failure count and a failure clears
     * the success count.
     */
    public int streakUpCount;
    public int streakDownCount;

    @Override
    public int pointsForRound(SHRGameSessionRound round) {
        return 0;
    }

    /**
     * Returns the amount of seconds that should be subtracted as a penalty for the last round.
     */
    @Override
    public int addMidRoundExtraTimeForRound(SHRGameSessionRound round) {
        return this.extraTimeDown;
    }

    @Override
    public int finalBonus() {
        return 0;
    }

    /**
     * With streakUp 3, the first two successes report streaks 1 and 2. The third success raises
     * difficulty and reports streak 0, because the count is reset before setStreak. Points come
     * from baseScore at the round's difficulty, so the list needs an entry for every difficulty
     * played.
     */
    @Override
    public void didFinishRound(Context context, SHRGameSessionRound round, boolean isSuccess, SHRGameSessionCustomData data) {

        if (isSuccess) {
            this.streakUpCount ++;
            this.streakDownCount = 0;
            if (this.streakUpCount == this.streakUp) {
                this.gameSession.difficultyUp(context, 1);
                this.streakUpCount = 0;
            }
            round.setPoints(baseScore.get(round.getDifficulty()));
            round.setStreak(this.streakUpCount);

        } else {
            this.streakUpCount = 0;
            this.streakDownCount ++;
            if (this.streakDownCount == this.streakDown) {
                this.gameSession.difficultyDown(1);
                this.streakDownCount = 0;
            }

            //just to make sure the pointsGained is 0 after a failure
            round.setPoints(0);
            round.setStreak(0);
        }
    }

    @Override
    public void parseParameters(NSDictionary scoringParameters) {
        this.streakUp = SHRPropertyListParser.intFromDictionary(scoringParameters, kTRAGameScoringStreakStreakUpKey, Integer.MAX_VALUE);
        this.streakDown = SHRPropertyListParser.intFromDictionary(scoringParameters, kTRAGameScoringStreakStreakDownKey, Integer.MAX_VALUE);
        this.extraTimeDown = SHRPropertyListParser.intFromDictionary(scoringParameters, kTRAGameScoringStreakExtraTimeDownKey, 0);
        this.baseScore = SHRPropertyListParser.listOfTypeFromDictionary(scoringParameters, kTRAGameScoringStreakScoreKey, Integer.class);
        this.streakUpCount = 0;
        this.streakDownCount = 0;
    }

    /**
     * The reported streak never passes this value, because the count resets when it reaches it.
     */
    @Override
    public int maxStreak() {
        return this.streakUp;
    }

}
