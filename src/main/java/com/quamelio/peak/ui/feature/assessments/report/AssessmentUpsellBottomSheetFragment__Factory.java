/*
 * Builds an AssessmentUpsellBottomSheetFragment with its no-argument constructor and then hands it
 * to AssessmentUpsellBottomSheetFragment__MemberInjector so its fields are filled. Each false flag
 * means the factory declares no scope, singleton or releasable behaviour, so every request yields
 * a separate fragment.
 */
package com.quamelio.peak.ui.feature.assessments.report;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AssessmentUpsellBottomSheetFragment__Factory implements Factory<AssessmentUpsellBottomSheetFragment> {
  private MemberInjector<AssessmentUpsellBottomSheetFragment> memberInjector = new AssessmentUpsellBottomSheetFragment__MemberInjector();

  @SuppressWarnings("unchecked")
  public AssessmentUpsellBottomSheetFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AssessmentUpsellBottomSheetFragment assessmentUpsellBottomSheetFragment = new AssessmentUpsellBottomSheetFragment();
    memberInjector.inject(assessmentUpsellBottomSheetFragment, targetScope);
    return assessmentUpsellBottomSheetFragment;
  }

  /**
   * Returns the caller's scope unchanged, so injection resolves from whichever scope asked for the
   * fragment; no parent or narrower scope is chosen.
   */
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
