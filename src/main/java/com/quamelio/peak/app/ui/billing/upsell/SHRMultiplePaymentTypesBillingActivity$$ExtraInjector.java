/*
 * Copies the values stored under the keys gameSource, workoutId and isResubscribe onto the
 * activity's fields, after first running the parent activity's injector. The first two are
 * optional and leave the field untouched when absent; isResubscribe is required and throws
 * IllegalStateException when missing.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import e.j.a.e_2;

public class SHRMultiplePaymentTypesBillingActivity$$ExtraInjector {
    public static void inject(e_2.a_2 finder, SHRMultiplePaymentTypesBillingActivity target, Object source) {
        SHRBaseMergedUpsellActivity$$ExtraInjector.inject(finder, target, source);

        Object value = finder.a(source, "gameSource");
        if (value != null) {
            target.gameSource = (java.lang.String) value;
        }

        value = finder.a(source, "workoutId");
        if (value != null) {
            target.workoutId = (java.lang.String) value;
        }

        value = finder.a(source, "isResubscribe");
        if (value == null) {
            throw new java.lang.IllegalStateException("Required extra with key 'isResubscribe' for field 'isResubscribe' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        // The cast unboxes to a primitive boolean, so a stored value of any other type fails with
        // ClassCastException.
        target.isResubscribe = (boolean) value;
    }
}
