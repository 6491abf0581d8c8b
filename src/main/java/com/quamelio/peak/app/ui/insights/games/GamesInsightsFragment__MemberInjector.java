/*
 * Fills the injected fields of a GamesInsightsFragment from a Toothpick scope. The injector for
 * the parent SHRInsightsFragment runs first on the same target and scope. Then the statistics
 * controller, the game color helper and the user service are each looked up by their class in that
 * scope.
 */
package com.quamelio.peak.app.ui.insights.games;

import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.ui.insights.SHRInsightsFragment;
import com.quamelio.peak.app.ui.insights.SHRInsightsFragment__MemberInjector;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("all")
public final class GamesInsightsFragment__MemberInjector implements MemberInjector<GamesInsightsFragment> {

  private MemberInjector<SHRInsightsFragment> superMemberInjector = new SHRInsightsFragment__MemberInjector();

  @Override public void inject(GamesInsightsFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.statisticsController = scope.getInstance(SHRStatisticsController.class);
    target.gameColorHelper = scope.getInstance(SHRGameColorHelper.class);
    target.userService = scope.getInstance(IUserService.class);
  }

}
