/*
 * Scores a game where a correct round takes the custom score from the session's custom data, and
 * streaks of right or wrong answers move the difficulty. A "TTA" value in the current problem is
 * stored as the round's extra time. Each streak counter resets when its streak fires, and
 * parseParameters does not clear them. The other scoring hooks return 0 or false, except
 * addMidRoundExtraTimeForRound, which returns -1.
 */
package com.quamelio.peak.common.games.model.game.session.scoring;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.Map;

public class EDFGameSessionScoring extends SHRBaseGameSessionScoring {
    private static final String kSHRGameScoringEDFStreakUpKey = "streakUp";
    private static final String kSHRGameScoringEDFStreakDownKey = "streakDown";

    private int streakUp;
    private int streakDown;
    private int correctInRow = 0;
    private int wrongInRow = 0;

    @Override
    public void parseParameters(NSDictionary parameters) {
        // A missing streak key falls back to Integer.MAX_VALUE, which the equality check below
        // reaches only after that many answers in a row.
        streakUp = SHRPropertyListParser.intFromDictionary(parameters, kSHRGameScoringEDFStreakUpKey, Integer.MAX_VALUE);
        streakDown = SHRPropertyListParser.intFromDictionary(parameters, kSHRGameScoringEDFStreakDownKey, Integer.MAX_VALUE);
    }

    @Override
    public void didFinishRound(Context context, SHRGameSessionRound round, boolean correct, SHRGameSessionCustomData customData) {
        if (correct) {
            round.setPoints(customData.getCustomScore());
            correctInRow += 1;
            wrongInRow = 0;

            // With streakUp 3, the third correct answer in a row raises difficulty by one and the
            // count restarts at zero.
            if (correctInRow == streakUp) {
                correctInRow = 0;
                gameSession.difficultyUp(context,1);
            }
        } else {
            // A wrong round sets no points, and streakDown works the same way: the Nth wrong
            // answer in a row lowers difficulty and restarts the count.
            wrongInRow += 1;
            correctInRow = 0;
            if (wrongInRow == streakDown) {
                wrongInRow = 0;
                gameSession.difficultyDown(1);
            }
        }

        // This runs for both correct and wrong rounds. The TTA value's string form must parse as a
        // long.
        if (customData.getProblem().get("TTA") != null) {
            round.setExtraTime(Long.parseLong(customData.getProblem().get("TTA").toString()));
        }

        round.setMultiplier(1);
    }

    @Override
    public int addMidRoundExtraTimeForRound(SHRGameSessionRound round) {
        return -1;
    }

    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound round, Map<String, Object> customData) {
        // The custom data is ignored, so mid-round points are always 0.
        return addMidRoundPointsToRound(round);
    }

    @Override
    public boolean shouldDisplayStreak() {
        return false;
    }

    @Override
    public int pointsForRound(SHRGameSessionRound round) {
        return 0;
    }

    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound round) {
        return 0;
    }

    @Override
    public int finalBonus() {
        return 0;
    }

    @Override
    public int maxStreak() {
        return 0;
    }
}
