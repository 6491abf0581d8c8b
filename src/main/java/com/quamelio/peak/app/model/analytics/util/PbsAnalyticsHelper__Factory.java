/*
 * Builds PbsAnalyticsHelper objects for Toothpick. createInstance resolves an IAnalyticsService,
 * an SHRCategoryFactory and an ISHRPPIService from one target scope, matching the constructor's
 * parameter order, and passes all three in. No singleton, scope or releasable annotation is
 * reported, so each request gets its own helper.
 */
package com.quamelio.peak.app.model.analytics.util;

import toothpick.Factory;
import toothpick.Scope;

public final class PbsAnalyticsHelper__Factory implements Factory<com.quamelio.peak.app.model.analytics.util.PbsAnalyticsHelper> {
  @Override
  @SuppressWarnings("unchecked")
  public com.quamelio.peak.app.model.analytics.util.PbsAnalyticsHelper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Any lookup here can fail if the scope chain has no binding for the requested class, and in
    // that case no helper is created.
    com.quamelio.peak.domain.analytics.service.IAnalyticsService param1 = targetScope.getInstance(com.quamelio.peak.domain.analytics.service.IAnalyticsService.class);
    com.quamelio.peak.common.games.model.category.SHRCategoryFactory param2 = targetScope.getInstance(com.quamelio.peak.common.games.model.category.SHRCategoryFactory.class);
    com.quamelio.peak.app.model.dailydata.ppi.ISHRPPIService param3 = targetScope.getInstance(com.quamelio.peak.app.model.dailydata.ppi.ISHRPPIService.class);
    return new com.quamelio.peak.app.model.analytics.util.PbsAnalyticsHelper(param1, param2, param3);
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // False means repeated injections receive separate helpers, each with its own references to
    // the three services.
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope rootScope) {
    // All three services are taken from the scope that asked for the helper.
    return rootScope;
  }
}
