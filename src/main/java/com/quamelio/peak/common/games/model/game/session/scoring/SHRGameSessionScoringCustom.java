/*
 * Passes the game's own score straight through as each round's points, with multiplier 1, no
 * bonus, no parsing and no difficulty changes.
 */
package com.quamelio.peak.common.games.model.game.session.scoring;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.dd.plist.NSDictionary;

public class SHRGameSessionScoringCustom extends SHRBaseGameSessionScoring {


    // Mark - public methods

    @Override
    public void parseParameters(NSDictionary parameters) {
        // do nothing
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
    public void didFinishRound(Context context, SHRGameSessionRound gameSessionRound, boolean wasSuccessful, SHRGameSessionCustomData customData) {
        // wasSuccessful is not read, so a failed round still gets whatever the custom score holds.
        int playerScore = customData.getCustomScore();
        gameSessionRound.setPoints(playerScore);
        gameSessionRound.setMultiplier(1);
    }
}
