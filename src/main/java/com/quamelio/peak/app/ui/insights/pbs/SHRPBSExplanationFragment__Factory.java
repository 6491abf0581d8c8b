/*
 * Builds SHRPBSExplanationFragment objects for Toothpick. createInstance calls the no-argument
 * constructor, then SHRPBSExplanationFragment__MemberInjector fills the fragment's injected field
 * from the scope.
 */
package com.quamelio.peak.app.ui.insights.pbs;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRPBSExplanationFragment__Factory implements  Factory<com.quamelio.peak.app.ui.insights.pbs.SHRPBSExplanationFragment> {
  private MemberInjector<com.quamelio.peak.app.ui.insights.pbs.SHRPBSExplanationFragment> memberInjector = new com.quamelio.peak.app.ui.insights.pbs.SHRPBSExplanationFragment__MemberInjector();

  @Override public com.quamelio.peak.app.ui.insights.pbs.SHRPBSExplanationFragment createInstance(Scope scope) {
    // getTargetScope returns the scope it is given unchanged, so dependencies resolve from the
    // caller's scope.
    Scope toothpickTargetScope = getTargetScope(scope);
    com.quamelio.peak.app.ui.insights.pbs.SHRPBSExplanationFragment instance = new com.quamelio.peak.app.ui.insights.pbs.SHRPBSExplanationFragment();
    // The injected field is set only here, after the constructor returns, so it is still null
    // inside the constructor.
    memberInjector.inject(instance, toothpickTargetScope);
    return instance;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation flags are false, meaning the type declares no scope, singleton or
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
