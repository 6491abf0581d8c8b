/*
 * Supplies AssessmentTestFragment instances. createInstance constructs the fragment, then lets
 * AssessmentTestFragment__MemberInjector set its fields from the passed scope. The all-false flags
 * leave the instance unscoped and uncached.
 */
package com.quamelio.peak.ui.feature.assessments.test;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AssessmentTestFragment__Factory implements Factory<AssessmentTestFragment> {
  private MemberInjector<AssessmentTestFragment> memberInjector = new AssessmentTestFragment__MemberInjector();

  @SuppressWarnings("unchecked")
  public AssessmentTestFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The fragment exists briefly with null injected fields. Only the inject call on the next line
    // fills them, before the object is returned.
    AssessmentTestFragment assessmentTestFragment = new AssessmentTestFragment();
    memberInjector.inject(assessmentTestFragment, targetScope);
    return assessmentTestFragment;
  }

  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
