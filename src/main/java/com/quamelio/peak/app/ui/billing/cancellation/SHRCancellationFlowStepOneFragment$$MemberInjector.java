/*
 * Sets the benefitsFactory field of SHRCancellationFlowStepOneFragment from a toothpick scope.
 * Unlike the activity's injector, it runs no superclass injector first.
 */
package com.quamelio.peak.app.ui.billing.cancellation;

import com.quamelio.peak.app.model.billing.benefit.SHRBenefitsFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRCancellationFlowStepOneFragment$$MemberInjector
        implements MemberInjector<SHRCancellationFlowStepOneFragment> {
    @Override
    public final void inject(SHRCancellationFlowStepOneFragment target, Scope scope) {
        target.benefitsFactory = scope.getInstance(SHRBenefitsFactory.class);
    }
}
