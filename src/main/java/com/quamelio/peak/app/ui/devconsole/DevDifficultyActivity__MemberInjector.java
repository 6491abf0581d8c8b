/*
 * Injects DevDifficultyActivity. SHRBaseActivity__MemberInjector first fills the inherited fields,
 * and then gameController and gameFactory are looked up in the same scope. onCreate resolves the
 * game through gameFactory and passes gameController to the adapter, so both must be injected
 * before onCreate runs.
 */
package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.view.game.IGameController;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevDifficultyActivity__MemberInjector implements MemberInjector<DevDifficultyActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(DevDifficultyActivity target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.gameController = scope.getInstance(IGameController.class);
    target.gameFactory = scope.getInstance(SHRGameFactory.class);
  }
}
