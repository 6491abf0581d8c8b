/*
 * Copies the gameSource and workoutId extras from source onto the activity through Dart's finder.
 * The base injector fills the inherited extras first. A missing extra leaves its field unchanged.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import com.f2prateek.dart.Dart;

public class SHRMergedUpsellBillingActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, SHRMergedUpsellBillingActivity target, Object source) {
    SHRBaseMergedUpsellActivity$$ExtraInjector.inject(finder, target, source);
    Object temp = null;
    temp = finder.getExtra(source, "gameSource");
    if (temp != null) target.gameSource = (String) temp;
    temp = finder.getExtra(source, "workoutId");
    if (temp != null) target.workoutId = (String) temp;
  }
}
