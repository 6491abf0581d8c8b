/*
 * Passes the game's own score through: each finished round takes its points from the custom data
 * with multiplier 1. Per-round, mid-round and final bonus points are all zero, and the streak is
 * hidden.
 */
package com.quamelio.peak.common.games.model.game.session.scoring;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound;
import com.dd.plist.NSDictionary;

public class WPAGameSessionScoring extends SHRBaseGameSessionScoring {

	private static final String kWPAGameScoringPointsKey = "points";

	@Override
	public void parseParameters(NSDictionary parameters) {
		// We don't have parameters
	}

	@Override
	public int pointsForRound(SHRGameSessionRound round) {
		return 0;
	}

	@Override
	public int addMidRoundPointsToRound(SHRGameSessionRound round) {
		return 0;
	}

	@Override
	public int finalBonus() {
		return 0;
	}

	@Override
	public void didFinishRound(Context context, SHRGameSessionRound round, boolean success, SHRGameSessionCustomData data) {
		// All of the points come from here, since every other point source returns zero.
		round.setPoints(data.getCustomScore());
		round.setMultiplier(1);
	}

	@Override
	public boolean shouldDisplayStreak() {
		return false;
	}
}
