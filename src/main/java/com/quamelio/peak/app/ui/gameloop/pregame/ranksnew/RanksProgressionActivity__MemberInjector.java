/*
 * Injects a RanksProgressionActivity. The SHRBaseActivity injector runs first, and then
 * gameFactory and gameColorHelper are resolved from the same scope.
 */
package com.quamelio.peak.app.ui.gameloop.pregame.ranksnew;

import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class RanksProgressionActivity__MemberInjector implements MemberInjector<RanksProgressionActivity> {
  private MemberInjector superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(RanksProgressionActivity target, Scope scope) {
    // Delegating to the base injector first sets the inherited members before the two fields this
    // activity declares.
    superMemberInjector.inject(target, scope);
    target.gameFactory = scope.getInstance(SHRGameFactory.class);
    target.gameColorHelper = scope.getInstance(SHRGameColorHelper.class);
  }
}
