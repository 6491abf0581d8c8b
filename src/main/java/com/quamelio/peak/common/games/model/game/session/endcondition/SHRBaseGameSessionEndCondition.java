/*
 * Base for session end conditions. It holds the total timer, the per-round timer and the round
 * count, and it works out time or rounds left by subtracting progress from them. parseParameters
 * resets to no timers and Integer.MAX_VALUE rounds. The two-argument form ignores its flag and
 * calls the one-argument form, so a subclass override of that form serves both calls.
 */
package com.quamelio.peak.common.games.model.game.session.endcondition;

import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.dd.plist.NSDictionary;

public abstract class SHRBaseGameSessionEndCondition implements SHRGameSessionEndCondition {
    public long timerDuration;
    public long roundTimerDuration;
    public int numberOfRounds;

    protected SHRGameSession gameSession;

    public void parseParameters(NSDictionary parameters) {
        timerDuration = 0;
        roundTimerDuration = 0;
        numberOfRounds = Integer.MAX_VALUE;
    }

    @Override
    public void parseParameters(NSDictionary parameters, boolean isNewFTUESession) {
        parseParameters(parameters);
    }

    /**
     * The result goes negative once elapsedTime passes timerDuration; with timerDuration 0, any
     * positive elapsed time gives a negative value.
     */
    public long getTimeLeft(long elapsedTime) {
        return timerDuration - elapsedTime;
    }

    public long getRoundTimeLeft(long elapsedTime) { return roundTimerDuration - elapsedTime; }

    public int getRoundsLeft(int roundsSoFar) {
        return numberOfRounds - roundsSoFar;
    }

    @Override
    public void setGameSession(SHRGameSession gameSession) {
        this.gameSession = gameSession;
    }
}
