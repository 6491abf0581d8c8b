/*
 * Binds the item_workout_summary_back_button layout, whose root is itself an ImageView. bind does
 * no child lookup: it checks for null and casts the root. The same object serves as both getRoot
 * and the public image field.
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

public final class ItemWorkoutSummaryBackButtonBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final ImageView ivWorkoutSummaryBackButton;

  private ItemWorkoutSummaryBackButtonBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivWorkoutSummaryBackButton) {
    this.rootView = rootView;
    this.ivWorkoutSummaryBackButton = ivWorkoutSummaryBackButton;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkoutSummaryBackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkoutSummaryBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, addView attaches the root once, and a null parent fails at that
    // call.
    View root = inflater.inflate(R.layout.item_workout_summary_back_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkoutSummaryBackButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the back button itself, so no lookup is needed. A root that is not an ImageView
    // throws ClassCastException here.
    ImageView ivWorkoutSummaryBackButton = (ImageView) rootView;

    return new ItemWorkoutSummaryBackButtonBinding((ImageView) rootView,
        ivWorkoutSummaryBackButton);
  }
}
