/*
 * Adds nothing to the base rules: it succeeds for any session of its game and leaves both display
 * resource names null.
 */
package com.quamelio.peak.app.model.goal.condition;

import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;

public class SHRConditionDefault extends SHRBaseCondition {

    public SHRConditionDefault(SHRGameFactory factory, IGameService gameService) {
        super(factory, gameService);
    }
}
