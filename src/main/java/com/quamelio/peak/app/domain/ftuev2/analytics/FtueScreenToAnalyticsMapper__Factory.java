/*
 * Lets Toothpick create FtueScreenToAnalyticsMapper, which needs nothing from the scope, by
 * calling its no-argument constructor. The other overrides keep the requesting scope and set no
 * scope, singleton or releasable flag, so the container caches no mapper between requests.
 */
package com.quamelio.peak.app.domain.ftuev2.analytics;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for FtueScreenToAnalyticsMapper, a new instance on each request. */
@SuppressWarnings("unchecked")
public final class FtueScreenToAnalyticsMapper__Factory implements Factory<FtueScreenToAnalyticsMapper> {
  @Override
  public FtueScreenToAnalyticsMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);

    return new FtueScreenToAnalyticsMapper();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
