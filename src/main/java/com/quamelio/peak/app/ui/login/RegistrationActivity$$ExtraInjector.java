/*
 * Copies the required isFTUEStep intent extra into RegistrationActivity. A missing extra throws; a
 * present one is cast to Boolean and unboxed into the field.
 */
package com.quamelio.peak.app.ui.login;

import com.f2prateek.dart.Dart;

public class RegistrationActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final RegistrationActivity target, Object source) {
    Object value = finder.getExtra(source, "isFTUEStep");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'isFTUEStep' for field 'isFTUEStep' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.isFTUEStep = (Boolean) value;
  }
}
