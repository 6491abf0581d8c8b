/*
 * Scores each answer during a round from a per-difficulty table, scales it by a multiplier that
 * grows with streaks of successful core answers, and keeps the session score from going below
 * zero. addMidRoundPointsToRound updates the shared streak, multiplier and answer counters on
 * every answer. didFinishRound turns the counters into a success percentage, moves difficulty one
 * step past that difficulty's thresholds, and clears them. parseParameters must run first.
 */
package com.quamelio.peak.game.core.model.game.session.scoring;

import android.content.Context;
import android.util.Log;

import com.quamelio.peak.game.core.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.game.core.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.game.core.utils.files.SHRPropertyListParser;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;

import java.util.List;
import java.util.Map;

public class ZAGGameSessionScoring extends SHRBaseGameSessionScoring {

    public static final String kSHRGameScoringMidRoundScoreKey = "score";

    public static final String kSHRGameScoringMidRoundStreakUpKey = "streakUp";

    public static final String kZAGGameScoringVariableSuccessKey = "success_rate";
    public static final String kZAGGameScoringVariableMaxMultiplierKey = "maxMult";
    public static final String kZAGGameScoringVariableSuccessUpKey = "success_up";
    public static final String kZAGGameScoringVariableSuccessDownKey = "success_down";

    public static final String kZAGRoundDataVariableScoreSuccessKey = "score_success";
    public static final String kZAGDataVariabeCoreKey = "score_core";
    public static final String kZAGDataVariabeGateKey = "score_gate";
    public static final String kZAGRoundDataVariableScoreTypeKey = "score_type";

    public int streakUp;
    public NSArray scores;
    public List<NSDictionary> successRates;
    public int maxMultiplier;
    /**
     * Stays between 1 and maxMultiplier: completed streaks raise it, and a miss with no running
     * streak lowers it.
     */
    public int currentMultiplier;
    public int streak;

    public int totalNumberAnswers;
    public int totalCorrectAnswers;


    @Override
    public int pointsForRound(SHRGameSessionRound round) {
        return 0;
    }

    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound round) {
        return 0;
    }

    /**
     * mapData needs a Boolean score_success and an Integer score_type; score_core and score_gate
     * are optional and count as false when absent. Every call counts one answer, and each success
     * also counts as correct.
     */
    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound round, Map<String, Object> mapData) {
        boolean isSuccess = (Boolean) mapData.get(kZAGRoundDataVariableScoreSuccessKey);
        boolean isScore = false;
        boolean isGate = false;
        int pointsScored = 0;

        ++totalNumberAnswers;
        if (isSuccess == true) {
            ++totalCorrectAnswers;
        }

        if (mapData.containsKey(kZAGDataVariabeCoreKey)) {
            if ((Boolean) mapData.get(kZAGDataVariabeCoreKey)) {
                isScore = true;
            }
        }

        if (mapData.containsKey(kZAGDataVariabeGateKey)) {
            if ((Boolean) mapData.get(kZAGDataVariabeGateKey)) {
                isGate = true;
            }
        }

        // the mid round score is an index that is going to point to the right score in the array of scores
        int scoreType = (Integer) mapData.get(kZAGRoundDataVariableScoreTypeKey);
        Log.d("DEBUG", "ZAG mid round score index: " + scoreType + " round difficulty: " + round.getDifficulty());


        // scores is a table of tables, with one row per difficulty and one column per score type.
        NSArray scoreArray = (NSArray) this.scores.objectAtIndex(round.getDifficulty());

        // if you are running out of score points, the best you can do is make your current score 0
        int gameScore = this.gameSession.getCurrentScore();
        pointsScored = Integer.valueOf(scoreArray.objectAtIndex(scoreType).toString());
        // Clamped so this answer cannot take the session below zero: a session score of 5 and a
        // table value of −8 give −5.
        if (pointsScored + gameScore < 0) {
            pointsScored = -gameScore;
        }

        // if success & score: streak plus one
        if (isSuccess == true && isScore == true) {
            Log.d("DEBUG", "in success && score");
            // Streak plus one. If streak equals streak up and currentMultiplier < maxMultiplier, currentMultiplier plus one.
            ++this.streak;
            // The streak cycles from 1 to streakUp. Reaching streakUp raises the multiplier up to
            // maxMultiplier, and the next core success restarts the streak at 1. With streakUp 3,
            // the streak runs 1, 2, 3 (multiplier up), then 1, 2, 3 (up again).
            if (this.streak == this.streakUp) {
                if (this.currentMultiplier < this.maxMultiplier) {
                    Log.d("DEBUG", "currentMultiplier up !");
                    ++this.currentMultiplier;
                }
            } else if (this.streak == (this.streakUp+1)) {
                this.streak = 1;
            }
        } else if (isSuccess == true && isGate == false || isSuccess == false && isScore == false && isGate == false) {
            // if I am correct but gate false, or I am wrong but score false and gate false, I start over (0)
            if (this.streak != 0) {
                this.streak = 0;
            } else {
                if (this.currentMultiplier > 1) {
                    --this.currentMultiplier;
                }
            }
        }

        // Set after the update, so the answer that completes a streak is already scored at the
        // raised multiplier.
        round.setMultiplier(this.currentMultiplier);
        round.setStreak(this.streak);

        int totalCurrentScore = pointsScored * this.currentMultiplier;
        // Checked again because the multiplier can enlarge a clamped loss: session score 5, points
        // −5 and multiplier 2 give −10, which is cut back to −5.
        if (totalCurrentScore + gameScore < 0) {
            totalCurrentScore = -gameScore;
        }
        return totalCurrentScore;
    }

    @Override
    public int finalBonus() {
        return 0;
    }

    /**
     * The rate is successful answers over all answers, as a percentage, and 0 when there were
     * none. For example, 6 of 8 gives 75. Difficulty rises only when the rate is strictly above
     * success_up and falls only when it is strictly below success_down. successRates needs an
     * entry for the round's difficulty.
     */
    @Override
    public void didFinishRound(Context context, SHRGameSessionRound round, boolean isSuccess, SHRGameSessionCustomData data) {
        float successRate = 0;
        if (totalCorrectAnswers != 0 && totalNumberAnswers != 0) {
            successRate = (float) totalCorrectAnswers / (float) totalNumberAnswers * 100;
        }
        NSDictionary successRateData = successRates.get(round.getDifficulty());
        float successUp = Float.valueOf(successRateData.objectForKey(kZAGGameScoringVariableSuccessUpKey).toString());
        float successDown = Float.valueOf(successRateData.objectForKey(kZAGGameScoringVariableSuccessDownKey).toString());

        if (successRate > successUp) {
            Log.d("DEBUG", "ZAG difficulty up");
            gameSession.difficultyUp(context, 1);
        } else if (successRate < successDown) {
            Log.d("DEBUG", "ZAG difficulty down");
            gameSession.difficultyDown(1);
        } else {
            Log.d("DEBUG", "ZAG no difficulty change");
        }
        totalCorrectAnswers = 0;
        totalNumberAnswers = 0;
    }

    @Override
    public boolean shouldDisplayStreak() {
        return true;
    }

    @Override
    public int maxStreak() {
        return this.streakUp;
    }


    @Override
    public void parseParameters(NSDictionary scoringParameters) {

        this.streakUp = SHRPropertyListParser.intFromDictionary(scoringParameters, kSHRGameScoringMidRoundStreakUpKey, Integer.MAX_VALUE);

        this.scores = SHRPropertyListParser.arrayFromDictionary(scoringParameters, kSHRGameScoringMidRoundScoreKey);

        this.successRates = SHRPropertyListParser.listOfTypeFromDictionary(scoringParameters, kZAGGameScoringVariableSuccessKey, NSDictionary.class);

        this.maxMultiplier = SHRPropertyListParser.intFromDictionary(scoringParameters, kZAGGameScoringVariableMaxMultiplierKey, Integer.MAX_VALUE);
        NSArray currentArray;
        // Every table entry passes through Integer.valueOf here, so a non-integer value, or a row
        // that is not an NSArray, throws while parsing.
        for (int i = 0; i < this.scores.count(); ++i) {
            currentArray = (NSArray) this.scores.objectAtIndex(i);
            Log.d("DEBUG", "ZAG score level: " + i);
            for (int j=0; j < currentArray.count(); ++j) {
                Log.d("DEBUG", "ZAG score value: " + Integer.valueOf(currentArray.objectAtIndex(j).toString()));
            }
        }
        Log.d("DEBUG", "ZAG success rates: : " + this.successRates);
        Log.d("DEBUG", "ZAG scoring streak: " + this.streakUp + " max Multiplier: " + this.maxMultiplier);
        // The multiplier starts at 1 for each parsed configuration.
        this.currentMultiplier = 1;

        totalCorrectAnswers = 0;
        totalNumberAnswers = 0;
    }
}
