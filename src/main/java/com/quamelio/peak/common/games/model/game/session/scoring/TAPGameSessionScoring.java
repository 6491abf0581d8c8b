/*
 * Scores a card-tapping round mid-round from how many cards each report covers, and subtracts
 * extra time for missed cards. Hits and misses are tallied across the round. At round end the hit
 * percentage is compared with the success_up and success_down thresholds for the current
 * difficulty to move difficulty, and the tally is then cleared. parseParameters must run first to
 * load the score array, the multiplier and the thresholds; round-end points are zero.
 */
package com.quamelio.peak.common.games.model.game.session.scoring;

import android.content.Context;
import android.util.Log;

import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;

import java.util.List;
import java.util.Map;

public class TAPGameSessionScoring extends SHRGameSessionScoringCustom {

    private NSArray scores;
    private int totalNumberAnswers;
    private int totalCorrectAnswers;

    private int multiplier;
    private List<NSDictionary> successRates;

    private static final String TAP_MULTIPLIER = "multiplier";
    private static final String TAP_SUCCESS_RATE = "success_rate";
    private static final String TAP_SCORE = "score";
    private static final String TAP_SUCCESS_UP = "success_up";
    private static final String TAP_SUCCESS_DOWN = "success_down";
    private static final String TAP_NUMBER_OF_CARDS = "number_of_cards";
    private static final int TAP_EXTRA_TIME_LOST = -2;

    @Override
    public void parseParameters(NSDictionary parameters)
    {
        // A missing multiplier defaults to 1, which leaves multi-card scores as base times card
        // count.
        multiplier = SHRPropertyListParser.intFromDictionary(parameters, TAP_MULTIPLIER, 1);
        scores = SHRPropertyListParser.arrayFromDictionary(parameters, TAP_SCORE);
        this.successRates = SHRPropertyListParser.listOfTypeFromDictionary(parameters, TAP_SUCCESS_RATE, NSDictionary.class);
        totalCorrectAnswers = 0;
        totalNumberAnswers = 0;
    }

    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound round, Map<String, Object> customParams)
    {
        // number_of_cards must be present as an Integer; a missing value fails when unboxed.
        int numberOfHitCards = (Integer) customParams.get(TAP_NUMBER_OF_CARDS);
        // The base score for the difficulty is parsed from the string form of the array entry.
        int score = Integer.valueOf(scores.objectAtIndex(round.getDifficulty()).toString());

        // A single card scores only the base. Several cards multiply it by the count and the
        // multiplier: base 10, 3 cards and multiplier 2 give 60.
        if (numberOfHitCards > 1)
        {
            score = score * numberOfHitCards * multiplier;
        }

        // increment total and correct answers
        totalNumberAnswers += numberOfHitCards;
        totalCorrectAnswers += numberOfHitCards;

        return score;
    }


    @Override
    public int addMidRoundExtraTimeForRound(SHRGameSessionRound round, Map<String, Object> customParams)
    {
        // In this call, number_of_cards counts cards that were missed.
        int numberOfNotHitCards = (Integer) customParams.get(TAP_NUMBER_OF_CARDS);
        int extraTimeLost = TAP_EXTRA_TIME_LOST;

        // Zero or one missed card costs -2; more cost -2 each, so 3 misses give -6.
        if (numberOfNotHitCards > 1)
        {
            extraTimeLost = numberOfNotHitCards * TAP_EXTRA_TIME_LOST;
        }

        // Misses count as answers but not as correct ones, which lowers the round's hit
        // percentage.
        totalNumberAnswers += numberOfNotHitCards;
        return extraTimeLost;
    }

    @Override
    public void didFinishRound(Context context, SHRGameSessionRound round, boolean b, SHRGameSessionCustomData customData)
    {
        float successRate = 0;
        // 6 hits and 2 misses give 75; with no hits or no answers the rate stays 0.
        if (totalCorrectAnswers != 0 && totalNumberAnswers != 0)
        {
            successRate = ((float) totalCorrectAnswers / (float) totalNumberAnswers) * 100;
        }

        // Thresholds are looked up for the round's difficulty; both keys must be present with
        // numeric text for every difficulty reached.
        NSDictionary successRates = this.successRates.get(round.getDifficulty());

        float successUpRate = Float.valueOf(successRates.objectForKey(TAP_SUCCESS_UP).toString());
        float successDownRate = Float.valueOf(successRates.objectForKey(TAP_SUCCESS_DOWN).toString());

        // Both comparisons are strict, so a rate equal to either threshold leaves difficulty
        // unchanged.
        if (successRate > successUpRate)
        {
            Log.d("DEBUG", "Difficulty up");
            this.gameSession.difficultyUp(context, 1);
        }
        else if (successRate < successDownRate)
        {
            Log.d("DEBUG", "Difficulty down");
            this.gameSession.difficultyDown(1);
        }
        else
        {
            Log.d("DEBUG", "No difficulty change");
        }

        // reset total values
        totalCorrectAnswers = 0;
        totalNumberAnswers = 0;
    }




    @Override
    public int pointsForRound(SHRGameSessionRound round) {

        return 0;
    }

}
