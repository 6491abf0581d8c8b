/*
 * Wraps the developer FTUE workout upsell layout, whose root FrameLayout is itself the fragment
 * container. inflate creates the layout, and bind wraps the root without searching for any
 * children.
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

public final class ActivityDevFtueWorkoutUpsellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFragmentContainer;

  private ActivityDevFtueWorkoutUpsellBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flFragmentContainer) {
    this.rootView = rootView;
    this.flFragmentContainer = flFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevFtueWorkoutUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevFtueWorkoutUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here. The root is attached below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_dev_ftue_workout_upsell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevFtueWorkoutUpsellBinding bind(@NonNull View rootView) {
    // No lookup touches the argument, so a null root is rejected explicitly, with the parameter
    // name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container field and getRoot return the same view. A root of any other type fails this
    // cast.
    FrameLayout flFragmentContainer = (FrameLayout) rootView;

    return new ActivityDevFtueWorkoutUpsellBinding((FrameLayout) rootView, flFragmentContainer);
  }
}
