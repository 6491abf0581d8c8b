/*
 * Builds HistoryFragment objects for Toothpick. createInstance calls the no-argument constructor,
 * then passes the new fragment and the scope to HistoryFragment__MemberInjector, which fills its
 * injected fields.
 */
package com.quamelio.peak.app.ui.insights.history;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class HistoryFragment__Factory implements  Factory<com.quamelio.peak.app.ui.insights.history.HistoryFragment> {
  private MemberInjector<com.quamelio.peak.app.ui.insights.history.HistoryFragment> memberInjector = new com.quamelio.peak.app.ui.insights.history.HistoryFragment__MemberInjector();

  @Override public com.quamelio.peak.app.ui.insights.history.HistoryFragment createInstance(Scope scope) {
    Scope toothpickTargetScope = getTargetScope(scope);
    com.quamelio.peak.app.ui.insights.history.HistoryFragment instance = new com.quamelio.peak.app.ui.insights.history.HistoryFragment();
    // Injection runs after construction, so injected fields are still unset while the constructor
    // runs.
    memberInjector.inject(instance, toothpickTargetScope);
    return instance;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every annotation flag answers false, telling Toothpick the type has no scope, singleton or
   * releasable annotation.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

}
