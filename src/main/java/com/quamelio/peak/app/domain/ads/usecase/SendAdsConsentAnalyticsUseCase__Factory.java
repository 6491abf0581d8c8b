/*
 * Supplies SendAdsConsentAnalyticsUseCase to Toothpick. It fetches an analytics service and a user
 * service from the requesting scope and passes them, in that order, to the constructor. All
 * annotation flags return false, so the use case is unscoped and a new one is built on each
 * request.
 */
package com.quamelio.peak.app.domain.ads.usecase;

import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;

import toothpick.Factory;
import toothpick.Scope;

public final class SendAdsConsentAnalyticsUseCase__Factory implements Factory<SendAdsConsentAnalyticsUseCase> {
  @Override
  public SendAdsConsentAnalyticsUseCase createInstance(Scope scope) {
    // getTargetScope returns the scope it is given, so dependencies resolve from whichever scope
    // asked for this use case.
    Scope targetScope = getTargetScope(scope);
    IAnalyticsService parentImpl;
    IUserService parentImpl_;
    parentImpl = targetScope.getInstance(IAnalyticsService.class);
    parentImpl_ = targetScope.getInstance(IUserService.class);
    SendAdsConsentAnalyticsUseCase sendAdsConsentAnalyticsUseCase = new SendAdsConsentAnalyticsUseCase(parentImpl, parentImpl_);
    return sendAdsConsentAnalyticsUseCase;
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
  public boolean hasSingletonAnnotation() {
    // With no singleton flag, the injector does not cache the result, and each injection gets a
    // fresh instance.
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
