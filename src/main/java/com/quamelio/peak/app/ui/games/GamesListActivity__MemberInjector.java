/*
 * Fills a GamesListActivity's fields from a Toothpick scope. The SHRBottomNavBarActivity injector
 * first fills the inherited fields, then five fields of this class each get the scope's instance
 * of their declared type.
 */
package com.quamelio.peak.app.ui.games;

import com.quamelio.peak.app.model.advertising.controller.SHRAdController;
import com.quamelio.peak.app.ui.general.activity.SHRBottomNavBarActivity__MemberInjector;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;

import common.shared.app.core.model.game.GameService;
import common.shared.app.core.model.tracking.analytics.AnalyticsService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GamesListActivity__MemberInjector implements MemberInjector<GamesListActivity> {
  public MemberInjector superMemberInjector = new SHRBottomNavBarActivity__MemberInjector();

  @Override
  public void inject(GamesListActivity target, Scope scope) {
    // Superclass fields are injected first, so the bottom-nav base members are set before this
    // class's own; without this call this injector would leave them unset.
    superMemberInjector.inject(target, scope);
    target.adController = scope.getInstance(SHRAdController.class);
    target.gameService = scope.getInstance(GameService.class);
    target.gameFactory = scope.getInstance(SHRGameFactory.class);
    target.analyticsService = scope.getInstance(AnalyticsService.class);
    target.gameColorHelper = scope.getInstance(SHRGameColorHelper.class);
  }
}
