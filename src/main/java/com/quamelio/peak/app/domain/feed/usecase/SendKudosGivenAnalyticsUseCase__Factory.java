/*
 * Builds a SendKudosGivenAnalyticsUseCase around an AnalyticsService from the requesting scope. It
 * is the analytics dependency that AchievementsKudosInteractor__Factory requests.
 */
package com.quamelio.peak.app.domain.feed.usecase;

import analytics.AnalyticsService;

import toothpick.Factory;
import toothpick.Scope;

public final class SendKudosGivenAnalyticsUseCase__Factory implements Factory<SendKudosGivenAnalyticsUseCase> {
  @Override
  public SendKudosGivenAnalyticsUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The AnalyticsService lookup is unnamed, so any unqualified AnalyticsService binding visible
    // from this scope is used.
    AnalyticsService scopeSendKudosGivenAnalyticsUseCase = targetScope.getInstance(AnalyticsService.class);
    return new SendKudosGivenAnalyticsUseCase(scopeSendKudosGivenAnalyticsUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // False means no shared instance is kept, and each request constructs a new one.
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
