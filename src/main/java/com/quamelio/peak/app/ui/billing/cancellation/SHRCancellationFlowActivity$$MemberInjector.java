/*
 * Fills the injected fields of SHRCancellationFlowActivity from a toothpick scope. It first runs
 * the injector for the superclass SHRBaseActivity, so inherited fields are set before
 * analyticsService is resolved from the same scope.
 */
package com.quamelio.peak.app.ui.billing.cancellation;

import com.quamelio.peak.app.model.analytics.service.AnalyticsService;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity$$MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRCancellationFlowActivity$$MemberInjector implements MemberInjector<SHRCancellationFlowActivity> {
    private MemberInjector superMemberInjector = new SHRBaseActivity$$MemberInjector();

    @Override
    public final void inject(SHRCancellationFlowActivity target, Scope scope) {
        this.superMemberInjector.inject(target, scope);
        target.analyticsService = scope.getInstance(AnalyticsService.class);
    }
}
