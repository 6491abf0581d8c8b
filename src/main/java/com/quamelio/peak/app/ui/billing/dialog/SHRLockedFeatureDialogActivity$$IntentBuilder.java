package com.quamelio.peak.app.ui.billing.dialog;

import android.content.Context;
import android.content.Intent;

import e.j.a.a.a_2;

import analytics.event.billing.model.BillingSource;

/**
 * Builds the launch intent for the locked-feature dialog. Each setter stores one value under the
 * exact key the ExtraInjector reads back; renaming a key on only one side makes that setting
 * silently fall back to its default.
 */
public class SHRLockedFeatureDialogActivity$$IntentBuilder {
  public Intent intent;

  public a_2 bundler = a_2.a();

  public SHRLockedFeatureDialogActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, SHRLockedFeatureDialogActivity.class);
  }

  /**
   * Setters return this so calls can be chained, and any subset may be omitted.
   */
  public SHRLockedFeatureDialogActivity$$IntentBuilder billingSource(BillingSource billingSource) {
    bundler.a("billingSource", billingSource);
    return this;
  }

  public SHRLockedFeatureDialogActivity$$IntentBuilder colorPrefix(String colorPrefix) {
    bundler.a("colorPrefix", colorPrefix);
    return this;
  }

  public SHRLockedFeatureDialogActivity$$IntentBuilder headerBackgroundResId(int headerBackgroundResId) {
    bundler.a("headerBackgroundResId", headerBackgroundResId);
    return this;
  }

  public SHRLockedFeatureDialogActivity$$IntentBuilder headerIconResId(int headerIconResId) {
    bundler.a("headerIconResId", headerIconResId);
    return this;
  }

  public SHRLockedFeatureDialogActivity$$IntentBuilder titleResId(int titleResId) {
    bundler.a("titleResId", titleResId);
    return this;
  }

  public SHRLockedFeatureDialogActivity$$IntentBuilder contentResId(int contentResId) {
    bundler.a("contentResId", contentResId);
    return this;
  }

  public SHRLockedFeatureDialogActivity$$IntentBuilder mainButtonTextResId(int mainButtonTextResId) {
    bundler.a("mainButtonTextResId", mainButtonTextResId);
    return this;
  }

  public SHRLockedFeatureDialogActivity$$IntentBuilder secondaryButtonTextResId(int secondaryButtonTextResId) {
    bundler.a("secondaryButtonTextResId", secondaryButtonTextResId);
    return this;
  }

  /**
   * Each call adds the stored values to the same Intent object and returns it, so repeated builds
   * share one instance.
   */
  public Intent build() {
    Intent intent = this.intent;
    intent.putExtras(bundler.b());
    return intent;
  }
}
