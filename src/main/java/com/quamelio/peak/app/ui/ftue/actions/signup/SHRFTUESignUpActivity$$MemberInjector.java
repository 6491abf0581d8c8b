/*
 * Fills a sign-up activity's injected fields from a scope: the base sign-up activity's injector
 * runs first, then UserService and MarketingEmailsSubscriptionService are fetched from the same
 * scope and assigned.
 */
package com.quamelio.peak.app.ui.ftue.actions.signup;

import com.quamelio.peak.app.model.user.service.UserService;
import com.quamelio.peak.app.ui.ftue.actions.subscribe.MarketingEmailsSubscriptionService;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Member injector used to inject instances into fields and methods annotated with {@link javax.inject.Inject}.
 */
public final class SHRFTUESignUpActivity$$MemberInjector implements MemberInjector<SHRFTUESignUpActivity> {

    private MemberInjector superMemberInjector = new SHRFTUEBaseSignUpActivity$$MemberInjector();

    @Override
    public void inject(SHRFTUESignUpActivity target, Scope scope) {
        // Base-class fields are injected before this class's two fields, on the same target.
        superMemberInjector.inject(target, scope);
        target.userService = scope.getInstance(UserService.class);
        target.marketingSubscriptionService = scope.getInstance(MarketingEmailsSubscriptionService.class);
    }

}
