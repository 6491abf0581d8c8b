/*
 * Contract for deciding when a game session ends and which counters to show. Implementations get
 * the session through setGameSession and read their limits from a property-list dictionary in
 * parseParameters.
 */
package com.quamelio.peak.common.games.model.game.session.endcondition;

import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.dd.plist.NSDictionary;

public interface SHRGameSessionEndCondition {
    void parseParameters(NSDictionary parameters);
    void parseParameters(NSDictionary parameters, boolean isNewFTUE);
    boolean isEndConditionMet();
    boolean shouldDisplayTimer();
    boolean shouldDisplayRounds();
    boolean shouldDisplayRoundTimer();
    long getTimeLeft(long elapsedTime);
    long getRoundTimeLeft(long elapsedTime);
    int getRoundsLeft(int roundsSoFar);
    void setGameSession(SHRGameSession gameSession);
}
