package com.f2prateek.dart;

// Stand-in for Dart of the Dart library (f2prateek): its POM names a parent POM that the registry
// does not serve, so the library can't be resolved. Only the members that the app's generated
// extra injectors call: Finder.getExtra reads an extra from an activity's intent or from a bundle.

import android.app.Activity;
import android.os.Bundle;

public final class Dart {

  private Dart() {
  }

  /** Where the extras are read from: an activity's intent, or a bundle. */
  public enum Finder {
    ACTIVITY {
      @Override
      public Object getExtra(Object source, String key) {
        Bundle extras = ((Activity) source).getIntent().getExtras();
        return extras == null ? null : extras.get(key);
      }
    },
    BUNDLE {
      @Override
      public Object getExtra(Object source, String key) {
        return ((Bundle) source).get(key);
      }
    };

    public abstract Object getExtra(Object source, String key);
  }
}
