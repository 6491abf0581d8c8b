/*
 * Copies the optional gameSource and workoutId values from a source object onto the activity,
 * after the base upsell activity's injector has filled the inherited fields.
 */
package com.quamelio.peak.app.ui.billing.upsell;

public class SHRResubscribeBillingActivity$$ExtraInjector {
  public static void inject(com.b.a.a_2.a_3 finder, SHRResubscribeBillingActivity target, Object source) {
    SHRBaseMergedUpsellActivity$$ExtraInjector.inject(finder, target, source);
    Object gameSourceValue = finder.a(source, "gameSource");
    // A null value leaves the field untouched.
    if (gameSourceValue != null) {
      target.gameSource = (String) gameSourceValue;
    }
    Object workoutIdValue = finder.a(source, "workoutId");
    if (workoutIdValue != null) {
      target.workoutId = (String) workoutIdValue;
    }
  }
}
