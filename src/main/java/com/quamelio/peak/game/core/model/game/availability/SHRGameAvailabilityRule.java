/*
 * Decides whether one game passes an availability check.
 */
package com.quamelio.peak.game.core.model.game.availability;

import com.quamelio.peak.game.core.model.game.SHRGame;

public interface SHRGameAvailabilityRule {
    boolean evaluate(SHRGame game);
}
