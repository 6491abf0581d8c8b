/*
 * Binds the workout_summary_rank_module layout, a LinearLayout root holding a CardView and a
 * RecyclerView, to a holder with those two views as final fields. The inflate overloads create the
 * view tree and pass it to bind, which checks both children by id and throws, naming the first
 * absent one.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class WorkoutSummaryRankModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView workoutSummaryModuleContentCardview;

  @NonNull
  public final RecyclerView workoutSummaryRankModuleContentRecyclerview;

  /**
   * Private; bind calls it only after both lookups returned non-null views.
   */
  private WorkoutSummaryRankModuleBinding(@NonNull LinearLayout rootView,
      @NonNull CardView workoutSummaryModuleContentCardview,
      @NonNull RecyclerView workoutSummaryRankModuleContentRecyclerview) {
    this.rootView = rootView;
    this.workoutSummaryModuleContentCardview = workoutSummaryModuleContentCardview;
    this.workoutSummaryRankModuleContentRecyclerview = workoutSummaryRankModuleContentRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutSummaryRankModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses attachToParent false so layout params come from parent while bind still gets
   * the module's own root; a true flag with a null parent fails at addView.
   */
  @NonNull
  public static WorkoutSummaryRankModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.workout_summary_rank_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutSummaryRankModuleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Order matters only for the error message: the CardView is checked first, so if both children
    // are absent the message names the CardView id.
    missingId: {
      id = R.id.workout_summary_module_content_cardview;
      CardView workoutSummaryModuleContentCardview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryModuleContentCardview == null) {
        break missingId;
      }

      id = R.id.workout_summary_rank_module_content_recyclerview;
      RecyclerView workoutSummaryRankModuleContentRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryRankModuleContentRecyclerview == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise, even though
      // both children were found.
      return new WorkoutSummaryRankModuleBinding((LinearLayout) rootView,
          workoutSummaryModuleContentCardview, workoutSummaryRankModuleContentRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
