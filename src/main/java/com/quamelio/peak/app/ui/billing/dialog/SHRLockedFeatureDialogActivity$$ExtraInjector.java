/*
 * Copies intent extras into fields of SHRLockedFeatureDialogActivity, using the same keys that its
 * intent builder writes. Each key is read through the Dart finder and assigned only when a value
 * comes back. A missing extra leaves the field as it was, which is zero for the int ids and null
 * for the others.
 */
package com.quamelio.peak.app.ui.billing.dialog;

import com.f2prateek.dart.Dart;

import net.lorlanor.peakalytics.enums.SHRBillingSource;

public class SHRLockedFeatureDialogActivity$$ExtraInjector {
  /**
   * The one holder variable is reused for every key. Each cast relies on the builder having stored
   * a matching type, for example an Integer for every resource id.
   */
  public static void inject(Dart.Finder finder, final SHRLockedFeatureDialogActivity target, Object source) {
    Object view;
    view = finder.getExtra(source, "billingSource");
    if (view != null) {
      target.billingSource = (SHRBillingSource) view;
    }
    view = finder.getExtra(source, "colorPrefix");
    if (view != null) {
      target.colorPrefix = (String) view;
    }
    view = finder.getExtra(source, "headerBackgroundResId");
    if (view != null) {
      // The Integer is unboxed into an int field. When no id is passed the field stays 0, and
      // updateViews treats 0 as not set.
      target.headerBackgroundResId = (Integer) view;
    }
    view = finder.getExtra(source, "headerIconResId");
    if (view != null) {
      target.headerIconResId = (Integer) view;
    }
    view = finder.getExtra(source, "titleResId");
    if (view != null) {
      target.titleResId = (Integer) view;
    }
    view = finder.getExtra(source, "contentResId");
    if (view != null) {
      target.contentResId = (Integer) view;
    }
    view = finder.getExtra(source, "mainButtonTextResId");
    if (view != null) {
      target.mainButtonTextResId = (Integer) view;
    }
    view = finder.getExtra(source, "secondaryButtonTextResId");
    if (view != null) {
      target.secondaryButtonTextResId = (Integer) view;
    }
  }
}
