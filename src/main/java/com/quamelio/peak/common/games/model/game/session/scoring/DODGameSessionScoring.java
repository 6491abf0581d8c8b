/*
 * Scores a game where a correct round takes its points from the custom score, and mid-round points
 * come from a per-difficulty target-value list. Streaks of right or wrong answers move the
 * difficulty. Each counter resets to zero when its streak fires, and parseParameters does not
 * reset them, so runs carry over. Streak display, points per round, final bonus and max streak
 * return false or zero.
 */
package com.quamelio.peak.common.games.model.game.session.scoring;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.List;
import java.util.Map;

public class DODGameSessionScoring extends SHRBaseGameSessionScoring {
    private static final String kSHRGameScoringDODStreakUpKey = "streakUp";
    private static final String kSHRGameScoringDODStreakDownKey = "streakDown";
    private static final String kSHRGameScoringDODTargetValue = "targetValue";

    private int streakUp;
    private int streakDown;
    private int correctInRow = 0;
    private int wrongInRow = 0;
    private List<Integer> targetValue;

    @Override
    public void parseParameters(NSDictionary parameters) {
        streakUp = SHRPropertyListParser.intFromDictionary(parameters, kSHRGameScoringDODStreakUpKey, Integer.MAX_VALUE);
        streakDown = SHRPropertyListParser.intFromDictionary(parameters, kSHRGameScoringDODStreakDownKey, Integer.MAX_VALUE);
        targetValue = SHRPropertyListParser.listOfTypeFromDictionary(parameters, kSHRGameScoringDODTargetValue, Integer.class);
    }

    @Override
    public void didFinishRound(Context context, SHRGameSessionRound round, boolean correct, SHRGameSessionCustomData customData) {
        if (correct) {
            round.setPoints(customData.getCustomScore());
            correctInRow += 1;
            wrongInRow = 0;

            // Equality check followed by a reset: with streakUp 2, every second correct answer in
            // a row raises difficulty by one. The Integer.MAX_VALUE default is reached only after
            // that many correct answers.
            if (correctInRow == streakUp) {
                correctInRow = 0;
                gameSession.difficultyUp(context,1);
            }
        } else {
            // Unlike the correct branch, no points are set on a wrong round here.
            wrongInRow += 1;
            correctInRow = 0;
            if (wrongInRow == streakDown) {
                wrongInRow = 0;
                gameSession.difficultyDown(1);
            }
        }

        round.setMultiplier(1);
    }

    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound round, Map<String, Object> customData) {
        // The custom data is ignored; the result is the target value for the round's difficulty.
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
        // The round's difficulty indexes targetValue and must be less than its size.
        return targetValue.get(round.getDifficulty());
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
