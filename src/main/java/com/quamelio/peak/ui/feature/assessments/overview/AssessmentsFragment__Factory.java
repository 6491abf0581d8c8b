/*
 * Builds an AssessmentsFragment with its no-argument constructor and passes it to the
 * AssessmentsFragment member injector, which fills its fields from the requesting scope. The
 * injector is held in a field and reused across calls; it has no fields of its own, so reuse
 * carries nothing from one fragment to the next. Every flag returns false, so each call returns a
 * new, unscoped fragment.
 */
package com.quamelio.peak.ui.feature.assessments.overview;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class AssessmentsFragment__Factory implements Factory<AssessmentsFragment> {
  private MemberInjector<AssessmentsFragment> memberInjector = new AssessmentsFragment__MemberInjector();

  @Override
  public AssessmentsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AssessmentsFragment assessmentsFragment = new AssessmentsFragment();
    memberInjector.inject(assessmentsFragment, targetScope);
    return assessmentsFragment;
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
