/*
 * Creates SHREditPBSGoalActivity objects for Toothpick: createInstance builds the activity with
 * its no-argument constructor and then lets the member injector set its repository, controller and
 * base-activity fields from the caller's scope. getTargetScope returns that scope unchanged and
 * every annotation flag returns false, so the activity is treated as unscoped.
 */
package com.quamelio.peak.app.ui.insights.pbs.setgoal.versionone;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHREditPBSGoalActivity__Factory implements Factory<SHREditPBSGoalActivity> {
  private MemberInjector<SHREditPBSGoalActivity> memberInjector =
      new SHREditPBSGoalActivity__MemberInjector();

  @Override
  public SHREditPBSGoalActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.ui.insights.pbs.setgoal.versionone.SHREditPBSGoalActivity sHREditPBSGoalActivity = new com.quamelio.peak.app.ui.insights.pbs.setgoal.versionone.SHREditPBSGoalActivity();
    // Fields are injected after construction, not through the constructor.
    memberInjector.inject(sHREditPBSGoalActivity, targetScope);
    return sHREditPBSGoalActivity;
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
