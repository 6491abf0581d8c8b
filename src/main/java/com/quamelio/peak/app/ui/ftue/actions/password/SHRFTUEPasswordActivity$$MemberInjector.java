/*
 * Fills the password activity's injected fields from a Toothpick scope. The base auth activity's
 * injector runs first for the inherited fields. The user service, FTUE controller, analytics
 * service and auth controller are then looked up in the same scope, in that order.
 */
package com.quamelio.peak.app.ui.ftue.actions.password;

import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.model.analytics.service.AnalyticsService;
import com.quamelio.peak.app.model.user.service.UserService;
import com.quamelio.peak.app.ui.login.SHRBaseAuthActivity$$MemberInjector;
import com.quamelio.peak.app.ui.login.manager.SHRAuthController;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRFTUEPasswordActivity$$MemberInjector implements MemberInjector<SHRFTUEPasswordActivity> {
    private MemberInjector superMemberInjector = new SHRBaseAuthActivity$$MemberInjector();

    @Override
    public final void inject(SHRFTUEPasswordActivity activity, Scope scope) {
        // Inherited fields are set before any subclass lookup, so they are already filled if one
        // of the later getInstance calls throws.
        this.superMemberInjector.inject(activity, scope);
        activity.userService = scope.getInstance(UserService.class);
        activity.ftueController = scope.getInstance(SHRFTUEController.class);
        activity.analyticsService = scope.getInstance(AnalyticsService.class);
        activity.authController = scope.getInstance(SHRAuthController.class);
    }
}
