/*
 * Copies launch extras into the merged upsell activity through Dart. The base billing activity's
 * extras are injected first, then productFamilyId is read.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import com.quamelio.peak.app.ui.billing.SHRBaseBillingActivity$$ExtraInjector;

import com.f2prateek.dart.Dart.Finder;

public class SHRBaseMergedUpsellActivity$$ExtraInjector {
    public static void inject(Finder finder, SHRBaseMergedUpsellActivity target, Object source) {
        SHRBaseBillingActivity$$ExtraInjector.inject(finder, target, source);
        Object temp;


        temp = finder.getExtra(source, "productFamilyId");

        // A missing extra leaves the field's current value in place instead of setting it to null.
        if (null != temp)
            target.productFamilyId = (java.lang.String) temp;

    }
}
