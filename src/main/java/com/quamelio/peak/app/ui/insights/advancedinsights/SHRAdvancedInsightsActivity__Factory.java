/*
 * Builds the activity for the injection container. createInstance calls the no-argument
 * constructor, then fills its injected fields through the matching member injector, using the
 * scope it was asked from. Every annotation query answers false, so the container treats the
 * activity as unscoped and builds a new one on each request.
 */
package com.quamelio.peak.app.ui.insights.advancedinsights;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRAdvancedInsightsActivity__Factory implements Factory<com.quamelio.peak.app.ui.insights.advancedinsights.SHRAdvancedInsightsActivity> {
  /**
   * One injector is kept per factory and reused for each instance it creates.
   */
  private MemberInjector<com.quamelio.peak.app.ui.insights.advancedinsights.SHRAdvancedInsightsActivity> memberInjector = new com.quamelio.peak.app.ui.insights.advancedinsights.SHRAdvancedInsightsActivity__MemberInjector();

  @Override public com.quamelio.peak.app.ui.insights.advancedinsights.SHRAdvancedInsightsActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.ui.insights.advancedinsights.SHRAdvancedInsightsActivity instance = new com.quamelio.peak.app.ui.insights.advancedinsights.SHRAdvancedInsightsActivity();
    memberInjector.inject(instance, targetScope);
    return instance;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
