/*
 * Fills a RanksProgressionActivity's injected fields from a Toothpick scope, covering both the
 * inherited SHRBaseActivity fields and the activity's own game factory and game color helper.
 */
package com.quamelio.peak.app.ui.gameloop.pregame.ranks;

import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RanksProgressionActivity__MemberInjector implements MemberInjector<RanksProgressionActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector =
      new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(RanksProgressionActivity target, Scope scope) {
    // The base-class injector runs first, so inherited fields are set before the subclass's own;
    // both use the same scope.
    superMemberInjector.inject(target, scope);
    target.gameFactory = scope.getInstance(SHRGameFactory.class);
    target.gameColorHelper = scope.getInstance(SHRGameColorHelper.class);
  }
}
