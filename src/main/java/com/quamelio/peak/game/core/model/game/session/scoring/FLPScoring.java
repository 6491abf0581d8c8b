/*
 * Scores a symbol game whose point tables are indexed by round difficulty. parseParameters loads
 * those tables and must run before any scoring call, since the lists are only assigned there.
 * End-of-round points come from the score table when the answer is right. Mid-round events add or
 * subtract symbol points, and a subtraction is clamped so the session score stays at zero or
 * above. The multiplier is always 1.
 */
package com.quamelio.peak.game.core.model.game.session.scoring;

import com.quamelio.peak.game.core.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.game.core.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.game.core.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.List;

public class FLPScoring extends SHRBaseGameSessionScoring {

    private static final String SCORE = "score";

    private static final String STREAK_UP = "streakUp";

    private static final String STREAK_DOWN = "streakDown";

    private static final String SYMBOL_SCORE_RIGHT = "symbol_score_right";

    private static final String SYMBOL_SCORE_WRONG = "symbol_score_wrong";

    private static final String SCORE_TYPE = "score_type";

    private static final String RIGHT_SYMBOL = "right_symbol";

    private static final String WRONG_SYMBOL = "wrong_symbol";

    /**
     * Points for a right answer, one per difficulty level; the round difficulty is the index, so a
     * difficulty past the list size makes List.get throw.
     */
    private List<Integer> score;

    private int streakUp;

    private int streakDown;

    private List<Integer> symbol_score_right;

    private List<Integer> symbol_score_wrong;

    /**
     * Run lengths of wrong and right answers; each is reset to zero when the other grows, and both
     * are reset by parseParameters.
     */
    private int wrongInRow;

    private int correctInRow;

    @Override
    public int pointsForRound(final SHRGameSessionRound currentRound) {
        return score.get(currentRound.getDifficulty());
    }

    @Override
    public int addMidRoundPointsToRound(final SHRGameSessionRound currentRound) {
        return 0;
    }

    @Override
    public int addMidRoundPointsToRound(final SHRGameSessionRound currentRound, final NSDictionary midRoundScoringData) {
        // score_type picks the table: right_symbol adds points, wrong_symbol subtracts them, and
        // any other value yields 0.
        String scoring_type = SHRPropertyListParser.stringFromDictionary(midRoundScoringData, SCORE_TYPE);
        int score = 0;
        if (RIGHT_SYMBOL.equals(scoring_type)) {
            score = symbol_score_right.get(currentRound.getDifficulty());
        } else if (WRONG_SYMBOL.equals(scoring_type)) {
            // never take the session score below zero
            int points = symbol_score_wrong.get(currentRound.getDifficulty());
            // Example: with the session at 30 and a penalty of 50 this returns -30, landing
            // exactly on zero; at 80 it returns the full -50.
            score = gameSession.getCurrentScore() > points ? -points : -gameSession.getCurrentScore();
        }
        return score;
    }

    @Override
    public int finalBonus() {
        return 0;
    }

    @Override
    public void parseParameters(NSDictionary parameters) {

        score = SHRPropertyListParser.listOfTypeFromDictionary(parameters, SCORE, Integer.class);
        // Missing streak keys default to Integer.MAX_VALUE.
        streakUp = SHRPropertyListParser.intFromDictionary(parameters, STREAK_UP, Integer.MAX_VALUE);
        streakDown = SHRPropertyListParser.intFromDictionary(parameters, STREAK_DOWN, Integer.MAX_VALUE);
        symbol_score_right = SHRPropertyListParser.listOfTypeFromDictionary(parameters, SYMBOL_SCORE_RIGHT, Integer.class);
        symbol_score_wrong = SHRPropertyListParser.listOfTypeFromDictionary(parameters, SYMBOL_SCORE_WRONG, Integer.class);
        correctInRow = 0;
        wrongInRow = 0;
    }

    @Override
    public void didFinishRound(SHRGameSessionRound round, boolean isRightAnswer, SHRGameSessionCustomData customData) {
        if (isRightAnswer) {
            round.setPoints(score.get(round.getDifficulty()));
            correctInRow++;
            wrongInRow = 0;
        } else {
            round.setPoints(0);
            wrongInRow++;
            correctInRow = 0;
        }
        round.setMultiplier(1);
    }
}
