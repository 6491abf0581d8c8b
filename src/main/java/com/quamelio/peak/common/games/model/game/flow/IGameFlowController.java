package com.quamelio.peak.common.games.model.game.flow;

/**
 * Interface for a game flow controller. Child classes implement the logic of each part of the game execution loop.
 */
public interface IGameFlowController {

	// Instance Methods
	void preStartGame();
	/**
	 * The start phase is split into pre, main and post hooks.
	 */
	void startGame();
	void postStartGame();

	void finishGame();
	void willFinishGame();
	void preFinishGame();
	void postFinishGame();
	void finishGameAndSession();

	void launchPostGame();
}
