/*
 * Assigns each injected field of the session manager from the given scope. It uses getLazy for the
 * score card and analytics services, so those are resolved on their first get() call.
 */
package com.quamelio.peak.app.rpc;

import com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService;
import com.quamelio.peak.app.model.statistic.IStatisticsService;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.model.workout.weight.SHRSuggestionRepository;
import com.quamelio.peak.app.rpc.auditchange.SHRAuditChangeQueue;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRSessionManager__MemberInjector implements MemberInjector<SHRSessionManager> {
  @Override
  public void inject(SHRSessionManager target, Scope scope) {
    // The fields are package-private and written directly, so this class has to stay in the
    // manager's package.
    target.acQueue = scope.getInstance(SHRAuditChangeQueue.class);
    target.userService = scope.getInstance(IUserService.class);
    target.statisticsService = scope.getInstance(IStatisticsService.class);
    target.gameScoreCardService = scope.getLazy(ISHRGameScoreCardService.class);
    target.analyticsService = scope.getLazy(IAnalyticsService.class);
    target.suggestionRepository = scope.getInstance(SHRSuggestionRepository.class);
  }
}
