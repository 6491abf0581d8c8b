/*
 * Wraps the sticky today-workout card layout. Its root ConstraintLayout is the only bound view, so
 * bind needs no child lookups and just casts the root.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quamelio.peak.app.R;

public final class StickyCardTodayWorkoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout todayWorkoutStickyParent;

  private StickyCardTodayWorkoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout todayWorkoutStickyParent) {
    this.rootView = rootView;
    this.todayWorkoutStickyParent = todayWorkoutStickyParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickyCardTodayWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickyCardTodayWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sticky_card_today_workout, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickyCardTodayWorkoutBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail at once with the message "rootView". Without it,
    // bind would return a holder whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // todayWorkoutStickyParent and getRoot return the same view. A root that is not a
    // ConstraintLayout throws ClassCastException here.
    ConstraintLayout todayWorkoutStickyParent = (ConstraintLayout) rootView;

    return new StickyCardTodayWorkoutBinding((ConstraintLayout) rootView,
        todayWorkoutStickyParent);
  }
}
