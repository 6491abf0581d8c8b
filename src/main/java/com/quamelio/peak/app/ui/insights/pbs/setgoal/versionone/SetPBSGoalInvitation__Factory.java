/*
 * Creates SetPBSGoalInvitation objects for Toothpick: createInstance calls the no-argument
 * constructor, then the matching member injector fills the object's fields from the scope passed
 * in, which getTargetScope returns as is. All five annotation flags return false, so the type is
 * bound to no scope and is not treated as a singleton or releasable.
 */
package com.quamelio.peak.app.ui.insights.pbs.setgoal.versionone;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SetPBSGoalInvitation__Factory implements Factory<SetPBSGoalInvitation> {
  private MemberInjector<SetPBSGoalInvitation> memberInjector =
      new SetPBSGoalInvitation__MemberInjector();

  @Override
  public SetPBSGoalInvitation createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.ui.insights.pbs.setgoal.versionone.SetPBSGoalInvitation setPBSGoalInvitation = new com.quamelio.peak.app.ui.insights.pbs.setgoal.versionone.SetPBSGoalInvitation();
    memberInjector.inject(setPBSGoalInvitation, targetScope);
    return setPBSGoalInvitation;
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
