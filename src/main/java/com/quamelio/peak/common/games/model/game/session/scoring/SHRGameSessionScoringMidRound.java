/*
 * Awards points only through mid-round calls, reading the score for the current difficulty from a
 * nested list by the call's position within the round; round-end points and the final bonus are
 * zero. didFinishRound resets that position and raises difficulty after streakUp consecutive
 * successes. Nothing here lowers difficulty.
 */
package com.quamelio.peak.common.games.model.game.session.scoring;

import android.content.Context;
import android.util.Log;

import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.List;

public class SHRGameSessionScoringMidRound extends SHRBaseGameSessionScoring
{

    private List<List<Integer>> scores;

    private int correctInRow;

    private int streakUp;

    private int midRoundCount;

    private static final String kSHRGameScoringMidRoundStreakUpKey = "streakUp";
    private static final String kSHRGameScoringMidRoundScoreKey = "score";

    @Override
    public int pointsForRound(SHRGameSessionRound round)
    {
        return 0;
    }

    @Override
    public int addMidRoundPointsToRound(SHRGameSessionRound round)
    {
        // The nth call in a round returns scores[difficulty][n-1]. With a row of [10, 20, 30],
        // three calls return 10, 20, 30, and a fourth would run past the row.
        List<Integer> s = this.scores.get(round.getDifficulty());
        int score = s.get(this.midRoundCount);
        this.midRoundCount++;
        Log.d("DEBUG", "Mid round scores " + s + " score " + score + " count " + this.midRoundCount);
        return score;
    }

    @Override
    public void parseParameters(NSDictionary parameters)
    {
        // A missing streakUp defaults to Integer.MAX_VALUE, which in practice disables the
        // difficulty increase.
        this.streakUp = SHRPropertyListParser.intFromDictionary(parameters, kSHRGameScoringMidRoundStreakUpKey, Integer.MAX_VALUE);
        this.scores = SHRPropertyListParser.listOfListOfTypeFromDictionary(parameters, kSHRGameScoringMidRoundScoreKey, Integer.class);
        Log.d("DEBUG", "Mid round score param " + scores);
        this.correctInRow = 0;
        this.midRoundCount = 0;
    }

    @Override
    public void didFinishRound(Context context, SHRGameSessionRound round, boolean success, SHRGameSessionCustomData customData)
    {
        if(success) {
            this.correctInRow++;
            if (this.correctInRow == this.streakUp) {
                this.gameSession.difficultyUp(context, 1);
                // Resetting after the increase means each further run of streakUp consecutive
                // successes raises difficulty again.
                this.correctInRow = 0;
            }
        } else {
            // A failure only breaks the streak and leaves difficulty unchanged.
            this.correctInRow = 0;
        }
        // Restarts the mid-round position so the next round reads its score row from the first
        // entry.
        this.midRoundCount = 0;
    }

    @Override
    public int finalBonus()
    {
        return 0;
    }

}
