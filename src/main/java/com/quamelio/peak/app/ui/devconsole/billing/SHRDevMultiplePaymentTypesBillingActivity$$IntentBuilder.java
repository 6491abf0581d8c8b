/*
 * Builds the Intent for SHRDevMultiplePaymentTypesBillingActivity as a fixed chain: isFTUEStep,
 * then setResubscribe, then an optional billing config and product family id, then build. Each
 * step writes into one shared bundler, whose contents build copies into the Intent's extras.
 */
package com.quamelio.peak.app.ui.devconsole.billing;

import android.content.Context;
import android.content.Intent;

import com.quamelio.peak.app.ui.billing.upsell.SHRBillingConfig;

import e.j.a.a.a_2;

import p.e.B;

public class SHRDevMultiplePaymentTypesBillingActivity$$IntentBuilder {
  public a_2 bundler = a_2.a();

  public Intent intent;

  public SHRDevMultiplePaymentTypesBillingActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, SHRDevMultiplePaymentTypesBillingActivity.class);
  }

  public ResubscribeStep isFTUEStep(boolean isFTUEStep) {
    bundler.a("isFTUEStep", isFTUEStep);
    return new ResubscribeStep();
  }

  public class ResubscribeStep {

    public BillingConfigStep setResubscribe(boolean isResubscribe) {
      bundler.a("isResubscribe", isResubscribe);
      return new BillingConfigStep();
    }
  }

  public class BillingConfigStep {

    public BillingConfigStep setBillingConfig(SHRBillingConfig billingConfig) {
      // The config goes through B.a before it is stored, and the ExtraInjector reads this key back
      // as a Parcelable.
      bundler.a("billingConfig", B.a(billingConfig));
      return this;
    }

    public BillingConfigStep setProductFamilyId(String productFamilyId) {
      bundler.a("productFamilyId", productFamilyId);
      return this;
    }

    public Intent build() {
      intent.putExtras(bundler.b());
      return intent;
    }
  }
}
