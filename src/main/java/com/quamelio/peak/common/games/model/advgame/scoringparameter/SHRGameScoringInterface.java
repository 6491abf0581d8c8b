/*
 * Receives the difficulty changes that SHRGameScoring decides on.
 */
package com.quamelio.peak.common.games.model.advgame.scoringparameter;

import android.content.Context;

public interface SHRGameScoringInterface {
	
	public void incrementDifficulty(Context context);
	public void decrementDifficulty();	
}
