/*
 * Scores game-session rounds, using a fixed point table when the session's workout plan id
 * contains "ftue", the caller's flag is set and a table was parsed; otherwise the base scoring
 * applies. parseParameters with the flag reads the table, picks a starting index and then sets the
 * mode. In that mode a correct round earns table points and an error earns zero, the multiplier
 * stays 1, and streaks of streakUp correct or streakDown wrong rounds move the difficulty by one.
 */
package com.quamelio.peak.game.core.model.game.session.scoring;

import android.content.Context;

import com.quamelio.peak.game.core.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.game.core.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.game.core.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.List;

public class MONGameSessionScoring extends SHRGameSessionScoringBasic {

    private final static String GAME_SCORING_FTUE_SCORE_KEY = "ftue_score";

    private static final String FTUE = "ftue";

    private List<Integer> ftueScore;
    private boolean isNewFTUE;
    private int initialScoreIndex;

    @Override
    public void didFinishRound(final Context context, final SHRGameSessionRound gameSessionRound, boolean correct, final SHRGameSessionCustomData customData) {
        if (isNewFTUE && ftueScore != null) {
            if (correct) {
                // Score is looked up by how far the difficulty has moved from the initial one
                gameSessionRound.setPoints(ftueScore.get((gameSessionRound.getDifficulty() - gameSession.getInitialDifficulty()) + initialScoreIndex));
                correctInRow++;
                wrongInRow = 0;
                // Modulo makes every further multiple of streakUp in an unbroken streak raise
                // difficulty again, e.g. the 3rd and 6th correct rounds when streakUp is 3.
                if (correctInRow % streakUp == 0) {
                    gameSession.difficultyUp(context, 1);
                }
            } else {
                gameSessionRound.setPoints(0);
                wrongInRow++;
                correctInRow = 0;
                if (wrongInRow % streakDown == 0) {
                    gameSession.difficultyDown(1);
                }
            }
            gameSessionRound.setMultiplier(1);
        } else
            super.didFinishRound(context, gameSessionRound, correct, customData);
    }

    @Override
    public void parseParameters(final NSDictionary parameters) {
        super.parseParameters(parameters);
        if (parameters.containsKey(GAME_SCORING_FTUE_SCORE_KEY)) {
            ftueScore = SHRPropertyListParser.listOfTypeFromDictionary(parameters, GAME_SCORING_FTUE_SCORE_KEY, Integer.class);
            // Truncates toward zero: 10 rounds with streakDown 2 gives 4, while 9 rounds gives
            // 3.5, stored as 3.
            initialScoreIndex = (int) (((float) gameSession.getTotalNumberOfRounds() / streakDown) - 1f);
        }

    }

    @Override
    public void parseParameters(NSDictionary parameters, boolean ftueFlagRule) {
        parseParameters(parameters);
        if (gameSession != null) {
            String wokoutPlanId = gameSession.getWorkoutPlanId();

            if (wokoutPlanId != null) {
                // A null plan id leaves isNewFTUE at its earlier value, false unless set before.
                isNewFTUE = ftueFlagRule && wokoutPlanId.toLowerCase().contains(FTUE);
            }
        }
    }
}
