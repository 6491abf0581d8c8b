/*
 * Copies the value the finder returns for key "isFTUEStep" into the activity's isFTUEStep field,
 * and throws IllegalStateException when that value is null.
 */
package com.quamelio.peak.app.ui.billing;

import e.j.a.e_2;

public class SHRBaseBillingActivity$$ExtraInjector {
    public static void inject(e_2.a_2 finder, SHRBaseBillingActivity sHRBaseBillingActivity, Object obj) {
        Object extra = finder.a(obj, "isFTUEStep");
        if (extra == null) {
            throw new IllegalStateException("Required extra with key 'isFTUEStep' for field 'isFTUEStep' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        // A value that is not a Boolean fails here with ClassCastException.
        sHRBaseBillingActivity.isFTUEStep = ((Boolean) extra).booleanValue();
    }
}
