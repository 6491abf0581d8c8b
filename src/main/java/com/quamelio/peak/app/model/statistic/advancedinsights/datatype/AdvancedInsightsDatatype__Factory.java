/*
 * Builds AdvancedInsightsDatatype for Toothpick. The instance is created with its no-arg
 * constructor, and its injected field is then filled from the root scope. The flags report a
 * singleton bound to a scope, so one shared instance lives in the root scope.
 */
package com.quamelio.peak.app.model.statistic.advancedinsights.datatype;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdvancedInsightsDatatype__Factory implements Factory<AdvancedInsightsDatatype> {
  private MemberInjector<AdvancedInsightsDatatype> memberInjector =
      new AdvancedInsightsDatatype__MemberInjector();

  @Override public AdvancedInsightsDatatype createInstance(Scope scope) {
    // The caller's scope is swapped for its root scope, so the dependency comes from the root no
    // matter where it was requested.
    Scope targetScope = getTargetScope(scope);
    AdvancedInsightsDatatype advancedInsightsDatatype = new AdvancedInsightsDatatype();
    memberInjector.inject(advancedInsightsDatatype, targetScope);
    return advancedInsightsDatatype;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override public Scope getTargetScope(Scope scope) {
    // Always resolves to the root scope.
    return scope.getRootScope();
  }
}
