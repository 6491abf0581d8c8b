/*
 * Fills a DevGameHistoryActivity's injected fields. It runs the SHRBaseActivity injector first,
 * then resolves statisticsService and gameFactory from the scope by type.
 */
package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.model.statistic.IStatisticsService;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevGameHistoryActivity__MemberInjector implements MemberInjector<DevGameHistoryActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(DevGameHistoryActivity target, Scope scope) {
    // Base-class fields come first, so inherited members are set before this activity's own two
    // fields.
    this.superMemberInjector.inject(target, scope);
    target.statisticsService = scope.getInstance(IStatisticsService.class);
    target.gameFactory = scope.getInstance(SHRGameFactory.class);
  }
}
