/*
 * Keeps the inherited custom scoring but reports that the score is not displayed.
 */
package com.quamelio.peak.common.games.model.game.session.scoring;

public class SPSGameSessionScoring extends SHRGameSessionScoringCustom {

    @Override
    public boolean shouldDisplayScore() {
        return false;
    }
}
