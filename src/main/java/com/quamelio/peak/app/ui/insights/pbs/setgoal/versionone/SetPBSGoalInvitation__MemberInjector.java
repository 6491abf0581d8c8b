/*
 * Populates the injected fields of a SetPBSGoalInvitation dialog fragment when Toothpick is asked
 * to inject it, keeping a single delegate for the parent class and no other state.
 */
package com.quamelio.peak.app.ui.insights.pbs.setgoal.versionone;

import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("all")
public final class SetPBSGoalInvitation__MemberInjector implements MemberInjector<SetPBSGoalInvitation> {
  /**
   * Created once with this injector and reused for every target it injects.
   */
  private MemberInjector<SHRBaseDialogFragment> superMemberInjector = new com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment__MemberInjector();

  @Override public void inject(SetPBSGoalInvitation target, Scope scope) {
    // SHRBaseDialogFragment's fields are injected first. The three services declared on
    // SetPBSGoalInvitation are then resolved by exact class from the given scope.
    this.superMemberInjector.inject(target, scope);
    // Fields are filled in this order, so if one lookup throws, the fields after it stay unset.
    target.userService = (com.quamelio.peak.app.model.user.service.IUserService) scope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    target.statisticsController = (com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController) scope.getInstance(com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController.class);
    target.analyticsService = (com.quamelio.peak.domain.analytics.service.IAnalyticsService) scope.getInstance(com.quamelio.peak.domain.analytics.service.IAnalyticsService.class);
  }
}
