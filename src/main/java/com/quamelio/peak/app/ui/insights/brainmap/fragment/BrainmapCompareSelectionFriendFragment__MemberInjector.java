/*
 * Sets the two injected services of BrainmapCompareSelectionFriendFragment from a Toothpick scope.
 * No base-class injector runs, so only statisticsService and userService are filled here.
 */
package com.quamelio.peak.app.ui.insights.brainmap.fragment;

import com.quamelio.peak.app.model.statistic.IStatisticsService;
import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BrainmapCompareSelectionFriendFragment__MemberInjector implements MemberInjector<BrainmapCompareSelectionFriendFragment> {
  @Override public void inject(BrainmapCompareSelectionFriendFragment target, Scope scope) {
    target.statisticsService = scope.getInstance(IStatisticsService.class);
    target.userService = scope.getInstance(IUserService.class);
  }
}
