/*
 * Fills a SHRNewYearUpsellActivity from a source: the parent class's injector runs first, then
 * productFamilyId is assigned only when the finder yields non-null for that key.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import com.f2prateek.dart.Dart;

public class SHRNewYearUpsellActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, SHRNewYearUpsellActivity target, Object source) {
    SHRBaseMergedUpsellActivity$$ExtraInjector.inject(finder, target, source);

    Object object;
    object = finder.a(source, "productFamilyId");
    if (object != null) {
      target.productFamilyId = (java.lang.String)object;
    }
  }
}
