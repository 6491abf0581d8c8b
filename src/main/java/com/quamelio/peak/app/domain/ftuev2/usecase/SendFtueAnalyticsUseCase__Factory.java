/*
 * Builds a SendFtueAnalyticsUseCase for the Toothpick injector. It pulls the screen-to-analytics
 * mapper, the user service and the Firebase logger from the requesting scope and passes them to
 * the constructor. Every flag is false, so nothing is cached.
 */
package com.quamelio.peak.app.domain.ftuev2.usecase;

import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger;
import com.quamelio.peak.app.domain.ftuev2.analytics.FtueScreenToAnalyticsMapper;
import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.Factory;
import toothpick.Scope;

public final class SendFtueAnalyticsUseCase__Factory implements Factory<SendFtueAnalyticsUseCase> {
  @Override
  public SendFtueAnalyticsUseCase createInstance(Scope scope) {
    // Lookups run in the order written. An exception from any of them propagates, and no use case
    // is built.
    Scope toothpick_newScopeAnnotated = getTargetScope(scope);
    FtueScreenToAnalyticsMapper ftueScreenToAnalyticsEvent = toothpick_newScopeAnnotated.getInstance(FtueScreenToAnalyticsMapper.class);
    IUserService userService = toothpick_newScopeAnnotated.getInstance(IUserService.class);
    FirebaseAnalyticsLogger firebaseAnalyticsLogger = toothpick_newScopeAnnotated.getInstance(FirebaseAnalyticsLogger.class);
    // Constructor order is mapper, user service, logger, which differs from FlowAnalyticsTracker's
    // logger-first order.
    return new SendFtueAnalyticsUseCase(ftueScreenToAnalyticsEvent, userService, firebaseAnalyticsLogger);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
