/*
 * Fills the injected fields of SHRRegistrationReminderActivity. The SHRBaseActivity injector runs
 * first for the inherited fields, and then the category factory and the statistics controller are
 * resolved from the same scope.
 */
package com.quamelio.peak.app.ui.ftue.guest.login;

import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRRegistrationReminderActivity__MemberInjector
    implements MemberInjector<SHRRegistrationReminderActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override public void inject(SHRRegistrationReminderActivity target, Scope scope) {
    // The base fields are set before the two subclass fields, so both layers draw on the same
    // scope that was passed in.
    this.superMemberInjector.inject(target, scope);
    target.categoryFactory = scope.getInstance(SHRCategoryFactory.class);
    target.statisticsController = scope.getInstance(SHRStatisticsController.class);
  }
}
