/*
 * Creates PercentileFragment objects for Toothpick: createInstance calls the no-argument
 * constructor and then injects fields through PercentileFragment__MemberInjector using the
 * caller's scope, which getTargetScope passes through unchanged. All annotation flags return
 * false, so each request is handled without scope binding or singleton caching.
 */
package com.quamelio.peak.app.ui.insights.percentile;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PercentileFragment__Factory implements Factory<PercentileFragment> {
  private MemberInjector<PercentileFragment> memberInjector =
      new PercentileFragment__MemberInjector();

  @Override
  public PercentileFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.ui.insights.percentile.PercentileFragment percentileFragment = new com.quamelio.peak.app.ui.insights.percentile.PercentileFragment();
    // The fragment's injected fields are only usable after this call, not during the constructor.
    memberInjector.inject(percentileFragment, targetScope);
    return percentileFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
}
