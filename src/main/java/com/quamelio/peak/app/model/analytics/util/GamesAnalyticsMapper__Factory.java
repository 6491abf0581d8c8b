/*
 * Produces GamesAnalyticsMapper objects for Toothpick. createInstance resolves a Context and then
 * an IUserService from the scope passed in and hands both to the constructor. The annotation flags
 * return false, so a new mapper is built on every request.
 */
package com.quamelio.peak.app.model.analytics.util;

import toothpick.Factory;
import toothpick.Scope;

public final class GamesAnalyticsMapper__Factory implements Factory<com.quamelio.peak.app.model.analytics.util.GamesAnalyticsMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public com.quamelio.peak.app.model.analytics.util.GamesAnalyticsMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    android.content.Context param1 = targetScope.getInstance(android.content.Context.class);
    // Both lookups use the same target scope, so the user service bound there is the one the
    // mapper receives.
    com.quamelio.peak.app.model.user.service.IUserService param2 = targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    return new com.quamelio.peak.app.model.analytics.util.GamesAnalyticsMapper(param1, param2);
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
    // Since the scope comes back unchanged, dependencies resolve from the injection site rather
    // than from a root scope.
    return rootScope;
  }
}
