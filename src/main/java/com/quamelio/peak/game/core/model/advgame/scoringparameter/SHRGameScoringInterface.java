/*
 * Receives the difficulty changes that SHRGameScoring decides from round streaks.
 */
package com.quamelio.peak.game.core.model.advgame.scoringparameter;

import android.content.Context;

public interface SHRGameScoringInterface {
    void incrementDifficulty(Context context);
    void decrementDifficulty();

}
