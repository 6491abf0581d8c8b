/*
 * Builds the Intent that opens SHRResubscribeBillingActivity. Each setter records one named string
 * value in the shared bundler and returns the builder for chaining, and build attaches the
 * recorded values as extras.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import android.content.Context;
import android.content.Intent;

public class SHRResubscribeBillingActivity$$IntentBuilder {
  private com.b.a.a.a_2 bundler = com.b.a.a.a_2.a();
  private Intent intent;

  public SHRResubscribeBillingActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, SHRResubscribeBillingActivity.class);
  }

  /**
   * Returns the same Intent on every call and adds the extras to it again each time.
   */
  public Intent build() {
    intent.putExtras(bundler.a);
    return intent;
  }

  public SHRResubscribeBillingActivity$$IntentBuilder workoutId(String value) {
    bundler.a("workoutId", value);
    return this;
  }

  public SHRResubscribeBillingActivity$$IntentBuilder productFamilyId(String value) {
    bundler.a("productFamilyId", value);
    return this;
  }

  public SHRResubscribeBillingActivity$$IntentBuilder gameSource(String value) {
    bundler.a("gameSource", value);
    return this;
  }
}
