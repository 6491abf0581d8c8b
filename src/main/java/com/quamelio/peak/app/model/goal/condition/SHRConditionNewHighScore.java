/*
 * Goal met when a session of the condition's game scores strictly above the stored best score. It
 * is offered once the candidate game has more than one recorded attempt.
 */
package com.quamelio.peak.app.model.goal.condition;

import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;

public class SHRConditionNewHighScore extends SHRBaseCondition {

    public SHRConditionNewHighScore(SHRGameFactory factory, IGameService gameService) {
        super(factory, gameService);
        titleRes = "goal_condition_highscore";
        doneRes = "goal_condition_highscore_done";
    }

    @Override
    public boolean isConditionSuccess(SHRGameSession gameSession) {
        // The best score is read from the score card at evaluation time, and a tie fails.
        return super.isConditionSuccess(gameSession)
                && gameSession.getCurrentScore() > gameService.getScoreCard(game).getBestScore();
    }

    @Override
    public boolean canBeSelected(SHRGame game) {
        return gameService.getScoreCard(game).getAttempt() > 1;
    }
}
