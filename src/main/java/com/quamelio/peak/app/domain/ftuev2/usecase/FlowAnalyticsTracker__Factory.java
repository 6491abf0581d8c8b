/*
 * Builds a FlowAnalyticsTracker for the Toothpick injector from two dependencies, a
 * FirebaseAnalyticsLogger and an FtueScreenToAnalyticsMapper, both looked up in the requesting
 * scope. The tracker itself is not cached.
 */
package com.quamelio.peak.app.domain.ftuev2.usecase;

import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger;
import com.quamelio.peak.app.domain.ftuev2.analytics.FtueScreenToAnalyticsMapper;

import toothpick.Factory;
import toothpick.Scope;

public final class FlowAnalyticsTracker__Factory implements Factory<FlowAnalyticsTracker> {
  @Override
  public FlowAnalyticsTracker createInstance(Scope scope) {
    // The target scope is the requesting scope itself, so lookups see that scope's bindings. If
    // either lookup throws, the exception propagates and no tracker is built.
    Scope toothpick_newScopeAnnotated = getTargetScope(scope);
    FirebaseAnalyticsLogger firebaseAnalyticsLogger = toothpick_newScopeAnnotated.getInstance(FirebaseAnalyticsLogger.class);
    FtueScreenToAnalyticsMapper ftueScreenToAnalyticsMapper = toothpick_newScopeAnnotated.getInstance(FtueScreenToAnalyticsMapper.class);
    // Argument order follows the constructor: logger first, then mapper.
    return new FlowAnalyticsTracker(firebaseAnalyticsLogger, ftueScreenToAnalyticsMapper);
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
