/*
 * Resolves the three @Inject fields of AndroidGameLauncher from a Toothpick scope.
 */
package com.quamelio.peak.app.ui;

import com.quamelio.peak.app.model.game.GameService2;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AndroidGameLauncher__MemberInjector implements MemberInjector<com.quamelio.peak.app.ui.AndroidGameLauncher> {
  public MemberInjector superMemberInjector = new com.quamelio.peak.app.ui.AndroidLauncher__MemberInjector();

  @Override public void inject(com.quamelio.peak.app.ui.AndroidGameLauncher target, Scope scope) {
    // The AndroidLauncher injector runs first so inherited fields are filled. The factory, game
    // service and color helper then come from the same scope.
    superMemberInjector.inject(target, scope);
    target.gameFactory = scope.getInstance(com.quamelio.peak.common.games.model.game.SHRGameFactory.class);
    target.gameService = scope.getInstance(GameService2.class);
    target.gameColorHelper = scope.getInstance(com.quamelio.peak.app.util.colors.SHRGameColorHelper.class);
  }
}
