/*
 * Creates a SendStreakAchievementUseCase from the named application CoroutineScope, the feed
 * dispatcher and the user profile repository. They are resolved in the requesting scope in that
 * order and handed to the constructor in the same order.
 */
package com.quamelio.peak.app.domain.feed.usecase;

import dispatcher.FeedDispatcher;

import kotlinx.coroutines.CoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

import userprofile.UserProfileRepository;

public final class SendStreakAchievementUseCase__Factory implements Factory<SendStreakAchievementUseCase> {
  @Override
  public SendStreakAchievementUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Uses the qualifier CoroutineScopeForApplication, as SendGameAchievementsUseCase__Factory
    // does. The string must match the binding's name exactly, or resolution fails.
    CoroutineScope scopeCoroutineScopeForApplication = targetScope.getInstance(CoroutineScope.class, "CoroutineScopeForApplication");
    FeedDispatcher scopeSendFeedDispatcher = targetScope.getInstance(FeedDispatcher.class);
    UserProfileRepository scopeUserProfileRepository = targetScope.getInstance(UserProfileRepository.class);
    return new SendStreakAchievementUseCase(scopeCoroutineScopeForApplication, scopeSendFeedDispatcher, scopeUserProfileRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // With no singleton flag, every injection yields a new use case.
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
