/*
 * Assembles a SendGameAchievementsUseCase from eight dependencies resolved in the requesting
 * scope: a named application CoroutineScope, the feed dispatcher, the user profile repository,
 * three goal use cases, a game insight service and a game summary engine. The constructor receives
 * them in the order they are fetched. No annotation flag is true, so Toothpick builds a new use
 * case on each request and runs all eight lookups again.
 */
package com.quamelio.peak.app.domain.feed.usecase;

import com.quamelio.peak.app.domain.goal.usecase.AreGoalsSetUpUseCase;
import com.quamelio.peak.app.domain.goal.usecase.GetPbsGoalUseCase;
import com.quamelio.peak.app.domain.goal.usecase.IsPBSGoalAchievedUseCase;
import com.quamelio.peak.app.model.gameinsight.service.SHRGameInsightService;
import com.quamelio.peak.app.model.gamesummary.SHRGameSummaryEngine;

import dispatcher.FeedDispatcher;

import kotlinx.coroutines.CoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

import userprofile.UserProfileRepository;

public final class SendGameAchievementsUseCase__Factory implements Factory<SendGameAchievementsUseCase> {
  @Override
  public SendGameAchievementsUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup is qualified by the name CoroutineScopeForApplication, so only a CoroutineScope
    // bound under that exact name satisfies it. An unnamed CoroutineScope binding is not used, and
    // a mismatch in the name string makes resolution fail.
    CoroutineScope scopeCoroutineScopeForApplication = targetScope.getInstance(CoroutineScope.class, "CoroutineScopeForApplication");
    FeedDispatcher scopeSendFeedDispatcher = targetScope.getInstance(FeedDispatcher.class);
    UserProfileRepository scopeUserProfileRepository = targetScope.getInstance(UserProfileRepository.class);
    GetPbsGoalUseCase scopeGetPBSGoalUseCase = targetScope.getInstance(GetPbsGoalUseCase.class);
    IsPBSGoalAchievedUseCase scopeIsPBSGoalAchievedUseCase = targetScope.getInstance(IsPBSGoalAchievedUseCase.class);
    SHRGameInsightService scopeInsightService = targetScope.getInstance(SHRGameInsightService.class);
    SHRGameSummaryEngine scopeSummaryEngine = targetScope.getInstance(SHRGameSummaryEngine.class);
    AreGoalsSetUpUseCase scopeAreGoalsSetUpUseCase = targetScope.getInstance(AreGoalsSetUpUseCase.class);
    // The named coroutine scope is the first argument, followed by the dispatcher and the
    // repository, the same order SendStreakAchievementUseCase__Factory uses.
    return new SendGameAchievementsUseCase(scopeCoroutineScopeForApplication, scopeSendFeedDispatcher, scopeUserProfileRepository, scopeGetPBSGoalUseCase, scopeIsPBSGoalAchievedUseCase, scopeInsightService, scopeSummaryEngine, scopeAreGoalsSetUpUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
