/*
 * Scores a game whose multiplier climbs with runs of correct rounds and drops back to 1 on any
 * miss. parseParameters reads the streak thresholds, the multiplier cap, the extra time and a
 * per-difficulty score table, and it resets the counters. didFinishRound then updates the counters
 * each round, moves session difficulty through the gameSession held by the base class, and writes
 * points, streak and multiplier onto the round. Points are the base score for the round's
 * difficulty times the multiplier in force after this round's update.
 */
package com.quamelio.peak.common.games.model.game.session.scoring;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.List;

public class JMPGameSessionScoring extends SHRBaseGameSessionScoring {

    //# mark - private static final variables
    private static final String kJMPGameScoringStreakUpKey = "streakUp";
    private static final String kJMPGameScoringStreakDownKey = "streakDown";
    private static final String kJMPGameScoringStreakMaxMultiplierKey = "maxMult";
    private static final String kJMPGameScoringStreakExtraTimeDownKey = "extraTimeDown";
    private static final String kJMPGameScoringStreakScoreKey = "score";

    // mark - private variables
    private int streakUp;
    private int streakDown;
    private int maxMultiplier;
    private int extraTimeDown;
    private List<Integer> baseScore;

    /**
     * Running state reset by parseParameters, with the multiplier starting at 1.
     */
    private int streakUpCount;
    private int streakDownCount;
    private int currentMultiplier;

    //# mark - accessors

    @Override
    public boolean shouldDisplayStreak() {
        return true;
    }

    @Override
    public int maxStreak() {
        return maxMultiplier;
    }

    @Override
    public void parseParameters(NSDictionary parameters) {
        streakUp = SHRPropertyListParser.intFromDictionary(parameters, kJMPGameScoringStreakUpKey, Integer.MAX_VALUE);
        streakDown = SHRPropertyListParser.intFromDictionary(parameters, kJMPGameScoringStreakDownKey, Integer.MAX_VALUE);
        maxMultiplier = SHRPropertyListParser.intFromDictionary(parameters, kJMPGameScoringStreakMaxMultiplierKey, Integer.MAX_VALUE);
        extraTimeDown = SHRPropertyListParser.intFromDictionary(parameters, kJMPGameScoringStreakExtraTimeDownKey, 0);
        baseScore = SHRPropertyListParser.listOfTypeFromDictionary(parameters, kJMPGameScoringStreakScoreKey, Integer.class);

        streakUpCount = 0;
        streakDownCount = 0;
        currentMultiplier = 1;
    }

    @Override
    public void didFinishRound(Context context, SHRGameSessionRound round, boolean wasSuccessful, SHRGameSessionCustomData customData) {
        if (wasSuccessful) {
            streakUpCount ++;
            streakDownCount = 0;
            // Difficulty rises when the run reaches streakUp. The run count is reset only while
            // the multiplier can still grow. Once the multiplier sits at maxMultiplier, the count
            // keeps rising past streakUp and this equality is not met again until a miss resets
            // it.
            if (streakUpCount == streakUp) {
                gameSession.difficultyUp(context, 1);
                if (currentMultiplier < maxMultiplier) {
                    currentMultiplier ++;
                    streakUpCount = 0;
                }
            }
            // Difficulty must index into baseScore. Example: baseScore [10, 20, 30], difficulty 1
            // and multiplier 3 give 60 points.
            int pointsToEarn = (int) (baseScore.get(round.getDifficulty())) * currentMultiplier;
            round.setPoints(pointsToEarn);
            round.setStreak(streakUpCount);
        } else {
            currentMultiplier = 1;
            streakDownCount ++;
            streakUpCount = 0;
            // After streakDown misses in a row, difficulty drops one step and the miss count
            // restarts, so the next drop needs another full run of misses.
            if (streakDownCount == streakDown) {
                gameSession.difficultyDown(1);
                streakDownCount = 0;
            }
            round.setPoints(0);
            round.setStreak(0);
        }
        round.setMultiplier(currentMultiplier);

    }

    /**
     * Each mid-round extra-time request gets the configured extraTimeDown, whatever the round.
     */
    @Override
    public int addMidRoundExtraTimeForRound(SHRGameSessionRound gameSessionRound) {
        return extraTimeDown;
    }

    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound gameSessionRound) {
        return 0;
    }

    @Override
    public int pointsForRound(SHRGameSessionRound gameSessionRound) {
        return 0;
    }

    @Override
    public int finalBonus() {
        return 0;
    }
}
