/*
 * End condition that never ends the session and shows no timer, round count or round timer. After
 * parseParameters, its limits are the base defaults of zero durations and Integer.MAX_VALUE
 * rounds.
 */
package com.quamelio.peak.common.games.model.game.session.endcondition;

public class SHRGameSessionEndConditionNone extends SHRBaseGameSessionEndCondition {
    public SHRGameSessionEndConditionNone() {
        super();
    }

    @Override
    public boolean isEndConditionMet() {
        return false;
    }

    @Override
    public boolean shouldDisplayTimer() {
        return false;
    }

    @Override
    public boolean shouldDisplayRounds() {
        return false;
    }

    @Override
    public boolean shouldDisplayRoundTimer() { return false; }
}
