/*
 * Binds the home_game_card layout, whose FrameLayout root is the only view it exposes. With no
 * child lookups, bind only checks for null and casts.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamelio.peak.app.R;

public final class HomeGameCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HomeGameCardBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGameCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching to the parent is a separate step, and passing true with a null parent throws.
    View root = inflater.inflate(R.layout.home_game_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGameCardBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the argument. Otherwise the cast below would
    // pass null through silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    return new HomeGameCardBinding((FrameLayout) rootView);
  }
}
