/*
 * Fills a PbsGoalConclusionDialog's injected fields from a Toothpick scope, first through the base
 * dialog fragment's injector, then by setting pbsGoalController.
 */
package com.quamelio.peak.app.ui.insights.pbs.setgoal.revamp;

import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment__MemberInjector;
import com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSGoalController;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PbsGoalConclusionDialog__MemberInjector implements MemberInjector<PbsGoalConclusionDialog> {
  private MemberInjector<SHRBaseDialogFragment> superMemberInjector =
      new SHRBaseDialogFragment__MemberInjector();

  @Override
  public void inject(PbsGoalConclusionDialog target, Scope scope) {
    // Runs before the subclass assignment so the fields inherited from SHRBaseDialogFragment are
    // filled from the same scope.
    this.superMemberInjector.inject(target, scope);
    target.pbsGoalController = scope.getInstance(PBSGoalController.class);
  }
}
