/*
 * Creates a new PercentileCompareSelectionAgeFragment for every request and injects its fields
 * from the given scope. Every flag is false and the target scope is the caller's own, so no
 * instance is cached or shared.
 */
package com.quamelio.peak.app.ui.insights.percentile.fragment;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("all")
public final class PercentileCompareSelectionAgeFragment__Factory implements Factory<PercentileCompareSelectionAgeFragment> {
  private MemberInjector<PercentileCompareSelectionAgeFragment> memberInjector = new PercentileCompareSelectionAgeFragment__MemberInjector();

  @Override public PercentileCompareSelectionAgeFragment createInstance(Scope scope)  {
    Scope currentScope = getTargetScope(scope);
    // Built with the no-argument constructor, then injected, so the injected fields are set before
    // the fragment is returned.
    PercentileCompareSelectionAgeFragment percentileCompareSelectionAgeFragment = new PercentileCompareSelectionAgeFragment();
    memberInjector.inject(percentileCompareSelectionAgeFragment, currentScope);
    return percentileCompareSelectionAgeFragment;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation()  {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation()  {
    return false;
  }

  /**
   * Lookups happen in the caller's own scope, so bindings from child scopes are visible.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
