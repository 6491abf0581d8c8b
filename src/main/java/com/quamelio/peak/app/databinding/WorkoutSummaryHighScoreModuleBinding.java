/*
 * Binds the high score module layout, whose LinearLayout root is the only view the binding keeps,
 * since no child views are referenced by id. Both inflate methods end in bind, which null-checks
 * the view and wraps it.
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

public final class WorkoutSummaryHighScoreModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WorkoutSummaryHighScoreModuleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutSummaryHighScoreModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutSummaryHighScoreModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; because attachToRoot is false, the layout's root is
    // returned, and addView below attaches it on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.workout_summary_high_score_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutSummaryHighScoreModuleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LinearLayout.
    return new WorkoutSummaryHighScoreModuleBinding((LinearLayout) rootView);
  }
}
