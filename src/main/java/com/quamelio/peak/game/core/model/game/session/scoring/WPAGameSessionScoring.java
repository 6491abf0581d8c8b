/*
 * Leaves all points to the game itself. The point hooks and the final bonus return zero, and a
 * finished round copies its points from the game's custom data with a multiplier of 1.
 * parseParameters reads nothing.
 */
package com.quamelio.peak.game.core.model.game.session.scoring;

import android.content.Context;

import com.quamelio.peak.game.core.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.game.core.model.game.session.SHRGameSessionRound;
import com.dd.plist.NSDictionary;

public class WPAGameSessionScoring extends SHRBaseGameSessionScoring {


    public static final String kWPAGameScoringPointsKey = "points";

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
    public boolean shouldDisplayStreak() {
        return false;
    }

    @Override
    public void didFinishRound(Context context, SHRGameSessionRound round, boolean isSuccess, SHRGameSessionCustomData data) {
        // data must not be null; its custom score becomes the round's points unchanged.
        round.setPoints(data.getCustomScore());
        round.setMultiplier(1);

    }

    @Override
    public void parseParameters(NSDictionary scoringParameters) {

    }
}
