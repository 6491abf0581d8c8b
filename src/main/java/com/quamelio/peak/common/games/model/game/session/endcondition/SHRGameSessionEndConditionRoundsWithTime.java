/*
 * Ends the session when the session reports zero rounds left, and also sets a per-round timer. It
 * shows rounds and the round timer but not the total timer. The round count comes from the
 * required "rounds" entry. The round timer comes from the optional "roundDuration" entry, in
 * seconds, and is stored in milliseconds; without that entry it stays zero.
 */
package com.quamelio.peak.common.games.model.game.session.endcondition;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSNumber;
import com.dd.plist.NSObject;

public class SHRGameSessionEndConditionRoundsWithTime extends SHRBaseGameSessionEndCondition {
    private static final String kSHRGameEndConditionRoundsKey = "rounds";
    private static final String kSHRGameEndConditionRoundDurationKey = "roundDuration";

    @Override
    public void parseParameters(NSDictionary parameters) {
        numberOfRounds = Integer.valueOf(parameters.objectForKey(kSHRGameEndConditionRoundsKey).toString());

        timerDuration = 0;
        roundTimerDuration = 0;

        NSObject roundDuration = parameters.objectForKey(kSHRGameEndConditionRoundDurationKey);

        if (roundDuration != null) {
            // roundDuration is either a single number or an array indexed by difficulty.
            if (roundDuration instanceof NSNumber) {
                // Seconds to milliseconds: a value of 30 becomes 30000.
                roundTimerDuration = Long.valueOf(roundDuration.toString()) * 1000;
            } else if (roundDuration instanceof NSArray) {
                // gameSession must be set before parseParameters when the entry is an array. For
                // example, difficulty 1 with [20, 15, 10] gives 15, which is stored as 15000 ms.
                int difficulty = gameSession.getCurrentDifficulty();
                NSObject singleRoundDuration = ((NSArray)roundDuration).objectAtIndex(difficulty);
                // A non-number element leaves roundTimerDuration at zero.
                if (singleRoundDuration instanceof NSNumber) {
                    roundTimerDuration = Long.valueOf(singleRoundDuration.toString()) * 1000;
                }
            }
        }
    }

    @Override
    public boolean isEndConditionMet() {
        return gameSession.roundsLeft() == 0;
    }

    @Override
    public boolean shouldDisplayTimer() {
        return false;
    }

    @Override
    public boolean shouldDisplayRounds() {
        return true;
    }

    @Override
    public boolean shouldDisplayRoundTimer() { return true; }
}
