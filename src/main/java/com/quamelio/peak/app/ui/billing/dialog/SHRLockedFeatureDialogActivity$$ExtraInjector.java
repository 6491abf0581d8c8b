package com.quamelio.peak.app.ui.billing.dialog;

import e.j.a.e_2;

import analytics.event.billing.model.BillingSource;

public class SHRLockedFeatureDialogActivity$$ExtraInjector {
  /**
   * Copies each extra found under its field name onto the target. A null result leaves the field
   * as it was, so an id not supplied stays 0. Keys must match those the IntentBuilder writes.
   */
  public static void inject(e_2.a_2 finder, final SHRLockedFeatureDialogActivity target, Object source) {
    Object view;
    view = finder.a(source, "billingSource");
    if (view != null) {
      target.billingSource = (BillingSource) view;
    }
    view = finder.a(source, "colorPrefix");
    if (view != null) {
      target.colorPrefix = (String) view;
    }
    view = finder.a(source, "headerBackgroundResId");
    if (view != null) {
      // Unboxing cast: a stored value that is not an Integer throws ClassCastException here.
      target.headerBackgroundResId = (Integer) view;
    }
    view = finder.a(source, "headerIconResId");
    if (view != null) {
      target.headerIconResId = (Integer) view;
    }
    view = finder.a(source, "titleResId");
    if (view != null) {
      target.titleResId = (Integer) view;
    }
    view = finder.a(source, "contentResId");
    if (view != null) {
      target.contentResId = (Integer) view;
    }
    view = finder.a(source, "mainButtonTextResId");
    if (view != null) {
      target.mainButtonTextResId = (Integer) view;
    }
    view = finder.a(source, "secondaryButtonTextResId");
    if (view != null) {
      target.secondaryButtonTextResId = (Integer) view;
    }
  }
}
