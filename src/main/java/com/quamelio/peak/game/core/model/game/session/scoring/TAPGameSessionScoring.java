/*
 * Scores answers that arrive in batches of cards, turning each batch into points or a time penalty
 * and counting cards answered and cards right. The two mid-round hooks feed the shared counters
 * totalNumberAnswers and totalCorrectAnswers. didFinishRound turns these counters into a per-round
 * success percentage, moves the session difficulty one step when it crosses that difficulty's
 * thresholds, and then clears them. parseParameters must run first, because the scores array and
 * the success-rate list it loads are indexed by round difficulty.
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

public class TAPGameSessionScoring extends SHRGameSessionScoringCustom {

    public static final String TAP_MULTIPLIER = "multiplier";
    public static final String TAP_SCORE = "score";
    public static final String TAP_SUCCESS_RATE = "success_rate";
    public static final String TAP_SUCCESS_UP = "success_up";
    public static final String TAP_SUCCESS_DOWN = "success_down";
    public static final String TAP_NUMBER_OF_CARDS = "number_of_cards";

    public static final int TAP_EXTRA_TIME_LOST = -2;


    /**
     * Applied only to batches of more than one card, on top of the per-card score.
     */
    public int multiplier;
    public NSArray scores;
    public List<NSDictionary> successRates;
    /**
     * Both counters count cards, not calls, and are cleared when each round finishes, so the rate
     * covers one round.
     */
    public int totalNumberAnswers;
    public int totalCorrectAnswers;

    @Override
    public int pointsForRound(SHRGameSessionRound round) {
        return 0;
    }

    /**
     * Takes the per-card score for the round's difficulty. A batch of n > 1 cards earns score × n
     * × multiplier, while one card earns the plain score: score 10, 3 cards and multiplier 2 give
     * 60. Every card counts as answered and correct. mapData must hold an Integer under
     * number_of_cards.
     */
    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound round, Map<String, Object> mapData) {
        int currentPoints;


        int numberOfCards = (Integer) mapData.get(TAP_NUMBER_OF_CARDS);
        currentPoints = Integer.valueOf(scores.objectAtIndex(round.getDifficulty()).toString());
        if (numberOfCards > 1) {
            currentPoints = currentPoints * numberOfCards * multiplier;
        }

        totalNumberAnswers += numberOfCards;
        totalCorrectAnswers += numberOfCards;
        return currentPoints;
    }

    /**
     * A wrong batch costs −2 per card, so 3 cards give −6. Its cards count as answered but not
     * correct, which lowers the round's success rate.
     */
    @Override
    public int addMidRoundExtraTimeForRound(SHRGameSessionRound round, Map<String, Object> mapData) {

        int currentExtraTime;

        int numberOfCards = (Integer) mapData.get(TAP_NUMBER_OF_CARDS);
        currentExtraTime = TAP_EXTRA_TIME_LOST;
        if (numberOfCards > 1) {
            currentExtraTime = currentExtraTime * numberOfCards;
        }

        totalNumberAnswers += numberOfCards;

        return currentExtraTime;
    }

    @Override
    public int finalBonus() {
        return 0;
    }

    /**
     * The rate is correct cards over all cards, as a percentage, and 0 when nothing was answered.
     * For example, 8 of 10 gives 80, which raises difficulty when success_up is 75. Difficulty
     * falls only when the rate is strictly below success_down.
     */
    @Override
    public void didFinishRound(Context context, SHRGameSessionRound round, boolean isSuccess, SHRGameSessionCustomData data) {
        float successRate = 0;
        if (totalCorrectAnswers != 0 && totalNumberAnswers != 0) {
            successRate = (float) totalCorrectAnswers / (float) totalNumberAnswers * 100;
        }
        NSDictionary successRateData = successRates.get(round.getDifficulty());
        float successUp = Float.valueOf(successRateData.objectForKey(TAP_SUCCESS_UP).toString());
        float successDown = Float.valueOf(successRateData.objectForKey(TAP_SUCCESS_DOWN).toString());

        if (successRate > successUp) {
            Log.d("DEBUG", "Difficulty up");
            gameSession.difficultyUp(context, 1);
        } else if (successRate < successDown) {
            Log.d("DEBUG", "Difficulty down");
            gameSession.difficultyDown(1);
        } else {
            Log.d("DEBUG", "No difficulty change");
        }
        totalCorrectAnswers = 0;
        totalNumberAnswers = 0;

    }

    @Override
    public void parseParameters(NSDictionary scoringParameters) {

        multiplier = SHRPropertyListParser.intFromDictionary(scoringParameters, TAP_MULTIPLIER, 1);

        scores = SHRPropertyListParser.arrayFromDictionary(scoringParameters, TAP_SCORE);

        successRates = SHRPropertyListParser.listOfTypeFromDictionary(scoringParameters, TAP_SUCCESS_RATE, NSDictionary.class);

        totalCorrectAnswers = 0;
        totalNumberAnswers = 0;
    }
}
