/*
 * Fills the activity's injected fields from a Toothpick scope. The base activity's injector runs
 * first, then five controllers are fetched from the same scope and assigned.
 */
package com.quamelio.peak.app.ui.workoutsummary;

import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController;
import com.quamelio.peak.app.model.advertising.controller.SHRAdController;
import com.quamelio.peak.app.model.onboarding.SHROnboardingController;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSGoalController;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class WorkoutSummaryActivity__MemberInjector implements MemberInjector<WorkoutSummaryActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(WorkoutSummaryActivity target, Scope scope) {
    // Base-class fields are set before the subclass's own, so both come from one scope; without
    // this call the inherited fields would stay unset.
    this.superMemberInjector.inject(target, scope);
    target.statisticsController = scope.getInstance(SHRStatisticsController.class);
    target.adController = scope.getInstance(SHRAdController.class);
    target.onboardingController = scope.getInstance(SHROnboardingController.class);
    target.ftueController = scope.getInstance(SHRFTUEController.class);
    target.pbsGoalController = scope.getInstance(PBSGoalController.class);
  }
}
