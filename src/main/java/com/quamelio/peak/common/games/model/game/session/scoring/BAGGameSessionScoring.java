/*
 * Scores a round-based game whose points come from per-difficulty lists and whose difficulty moves
 * with streaks of right or wrong answers. parseParameters loads the streak lengths, defaulting to
 * Integer.MAX_VALUE when absent, and three point lists, and resets both streak counters.
 * didFinishRound then sets each round's points and multiplier and may ask the session to raise or
 * lower difficulty. Mid-round points depend on a "score_type" value in the custom data.
 * Distraction and final-round tasks add points, while a wrong final round subtracts half the
 * final-round value.
 */
package com.quamelio.peak.common.games.model.game.session.scoring;

import android.content.Context;
import android.util.Log;

import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.List;
import java.util.Map;

public class BAGGameSessionScoring extends SHRBaseGameSessionScoring {
    private static final String kBAGCustomDataKey = "score_type";
    private static final String kBAGCustomDataDistractionKey = "distraction_task";
    private static final String kBAGCustomDataFinalRoundKey = "final_round_task";
    private static final String kBAGCustomDataFinalRoundWrongKey = "final_round_wrong";

    private static final String kBAGGameScoringStreakUpKey = "streakUp";
    private static final String kBAGGameScoringStreakDownKey = "streakDown";
    private static final String kBAGGameScoringScoreKey = "score";
    private static final String kBAGGameScoringDistractionKey = "distraction_score";
    private static final String kBAGGameScoringFinalRoundKey = "final_round_score";

    private int streakUp;
    private int streakDown;
    private int correctInRow;
    private int wrongInRow;
    private List<Integer> scores;
    private List<Integer> distraction;
    private List<Integer> finalRound;

    public BAGGameSessionScoring() {
        super();
    }

    @Override
    public void parseParameters(NSDictionary parameters) {
        // With the Integer.MAX_VALUE default, the modulo check in didFinishRound fires only when
        // the run reaches that length.
        streakUp = SHRPropertyListParser.intFromDictionary(parameters, kBAGGameScoringStreakUpKey, Integer.MAX_VALUE);
        streakDown = SHRPropertyListParser.intFromDictionary(parameters, kBAGGameScoringStreakDownKey, Integer.MAX_VALUE);

        scores = SHRPropertyListParser.listOfTypeFromDictionary(parameters, kBAGGameScoringScoreKey, Integer.class);
        distraction = SHRPropertyListParser.listOfTypeFromDictionary(parameters, kBAGGameScoringDistractionKey, Integer.class);
        finalRound = SHRPropertyListParser.listOfTypeFromDictionary(parameters, kBAGGameScoringFinalRoundKey, Integer.class);
        Log.d("DEBUG", "Mid round score param " + scores);
        Log.d("DEBUG", "Mid round distraction param " + distraction);
        Log.d("DEBUG", "Mid round final param " + finalRound);
        correctInRow = wrongInRow = 0;
    }

    @Override
    public void didFinishRound(Context context, SHRGameSessionRound round, boolean correct, SHRGameSessionCustomData customData) {
        if (correct) {
            // The round's difficulty is used as an index into scores, so it must be less than the
            // list's size.
            round.setPoints(scores.get(round.getDifficulty()));
            correctInRow += 1;
            wrongInRow = 0;

            // The counter is not reset, so the modulo repeats: with streakUp 3, difficulty rises
            // at the 3rd, 6th and 9th correct answer in a row.
            if (correctInRow%streakUp == 0) {
                gameSession.difficultyUp(context,1);
            }
        } else {
            round.setPoints(0);
            wrongInRow += 1;
            correctInRow = 0;
            // Same pattern for wrong answers: with streakDown 2, difficulty drops at the 2nd, 4th
            // and later even-numbered wrong answers in a row.
            if (wrongInRow%streakDown == 0) {
                gameSession.difficultyDown(1);
            }
        }

        round.setMultiplier(1);
    }

    @Override
    public int pointsForRound(SHRGameSessionRound round) {
        return scores.get(round.getDifficulty());
    }

    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound round) {
        return 0;
    }

    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound round, Map<String, Object> customData) {
        // customData must hold a String under "score_type". Any other string value yields 0
        // points.
        String type = (String) customData.get(kBAGCustomDataKey);
        Log.d("DEBUG", "BAG SCORING type: " + type);
        int points = 0;

        if (type.contentEquals(kBAGCustomDataDistractionKey)) {
            points = distraction.get(round.getDifficulty());
        } else if (type.contentEquals(kBAGCustomDataFinalRoundKey)) {
            points = finalRound.get(round.getDifficulty());
        } else if (type.contentEquals(kBAGCustomDataFinalRoundWrongKey)) {
            // Integer division halves the final-round value: 25 becomes a penalty of -12.
            points = - (finalRound.get(round.getDifficulty()) / 2);
            // The penalty never takes the score below zero.
            if (gameSession.getCurrentScore() <= -points) {
                // Example: with a current score of 8 and a penalty of -12, 8 <= 12 holds, so
                // points become -8.
                points = - gameSession.getCurrentScore();
            }
        }

        return points;
    }

    @Override
    public int finalBonus() {
        return 0;
    }
}
