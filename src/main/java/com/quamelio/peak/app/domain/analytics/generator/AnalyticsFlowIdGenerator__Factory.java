/*
 * Builds AnalyticsFlowIdGenerator for the Toothpick injector with a no-argument constructor; the
 * flags below tell Toothpick where the instance is bound and how long it lives.
 */
package com.quamelio.peak.app.domain.analytics.generator;

import toothpick.Factory;
import toothpick.Scope;

public final class AnalyticsFlowIdGenerator__Factory implements Factory<AnalyticsFlowIdGenerator> {
  @Override
  public AnalyticsFlowIdGenerator createInstance(Scope scope) {
    return new AnalyticsFlowIdGenerator();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  /**
   * Together with the root target scope, this lets Toothpick keep one generator shared by every
   * scope under the root.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
}
