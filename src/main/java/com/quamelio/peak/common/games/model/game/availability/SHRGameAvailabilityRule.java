package com.quamelio.peak.common.games.model.game.availability;

import com.quamelio.peak.common.games.model.game.SHRGame;

/**
 * We use this interface to determine whether a game is available or not.
 *
 */
public interface SHRGameAvailabilityRule {

    /**
     * @param game targeted by evaluation
     * @return true if game evaluate is available
     */
    boolean evaluate(SHRGame game);
}
