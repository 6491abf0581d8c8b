/*
 * Scores a staircase game in which every point arrives through mid-round events, scaled by a
 * streak-driven multiplier. Difficulty moves between rounds by success rate. parseParameters must
 * run first: it loads the score table, thresholds, streak length and multiplier cap, and resets
 * the multiplier and tallies. Each addMidRoundPointsToRound call tallies the answer, updates
 * streak and multiplier, and returns points clamped so the session score never goes negative.
 * didFinishRound then compares the tallied rate with the current difficulty's thresholds and
 * clears the tallies.
 */
package com.quamelio.peak.game.core.model.game.session.scoring;

import android.util.Log;

import com.quamelio.peak.game.core.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.game.core.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.game.core.utils.files.SHRPropertyListParser;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;

import java.util.List;

public class ZAGGameScoringSession extends SHRBaseGameSessionScoring {

    /**
     * Never below 1, and raised only while below maxMultiplier, so a cap under 1 keeps it at 1.
     */
    private int currentMultiplier;

    /**
     * Consecutive successful core answers; it counts from 1 up to streakUp and then restarts at 1.
     */
    private int streak;

    /**
     * Indexed first by difficulty, then by score_type; entries are parsed through toString, so a
     * non-integer entry throws NumberFormatException.
     */
    private NSArray scores;

    private int streakUp;

    /**
     * Answer tallies since the last didFinishRound, which feed its success rate.
     */
    private int totalCorrectAnswers;

    private int totalNumberAnswers;

    private int maxMultiplier;

    private static final String kZAGGameScoringVariableMaxMultiplierKey = "maxMult";

    private static final String kZAGGameScoringVariableSuccessUpKey = "success_up";

    private static final String kZAGGameScoringVariableSuccessDownKey = "success_down";

    private static final String kZAGGameScoringVariableSuccessKey = "success_rate";

    private static final String kZAGRoundDataVariableScoreTypeKey = "score_type";

    private static final String kZAGRoundDataVariableScoreSuccessKey = "score_success";

    private static final String kZAGDataVariabeCoreKey = "score_core";

    private static final String kZAGDataVariabeGateKey = "score_gate";

    private static final String kSHRGameScoringMidRoundScoreKey = "score";

    private static final String kSHRGameScoringMidRoundStreakUpKey = "streakUp";

    private boolean multiplierCheck;

    /**
     * One dictionary per difficulty holding success_up and success_down percentage limits.
     */
    private List<NSDictionary> successRates;

    @Override
    public int pointsForRound(SHRGameSessionRound round) {
        // Always 0, because all points for this game come from mid-round calls.
        return 0;
    }

    @Override
    public boolean shouldDisplayStreak() {
        return true;
    }

    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound round) {
        return 0;
    }

    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound round, NSDictionary midRoundScoringData) {

        // retrieve midround variables
        boolean success = SHRPropertyListParser.booleanFromDictionary(midRoundScoringData, kZAGRoundDataVariableScoreSuccessKey, false);

        // accumulate info for difficulty up/down
        totalNumberAnswers++;
        if (success) {
            totalCorrectAnswers++;
        }

        boolean core = SHRPropertyListParser.booleanFromDictionary(midRoundScoringData, kZAGDataVariabeCoreKey, false);
        boolean gate = SHRPropertyListParser.booleanFromDictionary(midRoundScoringData, kZAGDataVariabeGateKey, false);
        // score_type defaults to 0, the first entry in the difficulty's row.
        int scoreIndex = SHRPropertyListParser.intFromDictionary(midRoundScoringData, kZAGRoundDataVariableScoreTypeKey, 0);

        Log.d("DEBUG", "ZAG mid round score index: "+scoreIndex+" round difficulty: "+round.getDifficulty());
        // update streak and effective score
        NSArray scoresForDifficulty = (NSArray) scores.objectAtIndex(round.getDifficulty());
        // Base points for this event, trimmed so they alone cannot take the score below zero; the
        // product with the multiplier is clamped again at the return.
        int scoreToAppend = (gameSession.getCurrentScore() + Integer.valueOf(scoresForDifficulty.objectAtIndex(scoreIndex).toString()) < 0) ? -gameSession.getCurrentScore() : Integer.valueOf(scoresForDifficulty.objectAtIndex(scoreIndex).toString());

        // Only core successes grow the streak. Answers that are neither core nor gate, right or
        // wrong, take the second branch. Gate items and failed core answers leave streak and
        // multiplier unchanged.
        if (success && core) {
            // good answer and score -> streak up
            Log.d("DEBUG", "in success && score");
            streak++;
            // With streakUp 3 the multiplier rises on the 3rd, 6th and 9th core success in a row,
            // because the 4th success resets streak to 1.
            if (streak == streakUp) {
                if (currentMultiplier < maxMultiplier) {
                    // increment multiplier
                    Log.d("DEBUG", "currentMultiplier up !");

                    currentMultiplier++;
                }
            } else if (streak == streakUp + 1) {
                streak = 1;
            }
        } else if ((success && !core && !gate) || (!success && !core && !gate)) {
            // a running streak is reset first; without a streak the multiplier drops by one
            if(streak!=0) {
                streak = 0;
            } else {
                if(currentMultiplier > 1) {
                    currentMultiplier--;
                }
            }
        }
        // update display controller
        round.setMultiplier(currentMultiplier);
        round.setStreak(streak);

        // increment scores
        int pointsToAppend = scoreToAppend * currentMultiplier;
        // Example: score 10, base -4 and multiplier 3 give -12, clamped to -10; score 2 with base
        // -4 first becomes -2, times 3 is -6, clamped to -2.
        return (gameSession.getCurrentScore() + pointsToAppend < 0) ? -gameSession.getCurrentScore() : pointsToAppend;
    }

    @Override
    public void didFinishRound(SHRGameSessionRound round, boolean isRightAnswer, SHRGameSessionCustomData customData) {

        // calculate current success rate
        float currentSuccessRate = 0;
        // With no tallied answers, or none correct, the rate stays 0, so a positive success_down
        // limit steps difficulty down.
        if (totalCorrectAnswers != 0 && totalNumberAnswers != 0) {
            currentSuccessRate = ((float) totalCorrectAnswers / totalNumberAnswers) * 100;
        }
        NSDictionary staircaseParametersForCurrentDifficulty = successRates.get(round.getDifficulty());
        float upSuccessRateLimit = Float.valueOf(((NSDictionary) staircaseParametersForCurrentDifficulty).objectForKey(kZAGGameScoringVariableSuccessUpKey).toString());
        float downSuccessRateLimit = Float.valueOf(((NSDictionary) staircaseParametersForCurrentDifficulty).objectForKey(kZAGGameScoringVariableSuccessDownKey).toString());
        // Both limits are strict: 7 correct of 10 gives 70, which with success_up 80 and
        // success_down 50 keeps the difficulty; exactly 80 also stays.
        if (currentSuccessRate > upSuccessRateLimit) {
            // up
            Log.d("DEBUG", "ZAG difficulty up");
            gameSession.difficultyUp(1);
        } else if (currentSuccessRate < downSuccessRateLimit) {
            //down
            Log.d("DEBUG", "ZAG difficulty down");
            gameSession.difficultyDown(1);
        } else {
            //stay
            Log.d("DEBUG", "ZAG no difficulty change");
        }

        // Clearing the tallies means each round is judged only on its own mid-round answers;
        // isRightAnswer plays no part in the decision.
        totalCorrectAnswers = 0;
        totalNumberAnswers = 0;
    }

    @Override
    public int finalBonus() {
        return 0;
    }

    @Override
    public int maxStreak() {
        // Reports streakUp as the streak ceiling, the length of one streak cycle.
        return streakUp;
    }

    @Override
    public void parseParameters(NSDictionary parameters) {

        streakUp = SHRPropertyListParser.intFromDictionary(parameters, kSHRGameScoringMidRoundStreakUpKey, Integer.MAX_VALUE);
        scores = SHRPropertyListParser.arrayFromDictionary(parameters, kSHRGameScoringMidRoundScoreKey);
        successRates = SHRPropertyListParser.listOfTypeFromDictionary(parameters, kZAGGameScoringVariableSuccessKey, NSDictionary.class);
        maxMultiplier = SHRPropertyListParser.intFromDictionary(parameters, kZAGGameScoringVariableMaxMultiplierKey, Integer.MAX_VALUE);

        for (int i = 0; i < scores.count(); i++) {
            NSArray scoreForDifficulty = (NSArray) scores.objectAtIndex(i);
            Log.d("DEBUG", "ZAG score level: "+i);
            for(int j=0; j<scoreForDifficulty.count(); j++) {
                Log.d("DEBUG", "ZAG score value: "+ Integer.valueOf(scoreForDifficulty.objectAtIndex(j).toString()));
            }
        }

        Log.d("DEBUG", "ZAG success rates: : "+successRates);
        Log.d("DEBUG", "ZAG scoring streak: " + streakUp + " max Multiplier: " + maxMultiplier);
        currentMultiplier = 1;
        totalCorrectAnswers = 0;
        totalNumberAnswers = 0;
    }
}
