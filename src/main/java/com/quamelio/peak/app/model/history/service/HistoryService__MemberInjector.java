/*
 * Fills the two service fields of an already constructed HistoryService from the given scope; the
 * factory runs this right after construction, so those fields stay unset until then.
 */
package com.quamelio.peak.app.model.history.service;

import com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService;
import com.quamelio.peak.app.model.statistic.IStatisticsService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class HistoryService__MemberInjector implements MemberInjector<HistoryService> {
  @Override public void inject(HistoryService target, Scope scope) {
    target.statisticsService = scope.getInstance(IStatisticsService.class);
    target.gameScoreCardService = scope.getInstance(ISHRGameScoreCardService.class);
  }
}
