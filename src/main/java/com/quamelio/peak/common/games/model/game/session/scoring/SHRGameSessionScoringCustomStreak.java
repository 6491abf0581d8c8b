package com.quamelio.peak.common.games.model.game.session.scoring;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

/**
 * Streak scoring that passes the score from the minigame to the game session
 */
public class SHRGameSessionScoringCustomStreak extends SHRBaseGameSessionScoring {

    //# Mark - private static

    private static final String kSHRGameScoringBasicStreakUpKey = "streakUp";
    private static final String kSHRGameScoringBasicStreakDownKey = "streakDown";

    //# Mark - private variables

    private int streakUp;
    private int streakDown;

    private int correctInRow; //Checks if there's a list of correct items chosen in a row
    private int wrongInRow; //Checks if there's a list of wrong items chosen in a row

    // Mark - public methods

    @Override
    public void parseParameters(NSDictionary plistDictionary) {
        // Missing streak keys fall back to Integer.MAX_VALUE, so difficulty changes effectively
        // never happen without them.
        streakUp = SHRPropertyListParser.intFromDictionary(plistDictionary, kSHRGameScoringBasicStreakUpKey, Integer.MAX_VALUE);
        streakDown = SHRPropertyListParser.intFromDictionary(plistDictionary, kSHRGameScoringBasicStreakDownKey, Integer.MAX_VALUE);
        correctInRow = 0;
        wrongInRow = 0;
    }

    @Override
    public int pointsForRound(SHRGameSessionRound gameSessionRound) {
        return 0;
    }

    @Override
    public int finalBonus() {
        return 0;
    }

    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound gameSessionRound) {
        return 0;
    }

    @Override
    public void didFinishRound(Context context, SHRGameSessionRound gameSessionRound, boolean wasSuccessful, SHRGameSessionCustomData customData) {
        if (wasSuccessful) {
            // Points come straight from the game, and only a success earns them.
            gameSessionRound.setPoints(customData.getCustomScore());
            correctInRow++;
            wrongInRow = 0;
            // The counter is not reset, so difficulty rises at every streakUp-th consecutive
            // success. Example: with streakUp 4, at the 4th and 8th.
            if ((correctInRow % streakUp) == 0) {
                gameSession.difficultyUp(context, 1);
            }
        } else {
            gameSessionRound.setPoints(0);
            wrongInRow++;
            correctInRow = 0;
            // A failure clears the success run. Difficulty drops at every streakDown-th
            // consecutive failure.
            if ((wrongInRow % streakDown) == 0) {
                gameSession.difficultyDown(1);
            }
        }
        gameSessionRound.setMultiplier(1);
    }
}
