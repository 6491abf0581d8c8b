/*
 * Binds stats_offline_alert, a layout exposed only through its LinearLayout root. No child views
 * are looked up, so bind never reports a missing ID.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamelio.peak.app.R;

public final class StatsOfflineAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private StatsOfflineAlertBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsOfflineAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsOfflineAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since attaching goes through addView after
    // inflating with attach set to false.
    View root = inflater.inflate(R.layout.stats_offline_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsOfflineAlertBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" rather than in the cast below; the cast
    // throws ClassCastException for a root that is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StatsOfflineAlertBinding((LinearLayout) rootView);
  }
}
