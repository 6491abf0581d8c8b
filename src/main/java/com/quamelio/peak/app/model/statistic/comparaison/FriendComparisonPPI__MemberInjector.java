/*
 * Sets FriendComparisonPPI's category factory directly and its statistics service as a Lazy, so
 * the statistics service is resolved only when first requested through the wrapper.
 */
package com.quamelio.peak.app.model.statistic.comparaison;

import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;

import statistics.IStatisticsService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FriendComparisonPPI__MemberInjector implements MemberInjector<FriendComparisonPPI> {

  @Override public void inject(FriendComparisonPPI target, Scope scope) {
    target.categoryFactory = scope.getInstance(SHRCategoryFactory.class);
    target.statisticsService = scope.getLazy(IStatisticsService.class);
  }

}
