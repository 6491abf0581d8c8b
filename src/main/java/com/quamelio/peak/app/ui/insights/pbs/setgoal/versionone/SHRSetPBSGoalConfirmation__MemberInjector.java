/*
 * Fills an SHRSetPBSGoalConfirmation's fields from a Toothpick scope: the SHRBaseActivity injector
 * runs first, then pbsGoalController is set.
 */
package com.quamelio.peak.app.ui.insights.pbs.setgoal.versionone;

import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSGoalController;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRSetPBSGoalConfirmation__MemberInjector implements MemberInjector<SHRSetPBSGoalConfirmation> {
  private MemberInjector<SHRBaseActivity> superMemberInjector =
      new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(SHRSetPBSGoalConfirmation target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // Only the goal controller is injected at this level; everything else comes from the base
    // injector above.
    target.pbsGoalController = scope.getInstance(PBSGoalController.class);
  }
}
