/*
 * Copies the "signUpButtonId" extra from source into the dialog's field. When the extra is absent,
 * the field keeps its current value, which defaults to 0.
 */
package com.quamelio.peak.app.ui.ftue.dialog;

import com.f2prateek.dart.Dart;

public class SHRPrivacyPolicyDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, SHRPrivacyPolicyDialog target, Object source) {
    Object object;
    object = finder.getExtra(source, "signUpButtonId");
    if (object != null) {
      // Unboxes the Integer value that the intent builder stored.
      target.signUpButtonId = (int) object;
    }
  }
}
