/*
 * Constructs SHRAnalyticsService objects for Toothpick. createInstance pulls an Application and an
 * IUserService from the requesting scope and passes them to the constructor. Every annotation flag
 * is false, so instances are neither shared nor bound to a named scope.
 */
package com.quamelio.peak.app.model.analytics.service;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRAnalyticsService__Factory implements Factory<com.quamelio.peak.app.model.analytics.service.SHRAnalyticsService> {
  @Override
  @SuppressWarnings("unchecked")
  public com.quamelio.peak.app.model.analytics.service.SHRAnalyticsService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup key is the Application class itself, so a binding registered only for Context
    // would not satisfy it.
    android.app.Application param1 = targetScope.getInstance(android.app.Application.class);
    com.quamelio.peak.app.model.user.service.IUserService param2 = targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    return new com.quamelio.peak.app.model.analytics.service.SHRAnalyticsService(param1, param2);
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
    // Without a scope annotation, the factory does not pin new instances to any particular scope.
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
    return rootScope;
  }
}
