/*
 * Toothpick factory that builds an SHRABTestingDispatcher around the analytics service found in
 * the caller's scope. With neither the scope flag nor the singleton flag set, each request creates
 * a new dispatcher.
 */
package com.quamelio.peak.app.model.abtesting.dispatcher;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL") public final class SHRABTestingDispatcher__Factory implements Factory<com.quamelio.peak.app.model.abtesting.dispatcher.SHRABTestingDispatcher> {
  @Override
  @SuppressWarnings("unchecked")
  public com.quamelio.peak.app.model.abtesting.dispatcher.SHRABTestingDispatcher createInstance(Scope scope) {
    Scope targetScope = scope;
    // getTargetScope returns the same scope, so the analytics service is looked up starting from
    // the scope passed in, which can see the bindings of that scope and of its parents.
    targetScope = getTargetScope(targetScope);
                                                          
    com.quamelio.peak.app.model.abtesting.dispatcher.SHRABTestingDispatcher shrabTestingDispatcher = new com.quamelio.peak.app.model.abtesting.dispatcher.SHRABTestingDispatcher((com.quamelio.peak.domain.analytics.service.IAnalyticsService)targetScope.getInstance(com.quamelio.peak.domain.analytics.service.IAnalyticsService.class));
    return shrabTestingDispatcher;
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
  @Override
  public Scope getTargetScope(Scope scope) {return scope;}
}
