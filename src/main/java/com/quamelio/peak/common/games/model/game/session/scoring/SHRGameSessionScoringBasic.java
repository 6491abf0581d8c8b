/*
 * Scores rounds with a fixed per-difficulty base score and no multiplier. It pays a flat midRound
 * amount for each mid-round action and a flat bonus at the end. Runs of correct and wrong rounds
 * move session difficulty up or down through gameSession, so parseParameters and setGameSession
 * must run before didFinishRound. The streak thresholds and run counters are protected so that
 * subclasses can share them.
 */
package com.quamelio.peak.common.games.model.game.session.scoring;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.List;

public class SHRGameSessionScoringBasic extends SHRBaseGameSessionScoring {

    //# Mark - private static

    private static final String kSHRGameScoringBasicStreakUpKey = "streakUp";
    private static final String kSHRGameScoringBasicStreakDownKey = "streakDown";
    private static final String kSHRGameScoringBasicMidRoundKey = "midRound";
    private static final String kSHRGameScoringBasicBonusKey = "bonus";
    protected static final String kSHRGameScoringBasicScoreKey = "score";

    //# Mark - protected variables

    protected int streakUp;
    protected int streakDown;
    private int midRound;
    private int bonus;
    private List<Integer> baseScore;

    protected int correctInRow; //Checks if there's a list of correct items chosen in a row
    protected int wrongInRow; //Checks if there's a list of wrong items chosen in a row

    // Mark - public methods

    @Override
    public void parseParameters(NSDictionary parameters) {
        streakUp = SHRPropertyListParser.intFromDictionary(parameters, kSHRGameScoringBasicStreakUpKey, Integer.MAX_VALUE);
        streakDown = SHRPropertyListParser.intFromDictionary(parameters, kSHRGameScoringBasicStreakDownKey, Integer.MAX_VALUE);
        midRound =  SHRPropertyListParser.intFromDictionary(parameters, kSHRGameScoringBasicMidRoundKey, 0);
        bonus = SHRPropertyListParser.intFromDictionary(parameters, kSHRGameScoringBasicBonusKey, 0);
        baseScore = SHRPropertyListParser.listOfTypeFromDictionary(parameters, kSHRGameScoringBasicScoreKey, Integer.class);


        correctInRow = 0;
        wrongInRow = 0;
    }

    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound gameSessionRound) {
        return this.midRound;
    }

    @Override
    public void didFinishRound(Context context, SHRGameSessionRound gameSessionRound, boolean wasSuccessful, SHRGameSessionCustomData customData) {
        if (wasSuccessful) {
            // Difficulty must index into baseScore. Example: score [10, 20, 30] at difficulty 2
            // gives 30.
            gameSessionRound.setPoints(baseScore.get(gameSessionRound.getDifficulty()));
            correctInRow++;
            wrongInRow = 0;
            // Counters are not reset on a level change, so difficulty rises at every multiple of
            // streakUp in an unbroken run. The same holds for drops and streakDown. A zero
            // threshold would throw ArithmeticException.
            if ((correctInRow % streakUp) == 0) {
                gameSession.difficultyUp(context, 1);
            }
        } else {
            gameSessionRound.setPoints(0);
            wrongInRow++;
            correctInRow = 0;
            if ((wrongInRow % streakDown) == 0) {
                gameSession.difficultyDown(1);
            }
        }
        gameSessionRound.setMultiplier(1);
    }

    /**
     * Uses the same table lookup as a successful round and leaves the counters untouched.
     */
    @Override
    public int pointsForRound(SHRGameSessionRound gameSessionRound) {
        return baseScore.get(gameSessionRound.getDifficulty());
    }

    @Override
    public int finalBonus() {
        return this.bonus;
    }
}
