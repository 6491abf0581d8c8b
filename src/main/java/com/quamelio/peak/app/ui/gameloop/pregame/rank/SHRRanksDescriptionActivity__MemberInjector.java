/*
 * Fills a SHRRanksDescriptionActivity's dependencies from a Toothpick scope. The SHRBaseActivity
 * injector sets the base members first, and then GameService, SHRGameFactory and
 * SHRGameColorHelper are each fetched from the same scope.
 */
package com.quamelio.peak.app.ui.gameloop.pregame.rank;

import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;

import games.GameService;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SHRRanksDescriptionActivity__MemberInjector implements MemberInjector<SHRRanksDescriptionActivity> {
  private MemberInjector superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(SHRRanksDescriptionActivity target, Scope scope) {
    // Base members are set first, and all three fields below must be in place before onCreate,
    // which reads gameFactory, gameColorHelper and gameService.
    superMemberInjector.inject(target, scope);
    target.gameService = scope.getInstance(GameService.class);
    target.gameFactory = scope.getInstance(SHRGameFactory.class);
    target.gameColorHelper = scope.getInstance(SHRGameColorHelper.class);
  }
}
