package com.quamelio.peak.game.core.model.game.session.scoring;

import com.quamelio.peak.game.core.model.game.session.SHRGameSessionRound;

public class TUTGameSessionScoring extends SHRGameSessionScoringCustom {

    public static final int TUT_TIME_PENALTY = 3;



    /**
     * Returns the amount of seconds that should be subtracted as a penalty for the last round.
     */
    @Override
    public int addMidRoundExtraTimeForRound(SHRGameSessionRound round) {
        // The constant is positive, so it is negated to give a 3-second deduction.
        return -TUT_TIME_PENALTY;
    }

}
