/*
 * Creates a GetFeedUseCase from a FeedDispatcher, a UserProfileRepository and a FeedMapper, all
 * taken from the requesting scope. getTargetScope hands back that same scope and no scope
 * annotation is reported. As a result, the use case can see bindings installed in child scopes,
 * and a new instance is made for each injection.
 */
package com.quamelio.peak.app.domain.feed.usecase;

import com.quamelio.peak.app.ui.homescreen.model.FeedMapper;

import dispatcher.FeedDispatcher;

import toothpick.Factory;
import toothpick.Scope;

import userprofile.UserProfileRepository;

public final class GetFeedUseCase__Factory implements Factory<GetFeedUseCase> {
  @Override
  public GetFeedUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FeedDispatcher scopeGetFeedDispatcher = targetScope.getInstance(FeedDispatcher.class);
    UserProfileRepository scopeUserProfileRepository = targetScope.getInstance(UserProfileRepository.class);
    FeedMapper scopeFeedMapper = targetScope.getInstance(FeedMapper.class);
    // AchievementsKudosInteractor__Factory fetches these same three types. Whether both consumers
    // receive one shared instance depends on how those types are bound.
    return new GetFeedUseCase(scopeGetFeedDispatcher, scopeUserProfileRepository, scopeFeedMapper);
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
