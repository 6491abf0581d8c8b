/*
 * Fills the injected fields of an InGameAdActivity from a Toothpick scope, starting with
 * everything declared on SHRBaseActivity through that class's own injector.
 */
package com.quamelio.peak.app.ui.advertising.ingamead;

import com.quamelio.peak.app.model.advertising.controller.SHRAdController;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.view.game.IGameController;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class InGameAdActivity__MemberInjector implements MemberInjector<InGameAdActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector =
      new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(InGameAdActivity target, Scope scope) {
    // The base-class injector runs first, so inherited fields are set before the four fields
    // below, which are the only ones this injector sets itself; each is looked up by class in the
    // same scope.
    this.superMemberInjector.inject(target, scope);
    target.adController = scope.getInstance(SHRAdController.class);
    target.gameController = scope.getInstance(IGameController.class);
    target.gameFactory = scope.getInstance(SHRGameFactory.class);
    target.gameColorHelper = scope.getInstance(SHRGameColorHelper.class);
  }
}
