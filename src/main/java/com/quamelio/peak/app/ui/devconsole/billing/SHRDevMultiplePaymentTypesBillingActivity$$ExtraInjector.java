/*
 * Fills extras into a SHRDevMultiplePaymentTypesBillingActivity. The parent class's injector runs
 * first for inherited fields, then the billingConfig extra is read through the finder.
 */
package com.quamelio.peak.app.ui.devconsole.billing;

import android.os.Parcelable;

import com.quamelio.peak.app.ui.billing.upsell.SHRBillingConfig;
import com.quamelio.peak.app.ui.billing.upsell.SHRMultiplePaymentTypesBillingActivity$$ExtraInjector;

import e.j.a.e_2;

import p.e.B;

public class SHRDevMultiplePaymentTypesBillingActivity$$ExtraInjector {
  public static void inject(e_2.a_2 finder, final SHRDevMultiplePaymentTypesBillingActivity target, Object source) {
    SHRMultiplePaymentTypesBillingActivity$$ExtraInjector.inject(finder, target, source);
    Object object;
    object = finder.a(source, "billingConfig");
    // When the extra is absent, billingConfig keeps its current, nullable value.
    if (object != null) {
      target.billingConfig = (SHRBillingConfig) B.a((Parcelable) object);
    }
  }
}
