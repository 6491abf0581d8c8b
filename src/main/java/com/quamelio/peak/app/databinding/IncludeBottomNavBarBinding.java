/*
 * Wraps the include_bottom_nav_bar layout, whose root is itself a BottomNavigationView. bind does
 * no child lookup and has no missing-view case; it only checks for null and casts the root.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamelio.peak.app.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class IncludeBottomNavBarBinding implements ViewBinding {
  @NonNull
  private final BottomNavigationView rootView;

  /**
   * Same object as rootView, exposed under a public name.
   */
  @NonNull
  public final BottomNavigationView mainBottomNavigationView;

  private IncludeBottomNavBarBinding(@NonNull BottomNavigationView rootView,
      @NonNull BottomNavigationView mainBottomNavigationView) {
    this.rootView = rootView;
    this.mainBottomNavigationView = mainBottomNavigationView;
  }

  @Override
  @NonNull
  public BottomNavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBottomNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBottomNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_bottom_nav_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBottomNavBarBinding bind(@NonNull View rootView) {
    // A null root is rejected up front, with the parameter name as the message. A non-null root of
    // another type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    BottomNavigationView mainBottomNavigationView = (BottomNavigationView) rootView;
    return new IncludeBottomNavBarBinding((BottomNavigationView) rootView,
        mainBottomNavigationView);
  }
}
