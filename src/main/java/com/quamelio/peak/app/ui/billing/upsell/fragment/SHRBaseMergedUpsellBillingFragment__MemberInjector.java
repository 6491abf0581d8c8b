/*
 * Sets the base fragment's benefitsFactory field by looking up SHRBenefitsFactory in the given
 * scope.
 */
package com.quamelio.peak.app.ui.billing.upsell.fragment;

import com.quamelio.peak.app.model.billing.benefit.SHRBenefitsFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRBaseMergedUpsellBillingFragment__MemberInjector implements MemberInjector<SHRBaseMergedUpsellBillingFragment> {
    @Override
    public void inject(SHRBaseMergedUpsellBillingFragment target, Scope scope) {
        target.benefitsFactory = scope.getInstance(SHRBenefitsFactory.class);
    }
}
