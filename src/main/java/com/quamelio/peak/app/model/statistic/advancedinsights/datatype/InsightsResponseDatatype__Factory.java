/*
 * Builds InsightsResponseDatatype for Toothpick. The instance is made with its no-arg constructor,
 * and its member injector then fills the metrics datatype from the root scope. The singleton and
 * scope flags keep one instance in the root scope.
 */
package com.quamelio.peak.app.model.statistic.advancedinsights.datatype;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class InsightsResponseDatatype__Factory implements Factory<InsightsResponseDatatype> {
  private MemberInjector<InsightsResponseDatatype> memberInjector =
      new InsightsResponseDatatype__MemberInjector();

  @Override public InsightsResponseDatatype createInstance(Scope scope) {
    // Injection uses the root scope, not the scope that asked for the instance.
    Scope targetScope = getTargetScope(scope);
    InsightsResponseDatatype insightsResponseDatatype = new InsightsResponseDatatype();
    memberInjector.inject(insightsResponseDatatype, targetScope);
    return insightsResponseDatatype;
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
    // Always the root scope.
    return scope.getRootScope();
  }
}
