/*
 * Builds BrainteaserAnalyticsHelper for the Toothpick injector, handing it the IAnalyticsService
 * bound in the requesting scope. getTargetScope returns that scope unchanged, and every annotation
 * query answers false, so no scope, singleton or releasable rule applies to the result.
 */
package com.quamelio.peak.app.data.brainteasers.analytics;

import com.quamelio.peak.domain.analytics.service.IAnalyticsService;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class BrainteaserAnalyticsHelper__Factory implements Factory<BrainteaserAnalyticsHelper> {
   @SuppressWarnings("unchecked")
  
  public BrainteaserAnalyticsHelper createInstance(Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    // Resolved by interface type, so whichever implementation the scope binds to IAnalyticsService
    // is injected.
    IAnalyticsService provideQuamelioAnalyticsService = targetScope.getInstance(IAnalyticsService.class);
    return new BrainteaserAnalyticsHelper(provideQuamelioAnalyticsService);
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

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
