/*
 * Adjusts difficulty from the share of correct mid-round answers within each round, not from the
 * round's own success flag. It adds nothing to the points the parent's mid-round scoring returns.
 * Each mid-round report with share data tallies one answer. didFinishRound converts the tally to a
 * percentage, compares it with the success_up and success_down thresholds for the round's
 * difficulty, and clears the tally for the next round. parseParameters must run first to load the
 * threshold list and zero the counters.
 */
package com.quamelio.peak.common.games.model.game.session.scoring;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSNumber;

import java.util.List;
import java.util.Map;

public class SHRGameSessionScoringVariable extends SHRBaseGameSessionScoring
{

    private List<Integer> scores;
    private List<NSDictionary> successRates;
    private int correctCoreInRow;
    private int currentMultiplier;
    private int maxMultiplier;

    private int totalNumberAnswers;
    private int totalCorrectAnswers;

    private int multiplierUp;

    //Keys

    private static final String kSHRZAGDataVariabeCoreKey = "score_core";

    private static final String kSHRGameScoringVariableSuccessKey = "success_rate";
    private static final String kSHRGameScoringVariableScoreKey = "score";
    private static final String kSHRGameScoringVariableMultiplierUpKey = "streakUp";
    private static final String kSHRGameScoringVariableMaxMultiplierKey = "maxMult";
    private static final String kSHRGameScoringVariableSuccessDownKey = "success_down";
    private static final String kSHRGameScoringVariableSuccessUpKey = "success_up";

    private static final String kSHRRoundDataVariableScoreSuccessKey = "score_success";
    private static final String kSHRRoundDataVariableScoreTypeKey = "score_type";

    @Override
    public int pointsForRound(SHRGameSessionRound sessionRound) {
        return 0;
    }

    @Override
    public void parseParameters(NSDictionary parameters) {

        this.scores = SHRPropertyListParser.listOfTypeFromDictionary(parameters, kSHRGameScoringVariableScoreKey, Integer.class);
        this.successRates = SHRPropertyListParser.listOfTypeFromDictionary(parameters, kSHRGameScoringVariableSuccessKey, NSDictionary.class);
        this.multiplierUp = SHRPropertyListParser.intFromDictionary(parameters, kSHRGameScoringVariableMultiplierUpKey, Integer.MAX_VALUE);
        this.maxMultiplier = SHRPropertyListParser.intFromDictionary(parameters, kSHRGameScoringVariableMaxMultiplierKey, Integer.MAX_VALUE);
        this.correctCoreInRow = 0;
        this.currentMultiplier = 1;
        this.totalNumberAnswers = 0;
        this.totalCorrectAnswers = 0;
    }

    @Override
    public void didFinishRound(Context context, SHRGameSessionRound round, boolean b, SHRGameSessionCustomData customData) {
        float successRate = 0;
        // With no answers reported the rate stays 0, so any positive success_down lowers
        // difficulty.
        if (this.totalNumberAnswers != 0) {
            // For example, 7 correct out of 10 gives 70.
            successRate = (float)this.totalCorrectAnswers/(float)this.totalNumberAnswers*100;
        }

        // Every difficulty index needs an entry holding numeric success_up and success_down
        // values, or the cast and unboxing below fail.
        NSDictionary successRates = this.successRates.get(round.getDifficulty());

        float successUpRate = ((NSNumber)successRates.objectForKey(kSHRGameScoringVariableSuccessUpKey)).floatValue();
        float successDownRate = ((NSNumber)successRates.objectForKey(kSHRGameScoringVariableSuccessDownKey)).floatValue();

        // Both comparisons are strict: with up 80 and down 50, a rate of exactly 80 or 50 leaves
        // difficulty unchanged.
        if(successRate > successUpRate) {
            this.gameSession.difficultyUp(context, 1);
        }
        else if(successRate < successDownRate) {
            this.gameSession.difficultyDown(1);
        }
        // Clears the tally so each round is judged only on its own answers.
        this.totalCorrectAnswers = 0;
        this.totalNumberAnswers = 0;
    }

    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound round) {
        // This overload does not count answers, so only calls that pass share data affect
        // difficulty.
        return 0;
    }

    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound round, Map<String, Object> shareData) {
        // Each answer reported mid-round counts towards the round's success rate, and a true
        // score_success counts it as correct.
        this.totalNumberAnswers++;
        if (Boolean.TRUE.equals(shareData.get(kSHRRoundDataVariableScoreSuccessKey))) {
            this.totalCorrectAnswers++;
        }
        return super.addMidRoundPointsToRound(round, shareData);
    }

    @Override
    public int maxStreak() {
        return this.multiplierUp;
    }

    @Override
    public int finalBonus() {
        return 0;
    }

}
