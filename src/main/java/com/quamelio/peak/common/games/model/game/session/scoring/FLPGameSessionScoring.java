/*
 * Scores a game where a correct round earns the score for its difficulty and a wrong one earns
 * zero, with symbol events adding or removing points mid-round. parseParameters loads the round
 * score list, the streak lengths and the two symbol score lists, and resets the run counters.
 * didFinishRound tracks correct and wrong runs but does not call the session to change difficulty.
 * Mid-round points depend on "score_type": a right symbol adds its listed value, and a wrong
 * symbol subtracts its value without taking the score below zero.
 */
package com.quamelio.peak.common.games.model.game.session.scoring;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.List;
import java.util.Map;

public class FLPGameSessionScoring extends SHRBaseGameSessionScoring {
    private static final String SCORE = "score";
    private static final String STREAK_UP = "streakUp";
    private static final String STREAK_DOWN = "streakDown";
    private static final String SCORE_TYPE = "score_type";
    private static final String RIGHT_SYMBOL = "right_symbol";
    private static final String WRONG_SYMBOL = "wrong_symbol";
    private static final String SYMBOL_SCORE_RIGHT = "symbol_score_right";
    private static final String SYMBOL_SCORE_WRONG = "symbol_score_wrong";

    private List<Integer> score;
    private int streakUp;
    private int streakDown;
    private List<Integer> symbol_score_right;
    private List<Integer> symbol_score_wrong;
    private int correctInRow;
    private int wrongInRow;

    public FLPGameSessionScoring(){
        super();
    }


    @Override
    public void parseParameters(NSDictionary parameters) {
        score = SHRPropertyListParser.listOfTypeFromDictionary(parameters, SCORE, Integer.class);
        streakUp = SHRPropertyListParser.intFromDictionary(parameters, STREAK_UP, Integer.MAX_VALUE);
        streakDown = SHRPropertyListParser.intFromDictionary(parameters, STREAK_DOWN, Integer.MAX_VALUE);
        symbol_score_right = SHRPropertyListParser.listOfTypeFromDictionary(parameters, SYMBOL_SCORE_RIGHT, Integer.class);
        symbol_score_wrong = SHRPropertyListParser.listOfTypeFromDictionary(parameters, SYMBOL_SCORE_WRONG, Integer.class);

        correctInRow = 0;
        wrongInRow = 0;
    }

    @Override
    public void didFinishRound(Context context, SHRGameSessionRound round, boolean correct, SHRGameSessionCustomData customData) {
        if (correct) {
            // The round's difficulty indexes the score list and must be less than its size.
            round.setPoints(score.get(round.getDifficulty()));
            correctInRow += 1;
            wrongInRow = 0;

        } else {
            round.setPoints(0);
            wrongInRow += 1;
            correctInRow = 0;

        }

        round.setMultiplier(1);
    }

    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound round, Map<String, Object> customData) {
        // A missing or unknown score_type yields 0 points, because equals is called on the
        // constant and returns false for null.
        String type = (String) customData.get(SCORE_TYPE);
        int points = 0;
        if (RIGHT_SYMBOL.equals(type)) {
            points = symbol_score_right.get(round.getDifficulty());
        } else if (WRONG_SYMBOL.equals(type)) {
            points = symbol_score_wrong.get(round.getDifficulty());
            // Clamp example: with a score of 5 and a wrong-symbol value of 8, 5 > 8 fails, so
            // points become -5 and the total lands on zero. With a score of 20, points become -8.
            if(gameSession.getCurrentScore() > points){
               points = -points;
            }else{
                points = - gameSession.getCurrentScore();
            }
        }
        return points;
    }

    @Override
    public int pointsForRound(SHRGameSessionRound round) {
        // Same lookup that didFinishRound uses for a correct round, so both report the same value
        // for a given difficulty.
        return score.get(round.getDifficulty());
    }

    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound round) {
        return 0;
    }

    @Override
    public int finalBonus() {
        return 0;
    }
}
