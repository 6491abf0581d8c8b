/*
 * Sets the single injected field of RanksProgressionFragment, its game service, by looking up
 * IGameService in the given scope; no superclass injector is called.
 */
package com.quamelio.peak.app.ui.gameloop.pregame.ranks;

import com.quamelio.peak.app.model.game.IGameService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RanksProgressionFragment__MemberInjector implements MemberInjector<RanksProgressionFragment> {
  @Override
  public void inject(RanksProgressionFragment target, Scope scope) {
    target.gameService = scope.getInstance(IGameService.class);
  }
}
