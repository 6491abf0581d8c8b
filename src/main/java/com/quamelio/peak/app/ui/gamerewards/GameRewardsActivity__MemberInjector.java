/*
 * Fills the injected fields of a GameRewardsActivity from a Toothpick scope. It first runs the
 * SHRBaseActivity injector for inherited fields. It then looks up eight dependencies by their
 * class keys and assigns them directly.
 */
package com.quamelio.peak.app.ui.gamerewards;

import com.quamelio.peak.app.model.gamerewards.SHRGameRewardsFactory;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.utils.sound.SHRSoundManager;
import com.quamelio.peak.common.games.view.game.IGameController;

import i8.GameService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GameRewardsActivity__MemberInjector implements MemberInjector<GameRewardsActivity> {
  /**
   * Chaining to the base-class injector lets inherited fields be filled without repeating their
   * lookups here.
   */
  private MemberInjector superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(GameRewardsActivity target, Scope scope) {
    // The base-class fields are filled first, so they are set before any field of this class is
    // assigned.
    this.superMemberInjector.inject(target, scope);
    // Each lookup uses the class object as its key, so the scope must be able to supply an
    // instance for every key below.
    target.userService = (ta.UserService) scope.getInstance(ta.UserService.class);
    target.gameService = (GameService) scope.getInstance(GameService.class);
    target.testingDispatcher = (t6.FeedDispatcher) scope.getInstance(t6.FeedDispatcher.class);
    target.gameFactory = (SHRGameFactory) scope.getInstance(SHRGameFactory.class);
    target.gameColorHelper = (SHRGameColorHelper) scope.getInstance(SHRGameColorHelper.class);
    target.gameController = (IGameController) scope.getInstance(IGameController.class);
    target.gameRewardsFactory = (SHRGameRewardsFactory) scope.getInstance(SHRGameRewardsFactory.class);
    target.soundManager = (SHRSoundManager) scope.getInstance(SHRSoundManager.class);
  }
}
