/*
 * Builds PBSCardFragment objects for Toothpick. createInstance calls the no-argument constructor,
 * then PBSCardFragment__MemberInjector fills the fragment's injected fields from the scope.
 */
package com.quamelio.peak.app.ui.insights.pbs.setgoal;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PBSCardFragment__Factory implements  Factory<com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSCardFragment> {
  private MemberInjector<com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSCardFragment> memberInjector = new com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSCardFragment__MemberInjector();

  @Override public com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSCardFragment createInstance(Scope scope) {
    // The target scope is the scope passed in, unchanged, so lookups use the caller's bindings.
    Scope toothpickTargetScope = getTargetScope(scope);
    com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSCardFragment instance = new com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSCardFragment();
    // Injection happens after construction, so none of the injected fields can be used in the
    // constructor.
    memberInjector.inject(instance, toothpickTargetScope);
    return instance;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Each flag returns false, telling Toothpick the type carries no scope, singleton or releasable
   * annotation.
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
