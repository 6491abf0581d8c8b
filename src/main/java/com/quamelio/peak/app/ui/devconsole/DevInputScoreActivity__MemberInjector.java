/*
 * Injects DevInputScoreActivity from a Toothpick scope. Inherited fields go through the
 * SHRBaseActivity injector, and then a game controller and the game factory are each resolved by
 * class.
 */
package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.view.game.IGameController;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevInputScoreActivity__MemberInjector
  implements MemberInjector<DevInputScoreActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override public void inject(DevInputScoreActivity target, Scope scope) {
    // Parent fields are filled by the base injector, which this class keeps in a field and reuses
    // on every call.
    this.superMemberInjector.inject(target, scope);
    target.gameController = scope.getInstance(IGameController.class);
    target.gameFactory = scope.getInstance(SHRGameFactory.class);
  }
}
