/*
 * Builds the Intent that opens SHRLockedFeatureDialogActivity. The constructor points the intent
 * at that activity class. Each setter stores one value under the key that the extra injector reads
 * back, and build copies the collected bundle onto the intent. Setters return this so calls can be
 * chained, and a setter that is skipped leaves its extra out.
 */
package com.quamelio.peak.app.ui.billing.dialog;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

import net.lorlanor.peakalytics.enums.SHRBillingSource;

public class SHRLockedFeatureDialogActivity$$IntentBuilder {
  public Intent intent;

  /**
   * Values collect here and reach the intent only when build is called.
   */
  public Bundler bundler = Bundler.create();

  public SHRLockedFeatureDialogActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, SHRLockedFeatureDialogActivity.class);
  }

  public SHRLockedFeatureDialogActivity$$IntentBuilder billingSource(SHRBillingSource billingSource) {
    bundler.put("billingSource", billingSource);
    return this;
  }

  public SHRLockedFeatureDialogActivity$$IntentBuilder colorPrefix(String colorPrefix) {
    bundler.put("colorPrefix", colorPrefix);
    return this;
  }

  /**
   * Passing 0 for any resource id gives the same result as not setting it, because the dialog
   * skips ids equal to 0.
   */
  public SHRLockedFeatureDialogActivity$$IntentBuilder headerBackgroundResId(int headerBackgroundResId) {
    bundler.put("headerBackgroundResId", headerBackgroundResId);
    return this;
  }

  public SHRLockedFeatureDialogActivity$$IntentBuilder headerIconResId(int headerIconResId) {
    bundler.put("headerIconResId", headerIconResId);
    return this;
  }

  public SHRLockedFeatureDialogActivity$$IntentBuilder titleResId(int titleResId) {
    bundler.put("titleResId", titleResId);
    return this;
  }

  public SHRLockedFeatureDialogActivity$$IntentBuilder contentResId(int contentResId) {
    bundler.put("contentResId", contentResId);
    return this;
  }

  public SHRLockedFeatureDialogActivity$$IntentBuilder mainButtonTextResId(int mainButtonTextResId) {
    bundler.put("mainButtonTextResId", mainButtonTextResId);
    return this;
  }

  public SHRLockedFeatureDialogActivity$$IntentBuilder secondaryButtonTextResId(int secondaryButtonTextResId) {
    bundler.put("secondaryButtonTextResId", secondaryButtonTextResId);
    return this;
  }

  /**
   * The same Intent object is returned on every call, so a later build merges the bundle onto it
   * again and replaces values under the same keys.
   */
  public Intent build() {
    Intent intent = this.intent;
    intent.putExtras(bundler.get());
    return intent;
  }
}
