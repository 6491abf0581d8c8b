/*
 * Builds an SHRReferralService for Toothpick dependency injection by resolving each constructor
 * dependency from the requesting scope and calling the constructor. Every call to createInstance
 * returns a new instance. All annotation flags are false, so the factory reports no singleton,
 * scope or releasable behaviour.
 */
package com.quamelio.peak.app.model.referral;

import android.content.Context;

import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.Factory;
import toothpick.Lazy;
import toothpick.Scope;

public final class SHRReferralService__Factory implements Factory<SHRReferralService> {
  @Override
  public SHRReferralService createInstance(Scope scope) {
    // getTargetScope returns the scope it is given, so dependencies come from the requesting scope
    // itself.
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    // Fetched as a Lazy to match the constructor, which resolves it immediately.
    Lazy<IUserService> userService = targetScope.getLazy(IUserService.class);
    com.quamelio.peak.app.rpc.SHRSessionManager sessionManager = targetScope.getInstance(com.quamelio.peak.app.rpc.SHRSessionManager.class);
    com.quamelio.peak.app.rpc.SHRBillingManager billingManager = targetScope.getInstance(com.quamelio.peak.app.rpc.SHRBillingManager.class);
    com.quamelio.peak.domain.analytics.service.IAnalyticsService analyticsService = targetScope.getInstance(com.quamelio.peak.domain.analytics.service.IAnalyticsService.class);
    return new SHRReferralService(context, userService, sessionManager, billingManager, analyticsService);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope registryScope) {
    return registryScope;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
}
