/*
 * Holds typed references to the views of the workout_summary_pbs_module layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the inflate overloads, which both
 * end in bind, or call bind on a view tree they already have. bind looks up nine child views by id
 * in a fixed order and builds the holder only when every one is found; otherwise it throws, naming
 * the first missing id. Every field is final and set once by the private constructor, which only
 * bind calls, so a holder never carries a null view.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class WorkoutSummaryPbsModuleBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot with its concrete LinearLayout type; bind supplies it
   * by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final CardView workoutSummaryModuleContentCardview;

  @NonNull
  public final TextViewWithFont workoutSummaryPbsExplanationButton;

  @NonNull
  public final TextViewWithFont workoutSummaryPbsExplanationDescription;

  /**
   * Declared as a plain View, so any view class carrying this id satisfies the lookup in bind.
   */
  @NonNull
  public final View workoutSummaryPbsExplanationDivider;

  @NonNull
  public final Group workoutSummaryPbsExplanationGroup;

  @NonNull
  public final TextViewWithFont workoutSummaryPbsExplanationTitle;

  /**
   * If a view with this id exists but is not a RecyclerView, the assignment in bind throws
   * ClassCastException instead of reporting a missing view; the same holds for every typed field
   * here.
   */
  @NonNull
  public final RecyclerView workoutSummaryPbsModuleContentRecyclerview;

  /**
   * Only bind calls this, after each lookup has passed its null check; the arguments are stored as
   * given.
   */
  private WorkoutSummaryPbsModuleBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull CardView workoutSummaryModuleContentCardview,
      @NonNull TextViewWithFont workoutSummaryPbsExplanationButton,
      @NonNull TextViewWithFont workoutSummaryPbsExplanationDescription,
      @NonNull View workoutSummaryPbsExplanationDivider,
      @NonNull Group workoutSummaryPbsExplanationGroup,
      @NonNull TextViewWithFont workoutSummaryPbsExplanationTitle,
      @NonNull RecyclerView workoutSummaryPbsModuleContentRecyclerview) {
    this.rootView = rootView;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.workoutSummaryModuleContentCardview = workoutSummaryModuleContentCardview;
    this.workoutSummaryPbsExplanationButton = workoutSummaryPbsExplanationButton;
    this.workoutSummaryPbsExplanationDescription = workoutSummaryPbsExplanationDescription;
    this.workoutSummaryPbsExplanationDivider = workoutSummaryPbsExplanationDivider;
    this.workoutSummaryPbsExplanationGroup = workoutSummaryPbsExplanationGroup;
    this.workoutSummaryPbsExplanationTitle = workoutSummaryPbsExplanationTitle;
    this.workoutSummaryPbsModuleContentRecyclerview = workoutSummaryPbsModuleContentRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static WorkoutSummaryPbsModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attachToParent as false, so the parent only supplies layout params and
   * bind receives the module's own root rather than the parent. Attaching happens afterwards
   * through addView, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static WorkoutSummaryPbsModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.workout_summary_pbs_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is written to the id local before its lookup, so a break leaves id holding exactly the
   * view that was not found. Example: if left_guideline is found but right_guideline is absent, id
   * equals R.id.right_guideline at the break, the exception names it, and the seven later ids are
   * never checked.
   */
  @NonNull
  public static WorkoutSummaryPbsModuleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.workout_summary_module_content_cardview;
      CardView workoutSummaryModuleContentCardview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryModuleContentCardview == null) {
        break missingId;
      }

      id = R.id.workout_summary_pbs_explanation_button;
      TextViewWithFont workoutSummaryPbsExplanationButton = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryPbsExplanationButton == null) {
        break missingId;
      }

      id = R.id.workout_summary_pbs_explanation_description;
      TextViewWithFont workoutSummaryPbsExplanationDescription = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryPbsExplanationDescription == null) {
        break missingId;
      }

      id = R.id.workout_summary_pbs_explanation_divider;
      View workoutSummaryPbsExplanationDivider = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryPbsExplanationDivider == null) {
        break missingId;
      }

      id = R.id.workout_summary_pbs_explanation_group;
      Group workoutSummaryPbsExplanationGroup = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryPbsExplanationGroup == null) {
        break missingId;
      }

      id = R.id.workout_summary_pbs_explanation_title;
      TextViewWithFont workoutSummaryPbsExplanationTitle = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryPbsExplanationTitle == null) {
        break missingId;
      }

      id = R.id.workout_summary_pbs_module_content_recyclerview;
      RecyclerView workoutSummaryPbsModuleContentRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryPbsModuleContentRecyclerview == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout, a case the null checks do not cover.
      return new WorkoutSummaryPbsModuleBinding((LinearLayout) rootView, leftGuideline,
          rightGuideline, workoutSummaryModuleContentCardview, workoutSummaryPbsExplanationButton,
          workoutSummaryPbsExplanationDescription, workoutSummaryPbsExplanationDivider,
          workoutSummaryPbsExplanationGroup, workoutSummaryPbsExplanationTitle,
          workoutSummaryPbsModuleContentRecyclerview);
    }
    // getResourceName turns the numeric id into its readable resource name so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
