/*
 * Scores FTUE rounds from a fixed points table when FTUE scoring is requested and the session's
 * workout plan id contains "ftue"; otherwise it uses the basic scoring it extends. parseParameters
 * loads the table and a starting index. The two-argument overload then decides the FTUE mode, so
 * it must run before didFinishRound for the table to be used. The streak counters, streak
 * thresholds and game session are inherited state shared with the parent class.
 */
package com.quamelio.peak.common.games.model.game.session.scoring;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.List;
import java.util.Locale;

/**
 *
 * Scoring Module used in the FTUE
 */
public class SHRGameSessionScoringFTUEBasic extends SHRGameSessionScoringBasic
{

    private int initialScoreIndex;
    private List<Integer> ftueScore;
    private boolean isNewFTUE;

    private static final String GAME_SCORING_FTUE_SCORE_KEY = "ftue_score";

    private static final String FTUE = "ftue";


    @Override
    public void parseParameters(final NSDictionary parameters)
    {
        super.parseParameters(parameters);
        if (parameters.containsKey(GAME_SCORING_FTUE_SCORE_KEY))
        {
            ftueScore = SHRPropertyListParser.listOfTypeFromDictionary(parameters, GAME_SCORING_FTUE_SCORE_KEY, Integer.class);
            int numberOfRounds = gameSession.getTotalNumberOfRounds();
            // Starting offset into ftue_score is the round count divided by streakDown, minus one,
            // truncated: 10 rounds with streakDown 2 gives 4. gameSession must already be set when
            // parsing.
            initialScoreIndex = (int) ((float) numberOfRounds / streakDown - 1);
        }
    }


    @Override
    public void parseParameters(final NSDictionary parameters, boolean isFTUE)
    {
        parseParameters(parameters);
        String workoutId;
        if (gameSession != null)
        {
            workoutId = gameSession.getWorkoutPlanId();
            if (workoutId != null)
            {
                // Lower-casing with a fixed locale keeps the "ftue" match independent of the
                // device language. If the session or the plan id is null, the flag keeps its
                // previous value.
                isNewFTUE = isFTUE && workoutId.toLowerCase(Locale.ENGLISH).contains(FTUE);
            }
        }
    }


    @Override
    public void didFinishRound(final Context context, final SHRGameSessionRound round, final boolean success, final SHRGameSessionCustomData data)
    {
        if (isNewFTUE && ftueScore != null)
        {
            int points = 0;
            if (success)
            {
                // The start index is shifted by how far difficulty has moved from the session's
                // initial difficulty. Start 4, initial difficulty 3 and current difficulty 5 give
                // index 6, which must lie within ftue_score.
                int index = initialScoreIndex + round.getDifficulty() - gameSession.getInitialDifficulty();
                points = ftueScore.get(index);
                round.setPoints(points);
                correctInRow++;
                wrongInRow = 0;
                // Counters are not reset on reaching the threshold, so difficulty rises at every
                // multiple of streakUp consecutive successes.
                if (correctInRow % this.streakUp == 0)
                {
                    this.gameSession.difficultyUp(context, 1);
                }
            }
            else
            {
                round.setPoints(points);
                wrongInRow++;
                correctInRow = 0;
                // Likewise, every multiple of streakDown consecutive failures lowers difficulty,
                // and each failed round scores 0.
                if (wrongInRow % this.streakDown == 0)
                {
                    this.gameSession.difficultyDown(1);
                }
            }
            round.setMultiplier(1);
        }
        else
        {
            super.didFinishRound(context, round, success, data);
        }
    }


}
