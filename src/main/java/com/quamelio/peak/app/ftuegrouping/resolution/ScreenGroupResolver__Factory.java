/*
 * Creates a ScreenGroupResolver for Toothpick, handing it a GroupConditionEvaluator looked up in
 * the same scope that made the request; no scope or singleton flag is set, so the resolver is not
 * marked as shared.
 */
package com.quamelio.peak.app.ftuegrouping.resolution;

import toothpick.Factory;
import toothpick.Scope;

public final class ScreenGroupResolver__Factory implements Factory<ScreenGroupResolver> {
  @Override
  public ScreenGroupResolver createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolved from the requesting scope, so whatever that scope or its parents supply for the
    // evaluator is what the resolver receives.
    GroupConditionEvaluator groupConditionEvaluator = targetScope.getInstance(GroupConditionEvaluator.class);
    return new ScreenGroupResolver(groupConditionEvaluator);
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
  public boolean hasScopeAnnotation() {
    return false;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
