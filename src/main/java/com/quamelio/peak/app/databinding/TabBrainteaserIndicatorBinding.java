/*
 * Wraps the brainteaser tab indicator layout, which is a single ImageView with no children to
 * resolve. inflate creates it, and bind only checks the root for null and casts it.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamelio.peak.app.R;

public final class TabBrainteaserIndicatorBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private TabBrainteaserIndicatorBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBrainteaserIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBrainteaserIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the ImageView itself, which bind needs for its
    // cast. Attaching to parent happens afterwards, and only when asked.
    View root = inflater.inflate(R.layout.tab_brainteaser_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBrainteaserIndicatorBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView". A root that is not an ImageView fails on
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TabBrainteaserIndicatorBinding((ImageView) rootView);
  }
}
