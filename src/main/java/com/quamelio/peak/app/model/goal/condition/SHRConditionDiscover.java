/*
 * Goal for trying a game for the first time. It is offered only while the candidate game has zero
 * recorded attempts. It is met by a session of that game once the score card shows at least one
 * attempt.
 */
package com.quamelio.peak.app.model.goal.condition;

import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;

public class SHRConditionDiscover extends SHRBaseCondition {

    public SHRConditionDiscover(SHRGameFactory factory, IGameService gameService) {
        super(factory, gameService);
        titleRes = "goal_condition_discover";
        doneRes = "goal_condition_discover_done";
    }

    @Override
    public boolean isConditionSuccess(SHRGameSession gameSession) {
        // The attempt count is read from the stored score card, not from the session, so success
        // depends on the card already recording an attempt.
        return super.isConditionSuccess(gameSession) && gameService.getScoreCard(game).getAttempt() > 0;
    }

    @Override
    public boolean canBeSelected(SHRGame game) {
        return gameService.getScoreCard(game).getAttempt() == 0;
    }
}
