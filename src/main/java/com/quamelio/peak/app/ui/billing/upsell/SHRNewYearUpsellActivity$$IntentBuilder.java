/*
 * Builds the Intent that opens SHRNewYearUpsellActivity: productFamilyId passes its value to the
 * bundler under that key and returns this for chaining, and build hands the bundler's contents to
 * putExtras and returns the same intent each time.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import android.content.Context;

public class SHRNewYearUpsellActivity$$IntentBuilder {
  private com.f2prateek.dart.a.a_2 bundler = com.f2prateek.dart.a.a_2.a();
  private android.content.Intent intent;

  public SHRNewYearUpsellActivity$$IntentBuilder(Context context) {
    intent = new android.content.Intent(context, SHRNewYearUpsellActivity.class);
  }

  public com.quamelio.peak.app.ui.billing.upsell.SHRNewYearUpsellActivity$$IntentBuilder productFamilyId(java.lang.String value) {
    bundler.a("productFamilyId", value);
    return this;
  }

  public android.content.Intent build() {
    intent.putExtras(bundler.a);
    return intent;
  }
}
