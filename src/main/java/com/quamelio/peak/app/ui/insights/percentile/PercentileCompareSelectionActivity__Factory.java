/*
 * Creates PercentileCompareSelectionActivity instances for a toothpick scope. createInstance
 * builds the activity with its no-argument constructor and then lets the member injector fill its
 * fields from the target scope, which is the given scope unchanged. Every annotation flag reports
 * false, so the factory declares no singleton, scope or releasable behaviour.
 */
package com.quamelio.peak.app.ui.insights.percentile;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PercentileCompareSelectionActivity__Factory implements Factory<PercentileCompareSelectionActivity> {

  public MemberInjector<PercentileCompareSelectionActivity> memberInjector = new PercentileCompareSelectionActivity__MemberInjector();

  @Override
  public PercentileCompareSelectionActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PercentileCompareSelectionActivity percentileCompareSelectionActivity = new PercentileCompareSelectionActivity();
    // Injection finishes before the instance is returned, so callers never receive an uninjected
    // activity.
    memberInjector.inject(percentileCompareSelectionActivity, targetScope);
    return percentileCompareSelectionActivity;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
