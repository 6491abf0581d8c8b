/*
 * Rounds-with-time end condition that keeps its parent's behaviour but hides the round count.
 */
package com.quamelio.peak.game.core.model.game.session.endcondition;

public class WHUXGameSessionEndCondition extends SHRGameSessionEndConditionRoundsWithTime
{

    @Override
    public boolean shouldDisplayRounds ()
    {
        return false;
    }
}
