/*
 * Wraps the workout_summary_rank_comparison_row layout, rooted at a RelativeLayout, in an object
 * exposing two text views and one image view as typed final fields. Both inflate overloads funnel
 * into bind, which resolves the three children in a fixed order and either builds the holder or
 * throws for the first child it cannot find.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class WorkoutSummaryRankComparisonRowBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; bind obtains it by casting the view passed in, so a
   * differently typed root fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewWithFont workoutSummaryRankComparisonCurrentRankTextview;

  @NonNull
  public final ImageView workoutSummaryRankComparisonDirectionImageview;

  @NonNull
  public final TextViewWithFont workoutSummaryRankComparisonGameNameTextview;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views that passed
   * their null checks.
   */
  private WorkoutSummaryRankComparisonRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewWithFont workoutSummaryRankComparisonCurrentRankTextview,
      @NonNull ImageView workoutSummaryRankComparisonDirectionImageview,
      @NonNull TextViewWithFont workoutSummaryRankComparisonGameNameTextview) {
    this.rootView = rootView;
    this.workoutSummaryRankComparisonCurrentRankTextview = workoutSummaryRankComparisonCurrentRankTextview;
    this.workoutSummaryRankComparisonDirectionImageview = workoutSummaryRankComparisonDirectionImageview;
    this.workoutSummaryRankComparisonGameNameTextview = workoutSummaryRankComparisonGameNameTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the returned root has no layout
   * params from a container.
   */
  @NonNull
  public static WorkoutSummaryRankComparisonRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   * Inflation itself never attaches, so bind always sees the row's own root, not the parent.
   */
  @NonNull
  public static WorkoutSummaryRankComparisonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.workout_summary_rank_comparison_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutSummaryRankComparisonRowBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // The id local tracks the lookup in progress; a break jumps past the return with id still
    // naming the view that came back null.
    missingId: {
      id = R.id.workout_summary_rank_comparison_current_rank_textview;
      TextViewWithFont workoutSummaryRankComparisonCurrentRankTextview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryRankComparisonCurrentRankTextview == null) {
        break missingId;
      }

      id = R.id.workout_summary_rank_comparison_direction_imageview;
      ImageView workoutSummaryRankComparisonDirectionImageview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryRankComparisonDirectionImageview == null) {
        break missingId;
      }

      id = R.id.workout_summary_rank_comparison_game_name_textview;
      TextViewWithFont workoutSummaryRankComparisonGameNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryRankComparisonGameNameTextview == null) {
        break missingId;
      }

      return new WorkoutSummaryRankComparisonRowBinding((RelativeLayout) rootView,
          workoutSummaryRankComparisonCurrentRankTextview,
          workoutSummaryRankComparisonDirectionImageview,
          workoutSummaryRankComparisonGameNameTextview);
    }
    // Example: if the direction image view is missing, the current-rank lookup has passed, id
    // holds R.id.workout_summary_rank_comparison_direction_imageview, and its resource name ends
    // the message; the game name view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
