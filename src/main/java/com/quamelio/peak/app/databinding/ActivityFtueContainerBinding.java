/*
 * Binds the activity_ftue_container layout, whose single bound view is the root
 * FragmentContainerView itself, exposed both through getRoot and as navHostFragment.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.quamelio.peak.app.R;

public final class ActivityFtueContainerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * The root view under another name; bind sets both fields to the same object.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityFtueContainerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFtueContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFtueContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent true with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.activity_ftue_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFtueContainerBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass both casts and be stored, so it is rejected here with the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup: the root must be a FragmentContainerView, or the cast throws.
    FragmentContainerView navHostFragment = (FragmentContainerView) rootView;

    return new ActivityFtueContainerBinding((FragmentContainerView) rootView, navHostFragment);
  }
}
