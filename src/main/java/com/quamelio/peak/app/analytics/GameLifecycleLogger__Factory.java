/*
 * Toothpick factory that builds a GameLifecycleLogger from the user service and the
 * FirebaseAnalyticsLogger, both resolved in the root scope that getTargetScope returns. The true
 * singleton and scope flags make Toothpick reuse one instance across the scope tree.
 */
package com.quamelio.peak.app.analytics;

import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class GameLifecycleLogger__Factory implements Factory<GameLifecycleLogger> {
  @Override
  public GameLifecycleLogger createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    IUserService userService = targetScope.getInstance(IUserService.class);
    // Resolving through the root scope means the shared root FirebaseAnalyticsLogger is injected
    // here.
    FirebaseAnalyticsLogger firebaseAnalyticsLogger = targetScope.getInstance(FirebaseAnalyticsLogger.class);
    return new GameLifecycleLogger(userService, firebaseAnalyticsLogger);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }
}
