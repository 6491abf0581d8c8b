/*
 * Scores rounds with a per-difficulty base score plus a bonus that shrinks by a fixed decrement
 * for each whole thousand of the game's custom score, floored at zero. Counts of correct and wrong
 * rounds in a row move session difficulty through gameSession. Both setGameSession and
 * parseParameters must therefore come before didFinishRound. Every round's multiplier is set to 1.
 */
package com.quamelio.peak.common.games.model.game.session.scoring;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.List;

public class NINGameSessionScoring extends SHRBaseGameSessionScoring {

    // PRIVATE STATIC
    private static final String kNINGameScoringStreakUpKey = "streakUp";
    private static final String kNINGameScoringStreakDownKey = "streakDown";
    private static final String kNINGameScoringScoreKey = "score";
    private static final String kNINGameScoringBonusKey = "bonus_score";
    private static final String kNINGameScoringDecrementKey = "decrement";

    // PRIVATE
    private int streakUp;
    private int streakDown;
    private List<Integer> baseScore;
    private List<Integer> bonusScore;
    private List<Integer> decrements;

    private int correctInRow; //Checks if there's a list of correct items chosen in a row
    private int wrongInRow; //Checks if there's a list of wrong items chosen in a row

    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound gameSessionRound) {
        return 0;
    }

    @Override
    public void parseParameters(NSDictionary parameters) {
        streakUp = SHRPropertyListParser.intFromDictionary(parameters, kNINGameScoringStreakUpKey, Integer.MAX_VALUE);
        streakDown = SHRPropertyListParser.intFromDictionary(parameters, kNINGameScoringStreakDownKey, Integer.MAX_VALUE);
        baseScore = SHRPropertyListParser.listOfTypeFromDictionary(parameters, kNINGameScoringScoreKey, Integer.class);
        bonusScore = SHRPropertyListParser.listOfTypeFromDictionary(parameters, kNINGameScoringBonusKey, Integer.class);
        decrements = SHRPropertyListParser.listOfTypeFromDictionary(parameters, kNINGameScoringDecrementKey, Integer.class);


        correctInRow = 0;
        wrongInRow = 0;
    }

    @Override
    public void didFinishRound(Context context, SHRGameSessionRound gameSessionRound, boolean wasSuccessful, SHRGameSessionCustomData customData) {
        if (wasSuccessful) {
            int baseScore = this.baseScore.get(gameSessionRound.getDifficulty());
            int bonusScore = this.bonusScore.get(gameSessionRound.getDifficulty());
            int decrementScore = this.decrements.get(gameSessionRound.getDifficulty());

            // Integer division drops the remainder. Example: bonus 100, decrement 10 and custom
            // score 3500 give 100 - 3*10 = 70. A custom score of 12000 gives -20, which is clamped
            // to 0.
            int timeBonus = bonusScore - ((customData.getCustomScore() / 1000) * decrementScore);
            if (timeBonus < 0) {
                timeBonus = 0;
            }
            gameSessionRound.setPoints(baseScore + timeBonus);
            correctInRow++;
            wrongInRow = 0;
            // The run count is not reset on a level change, so difficulty rises at every multiple
            // of streakUp. With streakUp 3, that is after the 3rd, 6th and 9th correct in a row. A
            // streakUp of 0 would throw ArithmeticException.
            if ((correctInRow % streakUp) == 0) {
                gameSession.difficultyUp(context, 1);
            }
        } else {
            gameSessionRound.setPoints(0);
            wrongInRow++;
            correctInRow = 0;
            // Same rule on misses: difficulty drops at every multiple of streakDown in an unbroken
            // run of wrong rounds.
            if ((wrongInRow % streakDown) == 0) {
                gameSession.difficultyDown(1);
            }
        }
        gameSessionRound.setMultiplier(1);
    }

    @Override
    public int pointsForRound(SHRGameSessionRound gameSessionRound) {
        return 0;
    }

    @Override
    public int finalBonus() {
        return 0;
    }
}
