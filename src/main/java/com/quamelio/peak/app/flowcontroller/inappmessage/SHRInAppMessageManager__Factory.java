/*
 * Creates the single SHRInAppMessageManager from an AnalyticsService and a UserService. The class
 * is both singleton-annotated and scope-annotated, and its target scope is the root. Toothpick
 * therefore keeps one instance in the root scope and shares it with every child scope.
 */
package com.quamelio.peak.app.flowcontroller.inappmessage;

import analytics.AnalyticsService;

import toothpick.Factory;
import toothpick.Scope;

import user.UserService;

public final class SHRInAppMessageManager__Factory implements Factory<SHRInAppMessageManager> {
  @Override
  public SHRInAppMessageManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AnalyticsService scopeAnalyticsService = targetScope.getInstance(AnalyticsService.class);
    UserService scopeUserService = targetScope.getInstance(UserService.class);
    return new SHRInAppMessageManager(scopeAnalyticsService, scopeUserService);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Resolving from the root means the dependencies must be bound there, because bindings that
    // exist only in child scopes are not visible.
    return scope.getRootScope();
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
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
