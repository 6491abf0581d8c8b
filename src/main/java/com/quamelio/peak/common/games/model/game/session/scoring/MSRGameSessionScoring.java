/*
 * Scores a game with a multiplier that decays over time. Each run of streakUp successes raises the
 * multiplier, up to maxMult, and grants extraTimeUp. A success more than five seconds after the
 * last multiplier change lowers it by one. A miss resets multiplier and streak and grants
 * extraTimeDown. parseParameters must run first to load the tables and reset the state.
 * didFinishRound then writes points, multiplier and streak to each round, and finalBonus pays
 * bonus times the final multiplier. Session difficulty is never changed here.
 */
package com.quamelio.peak.common.games.model.game.session.scoring;

import android.content.Context;
import android.util.Log;

import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.dd.plist.NSDictionary;

import java.util.List;

public class MSRGameSessionScoring extends SHRBaseGameSessionScoring {

    private static final String kMSRGameScoringStreakUpKey = "streakUp";
    private static final String kMSRGameScoringStreakMaxMultiplierKey = "maxMult";
    private static final String kMSRGameScoringStreakScoreKey = "score";
    private static final String kMSRGameScoringStreakExtraTimeUpKey = "extraTimeUp";
    private static final String kMSRGameScoringStreakExtraTimeDownKey = "extraTimeDown";
    private static final String kMSRGameScoringStreakBonusKey = "bonus";

    private int streakUp;
    private int maxMultiplier;
    private int bonus;
    private int extraTimeUp;
    private int extraTimeDown;
    private List<Integer> baseScore;
    private int streak;
    private int currentMultiplier;
    /**
     * Millisecond timestamp of the last multiplier upgrade or decay restart. A value of 0 means no
     * upgrade has happened yet, which turns the decay check off.
     */
    private long startInterval;

    @Override
    public void parseParameters(NSDictionary parameters) {
        streakUp = SHRPropertyListParser.intFromDictionary(parameters, kMSRGameScoringStreakUpKey, Integer.MAX_VALUE);
        maxMultiplier = SHRPropertyListParser.intFromDictionary(parameters, kMSRGameScoringStreakMaxMultiplierKey, Integer.MAX_VALUE);
        bonus = SHRPropertyListParser.intFromDictionary(parameters, kMSRGameScoringStreakBonusKey, 0);
        extraTimeUp = SHRPropertyListParser.intFromDictionary(parameters, kMSRGameScoringStreakExtraTimeUpKey, 0);
        extraTimeDown = SHRPropertyListParser.intFromDictionary(parameters, kMSRGameScoringStreakExtraTimeDownKey, 0);
        baseScore = SHRPropertyListParser.listOfTypeFromDictionary(parameters, kMSRGameScoringStreakScoreKey, Integer.class);

        currentMultiplier = 1;
        streak = 0;
        startInterval = 0;
    }

    @Override
    public boolean shouldDisplayStreak() {
        return true;
    }

    /**
     * Reports streakUp, the streak length that triggers an upgrade, as the maximum for the streak
     * display.
     */
    @Override
    public int maxStreak() {
        return streakUp;
    }

    public void didFinishRound(Context context, SHRGameSessionRound gameSessionRound, boolean wasSuccessful, SHRGameSessionCustomData customData) {
        if(wasSuccessful) {
            //SUCCESS : increase streak

            streak++;
            Log.d("MSRScoring", "Success !!! - Streak : " + streak);


            //if difference >5s --> downgrade multiplier
            //reset startInterval
            long newStartInterval = TimeUtils.currentTimeMillis();

            // Decay is checked only on a success, and only once an upgrade has set startInterval.
            // Example: with multiplier 3, a success 6000 ms after the last upgrade gives
            // multiplier 2 and restarts the timer, while a success at 4000 ms changes nothing. At
            // multiplier 1 only the timer restarts.
            if(startInterval != 0) {
                //Multiplier can't go down as long as a full 5s interval hasn't passed.

                Log.d("MSRScoring", "Start interval : " + startInterval);

                float difference = newStartInterval - startInterval;

                Log.d("MSRScoring", "Difference : " + difference);

                if (difference > 5000) {
                    if (currentMultiplier > 1) {
                        currentMultiplier--;
                    }
                    startInterval = TimeUtils.currentTimeMillis(); //restart interval from scratch
                    Log.d("MSRScoring", "New start interval : " + startInterval);
                }
            }

            Log.d("MSRScoring", "streakup " + streakUp);
            if(streak == streakUp) {
                //UPGRADE MULTIPLIER
                Log.d("MSRScoring", "Streak == streakup ");
                Log.d("MSRScoring", "current mult : " + currentMultiplier + " - maxMult : " + maxMultiplier);
                // At the cap nothing changes here: no timer restart and no extra time, though the
                // streak still wraps on the next success.
                if(currentMultiplier < maxMultiplier) {
                    currentMultiplier++;
                    startInterval = TimeUtils.currentTimeMillis(); //restart interval from scratch
                    gameSessionRound.setExtraTime(extraTimeUp);
                }
            } else if(streak == streakUp + 1) {
                //Reset streak and start from scratch so the user gets his reward streakUp times but has to make streakUp + 1 for that.
                Log.d("MSRScoring", "streak == streakup +1");
                // Example with streakUp 3: streaks run 1, 2, 3 (upgrade), then the fourth success
                // wraps to 1. Upgrades therefore land on the 3rd, 6th, 9th consecutive success.
                streak = 1;
            }


            // Points use the multiplier after any decay or upgrade from this round. Difficulty
            // must index into baseScore.
            int baseScoreForRound = baseScore.get(gameSessionRound.getDifficulty());

            Log.d("MSRScoring", "baseScore - " + baseScoreForRound);

            int pointsToEarn = currentMultiplier * baseScoreForRound;
            gameSessionRound.setPoints(pointsToEarn);

        } else {
            //FAILED !

            currentMultiplier = 1;
            streak = 0;
            gameSessionRound.setPoints(0);
            // A miss leaves startInterval as it is. Once the multiplier is back at 1, a later
            // decay only restarts the timer.
            gameSessionRound.setExtraTime(extraTimeDown);

            Log.d("MSRScoring", "No success - currentMultiplier " + currentMultiplier + " streak " + streak);
        }

        Log.d("MSRScoring", "@end of method - currentMultiplier " + currentMultiplier + " - streak " + streak);
        // The streak written here is the wrapped value, so for streakUp of at least 1 it stays
        // within 0 to streakUp.
        gameSessionRound.setMultiplier(currentMultiplier);
        gameSessionRound.setStreak(streak);
    }

    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound gameSessionRound) {
        return 0;
    }

    @Override
    public int pointsForRound(SHRGameSessionRound gameSessionRound) {
        return 0;
    }

    /**
     * Example: bonus 50 and a final multiplier of 3 pay 150, while a final multiplier of 1 pays
     * nothing.
     */
    @Override
    public int finalBonus() {
        if(currentMultiplier > 1) {
            return bonus * currentMultiplier;
        } else {
            return 0;
        }
    }
}
