package com.quamelio.peak.app.ui.ftue.dialog;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.a.a_2;

public class SHRPrivacyPolicyDialog$$IntentBuilder {
  private Intent intent;

  private a_2 bundler = a_2.a();

  public SHRPrivacyPolicyDialog$$IntentBuilder(Context context) {
    intent = new Intent(context, SHRPrivacyPolicyDialog.class);
  }

  public Intent build() {
    intent.putExtras(bundler.a);
    return intent;
  }

  public SHRPrivacyPolicyDialog$$IntentBuilder signUpButtonId(int value) {
    bundler.a("signUpButtonId", value);
    return this;
  }
}
