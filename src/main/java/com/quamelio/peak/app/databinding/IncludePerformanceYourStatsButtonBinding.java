/*
 * Wraps the include_performance_your_stats_button layout in an object holding its ConstraintLayout
 * root and five required descendant views. Either inflate overload builds the view tree and passes
 * it to bind, which resolves each child by id before anything is constructed. A lookup that comes
 * back null stops binding and raises an exception carrying that child's resource name.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class IncludePerformanceYourStatsButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextViewWithFont performanceActivityYourStatsCheckLabel;

  @NonNull
  public final TextViewWithFont performanceActivityYourStatsMessage;

  @NonNull
  public final ImageView performanceFragmentYourStatsButtonIconImageview;

  @NonNull
  public final TextViewWithFont performanceFragmentYourStatsLabel;

  /**
   * Reached only through bind, once all five views have been found, so none of the public fields
   * is ever null.
   */
  private IncludePerformanceYourStatsButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TextViewWithFont performanceActivityYourStatsCheckLabel,
      @NonNull TextViewWithFont performanceActivityYourStatsMessage,
      @NonNull ImageView performanceFragmentYourStatsButtonIconImageview,
      @NonNull TextViewWithFont performanceFragmentYourStatsLabel) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.performanceActivityYourStatsCheckLabel = performanceActivityYourStatsCheckLabel;
    this.performanceActivityYourStatsMessage = performanceActivityYourStatsMessage;
    this.performanceFragmentYourStatsButtonIconImageview = performanceFragmentYourStatsButtonIconImageview;
    this.performanceFragmentYourStatsLabel = performanceFragmentYourStatsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePerformanceYourStatsButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This is the same as the three-argument form with a null parent and no attaching, so the
    // returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePerformanceYourStatsButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the call returns the inflated root rather than the parent.
    // The parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.include_performance_your_stats_button, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePerformanceYourStatsButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so breaking out of this block leaves it on the view that
    // could not be found. A view of the wrong class fails earlier, with ClassCastException at its
    // assignment.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.performance_activity_your_stats_check_label;
      TextViewWithFont performanceActivityYourStatsCheckLabel = ViewBindings.findChildViewById(rootView, id);
      if (performanceActivityYourStatsCheckLabel == null) {
        break missingId;
      }

      id = R.id.performance_activity_your_stats_message;
      TextViewWithFont performanceActivityYourStatsMessage = ViewBindings.findChildViewById(rootView, id);
      if (performanceActivityYourStatsMessage == null) {
        break missingId;
      }

      // The icon is checked before the label, so if both are absent the message names the icon's
      // id.
      id = R.id.performance_fragment_your_stats_button_icon_imageview;
      ImageView performanceFragmentYourStatsButtonIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (performanceFragmentYourStatsButtonIconImageview == null) {
        break missingId;
      }

      id = R.id.performance_fragment_your_stats_label;
      TextViewWithFont performanceFragmentYourStatsLabel = ViewBindings.findChildViewById(rootView, id);
      if (performanceFragmentYourStatsLabel == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind was handed a view that is not a
      // ConstraintLayout.
      return new IncludePerformanceYourStatsButtonBinding((ConstraintLayout) rootView, barrier,
          performanceActivityYourStatsCheckLabel, performanceActivityYourStatsMessage,
          performanceFragmentYourStatsButtonIconImageview, performanceFragmentYourStatsLabel);
    }
    // getResourceName resolves the failing id to its full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
