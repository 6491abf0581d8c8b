package com.quamelio.peak.common.games.view.game.node;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;

/**
 * Game Node Interface
 */
public interface IGameNode {
    /**
     * Starts the BaseGameNode.
     */
    void startGame();

    /**
     * Start next round of BaseGameNode.
     */
    void startNextRound();

    /**
     * Starts the Node with specified {@link SHRGameProblem}
     *
     * @param problem A {@link SHRGameProblem} instance to be used in the Node
     */
    void startWithProblem(SHRGameProblem problem);
}
