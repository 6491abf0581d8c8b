/*
 * Binds the home_workout_card_pro_badge layout, whose root is itself the badge text view. bind
 * does no child lookups. It rejects a null root, casts it, and stores that one object in both the
 * root field and the badge field.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class HomeWorkoutCardProBadgeBinding implements ViewBinding {
  @NonNull
  private final TextViewWithFont rootView;

  /**
   * This holds the same object that getRoot returns.
   */
  @NonNull
  public final TextViewWithFont homeWorkoutCardProBadgeTextview;

  private HomeWorkoutCardProBadgeBinding(@NonNull TextViewWithFont rootView,
      @NonNull TextViewWithFont homeWorkoutCardProBadgeTextview) {
    this.rootView = rootView;
    this.homeWorkoutCardProBadgeTextview = homeWorkoutCardProBadgeTextview;
  }

  @Override
  @NonNull
  public TextViewWithFont getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWorkoutCardProBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWorkoutCardProBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The manual addView runs only when attachToParent is true and needs a non-null parent then.
    View root = inflater.inflate(R.layout.home_workout_card_pro_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWorkoutCardProBadgeBinding bind(@NonNull View rootView) {
    // The explicit check gives a named error for null, because casting null would otherwise
    // succeed and store nulls in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextViewWithFont throws ClassCastException here.
    TextViewWithFont homeWorkoutCardProBadgeTextview = (TextViewWithFont) rootView;

    return new HomeWorkoutCardProBadgeBinding(homeWorkoutCardProBadgeTextview,
        homeWorkoutCardProBadgeTextview);
  }
}
