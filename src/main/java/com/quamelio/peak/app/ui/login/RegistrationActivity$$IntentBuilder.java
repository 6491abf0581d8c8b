/*
 * Builds the Intent that starts RegistrationActivity with its isFTUEStep extra. Calls go
 * constructor, then isFTUEStep, then build on the returned BundleIntent. The inner class shares
 * the outer intent and bundler, so build copies the collected values into that same Intent and
 * returns it.
 */
package com.quamelio.peak.app.ui.login;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

/**
 * Builder for {@link RegistrationActivity}.
 */
public class RegistrationActivity$$IntentBuilder {
  public Bundler bundler = Bundler.create();

  public Intent intent;

  public RegistrationActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, RegistrationActivity.class);
  }

  /**
   * Bind given {@code isFTUEStep} argument.
   */
  public BundleIntent isFTUEStep(boolean isFTUEStep) {
      bundler.put("isFTUEStep", isFTUEStep);
    return new BundleIntent();
  }

  public class BundleIntent {
    /**
     * Returns intent builded by {@link RegistrationActivity$$IntentBuilder}.
     */
    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
