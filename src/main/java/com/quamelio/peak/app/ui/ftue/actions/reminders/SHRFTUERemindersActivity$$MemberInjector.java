/*
 * Fills the reminders activity's injected fields from a Toothpick scope. The base activity's
 * injector runs first, then the notification service and the FTUE controller are resolved from the
 * same scope.
 */
package com.quamelio.peak.app.ui.ftue.actions.reminders;

import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.model.notification.service.NotificationService;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity$$MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRFTUERemindersActivity$$MemberInjector implements MemberInjector<SHRFTUERemindersActivity> {
    private MemberInjector superMemberInjector = new SHRBaseActivity$$MemberInjector();

    @Override
    public final void inject(SHRFTUERemindersActivity activity, Scope scope) {
        // Inherited fields are set before this class's own lookups.
        this.superMemberInjector.inject(activity, scope);
        activity.notificationService = scope.getInstance(NotificationService.class);
        activity.ftueController = scope.getInstance(SHRFTUEController.class);
    }
}
