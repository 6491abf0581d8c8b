package com.f2prateek.dart.henson;

// Stand-in for Bundler of the Henson library (f2prateek), whose POM names a parent POM that the
// registry does not serve. Only the members that the app's generated intent builders call: it
// collects extras into a Bundle by the type of each value.

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public final class Bundler {

  private final Bundle bundle = new Bundle();

  private Bundler() {
  }

  public static Bundler create() {
    return new Bundler();
  }

  public Bundler put(String key, Object value) {
    if (value == null) {
      bundle.putString(key, null);
    } else if (value instanceof String) {
      bundle.putString(key, (String) value);
    } else if (value instanceof Boolean) {
      bundle.putBoolean(key, (Boolean) value);
    } else if (value instanceof Integer) {
      bundle.putInt(key, (Integer) value);
    } else if (value instanceof Long) {
      bundle.putLong(key, (Long) value);
    } else if (value instanceof Float) {
      bundle.putFloat(key, (Float) value);
    } else if (value instanceof Double) {
      bundle.putDouble(key, (Double) value);
    } else if (value instanceof CharSequence) {
      bundle.putCharSequence(key, (CharSequence) value);
    } else if (value instanceof Bundle) {
      bundle.putBundle(key, (Bundle) value);
    } else if (value instanceof Parcelable) {
      bundle.putParcelable(key, (Parcelable) value);
    } else if (value instanceof Serializable) {
      bundle.putSerializable(key, (Serializable) value);
    } else {
      throw new IllegalArgumentException("Extra '" + key + "' of type " + value.getClass().getName() + " can't go in a Bundle");
    }
    return this;
  }

  public Bundle get() {
    return bundle;
  }
}
