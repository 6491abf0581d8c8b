/*
 * Fills nine StatisticsService fields. Each one is resolved at once from the given scope, with no
 * Lazy wrappers, so every binding must be available when injection runs.
 */
package com.quamelio.peak.app.model.statistic;

import android.content.Context;

import com.quamelio.peak.app.model.statistic.advancedinsights.datatype.CollectionsAdvancedInsightsDatatype;
import com.quamelio.peak.app.model.statistic.comparaison.FriendComparisonPPI;
import com.quamelio.peak.app.model.statistic.pbshistory.SHRHistory;
import com.quamelio.peak.app.rpc.stats.SHRStatsRequestManager;

import scorecard.GameScoreCardService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class StatisticsService__MemberInjector implements MemberInjector<StatisticsService> {

  @Override public void inject(StatisticsService target, Scope scope) {
    target.context = scope.getInstance(Context.class);
    // requestManager here and statsRequestManager below are both filled from the
    // SHRStatsRequestManager binding.
    target.requestManager = scope.getInstance(SHRStatsRequestManager.class);
    // Resolving FriendComparisonPPI runs its own factory, which in turn injects its category
    // factory and statistics service.
    target.friendComparisonPPI = scope.getInstance(FriendComparisonPPI.class);
    target.gameScoreCardService = scope.getInstance(GameScoreCardService.class);
    target.userService = scope.getInstance(user.UserService.class);
    target.statsRequestManager = scope.getInstance(SHRStatsRequestManager.class);
    target.ppiService = scope.getInstance(ppi.PpiService.class);
    target.datatype = scope.getInstance(CollectionsAdvancedInsightsDatatype.class);
    target.history = scope.getInstance(SHRHistory.class);
  }

}
