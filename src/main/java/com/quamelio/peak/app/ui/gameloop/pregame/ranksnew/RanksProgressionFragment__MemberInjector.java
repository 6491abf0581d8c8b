/*
 * Sets RanksProgressionFragment's gameService from the scope. There is no base injector, so that
 * is the only field injected.
 */
package com.quamelio.peak.app.ui.gameloop.pregame.ranksnew;

import games.GameService;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class RanksProgressionFragment__MemberInjector implements MemberInjector<RanksProgressionFragment> {
  @Override
  public void inject(RanksProgressionFragment target, Scope scope) {
    target.gameService = scope.getInstance(GameService.class);
  }
}
