/*
 * Fills the dialog's two @Inject fields, the billing controller and the analytics service, by
 * looking each type up in the given scope.
 */
package com.quamelio.peak.app.ui.billing.upsell.dialog;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;

import module.shared.core.base.service.analytics.impl.AnalyticsService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRReplaysUpsellDialog__MemberInjector implements MemberInjector<SHRReplaysUpsellDialog> {
    @Override
    public void inject(SHRReplaysUpsellDialog target, Scope scope) {
        target.billingController = scope.getInstance(SHRBillingController.class);
        target.analyticsService = scope.getInstance(AnalyticsService.class);
    }
}
