/*
 * Wires an AchievementsKudosInteractor from five collaborators resolved in the requesting scope:
 * the feed dispatcher, the user profile repository, the user service, the FeedMapper and the kudos
 * analytics use case. That last dependency is built by SendKudosGivenAnalyticsUseCase__Factory,
 * which in turn pulls an AnalyticsService from the same scope. No annotation flag is set, so every
 * request gets a new interactor.
 */
package com.quamelio.peak.app.domain.feed.usecase;

import com.quamelio.peak.app.ui.homescreen.model.FeedMapper;

import dispatcher.FeedDispatcher;

import toothpick.Factory;
import toothpick.Scope;

import user.UserService;

import userprofile.UserProfileRepository;

public final class AchievementsKudosInteractor__Factory implements Factory<AchievementsKudosInteractor> {
  @Override
  public AchievementsKudosInteractor createInstance(Scope scope) {
    // The lookups run in a fixed order, so a missing binding surfaces at the first dependency that
    // cannot be resolved.
    Scope targetScope = getTargetScope(scope);
    FeedDispatcher scopeFeedDispatcher = targetScope.getInstance(FeedDispatcher.class);
    UserProfileRepository scopeUserProfileRepository = targetScope.getInstance(UserProfileRepository.class);
    UserService scopeUserService = targetScope.getInstance(UserService.class);
    FeedMapper scopeFeedMapper = targetScope.getInstance(FeedMapper.class);
    SendKudosGivenAnalyticsUseCase scopeSendKudosGivenAnalyticsUseCase = targetScope.getInstance(SendKudosGivenAnalyticsUseCase.class);
    AchievementsKudosInteractor achievementsKudosInteractor = new AchievementsKudosInteractor(scopeFeedDispatcher, scopeUserProfileRepository, scopeUserService, scopeFeedMapper, scopeSendKudosGivenAnalyticsUseCase);
    return achievementsKudosInteractor;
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
