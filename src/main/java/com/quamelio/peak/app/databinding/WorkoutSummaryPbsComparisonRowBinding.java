/*
 * Binds one comparison row of the workout summary. The row is a ConstraintLayout holding text
 * views for the category title, current PBS, PBS difference and PBS percentage, plus a direction
 * image view, a PBSAndGoalProgressBar and a min-height placeholder view. inflate creates the row
 * and passes it to bind, which can also bind a row view that already exists. bind looks up all
 * seven children by id in declaration order. The first one not found stops the search and its
 * resource name goes into the thrown exception, so a returned binding has every field non-null.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.chart.horizontalbar.pbsprogress.PBSAndGoalProgressBar;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class WorkoutSummaryPbsComparisonRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewWithFont workoutSummaryPbsComparisonCategoryTitleTextview;

  @NonNull
  public final TextViewWithFont workoutSummaryPbsComparisonCurrentPbsTextview;

  @NonNull
  public final ImageView workoutSummaryPbsComparisonDirectionImageview;

  @NonNull
  public final TextViewWithFont workoutSummaryPbsComparisonPbsDiffTextview;

  @NonNull
  public final TextViewWithFont workoutSummaryPbsComparisonPbsPrctTextview;

  /**
   * Required like every other child, so removing this view from the layout makes bind throw, even
   * though this class never reads it.
   */
  @NonNull
  public final View workoutSummaryPbsMinHeightPlaceholder;

  @NonNull
  public final PBSAndGoalProgressBar workoutSummaryPbsProgressBar;

  /**
   * Private, so every instance comes from bind with all seven children already found.
   */
  private WorkoutSummaryPbsComparisonRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewWithFont workoutSummaryPbsComparisonCategoryTitleTextview,
      @NonNull TextViewWithFont workoutSummaryPbsComparisonCurrentPbsTextview,
      @NonNull ImageView workoutSummaryPbsComparisonDirectionImageview,
      @NonNull TextViewWithFont workoutSummaryPbsComparisonPbsDiffTextview,
      @NonNull TextViewWithFont workoutSummaryPbsComparisonPbsPrctTextview,
      @NonNull View workoutSummaryPbsMinHeightPlaceholder,
      @NonNull PBSAndGoalProgressBar workoutSummaryPbsProgressBar) {
    this.rootView = rootView;
    this.workoutSummaryPbsComparisonCategoryTitleTextview = workoutSummaryPbsComparisonCategoryTitleTextview;
    this.workoutSummaryPbsComparisonCurrentPbsTextview = workoutSummaryPbsComparisonCurrentPbsTextview;
    this.workoutSummaryPbsComparisonDirectionImageview = workoutSummaryPbsComparisonDirectionImageview;
    this.workoutSummaryPbsComparisonPbsDiffTextview = workoutSummaryPbsComparisonPbsDiffTextview;
    this.workoutSummaryPbsComparisonPbsPrctTextview = workoutSummaryPbsComparisonPbsPrctTextview;
    this.workoutSummaryPbsMinHeightPlaceholder = workoutSummaryPbsMinHeightPlaceholder;
    this.workoutSummaryPbsProgressBar = workoutSummaryPbsProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutSummaryPbsComparisonRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_* attributes get no LayoutParams, and nothing is attached;
    // callers such as list adapters may prefer the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutSummaryPbsComparisonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent builds LayoutParams suited to it, while attachToRoot false keeps the return
    // value as the row's own root rather than parent.
    View root = inflater.inflate(R.layout.workout_summary_pbs_comparison_row, parent, false);
    // When attachToParent is true, parent must be non-null; the row is added after inflation,
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutSummaryPbsComparisonRowBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Seven lookups in declaration order. For example, if only the progress bar is absent, all six
    // earlier lookups succeed, id ends as R.id.workout_summary_pbs_progress_bar, and the throw
    // below names it.
    missingId: {
      id = R.id.workout_summary_pbs_comparison_category_title_textview;
      TextViewWithFont workoutSummaryPbsComparisonCategoryTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryPbsComparisonCategoryTitleTextview == null) {
        break missingId;
      }

      id = R.id.workout_summary_pbs_comparison_current_pbs_textview;
      TextViewWithFont workoutSummaryPbsComparisonCurrentPbsTextview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryPbsComparisonCurrentPbsTextview == null) {
        break missingId;
      }

      id = R.id.workout_summary_pbs_comparison_direction_imageview;
      ImageView workoutSummaryPbsComparisonDirectionImageview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryPbsComparisonDirectionImageview == null) {
        break missingId;
      }

      id = R.id.workout_summary_pbs_comparison_pbs_diff_textview;
      TextViewWithFont workoutSummaryPbsComparisonPbsDiffTextview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryPbsComparisonPbsDiffTextview == null) {
        break missingId;
      }

      id = R.id.workout_summary_pbs_comparison_pbs_prct_textview;
      TextViewWithFont workoutSummaryPbsComparisonPbsPrctTextview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryPbsComparisonPbsPrctTextview == null) {
        break missingId;
      }

      id = R.id.workout_summary_pbs_min_height_placeholder;
      View workoutSummaryPbsMinHeightPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryPbsMinHeightPlaceholder == null) {
        break missingId;
      }

      id = R.id.workout_summary_pbs_progress_bar;
      // findChildViewById returns a generic type that is cast at this assignment, so a view with
      // this id of another class fails here with ClassCastException rather than returning null.
      PBSAndGoalProgressBar workoutSummaryPbsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryPbsProgressBar == null) {
        break missingId;
      }

      // The root cast comes last, after all lookups, so a root that is not a ConstraintLayout only
      // fails once every child has been found.
      return new WorkoutSummaryPbsComparisonRowBinding((ConstraintLayout) rootView,
          workoutSummaryPbsComparisonCategoryTitleTextview,
          workoutSummaryPbsComparisonCurrentPbsTextview,
          workoutSummaryPbsComparisonDirectionImageview, workoutSummaryPbsComparisonPbsDiffTextview,
          workoutSummaryPbsComparisonPbsPrctTextview, workoutSummaryPbsMinHeightPlaceholder,
          workoutSummaryPbsProgressBar);
    }
    // Reports only the first missing id, as a package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
