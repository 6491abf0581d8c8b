/*
 * Binds the home_workout_card_progress_view layout, whose root is a CircularProgressView and the
 * only view exposed. bind checks for null and casts. The resulting object serves as both the root
 * and the homeWorkoutCardProgressview field, so the two always refer to the same view.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.home.circularprogressview.CircularProgressView;

public final class HomeWorkoutCardProgressViewBinding implements ViewBinding {
  @NonNull
  private final CircularProgressView rootView;

  /**
   * This is identical to getRoot's result. Changes made through either reference affect the one
   * progress view.
   */
  @NonNull
  public final CircularProgressView homeWorkoutCardProgressview;

  private HomeWorkoutCardProgressViewBinding(@NonNull CircularProgressView rootView,
      @NonNull CircularProgressView homeWorkoutCardProgressview) {
    this.rootView = rootView;
    this.homeWorkoutCardProgressview = homeWorkoutCardProgressview;
  }

  @Override
  @NonNull
  public CircularProgressView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWorkoutCardProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWorkoutCardProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params during inflation. The view is added to it only
    // afterwards, on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_workout_card_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWorkoutCardProgressViewBinding bind(@NonNull View rootView) {
    // Null is rejected up front, because the cast below would let it through unchanged.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A different root type in the layout surfaces here as a ClassCastException.
    CircularProgressView homeWorkoutCardProgressview = (CircularProgressView) rootView;

    return new HomeWorkoutCardProgressViewBinding(homeWorkoutCardProgressview,
        homeWorkoutCardProgressview);
  }
}
