/*
 * Ends the session when the session reports zero rounds left, and shows only the round counter.
 * The round count comes from the "rounds" entry, and both timers are set to zero.
 */
package com.quamelio.peak.common.games.model.game.session.endcondition;

import com.dd.plist.NSDictionary;

public class SHRGameSessionEndConditionRounds extends SHRBaseGameSessionEndCondition {
    protected static final String kSHRGameEndConditionRoundsKey = "rounds";

    @Override
    public void parseParameters(NSDictionary parameters) {
        // The "rounds" entry is required, and its string form must parse as an int.
        numberOfRounds = Integer.valueOf(parameters.objectForKey(kSHRGameEndConditionRoundsKey).toString());

        timerDuration = 0;
        roundTimerDuration = 0;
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
    public boolean shouldDisplayRoundTimer() { return false; }
}
