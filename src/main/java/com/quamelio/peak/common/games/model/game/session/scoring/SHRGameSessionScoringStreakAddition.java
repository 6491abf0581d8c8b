/*
 * Scores each success as a per-difficulty baseline plus delta times the number of consecutive
 * successes before it. Difficulty moves up after streakUp successes and down at each multiple of
 * streakDown consecutive failures. Mid-round calls return a tenth of what a success would
 * currently score, and finalBonus returns the flat bonus. parseParameters must run first to load
 * the baseline and delta lists, both indexed by difficulty, and to reset the counters.
 */
package com.quamelio.peak.common.games.model.game.session.scoring;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.List;

public class SHRGameSessionScoringStreakAddition extends SHRBaseGameSessionScoring
{

    private List<Integer> baseline;
    private List<Integer> delta;


    private int streakCorrect;
    private int streakWrong;
    private int streakUp;
    private int streakDown;
    private int bonus;

    private long extraTimeUp;
    private long extraTimeDown;

    //Keys

    private static final String kSHRGameScoringStreakAddBaselineKey = "baseline";
    private static final String kSHRGameScoringStreakAddDeltaKey = "delta";
    private static final String kSHRGameScoringStreakAddStreakUpKey = "streakUp";
    private static final String kSHRGameScoringStreakAddStreakDownKey = "streakDown";
    private static final String kSHRGameScoringStreakAddExtraTimeUpKey = "extraTimeUp";
    private static final String kSHRGameScoringStreakAddExtraTimeDownKey = "extraTimeDown";
    private static final String kSHRGameScoringStreakAddBonusKey = "bonus";



    @Override
    public int maxStreak() {
        return this.streakUp;
    }

    @Override
    public int finalBonus() {
        return this.bonus;
    }

    @Override
    public int pointsForRound(SHRGameSessionRound sessionRound) {
        return 0;
    }

    @Override
    public void parseParameters(NSDictionary parameters) {

        this.streakUp = SHRPropertyListParser.intFromDictionary(parameters, kSHRGameScoringStreakAddStreakUpKey, Integer.MAX_VALUE);
        // Missing streak thresholds default to Integer.MAX_VALUE, which in practice disables that
        // difficulty change.
        this.streakDown = SHRPropertyListParser.intFromDictionary(parameters, kSHRGameScoringStreakAddStreakDownKey, Integer.MAX_VALUE);
        this.extraTimeUp = SHRPropertyListParser.intFromDictionary(parameters, kSHRGameScoringStreakAddExtraTimeUpKey, 0);
        this.extraTimeDown = SHRPropertyListParser.intFromDictionary(parameters, kSHRGameScoringStreakAddExtraTimeDownKey, 0);
        this.bonus = SHRPropertyListParser.intFromDictionary(parameters, kSHRGameScoringStreakAddBonusKey, 0);

        this.baseline = SHRPropertyListParser.listOfTypeFromDictionary(parameters, kSHRGameScoringStreakAddBaselineKey, Integer.class);
        this.delta = SHRPropertyListParser.listOfTypeFromDictionary(parameters, kSHRGameScoringStreakAddDeltaKey, Integer.class);

        this.streakCorrect = 0;
        this.streakWrong = 0;
    }

    @Override
    public void didFinishRound(Context context, SHRGameSessionRound round, boolean b, SHRGameSessionCustomData customData) {
        if(b){
            // points are based on the streak before this round
            int previousStreak = this.streakCorrect;
            this.streakCorrect++;
            this.streakWrong = 0;
            if(this.streakCorrect == this.streakUp){
                this.gameSession.difficultyUp(context, 1);
                round.setExtraTime(this.extraTimeUp);
                // Resetting to 1 rather than 0 lets the success that completes a streak also start
                // the next one. With streakUp 4, the prior streaks run 0, 1, 2, 3, then 1, 2, 3.
                this.streakCorrect = 1;
            }

            // Baseline 100, delta 20 and a previous streak of 2 give 140 points.
            round.setPoints(this.baseline.get(round.getDifficulty())+previousStreak*this.delta.get(round.getDifficulty()));
        }
        else {
            this.streakWrong++;
            this.streakCorrect = 0;
            // The wrong counter is not reset on reaching streakDown, so each multiple of
            // streakDown consecutive misses lowers difficulty.
            if(this.streakWrong % this.streakDown == 0){
                this.gameSession.difficultyDown(1);
            }
            round.setPoints(0);
            round.setExtraTime(this.extraTimeDown);
        }
        round.setMultiplier(1);
        // The stored streak is the post-round count, already reset to 1 when streakUp was reached.
        round.setStreak(streakCorrect);
    }

    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound round){
        // Uses the current streak, which equals the previous-streak value the next success would
        // use. The sum is computed in int and truncated after scaling: (100 + 2 * 20) * 0.1 gives
        // 14.
        int score = (int)Math.floor((this.baseline.get(round.getDifficulty())+this.streakCorrect*this.delta.get(round.getDifficulty()))*.1);
        return score;
    }

}
