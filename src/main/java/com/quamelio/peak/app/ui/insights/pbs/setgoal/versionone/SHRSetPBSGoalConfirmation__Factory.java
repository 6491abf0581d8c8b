/*
 * Creates SHRSetPBSGoalConfirmation objects for Toothpick by calling the no-argument constructor
 * and passing the result to the member injector with the caller's scope, which getTargetScope
 * returns unchanged. Every annotation flag returns false, so no scope binding, singleton caching
 * or release handling is requested for this type.
 */
package com.quamelio.peak.app.ui.insights.pbs.setgoal.versionone;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRSetPBSGoalConfirmation__Factory implements Factory<SHRSetPBSGoalConfirmation> {
  private MemberInjector<SHRSetPBSGoalConfirmation> memberInjector =
      new SHRSetPBSGoalConfirmation__MemberInjector();

  @Override
  public SHRSetPBSGoalConfirmation createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.ui.insights.pbs.setgoal.versionone.SHRSetPBSGoalConfirmation sHRSetPBSGoalConfirmation = new com.quamelio.peak.app.ui.insights.pbs.setgoal.versionone.SHRSetPBSGoalConfirmation();
    // Until this call the confirmation's pbsGoalController and base-activity fields are still
    // unset.
    memberInjector.inject(sHRSetPBSGoalConfirmation, targetScope);
    return sHRSetPBSGoalConfirmation;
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
