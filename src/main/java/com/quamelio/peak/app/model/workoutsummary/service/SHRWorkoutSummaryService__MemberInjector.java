/*
 * Fills the six injected service fields of SHRWorkoutSummaryService by looking each one up by type
 * in the given scope.
 */
package com.quamelio.peak.app.model.workoutsummary.service;

import com.quamelio.peak.app.model.dailydata.points.ISHRPointsService;
import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.history.service.IHistoryService;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRWorkoutSummaryService__MemberInjector implements MemberInjector<SHRWorkoutSummaryService> {
  @Override
  public void inject(SHRWorkoutSummaryService target, Scope scope) {
    // The fields are assigned directly, so they must stay non-private for this same-package class
    // to reach them. The order of the assignments does not matter, because none of them uses
    // another.
    target.gameService = scope.getInstance(IGameService.class);
    target.historyService = scope.getInstance(IHistoryService.class);
    target.categoryFactory = scope.getInstance(SHRCategoryFactory.class);
    target.pointsService = scope.getInstance(ISHRPointsService.class);
    target.workoutSessionService = scope.getInstance(IWorkoutSessionService.class);
    target.userService = scope.getInstance(IUserService.class);
  }
}
