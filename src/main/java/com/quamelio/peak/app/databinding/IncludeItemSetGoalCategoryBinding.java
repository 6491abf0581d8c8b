/*
 * Holds direct references to the eight child views of the set-goal category row layout, so callers
 * avoid repeated ID lookups. Instances come only from inflate or bind. Both inflate overloads end
 * in bind, which looks up each required ID under the root, stops at the first one that is absent,
 * and passes the views it found to the private constructor. The root must be a ConstraintLayout.
 * Every field is final, so a binding stays tied to the one view tree it was built from.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class IncludeItemSetGoalCategoryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidline;

  @NonNull
  public final TextViewWithFont setGoalCategoryName;

  @NonNull
  public final TextViewWithFont setGoalCategoryValue;

  @NonNull
  public final TextViewWithFont setGoalCurrentScore;

  @NonNull
  public final View setGoalItemFrame1;

  @NonNull
  public final View setGoalItemFrame2;

  @NonNull
  public final SeekBar setGoalSeekBar;

  @NonNull
  public final TextViewWithFont setGoalTargetLabel;

  private IncludeItemSetGoalCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidline, @NonNull TextViewWithFont setGoalCategoryName,
      @NonNull TextViewWithFont setGoalCategoryValue, @NonNull TextViewWithFont setGoalCurrentScore,
      @NonNull View setGoalItemFrame1, @NonNull View setGoalItemFrame2,
      @NonNull SeekBar setGoalSeekBar, @NonNull TextViewWithFont setGoalTargetLabel) {
    this.rootView = rootView;
    this.guidline = guidline;
    this.setGoalCategoryName = setGoalCategoryName;
    this.setGoalCategoryValue = setGoalCategoryValue;
    this.setGoalCurrentScore = setGoalCurrentScore;
    this.setGoalItemFrame1 = setGoalItemFrame1;
    this.setGoalItemFrame2 = setGoalItemFrame2;
    this.setGoalSeekBar = setGoalSeekBar;
    this.setGoalTargetLabel = setGoalTargetLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeItemSetGoalCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater creates no LayoutParams for the root, so the root's own
    // layout_ attributes take effect only once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeItemSetGoalCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The parent is still passed so
    // LayoutInflater can build matching LayoutParams for the root. Attaching is done by hand below
    // because inflate returns the parent, not the inflated view, when it attaches, and bind needs
    // the inflated root.
    View root = inflater.inflate(R.layout.include_item_set_goal_category, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeItemSetGoalCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so breaking out of this labelled block
    // leaves id naming the first view not found. The lookup order therefore decides which ID is
    // reported when several are missing.
    missingId: {
      id = R.id.guidline;
      Guideline guidline = ViewBindings.findChildViewById(rootView, id);
      if (guidline == null) {
        break missingId;
      }

      id = R.id.set_goal_category_name;
      TextViewWithFont setGoalCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (setGoalCategoryName == null) {
        break missingId;
      }

      id = R.id.set_goal_category_value;
      TextViewWithFont setGoalCategoryValue = ViewBindings.findChildViewById(rootView, id);
      if (setGoalCategoryValue == null) {
        break missingId;
      }

      id = R.id.set_goal_current_score;
      TextViewWithFont setGoalCurrentScore = ViewBindings.findChildViewById(rootView, id);
      if (setGoalCurrentScore == null) {
        break missingId;
      }

      id = R.id.set_goal_item_frame1;
      View setGoalItemFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (setGoalItemFrame1 == null) {
        break missingId;
      }

      id = R.id.set_goal_item_frame2;
      View setGoalItemFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (setGoalItemFrame2 == null) {
        break missingId;
      }

      id = R.id.set_goal_seek_bar;
      SeekBar setGoalSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (setGoalSeekBar == null) {
        break missingId;
      }

      id = R.id.set_goal_target_label;
      TextViewWithFont setGoalTargetLabel = ViewBindings.findChildViewById(rootView, id);
      if (setGoalTargetLabel == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new IncludeItemSetGoalCategoryBinding((ConstraintLayout) rootView, guidline,
          setGoalCategoryName, setGoalCategoryValue, setGoalCurrentScore, setGoalItemFrame1,
          setGoalItemFrame2, setGoalSeekBar, setGoalTargetLabel);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the missing view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
