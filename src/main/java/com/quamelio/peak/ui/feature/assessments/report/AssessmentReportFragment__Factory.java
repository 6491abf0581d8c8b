/*
 * Creates an AssessmentReportFragment for Toothpick. createInstance calls the no-argument
 * constructor, then passes the new object to AssessmentReportFragment__MemberInjector, which fills
 * its fields from the same scope. All five flag methods answer false, so nothing here asks
 * Toothpick to keep or reuse the instance, and each call builds a new one.
 */
package com.quamelio.peak.ui.feature.assessments.report;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AssessmentReportFragment__Factory implements Factory<AssessmentReportFragment> {
  private MemberInjector<AssessmentReportFragment> memberInjector = new AssessmentReportFragment__MemberInjector();

  @SuppressWarnings("unchecked")
  public AssessmentReportFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AssessmentReportFragment assessmentReportFragment = new AssessmentReportFragment();
    // Injection runs only after construction, so the fragment's constructor cannot rely on any of
    // its injected fields.
    memberInjector.inject(assessmentReportFragment, targetScope);
    return assessmentReportFragment;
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
