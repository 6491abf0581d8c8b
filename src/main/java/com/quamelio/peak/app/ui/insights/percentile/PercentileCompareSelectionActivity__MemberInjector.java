package com.quamelio.peak.app.ui.insights.percentile;

import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.app.ui.insights.brainmap.setgoal.BrainmapGoalController;

import toothpick.MemberInjector;
import toothpick.Scope;

/** Generated **/
public final class PercentileCompareSelectionActivity__MemberInjector implements MemberInjector<PercentileCompareSelectionActivity> {
  public MemberInjector superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(PercentileCompareSelectionActivity target, Scope scope) {
    // Base-class members are injected first, so SHRBaseActivity fields are set before this class's
    // own field.
    this.superMemberInjector.inject(target, scope);
    // Resolved from the given scope on every injection; this type must be bound there or the
    // lookup fails.
    target.goalBrainMapABTestingService = scope.getInstance(BrainmapGoalController.class);
  }
}
