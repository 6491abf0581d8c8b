/*
 * Sets GameService's lazy score card field from the given scope. The service itself is resolved
 * only when get() is first called.
 */
package com.quamelio.peak.app.model.game;

import com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GameService__MemberInjector implements MemberInjector<GameService> {
  @Override public void inject(GameService target, Scope scope) {
    target.gameScoreCardServiceProvider = scope.getLazy(ISHRGameScoreCardService.class);
  }
}
