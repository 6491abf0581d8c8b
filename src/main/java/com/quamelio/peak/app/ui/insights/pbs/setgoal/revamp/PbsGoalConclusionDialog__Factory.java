/*
 * Creates PbsGoalConclusionDialog objects for Toothpick: createInstance calls the no-argument
 * constructor, then hands the new object to the member injector so its injected fields are filled
 * from the same scope the caller passed. Every annotation flag returns false, so no scope,
 * singleton or releasable rule applies.
 */
package com.quamelio.peak.app.ui.insights.pbs.setgoal.revamp;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PbsGoalConclusionDialog__Factory implements Factory<PbsGoalConclusionDialog> {
  private MemberInjector<PbsGoalConclusionDialog> memberInjector =
      new PbsGoalConclusionDialog__MemberInjector();

  @Override
  public PbsGoalConclusionDialog createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.ui.insights.pbs.setgoal.revamp.PbsGoalConclusionDialog pbsGoalConclusionDialog = new com.quamelio.peak.app.ui.insights.pbs.setgoal.revamp.PbsGoalConclusionDialog();
    // Injection runs after construction, so the dialog's injected fields stay null until this call
    // returns.
    memberInjector.inject(pbsGoalConclusionDialog, targetScope);
    return pbsGoalConclusionDialog;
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
