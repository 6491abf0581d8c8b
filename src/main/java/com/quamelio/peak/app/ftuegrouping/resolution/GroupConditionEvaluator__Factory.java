/*
 * Creates a new GroupConditionEvaluator, which takes no dependencies, in the scope that asked for
 * it; every flag here is false, so nothing marks it as shared or cached.
 */
package com.quamelio.peak.app.ftuegrouping.resolution;

import toothpick.Factory;
import toothpick.Scope;

public final class GroupConditionEvaluator__Factory implements Factory<GroupConditionEvaluator> {
  @Override
  public GroupConditionEvaluator createInstance(Scope scope) {
    return new GroupConditionEvaluator();
}

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the caller's scope unchanged means the evaluator is not pinned to the root scope.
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
