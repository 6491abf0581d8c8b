/*
 * Builds the Intent that opens SHRPrivacyPolicyDialog. signUpButtonId stores its value under the
 * same "signUpButtonId" key that the extra injector reads. build then copies the accumulated
 * extras into the intent and returns it.
 */
package com.quamelio.peak.app.ui.ftue.dialog;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class SHRPrivacyPolicyDialog$$IntentBuilder {
  private Intent intent;

  private Bundler bundler = Bundler.create();

  public SHRPrivacyPolicyDialog$$IntentBuilder(Context context) {
    intent = new Intent(context, SHRPrivacyPolicyDialog.class);
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }

  public SHRPrivacyPolicyDialog$$IntentBuilder signUpButtonId(int value) {
    bundler.put("signUpButtonId", value);
    return this;
  }
}
