/*
 * Contract to end or stop a game and report its analytics.
 */
package com.quamelio.peak.common.games.model.game.flow;

import java.util.Map;

public interface IAdvGameFlowController {

	void endGame();
	void stopGame();
	Map<String, Object> getGameAnalytics();

}
