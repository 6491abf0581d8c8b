/*
 * Binds the featured_workout_footer_viewstub layout, whose root LinearLayout is its only bound
 * view, so bind needs no id lookups and just checks and casts the root.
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

public final class FeaturedWorkoutFooterViewstubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; both come from one cast in bind.
   */
  @NonNull
  public final LinearLayout featuredWorkoutInfoLinearlayout;

  private FeaturedWorkoutFooterViewstubBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout featuredWorkoutInfoLinearlayout) {
    this.rootView = rootView;
    this.featuredWorkoutInfoLinearlayout = featuredWorkoutInfoLinearlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedWorkoutFooterViewstubBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedWorkoutFooterViewstubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the addView below attaches the view instead, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.featured_workout_footer_viewstub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedWorkoutFooterViewstubBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming rootView; a root of another type fails the
    // LinearLayout cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout featuredWorkoutInfoLinearlayout = (LinearLayout) rootView;

    return new FeaturedWorkoutFooterViewstubBinding((LinearLayout) rootView,
        featuredWorkoutInfoLinearlayout);
  }
}
