/*
 * Keeps the parent's custom scoring, but each mid-round time adjustment becomes a fixed deduction,
 * returned as -TUT_TIME_PENALTY.
 */
package com.quamelio.peak.common.games.model.game.session.scoring;

import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;

public class TUTGameSessionScoring extends SHRGameSessionScoringCustom{

	 public static final int TUT_TIME_PENALTY = 3;
	    
	    @Override
	    public int addMidRoundExtraTimeForRound(SHRGameSessionRound round) {
	        return -TUT_TIME_PENALTY;
	    }
}
