/*
 * Creates a PreAssessmentTestFragment with its no-argument constructor, then lets the paired
 * member injector fill its four injected fields from the caller's scope. All flag methods return
 * false, so the fragment is unscoped and a new one is built per call.
 */
package com.quamelio.peak.ui.feature.assessments.pretest;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class PreAssessmentTestFragment__Factory implements Factory<PreAssessmentTestFragment> {
  private MemberInjector<PreAssessmentTestFragment> memberInjector = new PreAssessmentTestFragment__MemberInjector();

  @Override
  public PreAssessmentTestFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PreAssessmentTestFragment preAssessmentTestFragment = new PreAssessmentTestFragment();
    // The fragment is returned only after injection completes, so callers receive it with its
    // fields already set.
    memberInjector.inject(preAssessmentTestFragment, targetScope);
    return preAssessmentTestFragment;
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
