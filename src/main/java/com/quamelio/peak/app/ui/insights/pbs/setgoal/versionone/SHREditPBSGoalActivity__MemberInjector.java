/*
 * Fills an SHREditPBSGoalActivity's injected fields: the SHRBaseActivity injector runs first, then
 * the goal repository and goal controller are taken from the same scope.
 */
package com.quamelio.peak.app.ui.insights.pbs.setgoal.versionone;

import com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSGoalController;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHREditPBSGoalActivity__MemberInjector implements MemberInjector<SHREditPBSGoalActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector =
      new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(SHREditPBSGoalActivity target, Scope scope) {
    // Base fields come first so the subclass assignments below land on an object whose
    // SHRBaseActivity part is already injected.
    this.superMemberInjector.inject(target, scope);
    target.pbsGoalRepository = scope.getInstance(PBSGoalRepository.class);
    target.pbsGoalController = scope.getInstance(PBSGoalController.class);
  }
}
