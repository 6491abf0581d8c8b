/*
 * Builds a new MarketingEmailsSubscriptionService for Toothpick. It resolves a Context, the user
 * service and the analytics service from the requesting scope and passes them to the constructor
 * in that order.
 */
package com.quamelio.peak.app.ui.ftue.actions.subscribe;

import android.content.Context;

import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;

import toothpick.Factory;
import toothpick.Scope;

public final class MarketingEmailsSubscriptionService__Factory implements Factory<com.quamelio.peak.app.ui.ftue.actions.subscribe.MarketingEmailsSubscriptionService> {
  @Override public com.quamelio.peak.app.ui.ftue.actions.subscribe.MarketingEmailsSubscriptionService createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so the dependencies come from the scope that
    // asked rather than from its root.
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    IUserService userService = targetScope.getInstance(IUserService.class);
    IAnalyticsService analyticsService = targetScope.getInstance(IAnalyticsService.class);
    return new com.quamelio.peak.app.ui.ftue.actions.subscribe.MarketingEmailsSubscriptionService(context, userService, analyticsService);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags are false, so Toothpick treats the service as unscoped and creates a new
   * instance on each lookup.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
