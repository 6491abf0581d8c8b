/*
 * Ends the session once the session's time left is zero or below, and shows only the total timer.
 * The total duration comes from the optional "duration" entry in seconds and is stored in
 * milliseconds. Rounds are Integer.MAX_VALUE and there is no round timer.
 */
package com.quamelio.peak.common.games.model.game.session.endcondition;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSNumber;
import com.dd.plist.NSObject;

public class SHRGameSessionEndConditionTime extends SHRBaseGameSessionEndCondition {
    protected static final String kSHRGameEndConditionDurationKey = "duration";

    @Override
    public void parseParameters(NSDictionary parameters) {
        numberOfRounds = Integer.MAX_VALUE;

        roundTimerDuration = 0;
        timerDuration = 0;

        NSObject duration = parameters.objectForKey(kSHRGameEndConditionDurationKey);

        // Without a duration entry, timerDuration stays 0, so getTimeLeft is negative for any
        // positive elapsed time.
        if (duration != null) {
            // duration is either a single number or an array indexed by difficulty.
            if (duration instanceof NSNumber) {
                timerDuration = Long.valueOf(duration.toString()) * 1000;
            } else if (duration instanceof NSArray) {
                // gameSession must be set before parseParameters when the entry is an array. For
                // example, difficulty 0 of [60, 90] gives 60000 ms.
                int difficulty = gameSession.getCurrentDifficulty();
                NSObject singleDuration = ((NSArray)duration).objectAtIndex(difficulty);
                if (singleDuration instanceof NSNumber) {
                    timerDuration = Long.valueOf(singleDuration.toString()) * 1000;
                }
            }
        }
    }

    @Override
    public boolean isEndConditionMet() {
        // Using <= rather than == means a value that overshoots below zero still ends the session.
        return gameSession.timeLeft() <= 0;
    }

    @Override
    public boolean shouldDisplayTimer() {
        return true;
    }

    @Override
    public boolean shouldDisplayRounds() {
        return false;
    }

    @Override
    public boolean shouldDisplayRoundTimer() { return false; }
}
