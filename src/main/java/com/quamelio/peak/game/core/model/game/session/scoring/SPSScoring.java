/*
 * Keeps the custom session scoring but hides the score from display.
 */
package com.quamelio.peak.game.core.model.game.session.scoring;

public class SPSScoring extends SHRGameSessionScoringCustom {

    @Override
    public boolean shouldDisplayScore() {
        return false;
    }
}
