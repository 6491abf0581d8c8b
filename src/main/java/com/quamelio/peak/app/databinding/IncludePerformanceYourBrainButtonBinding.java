/*
 * Inflates or binds the include_performance_your_brain_button layout and keeps typed references to
 * its ConstraintLayout root and six descendant views. Both inflate overloads end in bind, so every
 * instance is produced by the same lookup sequence. The first absent id stops binding with an
 * exception that names that id, so a partly filled object is never returned. Callers use the
 * public fields directly and hand getRoot to whatever hosts the layout.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class IncludePerformanceYourBrainButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextViewWithFont performanceActivityYourBrainCheckLabel;

  @NonNull
  public final TextViewWithFont performanceActivityYourBrainMessage;

  @NonNull
  public final ProgressBar performanceActivityYourBrainProgressBar;

  @NonNull
  public final ImageView performanceFragmentYourBrainButtonIconImageview;

  @NonNull
  public final TextViewWithFont performanceFragmentYourBrainLabel;

  private IncludePerformanceYourBrainButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TextViewWithFont performanceActivityYourBrainCheckLabel,
      @NonNull TextViewWithFont performanceActivityYourBrainMessage,
      @NonNull ProgressBar performanceActivityYourBrainProgressBar,
      @NonNull ImageView performanceFragmentYourBrainButtonIconImageview,
      @NonNull TextViewWithFont performanceFragmentYourBrainLabel) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.performanceActivityYourBrainCheckLabel = performanceActivityYourBrainCheckLabel;
    this.performanceActivityYourBrainMessage = performanceActivityYourBrainMessage;
    this.performanceActivityYourBrainProgressBar = performanceActivityYourBrainProgressBar;
    this.performanceFragmentYourBrainButtonIconImageview = performanceFragmentYourBrainButtonIconImageview;
    this.performanceFragmentYourBrainLabel = performanceFragmentYourBrainLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePerformanceYourBrainButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build layout parameters
    // for, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePerformanceYourBrainButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters for it
    // while still returning the inflated view itself. Attaching, when asked for, happens in the
    // next step instead.
    View root = inflater.inflate(R.layout.include_performance_your_brain_button, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePerformanceYourBrainButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the id that failed.
    // findChildViewById searches only the root's descendants, and if the root is not a ViewGroup
    // every lookup is null, so the barrier's id is reported first.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.performance_activity_your_brain_check_label;
      TextViewWithFont performanceActivityYourBrainCheckLabel = ViewBindings.findChildViewById(rootView, id);
      if (performanceActivityYourBrainCheckLabel == null) {
        break missingId;
      }

      id = R.id.performance_activity_your_brain_message;
      TextViewWithFont performanceActivityYourBrainMessage = ViewBindings.findChildViewById(rootView, id);
      if (performanceActivityYourBrainMessage == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so if both the message and this progress bar are absent,
      // the exception names the message's id.
      id = R.id.performance__activity_your_brain_progress_bar;
      ProgressBar performanceActivityYourBrainProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (performanceActivityYourBrainProgressBar == null) {
        break missingId;
      }

      id = R.id.performance_fragment_your_brain_button_icon_imageview;
      ImageView performanceFragmentYourBrainButtonIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (performanceFragmentYourBrainButtonIconImageview == null) {
        break missingId;
      }

      id = R.id.performance_fragment_your_brain_label;
      TextViewWithFont performanceFragmentYourBrainLabel = ViewBindings.findChildViewById(rootView, id);
      if (performanceFragmentYourBrainLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is some other view class.
      return new IncludePerformanceYourBrainButtonBinding((ConstraintLayout) rootView, barrier,
          performanceActivityYourBrainCheckLabel, performanceActivityYourBrainMessage,
          performanceActivityYourBrainProgressBar, performanceFragmentYourBrainButtonIconImageview,
          performanceFragmentYourBrainLabel);
    }
    // Turns the numeric id into its full resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
