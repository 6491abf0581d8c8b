/*
 * Fills the activity's injected fields from a Toothpick scope, setting inherited members first and
 * then the category factory and statistics controller.
 */
package com.quamelio.peak.app.model.ftue.guest.login;

import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRRegistrationReminderActivity__MemberInjector implements MemberInjector<SHRRegistrationReminderActivity> {
    public MemberInjector superMemberInjector = new SHRBaseActivity__MemberInjector();
    
    
   @Override public void inject(SHRRegistrationReminderActivity target, Scope scope) {
      // The base activity's injector runs first, so inherited fields are set before this class's
      // own.
      superMemberInjector.inject(target, scope);
      target.categoryFactory = scope.getInstance(SHRCategoryFactory.class);
      target.statisticsController = scope.getInstance(SHRStatisticsController.class);
    }
}
